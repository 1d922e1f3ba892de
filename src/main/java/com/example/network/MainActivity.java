/*
 * Shows the main layout and, on creation, sends one GET request asking for page 1 for city code
 * 510100. sendRequest wraps a fixed header map and the caller's body map as JSON strings under the
 * parameters header and body, then passes them with the callback to HttpRequest.
 */
package com.example.network;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import callback.DefaultRequestCallback;
import http.HttpConstants.HttpMethod;
import http.RequestParams;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		Map<String, String> body = new HashMap<String, String>();
		// Gson serializes this map as {"currentPage":"1"}, since the page number is stored as a
		// string.
		body.put("currentPage", String.valueOf(1));
		sendRequest(this, "510100", body, new ResponseCallback(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	public synchronized int sendRequest(Context context, String cityCode,
			Map<String, String> body, DefaultRequestCallback<String> callback) {
		RequestParams params = new RequestParams();
		Map<String, String> header = new HashMap<String, String>();
		header.put("userID", "");
		header.put("cmdID", "ID0046");
		header.put("deviceType", "anz");
		header.put("token", "");
		header.put("cityCode", cityCode);
		params.addParameter("header", new Gson().toJson(header));
		params.addParameter("body", new Gson().toJson(body));
		
		HttpRequest request = new HttpRequest();
		request.setExpiry(10L);
		
		request.send(HttpMethod.GET,
				"http://service.example:8080/idas/dispatch/dispatch.action", params,
				callback);
		
		// Returns 1 regardless of outcome; the response arrives later through the callback.
		return 1;
	}

}
