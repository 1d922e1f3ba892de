/*
 * Adds a single String field, r, beside the status, msg and total fields inherited from
 * CommRespone.
 */
package cn.belribex.app.modle;

public class LoginOutRespone extends CommRespone{
	private String r;//提示信息
	public String getR() {
		return r;
	}
}
