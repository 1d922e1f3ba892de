/*
 * Read-only entry of the post list: post id, author nickname and portrait, content, creation time,
 * image paths and a type String. PostRespone carries a list of these. Unlike PostDetails, it has
 * an id but no comments.
 */
package cn.belribex.app.modle;

import java.util.List;

//帖子列表项
public class Post{
	private String uuid;//帖子uuid
	private String nickname;//发帖人昵称
	private String portraitPath;//发帖人头像地址
	private String content;//内容
	private String createTime;//发帖时间
	private List<String> filePaths;//图片地址
	private String invitationType;//帖子类型
	public String getUuid() {
		return uuid;
	}
	public String getNickname() {
		return nickname;
	}
	public String getPortraitPath() {
		return portraitPath;
	}
	public String getContent() {
		return content;
	}
	public String getCreateTime() {
		return createTime;
	}
	public List<String> getFilePaths() {
		return filePaths;
	}
	public String getInvitationType() {
		return invitationType;
	}
}
