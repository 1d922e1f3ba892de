/*
 * Sends GET and POST requests over HttpURLConnection on a shared daemon thread pool and reports to
 * the callback on the main thread: onStart at once, then onLoading and onSuccess, or onFailure
 * when an HttpException is thrown. GET responses are stored in static maps keyed by the full URL.
 * A URL that CACHE_EXPIRY contains is answered from the cache without the network. The maps are
 * shared by all instances, while the expiry length is set per instance.
 */
package com.example.network;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import callback.DefaultRequestCallback;
import http.HttpConstants.HttpMethod;
import http.HttpResponse;
import http.RequestParams;

/**
 * @描述：发送 HTTP 请求：在后台线程用 HttpURLConnection 发送，在主线程回调结果。
 * GET 请求的结果按 configCacheExpiry 设定的毫秒数缓存，过期时间记在 ExpiringMap 中。
 */
public class HttpRequest {
	private static final String CHARSET = "UTF-8";
	/**
	 * Maps each cached URL to its expiry time in epoch milliseconds.
	 */
	private static final ExpiringMap<String, Long> CACHE_EXPIRY = new ExpiringMap<String, Long>();
	/**
	 * GET response bodies, keyed by the same URL strings as CACHE_EXPIRY.
	 */
	private static final Map<String, String> CACHE = new ConcurrentHashMap<String, String>();
	/**
	 * Creates threads on demand and reuses idle ones; as daemons they do not keep the process
	 * alive.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "HttpRequest");
			thread.setDaemon(true);
			return thread;
		}
	});

	/**
	 * Posts every callback to the main looper, whatever thread the request runs on.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * 0 by default, which means GET results are not stored.
	 */
	private long cacheExpiry;

	/** GET 结果的缓存时间（毫秒） */
	public void configCacheExpiry(long expiry) {
		this.cacheExpiry = expiry;
	}

	public void setExpiry(long expiry) {
		configCacheExpiry(expiry);
	}

	public <T> void send(final HttpMethod method, final String url, final RequestParams params,
			final DefaultRequestCallback<T> callback) {
		// Runs on the calling thread before the request is queued.
		callback.onStart();
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// A null params is replaced by an empty one so execute can read its lists.
					final String body = execute(method, url, params == null ? new RequestParams() : params, callback);
					handler.post(new Runnable() {
						@Override
						@SuppressWarnings("unchecked")
						public void run() {
							// The status is fixed at 200 because execute throws for codes of 300
							// and above; the body string is passed as T with no conversion.
							callback.onSuccess(new HttpResponse<T>(HttpURLConnection.HTTP_OK, (T) body));
						}
					});
				} catch (final HttpException e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onFailure(e, e.getMessage());
						}
					});
				}
			}
		});
	}

	private <T> String execute(HttpMethod method, String url, RequestParams params,
			final DefaultRequestCallback<T> callback) throws HttpException {
		String query = encode(params);
		if (method == HttpMethod.GET && query.length() > 0) {
			// Example: "/a?x=1" with query "y=2" becomes "/a?x=1&y=2", which is also the cache
			// key.
			url += (url.contains("?") ? "&" : "?") + query;
		}
		// A cache hit returns with no connection and no onLoading callback.
		if (method == HttpMethod.GET && CACHE_EXPIRY.containsKey(url)) {
			return CACHE.get(url);
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod(method.name());
			// Headers must be set before the body is written, as HttpURLConnection requires.
			for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
				conn.setRequestProperty(header.getKey(), header.getValue());
			}
			if (method == HttpMethod.POST) {
				conn.setDoOutput(true);
				// A set entity replaces the encoded text parameters as the body and supplies the
				// Content-Type.
				HttpEntity entity = params.getEntity();
				if (entity != null) {
					conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
					OutputStream out = conn.getOutputStream();
					entity.writeTo(out);
					out.close();
				} else {
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
					OutputStream out = conn.getOutputStream();
					out.write(query.getBytes(CHARSET));
					out.close();
				}
			}
			int code = conn.getResponseCode();
			if (code >= 300) {
				throw new HttpException(code, conn.getResponseMessage());
			}
			// -1 when the server sends no Content-Length.
			final long total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			for (int n; (n = in.read(chunk)) != -1;) {
				buffer.write(chunk, 0, n);
			}
			in.close();
			final long current = buffer.size();
			// onLoading is posted once, after the whole body is in memory, with current as the
			// bytes received.
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.onLoading(total, current, false);
				}
			});
			String body = buffer.toString(CHARSET);
			// Example: a cacheExpiry of 60000 stores the body with an expiry one minute after now.
			if (method == HttpMethod.GET && cacheExpiry > 0) {
				CACHE.put(url, body);
				CACHE_EXPIRY.put(url, System.currentTimeMillis() + cacheExpiry);
			}
			return body;
		} catch (IOException e) {
			throw new HttpException(e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Example: (q, "a b") and (n, null) encode to "q=a+b&n="; no parameters give "".
	 */
	private static String encode(RequestParams params) {
		StringBuilder sb = new StringBuilder();
		try {
			for (NameValuePair pair : params.getParams()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(pair.getName(), CHARSET)).append('=')
						.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), CHARSET));
			}
		} catch (IOException e) {
			// URLEncoder only throws UnsupportedEncodingException here, and UTF-8 is a charset
			// every Java platform supports.
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
