package cn.belribex.app.modle;

//服务器返回的公共部分，各 *Respone 的父类
public class CommRespone{
	/**
	 * status is a string; callbacks compare it with equals("00000"), not as a number.
	 */
	private String status;//状态码，"00000"为成功
	private String msg;//提示信息
	private int total;//总条数，分页时使用
	public String getStatus() {
		return status;
	}
	public String getMsg() {
		return msg;
	}
	public int getTotal() {
		return total;
	}
}
