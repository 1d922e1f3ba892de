/*
 * Read-only news category made of an id, a name and an icon image path, exposed through getters
 * only.
 */
package cn.belribex.app.modle;

//资讯分类
public class InformationType{
	private String uuid;//分类uuid
	private String name;//分类名
	private String imgPath;//图标地址
	public String getUuid() {
		return uuid;
	}
	public String getName() {
		return name;
	}
	public String getImgPath() {
		return imgPath;
	}
}
