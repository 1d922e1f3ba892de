package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Part of the backend stand-in: the user's portrait and the community's property services (the property
 * payment page, the couriers of the community's parcel hut).
 */
class UserApi {
	/** The host the app names; the files the stand-in serves are given back under it. */
	static final String HOST = "http://203.0.113.17:9999";
	private final StubServer server;

	UserApi(StubServer server) {
		this.server = server;
		server.onApp("client/user/updatePhoto.service", this::updatePhoto);
		server.onApp("common/village/getPropertyPay.service", this::getPropertyPay);
		server.onApp("client/hut/findHutUserClientVo.service", this::findHutUserClientVo);
	}

	/** Stores the uploaded portrait, serves it and answers its URL. */
	private Object updatePhoto(StubServer.Request request) {
		JsonObject user = server.user(request);
		if (user == null) {
			return StubServer.fail("00001", "请重新登录");
		}
		List<byte[]> files = request.files.get("files");
		if (files == null || files.get(0).length == 0) {
			return StubServer.fail("00002", "请选择头像图片");
		}
		String name = "portrait-" + user.get("uuid").getAsString() + "-" + System.currentTimeMillis() + ".jpg";
		String url = HOST + server.putFile(name, files.get(0));
		user.addProperty("portraitPath", url);
		return StubServer.ok(url);
	}

	/** Serves the community's property payment page and answers its URL. */
	private Object getPropertyPay(StubServer.Request request) {
		JsonObject page = server.find("propertyPages", "villageUuid", String.valueOf(request.param("uuid")));
		if (page == null) {
			return StubServer.fail("00002", "该小区暂未开通物业缴费");
		}
		String name = "property-" + page.get("villageUuid").getAsString() + ".html";
		return StubServer.ok(HOST + server.putFile(name, page.get("html").getAsString().getBytes(StandardCharsets.UTF_8)));
	}

	/** The couriers of the community's parcel hut. */
	private Object findHutUserClientVo(StubServer.Request request) {
		JsonArray couriers = new JsonArray();
		for (JsonElement e : server.seed.getAsJsonArray("hutUsers")) {
			if (e.getAsJsonObject().get("villageUuid").getAsString().equals(request.param("villageUuid"))) {
				couriers.add(e);
			}
		}
		return StubServer.ok(couriers);
	}
}
