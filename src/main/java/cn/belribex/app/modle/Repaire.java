/*
 * Read-only repair request: the user's content, time and images, plus a reply comment with its own
 * image list. The two image lists are separate fields, so the request images and the reply images
 * never mix.
 */
package cn.belribex.app.modle;

import java.util.List;

//报修
public class Repaire{
	private String content;//报修内容
	private String createTime;//报修时间
	private List<String> invitationFilePaths;//报修图片地址
	private String comment;//物业回复
	private List<String> commentFilePaths;//回复图片地址
	public String getContent() {
		return content;
	}
	public String getCreateTime() {
		return createTime;
	}
	public List<String> getInvitationFilePaths() {
		return invitationFilePaths;
	}
	public String getComment() {
		return comment;
	}
	public List<String> getCommentFilePaths() {
		return commentFilePaths;
	}
}
