/*
 * Read-only holder for a courier's real name and mobile phone number.
 */
package cn.belribex.app.modle;

//快递员
public class Express{
	private String realName;//姓名
	private String mobilePhone;//手机号
	public String getRealName() {
		return realName;
	}
	public String getMobilePhone() {
		return mobilePhone;
	}
}
