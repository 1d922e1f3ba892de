/*
 * Read-only pair of a category id and name, exposed through getters only.
 */
package cn.belribex.app.modle;

//周边商家分类
public class ShopAroundType{
	private String uuid;//分类uuid
	private String name;//分类名
	public String getUuid() {
		return uuid;
	}
	public String getName() {
		return name;
	}
}
