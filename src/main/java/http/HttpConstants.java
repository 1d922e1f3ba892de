/*
 * Lists the request methods; HttpRequest sends each constant's name as the HTTP verb.
 */
package http;

/**
 * @描述：请求常量
 */
public class HttpConstants {

	public enum HttpMethod {
		GET, POST
	}
}
