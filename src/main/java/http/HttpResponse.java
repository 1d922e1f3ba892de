/*
 * Holds a status code and a result, exposed under both result and body.
 */
package http;

/**
 * @描述：请求结果，body 与 result 为同一内容
 */
public class HttpResponse<T> {
	public final int statusCode;
	public final T result;
	public final T body;

	public HttpResponse(int statusCode, T result) {
		this.statusCode = statusCode;
		this.result = result;
		this.body = result;
	}
}
