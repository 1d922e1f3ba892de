package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Part of the backend stand-in: the community's posts (neighbourhood types 1-5, second-hand 2,
 * complaints 10 and repairs 11 with the property's reply), their pictures, comments and the users'
 * follows of posts (type 2) and shops (type 1). Posts are kept in seed "posts", follows in
 * "attentions"; the author's nickname and portrait are read from "users" when answering.
 */
class PostApi {
	static final String HOST = "http://203.0.113.17:9999";
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private final StubServer server;

	PostApi(StubServer server) {
		this.server = server;
		server.onApp("client/invitation/addInvitation.service", this::addInvitation);
		server.onApp("client/invitation/findInvitationPage.service", this::findInvitationPage);
		server.onApp("client/invitation/findMyInvitationPage.service", this::findMyInvitationPage);
		server.onApp("client/invitation/findInvitationDetail.service", this::findInvitationDetail);
		server.onApp("client/invitation/addComment.service", this::addComment);
		server.onApp("client/invitation/changeInvitationStatus.service", this::changeInvitationStatus);
		server.onApp("client/attention/addAttention.service", this::addAttention);
		server.onApp("client/attention/cancleAttention.service", this::cancelAttention);
		server.onApp("client/attention/findAttInvitationPage.service", this::findAttInvitationPage);
	}

	static String now() {
		return LocalDateTime.now().format(TIME);
	}

	private static Map<String, Object> needLogin() {
		return StubServer.fail("00001", "请先登录");
	}

	/** Stores the post and its uploaded pictures (multipart parts "files"). */
	private Object addInvitation(StubServer.Request request) {
		JsonObject user = server.user(request);
		if (user == null) {
			return needLogin();
		}
		String content = request.param("content");
		if (content == null || content.trim().isEmpty()) {
			return StubServer.fail("00002", "内容不能为空");
		}
		String uuid = UUID.randomUUID().toString();
		JsonArray paths = new JsonArray();
		for (byte[] file : request.files.getOrDefault("files", List.of())) {
			paths.add(HOST + server.putFile("post-" + uuid + "-" + paths.size() + ".jpg", file));
		}
		JsonObject post = new JsonObject();
		post.addProperty("uuid", uuid);
		post.addProperty("villageUuid", request.param("vallageUuid"));
		post.addProperty("userUuid", user.get("uuid").getAsString());
		post.addProperty("invitationType", Integer.parseInt(request.param("invitationType")));
		post.addProperty("content", content);
		post.addProperty("createTime", now());
		post.add("filePaths", paths);
		post.add("comments", new JsonArray());
		server.seed.getAsJsonArray("posts").add(post);
		return StubServer.ok("发布成功");
	}

	/** A community's posts of a type (without a type: the neighbourhood types 1-5), newest first. */
	private Object findInvitationPage(StubServer.Request request) {
		String village = request.param("vallageUuid");
		String type = request.param("invitationType");
		return page(request, posts(p -> p.get("villageUuid").getAsString().equals(village)
				&& (type == null ? p.get("invitationType").getAsInt() <= 5
						: p.get("invitationType").getAsString().equals(type))));
	}

	/** The user's neighbourhood posts (types 1-5), newest first. */
	private Object findMyInvitationPage(StubServer.Request request) {
		JsonObject user = server.user(request);
		if (user == null) {
			return needLogin();
		}
		return page(request, posts(p -> p.get("userUuid").equals(user.get("uuid")) && p.get("invitationType").getAsInt() <= 5));
	}

	/** Deleting a post: only its author may. */
	private Object changeInvitationStatus(StubServer.Request request) {
		JsonObject user = server.user(request);
		if (user == null) {
			return needLogin();
		}
		JsonObject post = server.find("posts", "uuid", request.param("uuid"));
		if (post == null || !post.get("userUuid").equals(user.get("uuid"))) {
			return StubServer.fail("00002", "帖子不存在");
		}
		server.seed.getAsJsonArray("posts").remove(post);
		return StubServer.ok(null);
	}

	private Object findInvitationDetail(StubServer.Request request) {
		JsonObject post = server.find("posts", "uuid", request.param("uuid"));
		if (post == null) {
			return StubServer.fail("00002", "帖子不存在");
		}
		JsonObject user = server.user(request);
		JsonObject detail = row(post);
		List<JsonObject> comments = new ArrayList<>();
		for (JsonElement e : post.getAsJsonArray("comments")) {
			JsonObject comment = e.getAsJsonObject().deepCopy();
			JsonObject author = server.find("users", "uuid", comment.get("userUuid").getAsString());
			comment.add("nickName", author.get("nickname"));
			comment.add("portraitPath", author.get("portraitPath"));
			comments.add(comment);
		}
		comments.sort(Comparator.comparing((JsonObject c) -> c.get("createTime").getAsString()).reversed());
		detail.add("comments", HomeApi.array(comments));
		detail.addProperty("isAttention", user != null && attention(user, post.get("uuid").getAsString()) != null ? "1" : "0");
		detail.addProperty("shareUrl", HOST + "/app-server/client/invitation/share.html?uuid=");
		return StubServer.ok(detail);
	}

