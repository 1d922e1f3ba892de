/*
 * Holds one residential community with its id, name, pinyin acronym, city name and city number.
 * Only the acronym has a setter, so the other fields cannot be changed through this class. Login
 * nests one of these as the user's community.
 */
package cn.belribex.app.modle;

//小区
public class Invition{
	private String uuid;//小区uuid
	private String name;//小区名
	private String acronym;//小区名拼音
	private String city;//所在城市
	private String cityNo;//所在城市编号
	public String getUuid() {
		return uuid;
	}
	public String getName() {
		return name;
	}
	public String getAcronym() {
		return acronym;
	}
	public void setAcronym(String acronym) {
		this.acronym = acronym;
	}
	public String getCity() {
		return city;
	}
	public String getCityNo() {
		return cityNo;
	}
}
