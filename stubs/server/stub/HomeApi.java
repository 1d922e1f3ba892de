package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the backend stand-in: the home screen's community with its notices, and the app version check.
 */
class HomeApi {
	private final StubServer server;

	HomeApi(StubServer server) {
		this.server = server;
		server.onApp("client/updateVersion/checkVersion.service", this::checkVersion);
		server.onApp("common/village/switchUserVillage.service", this::switchUserVillage);
	}

	/** Answers the latest version only when it is newer than the client's. */
	private Object checkVersion(StubServer.Request request) {
		JsonObject latest = server.seed.getAsJsonObject("version");
		boolean newer = compare(latest.get("version").getAsString(), request.param("cilentVersion")) > 0;
		return StubServer.ok(newer ? latest : null);
	}

	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	/** The community's newest notices of a level (2 urgent, 1 common), newest first. */
	List<JsonObject> notices(String villageUuid, int level) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : server.seed.getAsJsonArray("notices")) {
			JsonObject notice = e.getAsJsonObject();
			if (notice.get("villageUuid").getAsString().equals(villageUuid) && notice.get("level").getAsInt() == level) {
				list.add(notice);
			}
		}
		list.sort(Comparator.comparing((JsonObject n) -> n.get("createTime").getAsString()).reversed());
		return list;
	}

	private Object switchUserVillage(StubServer.Request request) {
		JsonObject village = server.find("villages", "uuid", request.param("villageUuid"));
		if (village == null) {
			return StubServer.fail("00002", "小区不存在");
		}
		JsonObject user = server.user(request);
		if (user != null) {
			user.addProperty("villageUuid", village.get("uuid").getAsString());
		}
		JsonObject home = new JsonObject();
		home.add("noticeEmergencyList", array(notices(village.get("uuid").getAsString(), 2)));
		home.add("noticeGeneralList", array(notices(village.get("uuid").getAsString(), 1)));
		home.add("villageVo", village);
		return StubServer.ok(home);
	}

	static JsonArray array(List<JsonObject> list) {
		JsonArray array = new JsonArray();
		list.forEach(array::add);
		return array;
	}
}
