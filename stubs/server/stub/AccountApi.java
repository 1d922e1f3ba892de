package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Part of the backend stand-in: users and their sessions, cities and communities. Users are kept with
 * the MD5 of their password, as the app sends it; logging in issues a token that the other endpoints
 * take as "token". The SMS gateway cannot be had: a code is kept under seed "smsCodes" by phone number
 * and printed.
 */
class AccountApi {
	private final StubServer server;
	private final SecureRandom random = new SecureRandom();

	AccountApi(StubServer server) {
		this.server = server;
		server.onApp("client/user/login.service", this::login);
		server.onApp("common/core/getValidateCodeSms.service", this::sendSmsCode);
		server.onApp("client/user/userRegister.service", this::register);
		server.onApp("client/user/resetUserLoginPassword.service", this::resetPassword);
		server.onApp("common/village/getCityList.service", request -> StubServer.ok(server.seed.get("cities")));
		server.onApp("common/village/getVillageList.service", this::villageList);
		server.onApp("common/core/logout.service", this::logout);
		server.onApp("client/user/clientUpdateUser.service", this::updateUser);
		server.onApp("client/user/checkUserPayPassoword.service", this::checkPayPassword);
	}

	/** The user as the app's Login model reads it. */
	JsonObject login(JsonObject user, String token) {
		JsonObject login = new JsonObject();
		login.addProperty("uuid", user.get("uuid").getAsString());
		login.addProperty("loginName", user.get("loginName").getAsString());
		login.addProperty("token", token);
		login.addProperty("nickname", user.get("nickname").getAsString());
		login.add("portraitPath", user.get("portraitPath"));
		login.addProperty("payPasswordStatus", user.has("payPassword") ? "1" : "2");
		login.add("villageVo", server.find("villages", "uuid", user.get("villageUuid").getAsString()));
		return login;
	}

	private Object login(StubServer.Request request) {
		JsonObject user = server.find("users", "loginName", request.param("loginName"));
		if (user == null || !user.get("password").getAsString().equals(request.param("password"))) {
			return StubServer.fail("00006", "用户名或密码错误");
		}
		String token = UUID.randomUUID().toString();
		server.tokens.put(token, user);
		return StubServer.ok(login(user, token));
	}

	/** Type 1 is for registering (the number must be new), type 2 for a forgotten password. */
	private Object sendSmsCode(StubServer.Request request) {
		String phone = request.param("mobilePhoneNum");
		boolean known = server.find("users", "loginName", phone) != null;
		if ("1".equals(request.param("smsNoticeType")) && known) {
			return StubServer.fail("00002", "该手机号已注册");
		}
		if ("2".equals(request.param("smsNoticeType")) && !known) {
			return StubServer.fail("00002", "该手机号未注册");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		server.seed.getAsJsonObject("smsCodes").addProperty(phone, code);
		System.out.println("短信验证码 " + phone + ": " + code);
		return StubServer.ok("验证码已发送");
	}

	/** Takes the code sent to that number, once; false when it is not the one sent. */
	private boolean takeCode(String phone, String code) {
		JsonObject codes = server.seed.getAsJsonObject("smsCodes");
		if (!codes.has(phone) || !codes.get(phone).getAsString().equals(code)) {
			return false;
		}
		codes.remove(phone);
		return true;
	}

	private Object register(StubServer.Request request) {
		String phone = request.param("loginName");
		if (server.find("users", "loginName", phone) != null) {
			return StubServer.fail("00002", "该手机号已注册");
		}
		if (server.find("villages", "uuid", request.param("villageUuid")) == null) {
			return StubServer.fail("00002", "请选择所在小区");
		}
		if (!takeCode(phone, request.param("validateCodeSms"))) {
			return StubServer.fail("00003", "验证码错误");
		}
		JsonObject user = new JsonObject();
		user.addProperty("uuid", "u-" + UUID.randomUUID());
		user.addProperty("loginName", phone);
		user.addProperty("password", request.param("password"));
		user.addProperty("nickname", "");
		user.add("portraitPath", JsonNull.INSTANCE);
		user.addProperty("villageUuid", request.param("villageUuid"));
		server.seed.getAsJsonArray("users").add(user);
		return StubServer.ok("注册成功");
	}

	private Object resetPassword(StubServer.Request request) {
		JsonObject user = server.find("users", "loginName", request.param("loginName"));
		if (user == null) {
			return StubServer.fail("00002", "该手机号未注册");
		}
		if (!takeCode(request.param("loginName"), request.param("validateCodeSms"))) {
			return StubServer.fail("00003", "验证码错误");
		}
		user.addProperty("password", request.param("password"));
		return StubServer.ok("密码已重置，请用新密码登录");
	}

	/** The communities of a city, by its number (or by its name when no number is sent). */
	private Object villageList(StubServer.Request request) {
		String key = request.param("cityNo") != null ? "cityNo" : "city";
		JsonArray list = new JsonArray();
		for (JsonElement e : server.seed.getAsJsonArray("villages")) {
			if (e.getAsJsonObject().get(key).getAsString().equals(request.param(key))) {
				list.add(e);
			}
		}
		return StubServer.ok(list);
	}

	private Object logout(StubServer.Request request) {
		if (server.tokens.remove(request.param("token")) == null) {
			return StubServer.fail("00001", "请重新登录");
		}
		return StubServer.ok("已退出登录");
	}

	/**
	 * Changes what the app sends: the nickname; the login password given the old one; the pay password
	 * given the old one, or with an empty old one while none is set.
	 */
	private Object updateUser(StubServer.Request request) {
		JsonObject user = server.user(request);
		if (user == null) {
			return StubServer.fail("00001", "请重新登录");
		}
		if (request.param("password") != null
				&& !user.get("password").getAsString().equals(request.param("oldPassword"))) {
			return StubServer.fail("00004", "原密码错误");
		}
		if (request.param("payPassword") != null && !(user.has("payPassword")
				? user.get("payPassword").getAsString() : "").equals(request.param("oldPayPassword"))) {
			return StubServer.fail("00004", "原支付密码错误");
		}
		for (String field : new String[] { "nickname", "password", "payPassword" }) {
			if (request.param(field) != null) {
				user.addProperty(field, request.param(field));
			}
		}
		return StubServer.ok("修改成功");
	}

	/** r is 1 when the pay password is right, else 0. */
	private Object checkPayPassword(StubServer.Request request) {
		JsonObject user = server.user(request);
		if (user == null) {
			return StubServer.fail("00001", "请重新登录");
		}
		boolean right = user.has("payPassword") && user.get("payPassword").getAsString().equals(request.param("payPassword"));
		return StubServer.ok(right ? 1 : 0);
	}
}
