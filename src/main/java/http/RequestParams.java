/*
 * Collects what a request carries: text parameters, files grouped by field name, headers and an
 * optional prebuilt body entity. The many add and get methods are aliases over these four fields.
 * The getters hand out the live collections, so changes made through them reach the request.
 */
package http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述：请求参数：文本参数、文件参数、请求头和整体请求体
 */
public class RequestParams {
	/**
	 * Kept in insertion order; the same name may appear more than once.
	 */
	private final List<NameValuePair> params = new ArrayList<NameValuePair>();
	/**
	 * Each name holds a list, so several files can share one field name; names keep insertion
	 * order.
	 */
	private final HashMap<String, List<FileBody>> fileParams = new LinkedHashMap<String, List<FileBody>>();
	/**
	 * A second addHeader with the same name replaces the earlier value.
	 */
	private final Map<String, String> headers = new LinkedHashMap<String, String>();
	/**
	 * When set, HttpRequest sends it as the POST body in place of the text parameters.
	 */
	private HttpEntity entity;

	public void addBodyParameter(String name, String value) {
		params.add(new BasicNameValuePair(name, value));
	}

	public void addParam(String name, String value) {
		addBodyParameter(name, value);
	}

	public void addParameter(String name, String value) {
		addBodyParameter(name, value);
	}

	public void addStringParam(String name, String value) {
		addBodyParameter(name, value);
	}

	public void put(String name, String value) {
		addBodyParameter(name, value);
	}

	public void addFile(String name, File file) {
		List<FileBody> files = fileParams.get(name);
		if (files == null) {
			files = new ArrayList<FileBody>();
			fileParams.put(name, files);
		}
		files.add(new FileBody(file));
	}

	public void addFileParam(String name, File file) {
		addFile(name, file);
	}

	public void addHeader(String name, String value) {
		headers.put(name, value);
	}

	public List<NameValuePair> getParams() {
		return params;
	}

	public List<NameValuePair> getParameters() {
		return params;
	}

	public List<NameValuePair> getStringParams() {
		return params;
	}

	public HashMap<String, List<FileBody>> getFileParams() {
		return fileParams;
	}

	public HashMap<String, List<FileBody>> getFileParameters() {
		return fileParams;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public void setEntity(HttpEntity entity) {
		this.entity = entity;
	}

	public void setBodyEntity(HttpEntity entity) {
		setEntity(entity);
	}

	public HttpEntity getEntity() {
		return entity;
	}
}
