/*
 * Checks that MainActivity's requests are answered for the requested city code and page, reading
 * each answer back as JSON from the toast that shows it. The first answer follows the activity's
 * own start-up; later ones are sent with sendRequest and a body holding currentPage.
 */
package com.example.network;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import cn.belribex.app.AppTest;

public class MainActivityTest extends AppTest {

	private static JsonObject answer() {
		// Waits for a toast because the answer arrives after the request, then parses its text as
		// a JSON object.
		idleUntil(() -> ShadowToast.getLatestToast() != null);
		return JsonParser.parseString(ShadowToast.getTextOfLatestToast()).getAsJsonObject();
	}

	@Test
	public void dispatchAnswersTheRequestedCityAndPage() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		JsonObject r = answer().getAsJsonObject("r");
		assertEquals("成都市", r.get("city").getAsString());
		assertEquals(2, r.getAsJsonArray("rows").size());
		assertEquals("锦江区便民服务站", r.getAsJsonArray("rows").get(0).getAsJsonObject().get("name").getAsString());

		// Clearing the toast makes answer wait for the new reply instead of returning the previous
		// one.
		ShadowToast.reset();
		Map<String, String> body = new HashMap<String, String>();
		body.put("currentPage", "2");
		activity.sendRequest(activity, "110100", body, new ResponseCallback(activity));
		r = answer().getAsJsonObject("r");
		assertEquals("北京市", r.get("city").getAsString());
		assertEquals(0, r.getAsJsonArray("rows").size());

		ShadowToast.reset();
		// An unknown code is answered with status 00002.
		activity.sendRequest(activity, "999999", body, new ResponseCallback(activity));
		assertEquals("00002", answer().get("status").getAsString());
	}
}
