/*
 * Adds a single String field, r, beside the status, msg and total fields inherited from
 * CommRespone.
 */
package cn.belribex.app.modle;

public class HeadImageRespone extends CommRespone{
	private String r;//头像地址
	public String getR() {
		return r;
	}
}
