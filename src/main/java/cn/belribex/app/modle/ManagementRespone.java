/*
 * Adds a single String field, r, beside the status, msg and total fields inherited from
 * CommRespone.
 */
package cn.belribex.app.modle;

public class ManagementRespone extends CommRespone{
	private String r;//物业服务页面地址
	public String getR() {
		return r;
	}
}
