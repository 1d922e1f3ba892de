package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the home screen's community with its notices, the information articles
 * with their browse counts, and the app version check with the package it offers.
 */
class HomeApi {
	/** The host the app names, where it finds the files this stand-in serves. */
	static final String HOST = "http://203.0.113.17:9999";
	private final StubServer server;

	HomeApi(StubServer server) {
		this.server = server;
		server.onApp("client/updateVersion/checkVersion.service", this::checkVersion);
		server.onApp("common/village/switchUserVillage.service", this::switchUserVillage);
		server.onApp("client/notice/findNoticePage.service", this::findNoticePage);
		server.onApp("client/infomation/findInfoTypePage.service", this::findInfoTypePage);
		server.onApp("client/infomation/findInfomationPage.service", this::findInfomationPage);
		server.onApp("client/infomation/updateBrowseNum.service", this::updateBrowseNum);
		server.putFile("app-latest.apk", "stand-in installation package".getBytes(StandardCharsets.UTF_8));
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

	/** Page number page (from 1) of a list, rows to a page, with the list's total. */
	static Map<String, Object> page(Iterable<? extends JsonElement> list, int page, int rows) {
		List<JsonElement> all = new ArrayList<>();
		list.forEach(all::add);
		Map<String, Object> answer = StubServer.ok(null);
		answer.put("total", all.size());
		int from = Math.min(all.size(), (page - 1) * rows);
		answer.put("rows", all.subList(from, Math.min(all.size(), from + rows)));
		return answer;
	}

	/** All the information types, in one page. */
	private Object findInfoTypePage(StubServer.Request request) {
		JsonArray types = server.seed.getAsJsonArray("infoTypes");
		return page(types, 1, types.size());
	}

	/** A community's notices of one level, newest first, paged by page and rows. */
	private Object findNoticePage(StubServer.Request request) {
		return page(notices(request.param("villageUuid"), Integer.parseInt(request.param("level"))),
				Integer.parseInt(request.param("page")), Integer.parseInt(request.param("rows")));
	}

	/**
	 * A type's articles, newest first; the app sends the page number as start and the page size as limit.
	 * Each article listed carries the address of its page, which is served from then on.
	 */
	private Object findInfomationPage(StubServer.Request request) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : server.seed.getAsJsonArray("informations")) {
			JsonObject info = e.getAsJsonObject();
			if (info.get("typeUuid").getAsString().equals(request.param("typeUuid"))) {
				JsonObject row = info.deepCopy();
				String html = "<html><body><h1>" + info.get("name").getAsString() + "</h1><p>"
						+ info.get("content").getAsString() + "</p></body></html>";
				row.addProperty("accessHtmlUrl", HOST + server.putFile("info-" + info.get("uuid").getAsString() + ".html",
						html.getBytes(StandardCharsets.UTF_8)));
				list.add(row);
			}
		}
		list.sort(Comparator.comparing((JsonObject n) -> n.get("createTime").getAsString()).reversed());
		return page(list, Integer.parseInt(request.param("start")), Integer.parseInt(request.param("limit")));
	}

	/** Counts one more reading of an article; answers the new count. */
	private Object updateBrowseNum(StubServer.Request request) {
		JsonObject info = server.find("informations", "uuid", request.param("uuid"));
		if (info == null) {
			return StubServer.fail("00002", "资讯不存在");
		}
		info.addProperty("browseNum", info.get("browseNum").getAsInt() + 1);
		return StubServer.ok(info.get("browseNum").getAsString());
	}
}
