package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the dispatch service of the network demo. The command (header cmdID)
 * picks a list from the seed data, the city (header cityCode) picks the city's entries, and the page
 * (body currentPage) picks the slice that is answered.
 */
class DispatchApi {
	private final JsonObject data;

	DispatchApi(StubServer server) {
		data = server.seed.getAsJsonObject("dispatch");
		server.on("/idas/dispatch/dispatch.action", this::dispatch);
	}

	private Object dispatch(StubServer.Request request) {
		JsonObject header = JsonParser.parseString(request.param("header")).getAsJsonObject();
		JsonObject body = JsonParser.parseString(request.param("body")).getAsJsonObject();
		String cmdId = header.get("cmdID").getAsString();
		String cityCode = header.get("cityCode").getAsString();
		if (!data.has(cmdId)) {
			return StubServer.fail("00003", "未知命令：" + cmdId);
		}
		JsonObject city = data.getAsJsonObject(cmdId).getAsJsonObject(cityCode);
		if (city == null) {
			return StubServer.fail("00002", "城市不存在：" + cityCode);
		}
		int pageSize = data.get("pageSize").getAsInt();
		int page = Integer.parseInt(body.get("currentPage").getAsString());
		JsonArray items = city.getAsJsonArray("items");
		List<Object> rows = new ArrayList<>();
		for (int i = (page - 1) * pageSize; i >= 0 && i < items.size() && i < page * pageSize; i++) {
			rows.add(items.get(i));
		}
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("cmdID", cmdId);
		r.put("cityCode", cityCode);
		r.put("city", city.get("name").getAsString());
		r.put("currentPage", page);
		r.put("totalPage", (items.size() + pageSize - 1) / pageSize);
		r.put("rows", rows);
		return StubServer.ok(r);
	}
}
