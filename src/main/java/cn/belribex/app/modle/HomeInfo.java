/*
 * Home data made of emergency and general notices kept as two separate lists, plus one Invition
 * entry for the user's chosen village, and HomeRespone wraps one of these.
 */
package cn.belribex.app.modle;

import java.util.List;

public class HomeInfo {

	private List<Notice> noticeEmergencyList;//紧急公告列表
	private List<Notice> noticeGeneralList;//普通公告列表
	/**
	 * Same Invition type that InvitionRespone returns as a list, here holding just one.
	 */
	private Invition villageVo;//当前用户选择唯一小区
	
	
	public List<Notice> getNoticeEmergencyList() {
		return noticeEmergencyList;
	}
	public void setNoticeEmergencyList(List<Notice> noticeEmergencyList) {
		this.noticeEmergencyList = noticeEmergencyList;
	}
	public List<Notice> getNoticeGeneralList() {
		return noticeGeneralList;
	}
	public void setNoticeGeneralList(List<Notice> noticeGeneralList) {
		this.noticeGeneralList = noticeGeneralList;
	}
	public Invition getVillageVo() {
		return villageVo;
	}
	public void setVillageVo(Invition villageVo) {
		this.villageVo = villageVo;
	}
	
	
}
