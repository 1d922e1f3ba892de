/*
 * Holds the logged-in user: id, login name, token, nickname, portrait path, pay-password status
 * and a nested Invition for the user's community. The id, login name, token and community are
 * read-only here. The nickname, portrait path and pay-password status have setters, so callers can
 * update those on the existing object instead of building a new one.
 */
package cn.belribex.app.modle;

//登录用户信息
public class Login{
	private String uuid;//用户uuid
	private String loginName;//登录名（手机号）
	private String token;//登录令牌
	private String nickname;//昵称
	private String portraitPath;//头像地址
	private String payPasswordStatus;//支付密码状态，"1"为已设置
	private Invition villageVo;//用户所在小区
	public String getUuid() {
		return uuid;
	}
	public String getLoginName() {
		return loginName;
	}
	public String getToken() {
		return token;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getPortraitPath() {
		return portraitPath;
	}
	public void setPortraitPath(String portraitPath) {
		this.portraitPath = portraitPath;
	}
	public String getPayPasswordStatus() {
		return payPasswordStatus;
	}
	public void setPayPasswordStatus(String payPasswordStatus) {
		this.payPasswordStatus = payPasswordStatus;
	}
	public Invition getVillageVo() {
		return villageVo;
	}
}
