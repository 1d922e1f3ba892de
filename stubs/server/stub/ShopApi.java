package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the backend stand-in: the shops and their goods (seed "businessTypes", "businesses",
 * "merchandises"), each user's cart ("carts", one entry per user and business), the settlement of the
 * goods chosen in the cart ("settlements") and the orders made from it ("orders", kept per user, each
 * business part with its pay status, 1 to pay, and goods status, 1 to ship), and the user's coins
 * ("easyMoneyTotalNum" on the user, rates in "easyMoney"), the user's recharge orders ("recharges"), and
 * the refunds of an order's paid business parts (pay status 2 paid, 3 refund applied, 4 refunded).
 * A business type's parentNo groups it:
 * "01" the door-to-door services, "02" the nearby-shop types, "00" the mall types of the home grid.
 * The shops' and goods' pictures are the app's drawables named in their picture addresses.
 */
class ShopApi {
	private static final String HOST = "http://203.0.113.17:9999";
	private final StubServer server;

	ShopApi(StubServer server) throws IOException {
		this.server = server;
		server.onApp("client/mall/findBusinessTypeList.service", r -> page(types("01"), 1, Integer.MAX_VALUE));
		server.onApp("client/businessType/findListByParentNo.service", r -> StubServer.ok(types("02")));
		server.onApp("client/mall/findBusinessList.service", this::findBusinessList);
		server.onApp("client/mall/findBusinessDetail.service", this::findBusinessDetail);
		server.onApp("client/mall/findMerchandiseDetailPage.service", this::findMerchandiseDetailPage);
		server.onApp("client/business/findListByTypeuuid.service", this::findListByTypeuuid);
		server.onApp("client/shoppingCart/add.service", this::addToCart);
		server.onApp("client/shoppingCart/findList.service", this::findCart);
		server.onApp("client/shoppingCart/deleteMerchandise.service", this::deleteFromCart);
		server.onApp("client/orders/goSettleAccounts.service", this::goSettleAccounts);
		server.onApp("client/orders/goToPay.service", this::goToPay);
		server.onApp("client/account/getCurrentUserAccount.service", this::getCurrentUserAccount);
		server.onApp("client/account/addAccountRechardgeOrder.service", this::addAccountRechardgeOrder);
		server.onApp("client/orders/myself/findOrdersList.service", this::findOrdersList);
		server.onApp("client/orders/myself/findOrdersDetail.service", this::findOrdersDetail);
		server.onApp("client/orders/myself/applyOrdersBusinessRefund.service", r -> refund(r, 2, 3, "已申请退款"));
		server.onApp("client/orders/myself/cancelOrdersBusinessRefund.service", r -> refund(r, 3, 2, "已取消退款"));
		for (String list : new String[] { "businesses", "merchandises" }) {
			for (JsonElement e : server.seed.getAsJsonArray(list)) {
				JsonObject o = e.getAsJsonObject();
				for (JsonElement url : o.getAsJsonArray(o.has("businessImageList") ? "businessImageList" : "merchandiseImageList")) {
					String name = url.getAsString().substring(url.getAsString().lastIndexOf('/') + 1);
					server.putFile(name, Files.readAllBytes(Paths.get("src/main/res/drawable", name)));
				}
			}
		}
	}

