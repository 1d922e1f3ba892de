/*
 * Holds one city. Its name and pinyin acronym can be replaced through setters, while its number
 * and hot-city flag are read-only. isHotCity is a raw int, and nothing here checks its value.
 */
package cn.belribex.app.modle;

//城市
public class City{
	private String name;//城市名
	private String no;//城市编号
	private String cityAcronym;//城市名拼音
	private int isHotCity;//是否热门城市，1为热门
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNo() {
		return no;
	}
	public String getCityAcronym() {
		return cityAcronym;
	}
	public void setCityAcronym(String cityAcronym) {
		this.cityAcronym = cityAcronym;
	}
	public int getIsHotCity() {
		return isHotCity;
	}
}
