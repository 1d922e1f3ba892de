package stub;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Part of the backend stand-in: users and their sessions. Users are kept with the MD5 of their password,
 * as the app sends it; logging in issues a token that the other endpoints take as "token".
 */
class AccountApi {
	private final StubServer server;

	AccountApi(StubServer server) {
		this.server = server;
		server.onApp("client/user/login.service", this::login);
		server.onApp("client/user/checkUserPayPassoword.service", this::checkUserPayPassoword);
	}

	/** The user as the app's Login model reads it. */
	JsonObject login(JsonObject user, String token) {
		JsonObject login = new JsonObject();
		login.addProperty("uuid", user.get("uuid").getAsString());
		login.addProperty("loginName", user.get("loginName").getAsString());
		login.addProperty("token", token);
		login.addProperty("nickname", user.get("nickname").getAsString());
		login.add("portraitPath", user.get("portraitPath"));
		login.addProperty("payPasswordStatus", user.has("payPassword") ? "1" : "0");
		login.add("villageVo", server.find("villages", "uuid", user.get("villageUuid").getAsString()));
		return login;
	}

	private Object login(StubServer.Request request) {
		JsonObject user = server.find("users", "loginName", request.param("loginName"));
		if (user == null || !user.get("password").getAsString().equals(request.param("password"))) {
			return StubServer.fail("00002", "用户名或密码错误");
		}
		String token = UUID.randomUUID().toString();
		server.tokens.put(token, user);
		return StubServer.ok(login(user, token));
	}

	/** r is 1 when the pay password (its MD5, as the app sends it) is the user's stored "payPassword", else 0. */
	private Object checkUserPayPassoword(StubServer.Request request) {
		JsonObject user = server.user(request);
		if (user == null) {
			return StubServer.fail("00001", "请先登录");
		}
		return StubServer.ok(user.has("payPassword") && user.get("payPassword").getAsString().equals(request.param("payPassword")) ? 1 : 0);
	}
}
