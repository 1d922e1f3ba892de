/*
 * Builds the unsigned order-info strings for mobile payments, one for balance recharges and one
 * for goods orders. Each is a chain of key="value" pairs joined by &, with the same fixed service,
 * payment type, charset, 30-minute timeout and return route. The two differ only in the trade
 * number source, subject, body, amount and notify endpoint. sign turns such a string into an RSA
 * signature using the application's private key, and getSignType supplies the matching sign_type
 * pair in the same quoted form.
 */
package app.pay;

import cn.belribex.app.activity.UIApplication;
import cn.belribex.app.modle.GoodsPay;
import cn.belribex.app.modle.Rechardge;

import java.math.BigDecimal;

public class AlipayParams {

    // 合作身份者id
    private static final String PARTNER = "YOUR_PARTNER_ID";
    // 收款支付宝账号
    private static final String SELLER_EMAIL = "seller@shop.example";

    /**
     * 回调跳转接口
     */

    private static final String RECHARGE_NOTIFY_URL = "http://203.0.113.17:9999/app-server/alipay/interface/accountRecharge.service";
    private static final String ORDER_NOTIFY_URL = "http://203.0.113.17:9999/app-server/alipay/interface/ordersPay.service";

	/**
     * 充值字符串参数拼接
     */
    public static String buildRechargeParams(Rechardge rechardge) {
        //合作者身份ID
        String orderInfo = "partner=" + "\"" + PARTNER + "\"";

        //商户收款账号
        orderInfo += "&seller_id=" + "\"" + SELLER_EMAIL + "\"";

        //商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + rechardge.getOrderNum() + "\"";

        //商品标题
        orderInfo += "&subject=" + "\"" + "轻松豆" + "\"";
        //商品描述
        orderInfo += "&body=" + "\"" + "轻松豆充值" + "\"";
        //商品价格
        orderInfo += "&total_fee=" + "\"" + rechardge.getRechargeMoney() + "\"";

        //服务器回调
        orderInfo += "&notify_url=" + "\"" + RECHARGE_NOTIFY_URL + "\"";

        //接口名称
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        //支付类型
        orderInfo += "&payment_type=\"1\"";

        //字符编码、格式
        orderInfo += "&_input_charset=\"utf-8\"";
        //设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";

        //完成/取消付款后返回的路由
        orderInfo += "&return_url=\"m.alipay.com\"";
        // The total_fee here is the recharge amount exactly as getRechargeMoney returns it,
        // without rounding, whereas buildOrderParams rounds its amount to two decimals.
        return orderInfo;
    }

	/**
     * 订单字符串参数拼接
     */
    public static String buildOrderParams(GoodsPay pay) {

        // The actual total is rounded half-up to two decimals through BigDecimal, so 12.3456
        // becomes 12.35. The resulting double is then concatenated as text, so 10 prints as "10.0"
        // and 12.5 as "12.5".
        double pay_money = pay.getActualTotalPay();
        BigDecimal payMoney = new BigDecimal(pay_money);
        pay_money = payMoney.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        //合作者身份ID
        String orderInfo = "partner=" + "\"" + PARTNER + "\"";

        //商户收款账号
        orderInfo += "&seller_id=" + "\"" + SELLER_EMAIL + "\"";

        //商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + pay.getOrderNum() + "\"";

        //商品标题
        orderInfo += "&subject=" + "\"" + "商品" + "\"";
        //商品描述
        orderInfo += "&body=" + "\"" + "商品购买" + "\"";
        //商品价格
        orderInfo += "&total_fee=" + "\"" + pay_money + "\"";

        //服务器回调
        orderInfo += "&notify_url=" + "\"" + ORDER_NOTIFY_URL + "\"";

        //接口名称
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        //支付类型
        orderInfo += "&payment_type=\"1\"";

        //字符编码、格式
        orderInfo += "&_input_charset=\"utf-8\"";

        //设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";

        //完成/取消付款后返回的路由
        orderInfo += "&return_url=\"m.alipay.com\"";
        return orderInfo;
    }

	/**
	 * Signs the complete content with RsaSigner and the key held in UIApplication.privateKey, and
	 * returns null if signing fails.
	 */
	public static String sign(String content) {
		return RsaSigner.sign(content, UIApplication.privateKey);
	}

	public static String getSignType() {
		return "sign_type=\"RSA\"";
	}
}
