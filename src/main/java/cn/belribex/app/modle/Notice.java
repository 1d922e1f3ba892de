/*
 * Read-only announcement made of a title, content, sender, contact phone and creation time, all
 * Strings with getters only.
 */
package cn.belribex.app.modle;

//公告
public class Notice{
	private String title;//标题
	private String content;//内容
	private String applySender;//发布人
	private String applyPhone;//联系电话
	private String createTime;//发布时间
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public String getApplySender() {
		return applySender;
	}
	public String getApplyPhone() {
		return applyPhone;
	}
	public String getCreateTime() {
		return createTime;
	}
}
