/*
 * Full view of one post: author nickname and portrait, content, time, image paths, the list of
 * Comments, a follow flag and a share URL. Only isAttention has a setter, so a follow toggle can
 * update this object in place while the other fields stay read-only. isAttention is a String, so
 * callers compare it as text rather than as a boolean.
 */
package cn.belribex.app.modle;

import java.util.List;

//帖子详情
public class PostDetails{
	private String nickname;//发帖人昵称
	private String portraitPath;//发帖人头像地址
	private String content;//内容
	private String createTime;//发帖时间
	private List<String> filePaths;//图片地址
	private List<Comments> comments;//评论列表
	private String isAttention;//是否已关注，"1"为已关注
	private String shareUrl;//分享地址前缀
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
	public List<Comments> getComments() {
		return comments;
	}
	public String getIsAttention() {
		return isAttention;
	}
	public void setIsAttention(String isAttention) {
		this.isAttention = isAttention;
	}
	public String getShareUrl() {
		return shareUrl;
	}
}