	private Object addComment(StubServer.Request request) {
		JsonObject user = server.user(request);
		if (user == null) {
			return needLogin();
		}
		JsonObject post = server.find("posts", "uuid", request.param("invitationUuid"));
		if (post == null) {
			return StubServer.fail("00002", "帖子不存在");
		}
		JsonObject comment = new JsonObject();
		comment.add("userUuid", user.get("uuid"));
		comment.addProperty("comment", request.param("comment"));
		comment.addProperty("createTime", now());
		post.getAsJsonArray("comments").add(comment);
		return StubServer.ok(null);
	}

	private JsonObject attention(JsonObject user, String careUuid) {
		for (JsonElement e : server.seed.getAsJsonArray("attentions")) {
			JsonObject a = e.getAsJsonObject();
			if (a.get("userUuid").equals(user.get("uuid")) && a.get("careUuid").getAsString().equals(careUuid)) {
				return a;
			}
		}
		return null;
	}

	private Object addAttention(StubServer.Request request) {
		JsonObject user = server.user(request);
		if (user == null) {
			return needLogin();
		}
		String careUuid = request.param("careUuid");
		if (attention(user, careUuid) == null) {
			JsonObject a = new JsonObject();
			a.add("userUuid", user.get("uuid"));
			a.addProperty("careUuid", careUuid);
			a.addProperty("type", Integer.parseInt(request.param("type")));
			a.addProperty("createTime", now());
			server.seed.getAsJsonArray("attentions").add(a);
		}
		return StubServer.ok(null);
	}

	private Object cancelAttention(StubServer.Request request) {
		JsonObject user = server.user(request);
		if (user == null) {
			return needLogin();
		}
		JsonObject a = attention(user, request.param("careUuid"));
		if (a == null) {
			return StubServer.fail("00002", "未关注");
		}
		server.seed.getAsJsonArray("attentions").remove(a);
		return StubServer.ok(null);
	}

	/**
	 * The user's follows of a type, newest first: followed posts as feed rows; followed shops as rows
	 * of the same shape (uuid, the shop's name as content, the follow time), since the app lists both
	 * with one adapter.
	 */
	private Object findAttInvitationPage(StubServer.Request request) {
		JsonObject user = server.user(request);
		if (user == null) {
			return needLogin();
		}
		String type = request.param("type");
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : server.seed.getAsJsonArray("attentions")) {
			JsonObject a = e.getAsJsonObject();
			if (!a.get("userUuid").equals(user.get("uuid")) || !a.get("type").getAsString().equals(type)) {
				continue;
			}
			String careUuid = a.get("careUuid").getAsString();
			JsonObject post = server.find("posts", "uuid", careUuid);
			if ("2".equals(type) && post != null) {
				rows.add(row(post));
			} else if ("1".equals(type)) {
				JsonObject shop = server.seed.has("businesses") ? server.find("businesses", "uuid", careUuid) : null;
				JsonObject row = new JsonObject();
				row.addProperty("uuid", careUuid);
				row.add("content", shop == null ? null : shop.get("name"));
				row.add("createTime", a.get("createTime"));
				row.addProperty("invitationType", "0");
				row.add("filePaths", new JsonArray());
				rows.add(row);
			}
		}
		rows.sort(Comparator.comparing((JsonObject r) -> r.get("createTime").getAsString()).reversed());
		return page(request, rows);
	}

	/** The stored posts that match, newest first, as the app's rows. */
	private List<JsonObject> posts(Predicate<JsonObject> filter) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : server.seed.getAsJsonArray("posts")) {
			if (filter.test(e.getAsJsonObject())) {
				list.add(row(e.getAsJsonObject()));
			}
		}
		list.sort(Comparator.comparing((JsonObject p) -> p.get("createTime").getAsString()).reversed());
		return list;
	}

	/** A post as the app's Post, PostDetails and Repaire read it. */
	private JsonObject row(JsonObject post) {
		JsonObject author = server.find("users", "uuid", post.get("userUuid").getAsString());
		JsonObject row = new JsonObject();
		row.add("uuid", post.get("uuid"));
		row.add("nickname", author.get("nickname"));
		row.add("portraitPath", author.get("portraitPath"));
		row.addProperty("invitationType", post.get("invitationType").getAsString());
		row.add("content", post.get("content"));
		row.add("createTime", post.get("createTime"));
		row.add("filePaths", post.get("filePaths"));
		row.add("invitationFilePaths", post.get("filePaths"));
		row.add("comment", post.get("reply"));
		row.add("commentFilePaths", post.get("replyFilePaths"));
		return row;
	}

	/** One page ("page" from 1, "rows" a page) of the list, with the list's total. */
	private static Object page(StubServer.Request request, List<JsonObject> list) {
		int rows = Integer.parseInt(request.param("rows"));
		int from = Math.min(list.size(), (Integer.parseInt(request.param("page")) - 1) * rows);
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("status", StubServer.OK);
		answer.put("msg", "成功");
		answer.put("total", list.size());
		answer.put("rows", list.subList(from, Math.min(list.size(), from + rows)));
		return answer;
	}
}