	/** The seed entries of a list whose values under the keys equal the given ones, in seed order. */
	private List<JsonObject> all(String list, String... keysAndValues) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement e : server.seed.getAsJsonArray(list)) {
			boolean match = true;
			for (int i = 0; i < keysAndValues.length; i += 2) {
				JsonElement value = e.getAsJsonObject().get(keysAndValues[i]);
				match &= value != null && value.getAsString().equals(keysAndValues[i + 1]);
			}
			if (match) {
				found.add(e.getAsJsonObject());
			}
		}
		return found;
	}

	private List<JsonObject> types(String parentNo) {
		return all("businessTypes", "parentNo", parentNo);
	}

	/** One page of the list as the app's paged models read it (total, rows); pages count from 1. */
	private static Map<String, Object> page(List<JsonObject> list, int start, int limit) {
		Map<String, Object> answer = StubServer.ok(null);
		long from = Math.min(list.size(), (long) (start - 1) * limit);
		answer.put("total", list.size());
		answer.put("rows", list.subList((int) from, (int) Math.min(list.size(), from + limit)));
		return answer;
	}

	private static Map<String, Object> page(List<JsonObject> list, StubServer.Request request) {
		return page(list, Integer.parseInt(request.param("start")), Integer.parseInt(request.param("limit")));
	}

	private Object findBusinessList(StubServer.Request request) {
		return page(all("businesses", "typeUuid", request.param("typeUuid"), "villageUuid", request.param("villageUuid")), request);
	}

	private Object findBusinessDetail(StubServer.Request request) {
		JsonObject business = server.find("businesses", "uuid", request.param("businessUuid"));
		return business == null ? StubServer.fail("00002", "商家不存在") : StubServer.ok(business);
	}

	/** The shop's goods, those whose name holds merchandiseName when the search sends one. */
	private Object findMerchandiseDetailPage(StubServer.Request request) {
		List<JsonObject> goods = all("merchandises", "businessUuid", request.param("businessUuid"));
		String name = request.param("merchandiseName");
		goods.removeIf(g -> name != null && !g.get("name").getAsString().contains(name));
		return page(goods, request);
	}

	/** The nearby shops of a type, each with the address of its page, which is made from its data. */
	private Object findListByTypeuuid(StubServer.Request request) {
		List<JsonObject> shops = new ArrayList<>();
		for (JsonObject business : all("businesses", "typeUuid", request.param("childUuid"), "villageUuid", request.param("villageUuid"))) {
			String html = "<html><body><h3>" + business.get("name").getAsString() + "</h3><p>" + business.get("address").getAsString()
					+ "</p><p>" + business.get("mobilePhone").getAsString() + "</p></body></html>";
			JsonObject shop = business.deepCopy();
			shop.addProperty("accessHtmlUrl", HOST + server.putFile("business-" + business.get("uuid").getAsString() + ".html",
					html.getBytes(StandardCharsets.UTF_8)));
			shops.add(shop);
		}
		return page(shops, request);
	}

	private Object addToCart(StubServer.Request request) {
		JsonObject user = server.user(request);
		if (user == null) {
			return StubServer.fail("00001", "请先登录");
		}
		JsonObject goods = server.find("merchandises", "uuid", request.param("merchandiseUuid"));
		if (goods == null || !goods.get("businessUuid").getAsString().equals(request.param("businessUuid"))) {
			return StubServer.fail("00002", "商品不存在");
		}
		String userUuid = user.get("uuid").getAsString();
		List<JsonObject> carts = all("carts", "userUuid", userUuid, "businessUuid", request.param("businessUuid"));
		JsonObject cart = carts.isEmpty() ? null : carts.get(0);
		if (cart == null) {
			cart = new JsonObject();
			cart.addProperty("uuid", UUID.randomUUID().toString());
			cart.addProperty("userUuid", userUuid);
			cart.addProperty("businessUuid", request.param("businessUuid"));
			cart.add("lines", new JsonArray());
			server.seed.getAsJsonArray("carts").add(cart);
		}
		JsonObject line = null;
		for (JsonElement e : cart.getAsJsonArray("lines")) {
			if (e.getAsJsonObject().get("merchandiseUuid").getAsString().equals(request.param("merchandiseUuid"))) {
				line = e.getAsJsonObject();
			}
		}
		if (line == null) {
			line = new JsonObject();
			line.addProperty("uuid", UUID.randomUUID().toString());
			line.addProperty("merchandiseUuid", request.param("merchandiseUuid"));
			line.addProperty("merchandiseNum", 0);
			cart.getAsJsonArray("lines").add(line);
		}
		line.addProperty("merchandiseNum", line.get("merchandiseNum").getAsInt() + Integer.parseInt(request.param("merchandiseNum")));
		int count = 0;
		for (JsonObject c : all("carts", "userUuid", userUuid)) {
			for (JsonElement e : c.getAsJsonArray("lines")) {
				count += e.getAsJsonObject().get("merchandiseNum").getAsInt();
			}
		}
		return StubServer.ok(count);
	}

	/** The user's cart, one group a business, as the app's GoodsCarInfo and Goods read it. */
	private Object findCart(StubServer.Request request) {
		JsonObject user = server.user(request);
		if (user == null) {
			return StubServer.fail("00001", "请先登录");
		}
		JsonArray groups = new JsonArray();
		for (JsonObject cart : all("carts", "userUuid", user.get("uuid").getAsString())) {
			JsonObject group = new JsonObject();
			group.add("uuid", cart.get("uuid"));
			group.add("businessUuid", cart.get("businessUuid"));
			group.add("businessName", server.find("businesses", "uuid", cart.get("businessUuid").getAsString()).get("name"));
			JsonArray goodsList = new JsonArray();
			for (JsonElement e : cart.getAsJsonArray("lines")) {
				JsonObject line = e.getAsJsonObject();
				JsonObject merchandise = server.find("merchandises", "uuid", line.get("merchandiseUuid").getAsString());
				JsonObject goods = new JsonObject();
				goods.add("uuid", line.get("uuid"));
				goods.add("merchandiseUuid", line.get("merchandiseUuid"));
				goods.add("merchandiseName", merchandise.get("name"));
				goods.add("merchandisePrice", merchandise.get("currentPrice"));
				goods.add("merchandiseNum", line.get("merchandiseNum"));
				goods.add("merchandiseImagePath", merchandise.get("merchandiseImageList"));
				goodsList.add(goods);
			}
			group.add("cartMerchandiseVoList", goodsList);
			groups.add(group);
		}
		return StubServer.ok(groups);
	}

	private Object deleteFromCart(StubServer.Request request) {
		JsonObject user = server.user(request);
		if (user == null) {
			return StubServer.fail("00001", "请先登录");
		}
		List<JsonObject> carts = all("carts", "uuid", request.param("shoppingCartUuid"), "userUuid", user.get("uuid").getAsString());
		JsonArray lines = carts.isEmpty() ? new JsonArray() : carts.get(0).getAsJsonArray("lines");
		if (!lines.asList().removeIf(e -> e.getAsJsonObject().get("uuid").getAsString().equals(request.param("shoppingCartMerchandiseUuid")))) {
			return StubServer.fail("00002", "购物车中没有该商品");
		}
		if (lines.isEmpty()) {
			server.seed.getAsJsonArray("carts").remove(carts.get(0));
		}
		return StubServer.ok("删除成功");
	}

	private static BigDecimal money(JsonElement value) {
		return value.getAsBigDecimal().setScale(2, RoundingMode.HALF_UP);
	}

	/**
	 * A business's part of an order from its goods ({merchandiseUuid, number}): the goods with the
	 * stored prices, the goods price, the business's delivery charge and their sum; null when a goods
	 * is not the business's or a number is below 1.
	 */
	private JsonObject part(String businessUuid, JsonArray goods) {
		JsonObject business = server.find("businesses", "uuid", businessUuid);
		if (business == null) {
			return null;
		}
		BigDecimal price = BigDecimal.ZERO.setScale(2);
		JsonArray list = new JsonArray();
		for (JsonElement e : goods) {
			JsonObject merchandise = server.find("merchandises", "uuid", e.getAsJsonObject().get("merchandiseUuid").getAsString());
			int number = e.getAsJsonObject().get("number").getAsInt();
			if (merchandise == null || !merchandise.get("businessUuid").getAsString().equals(businessUuid) || number < 1) {
				return null;
			}
			JsonObject item = new JsonObject();
			item.add("merchandiseUuid", merchandise.get("uuid"));
			item.add("name", merchandise.get("name"));
			item.add("merchandiseImagePath", merchandise.get("merchandiseImageList"));
			item.addProperty("number", number);
			item.add("currentPrice", merchandise.get("currentPrice"));
			list.add(item);
			price = price.add(money(merchandise.get("currentPrice")).multiply(BigDecimal.valueOf(number)));
		}
		JsonObject part = new JsonObject();
		part.addProperty("businessUuid", businessUuid);
		part.add("name", business.get("name"));
		part.addProperty("merchandisePrice", price);
		part.addProperty("deliveryCharge", money(business.get("deliveryCharge")));
		part.addProperty("currentPrice", price.add(money(business.get("deliveryCharge"))));
		part.add("ordersMerchandiseVoList", list);
		return part;
	}

	private JsonObject account(JsonObject user) {
		JsonObject account = server.seed.getAsJsonObject("easyMoney").deepCopy();
		account.add("uuid", user.get("uuid"));
		account.addProperty("easyMoneyTotalNum", user.has("easyMoneyTotalNum") ? user.get("easyMoneyTotalNum").getAsInt() : 0);
		return account;
	}

	/** Prices the goods chosen in the cart, keeping each business's choice as a settlement that goToPay takes by its uuid. */
	private Object goSettleAccounts(StubServer.Request request) {
		JsonObject user = server.user(request);
		if (user == null) {
			return StubServer.fail("00001", "请先登录");
		}
		JsonObject order = new JsonObject();
		JsonArray parts = new JsonArray();
		BigDecimal goodsPrice = BigDecimal.ZERO.setScale(2), delivery = BigDecimal.ZERO.setScale(2);
		JsonArray chosen = JsonParser.parseString(request.param("addOrdersString")).getAsJsonObject().getAsJsonArray("orderBusinessAddDtoList");
		for (JsonElement e : chosen) {
			String businessUuid = e.getAsJsonObject().get("businessUuid").getAsString();
			JsonArray goods = e.getAsJsonObject().getAsJsonArray("ordersMerchandiseAddDtoList");
			JsonObject part = part(businessUuid, goods);
			if (part == null) {
				return StubServer.fail("00002", "商品不存在");
			}
			JsonObject settlement = new JsonObject();
			settlement.addProperty("uuid", UUID.randomUUID().toString());
			settlement.add("userUuid", user.get("uuid"));
			settlement.addProperty("businessUuid", businessUuid);
			settlement.add("goods", goods);
			server.seed.getAsJsonArray("settlements").add(settlement);
			part.add("uuid", settlement.get("uuid"));
			parts.add(part);
			goodsPrice = goodsPrice.add(part.get("merchandisePrice").getAsBigDecimal());
			delivery = delivery.add(part.get("deliveryCharge").getAsBigDecimal());
		}
		order.add("ordersBusinessVoList", parts);
		order.addProperty("merchandiseTotalPrice", goodsPrice.toString());
		order.addProperty("deliveryTotalCharge", delivery);
		order.addProperty("currentTotalPrice", goodsPrice.add(delivery));
		order.addProperty("easyMoneyTotalNum", 0);
		order.add("receiveTelephone", user.get("loginName"));
		order.add("userVillageUuid", user.get("villageUuid"));
		order.add("accountClientVo", account(user));
		return StubServer.ok(order);
	}

	/**
	 * Makes the order from the settlements the app sends back (by uuid, with the buyer's messages) and
	 * the receiver, spends the coins it uses (rate coins a yuan, less than the order's total), and
	 * takes its goods out of the cart. The coins' money comes off the business parts in order.
	 */
	private Object goToPay(StubServer.Request request) {
		JsonObject user = server.user(request);
		if (user == null) {
			return StubServer.fail("00001", "请先登录");
		}
		JsonObject sent = JsonParser.parseString(request.param("addOrdersString")).getAsJsonObject();
		JsonArray parts = new JsonArray();
		BigDecimal goodsPrice = BigDecimal.ZERO.setScale(2), delivery = BigDecimal.ZERO.setScale(2);
		List<JsonObject> settlements = new ArrayList<>();
		for (JsonElement e : sent.getAsJsonArray("orderBusinessAddDtoList")) {
			List<JsonObject> found = all("settlements", "uuid", e.getAsJsonObject().get("uuid").getAsString(), "userUuid", user.get("uuid").getAsString());
			JsonObject part = found.isEmpty() ? null : part(found.get(0).get("businessUuid").getAsString(), found.get(0).getAsJsonArray("goods"));
			if (part == null) {
				return StubServer.fail("00002", "订单已失效，请重新结算");
			}
			settlements.add(found.get(0));
			part.add("message", e.getAsJsonObject().get("message"));
			parts.add(part);
			goodsPrice = goodsPrice.add(part.get("merchandisePrice").getAsBigDecimal());
			delivery = delivery.add(part.get("deliveryCharge").getAsBigDecimal());
		}
		BigDecimal total = goodsPrice.add(delivery);
		int coins = sent.get("easyMoneyTotalNum").getAsInt();
		JsonObject account = account(user);
		BigDecimal off = BigDecimal.valueOf(coins).divide(account.get("ryx_easy_money_rate").getAsBigDecimal(), 2, RoundingMode.HALF_UP);
		if (coins < 0 || coins > account.get("easyMoneyTotalNum").getAsInt()) {
			return StubServer.fail("00002", "易币余额不足");
		}
		if (off.compareTo(total) >= 0) {
			return StubServer.fail("00002", "抵扣金额不能超过订单金额");
		}
		LocalDateTime now = LocalDateTime.now();
		String orderCode = now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%03d", server.seed.getAsJsonArray("orders").size() + 1);
		BigDecimal left = off;
		for (int i = 0; i < parts.size(); i++) {
			JsonObject part = parts.get(i).getAsJsonObject();
			BigDecimal price = part.get("currentPrice").getAsBigDecimal();
			part.addProperty("ordersBusinessUuid", UUID.randomUUID().toString());
			part.addProperty("businessOrderNum", orderCode + "-" + (i + 1));
			part.addProperty("actualTotalPay", price.subtract(left.min(price)));
			part.addProperty("payStatus", 1);
			part.addProperty("goodsStatus", 1);
			left = left.subtract(left.min(price));
		}
		JsonObject order = new JsonObject();
		order.addProperty("uuid", UUID.randomUUID().toString());
		order.addProperty("orderNum", UUID.randomUUID().toString());
		order.addProperty("orderCode", orderCode);
		order.add("userUuid", user.get("uuid"));
		order.addProperty("createTime", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
		for (String key : new String[] { "receiveName", "receiveTelephone", "receiveAddress", "userVillageUuid" }) {
			order.add(key, sent.get(key));
		}
		order.addProperty("merchandiseTotalPrice", goodsPrice);
		order.addProperty("deliveryTotalCharge", delivery);
		order.addProperty("currentTotalPrice", total);
		order.addProperty("easyMoneyTotalNum", coins);
		order.addProperty("actualTotalPay", total.subtract(off));
		order.add("ordersBusinessDetailVoList", parts);
		server.seed.getAsJsonArray("orders").add(order);
		user.addProperty("easyMoneyTotalNum", account.get("easyMoneyTotalNum").getAsInt() - coins);
		for (JsonObject settlement : settlements) {
			server.seed.getAsJsonArray("settlements").remove(settlement);
			for (JsonObject cart : all("carts", "userUuid", user.get("uuid").getAsString(), "businessUuid", settlement.get("businessUuid").getAsString())) {
				for (JsonElement goods : settlement.getAsJsonArray("goods")) {
					String merchandiseUuid = goods.getAsJsonObject().get("merchandiseUuid").getAsString();
					cart.getAsJsonArray("lines").asList().removeIf(line -> line.getAsJsonObject().get("merchandiseUuid").getAsString().equals(merchandiseUuid));
				}
				if (cart.getAsJsonArray("lines").isEmpty()) {
					server.seed.getAsJsonArray("carts").remove(cart);
				}
			}
		}
		JsonObject pay = new JsonObject();
		pay.add("orderNum", order.get("orderNum"));
		pay.add("actualTotalPay", order.get("actualTotalPay"));
		return StubServer.ok(pay);
	}

	private Object getCurrentUserAccount(StubServer.Request request) {
		JsonObject user = server.user(request);
		return user == null ? StubServer.fail("00001", "请先登录") : StubServer.ok(account(user));
	}

	/**
	 * An unpaid recharge order of the money sent (at least 1 yuan, to the fen) with the coins it buys
	 * at the rate and the bonus at the give rate, whole coins; they come to the balance once it is paid.
	 */
	private Object addAccountRechardgeOrder(StubServer.Request request) {
		JsonObject user = server.user(request);
		if (user == null) {
			return StubServer.fail("00001", "请先登录");
		}
		String money = request.param("rechargeMoney");
		if (money == null || !money.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(money).compareTo(BigDecimal.ONE) < 0) {
			return StubServer.fail("00002", "充值金额不能少于1元，最多到分");
		}
		JsonObject rates = server.seed.getAsJsonObject("easyMoney");
		BigDecimal coins = new BigDecimal(money).multiply(rates.get("ryx_easy_money_rate").getAsBigDecimal());
		JsonObject recharge = new JsonObject();
		recharge.addProperty("orderNum", UUID.randomUUID().toString());
		recharge.add("userUuid", user.get("uuid"));
		recharge.addProperty("rechargeMoney", new BigDecimal(money));
		recharge.addProperty("easyMoneyNum", coins.setScale(0, RoundingMode.HALF_UP));
		recharge.addProperty("giveEasyMoneyNum", coins.multiply(rates.get("ryx_easy_money_give_rate").getAsBigDecimal()).setScale(0, RoundingMode.HALF_UP));
		recharge.addProperty("payStatus", 1);
		recharge.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
		server.seed.getAsJsonArray("recharges").add(recharge);
		return StubServer.ok(recharge);
	}

	/** The user's orders, newest first, each with the first picture of each of its goods. */
	private Object findOrdersList(StubServer.Request request) {
		JsonObject user = server.user(request);
		if (user == null) {
			return StubServer.fail("00001", "请先登录");
		}
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject order : all("orders", "userUuid", user.get("uuid").getAsString())) {
			JsonObject row = new JsonObject();
			for (String key : new String[] { "orderNum", "orderCode", "createTime" }) {
				row.add(key, order.get(key));
			}
			JsonArray images = new JsonArray();
			for (JsonElement part : order.getAsJsonArray("ordersBusinessDetailVoList")) {
				for (JsonElement goods : part.getAsJsonObject().getAsJsonArray("ordersMerchandiseVoList")) {
					JsonArray paths = goods.getAsJsonObject().getAsJsonArray("merchandiseImagePath");
					if (!paths.isEmpty()) {
						images.add(paths.get(0));
					}
				}
			}
			row.add("orderMerchandiseImagePathList", images);
			rows.add(0, row);
		}
		return page(rows, request);
	}

	private Object findOrdersDetail(StubServer.Request request) {
		JsonObject user = server.user(request);
		if (user == null) {
			return StubServer.fail("00001", "请先登录");
		}
		List<JsonObject> found = all("orders", "orderNum", request.param("orderNum"), "userUuid", user.get("uuid").getAsString());
		return found.isEmpty() ? StubServer.fail("00002", "订单不存在") : StubServer.ok(found.get(0));
	}

	/**
	 * Moves the user's business part of that businessOrderNum from one pay status to the other: a paid
	 * part (2) to refund applied (3), or back when the refund is cancelled. The answer's r is the message.
	 */
	private Object refund(StubServer.Request request, int from, int to, String done) {
		JsonObject user = server.user(request);
		if (user == null) {
			return StubServer.fail("00001", "请先登录");
		}
		for (JsonObject order : all("orders", "userUuid", user.get("uuid").getAsString())) {
			for (JsonElement e : order.getAsJsonArray("ordersBusinessDetailVoList")) {
				JsonObject part = e.getAsJsonObject();
				if (part.get("businessOrderNum").getAsString().equals(request.param("businessOrderNum"))) {
					if (part.get("payStatus").getAsInt() != from) {
						return StubServer.fail("00002", from == 2 ? "该订单不能申请退款" : "该订单没有在退款中");
					}
					part.addProperty("payStatus", to);
					return StubServer.ok(done);
				}
			}
		}
		return StubServer.fail("00002", "订单不存在");
	}
}
