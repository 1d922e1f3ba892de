/*
 * Plain holder for one comment's author nickname, portrait path, text and creation time, with a
 * getter and setter for every field. createTime stays a String, so no date parsing or formatting
 * happens in this class.
 */
package cn.belribex.app.modle;

//帖子评论
public class Comments{
	private String nickName;//评论人昵称
	private String portraitPath;//评论人头像地址
	private String comment;//评论内容
	private String createTime;//评论时间
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getPortraitPath() {
		return portraitPath;
	}
	public void setPortraitPath(String portraitPath) {
		this.portraitPath = portraitPath;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
