/*
 * Read-only record of one news item: id, title, image path, view count, introduction, creation
 * time, label and detail page URL. browseNum and createTime are Strings, so counts and times are
 * neither parsed nor compared here.
 */
package cn.belribex.app.modle;

//资讯
public class Information{
	private String uuid;//资讯uuid
	private String name;//标题
	private String imgPath;//图片地址
	private String browseNum;//浏览次数
	private String introducation;//简介
	private String createTime;//发布时间
	private String infoLabel;//标签
	private String accessHtmlUrl;//详情页地址
	public String getUuid() {
		return uuid;
	}
	public String getName() {
		return name;
	}
	public String getImgPath() {
		return imgPath;
	}
	public String getBrowseNum() {
		return browseNum;
	}
	public String getIntroducation() {
		return introducation;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getInfoLabel() {
		return infoLabel;
	}
	public String getAccessHtmlUrl() {
		return accessHtmlUrl;
	}
}
