/*
 * Builds form-style HTTP requests for a remote app server and hands each one to HttpRequest, with
 * one public method per server endpoint. Every method follows the same steps: fill a
 * RequestParams, create a fresh HttpRequest, set its cache expiry to 10, call send with the
 * caller's callback, and return the constant 1. Endpoints that act for the signed-in user read the
 * session token from UserPrefs at the moment of the call. Methods that take a ready-made
 * RequestParams send it unchanged, so their callers must put in every field the endpoint needs,
 * including the token. Order and checkout objects become JSON text through Gson before going into
 * a single form field.
 */
package app.api;

import android.content.Context;

import callback.DefaultRequestCallback;

import http.RequestParams;

import http.HttpConstants.HttpMethod;

import cn.belribex.app.modle.BalanceRequest;
import cn.belribex.app.modle.OrderInfo;

import com.example.network.HttpRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import app.util.Md5Util;
import app.util.UserPrefs;

/**
 * Callers reach the endpoints through getInstance. Every endpoint method is synchronized on that
 * one object, so two threads never build and dispatch requests through it at the same moment. A
 * second caller waits until the first call has returned from send.
 */
public class ServerApi {
	/**
	 * Holds the single shared instance. It is null until the first getInstance call creates it,
	 * and the same object is reused afterwards.
	 */
	private static ServerApi instance;;
	/**
	 * The constructor is private so no other class can create an instance, which leaves
	 * getInstance as the only way to get the object.
	 */
	private ServerApi(){};
	public static ServerApi getInstance(){
		// The null check means only the first call constructs the object; every later call returns
		// that same reference.
		if(instance==null)
			instance=new ServerApi();
		
		return instance;
	}

	/**
	 *公共提交请求
	 * @param requestCallback 回调 
	 * @param page 页码 
	 * @param rows 每页条数
	 * */
	public synchronized int sendGetRequest(Context context,int page ,int rows,DefaultRequestCallback<String> requestCallback){
		// Unlike the other methods, this one sends a GET and carries its data in two request
		// headers instead of body fields.
		RequestParams params = new RequestParams();
		
		Map<String,String> headermap =new HashMap<>();
		headermap.put("headerkey1", "");
		Map<String, String>bodymap=new HashMap<>();
		bodymap.put("bodykey1", "");
		// Each map is serialized on its own with Gson, so the header named header and the header
		// named body each hold a separate one-entry JSON object string.
		params.addHeader("header", new Gson().toJson(headermap));
		params.addHeader("body", new Gson().toJson(bodymap));
		HttpRequest httpRequest = new HttpRequest();
	    // Uses the same cache expiry value of 10 that every other request built here uses.
	    httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.GET,"url" , params,
				requestCallback);
		// The returned 1 is fixed and says nothing about whether the request succeeds. The outcome
		// is left to the callback handed to send, and every other method here returns the same
		// way.
		return 1;
	}
	
	/**
	 * 发送短信验证码
	 * */
	public synchronized int sendSmsCode(Context context, String mobilePhoneNum,int smsNoticeType,DefaultRequestCallback<String> requestCallback){
		// The phone number goes out exactly as given. The notice type int is turned into decimal
		// text, so 3 is sent as "3". No token is attached, unlike the user-bound calls further
		// down.
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobilePhoneNum", mobilePhoneNum);
		params.addBodyParameter("smsNoticeType", String.valueOf(smsNoticeType));
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST,"http://203.0.113.17:9999/app-server/common/core/getValidateCodeSms.service" , params,
				requestCallback);
		return 1;
	}
	
	/**
	 * 注册
	 * @param loginName 用户名
	 * @param password 密码
	 * @param validateCodeSms 验证码
	 * @param type 用户类型
	 * @param villageUuid 小区编码
	 * @param requestCallback 回调接口
	 * */
	public synchronized int register(Context context,String loginName, String password,String validateCodeSms,String villageUuid, int type,DefaultRequestCallback<String> requestCallback){
		// All five values go into the body as text, and no token is added. The password is placed
		// exactly as passed, so whatever form the caller supplies is what the server receives. The
		// int type is converted with String.valueOf, so 1 becomes "1".
		RequestParams params = new RequestParams();
		params.addBodyParameter("loginName", loginName);
		params.addBodyParameter("password", password);
		params.addBodyParameter("validateCodeSms", validateCodeSms);
		params.addBodyParameter("type", String.valueOf(type));
		params.addBodyParameter("villageUuid", villageUuid);
		
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/user/userRegister.service", params,
				requestCallback);
		return 1;
	}
	
	/**
	 * 获取城市列表
	 * */
	public synchronized int getCityList(Context context,DefaultRequestCallback<String> requestCallback){
		// An empty RequestParams is still sent as a POST. This endpoint gets no fields and no
		// token.
		RequestParams params = new RequestParams();
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/common/village/getCityList.service", params,
				requestCallback);
		return 1;
	}
	
	/**
	 * 根据城市获取小区列表
	 * @param city 城市名
	 * @param cityNo 城市编号
	 * */
	public synchronized int getVillageList(Context context,String city,String cityNo,DefaultRequestCallback<String> requestCallback){
		// The city name and city number are sent together. Neither is checked here, so callers
		// must pass the values the server expects.
		RequestParams params = new RequestParams();
		params.addBodyParameter("city", city);
		params.addBodyParameter("cityNo", cityNo);
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/common/village/getVillageList.service", params,
				requestCallback);
		return 1;
	}
	
	

	
	/**
	 * 登陆接口
	 * @param loginName 用户名
	 * @param password	密码 
	 * @param requestCallback 回调
	 * */
	public synchronized int login(Context context,String loginName ,String password,int type,DefaultRequestCallback<String> requestCallback){
		// Credentials go out as plain form fields. The password is not run through Md5Util here,
		// unlike checkPayPassword, and the int type becomes decimal text such as "2".
		RequestParams params= new RequestParams();
		params.addBodyParameter("loginName", loginName);
		params.addBodyParameter("password", password);
		params.addBodyParameter("type", String.valueOf(type));
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/user/login.service", params, requestCallback);
		return 1;
	}
	/**
	 * 获取物业商家类型列表
	 * @param context 上下文
	 * @param requestCallback 回调
	 * */
	public synchronized int getBusinessTypeList(Context context ,DefaultRequestCallback<String> requestCallback){
		// Sends an empty parameter set with no token, so the result does not depend on who is
		// signed in.
		RequestParams params = new RequestParams();
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/mall/findBusinessTypeList.service", params,requestCallback);
		return 1;
	}
	/**
	 * 根据商家类型id获取商铺列表
	 * @param params 请求参数
	 * @param requestCallback 回调
	 * */
	public synchronized int getBusinessList(Context context,RequestParams params,DefaultRequestCallback<String> requestCallback){
		// The caller's RequestParams is sent as it is and nothing is added. The business type id
		// and any paging fields must already be in it.
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/mall/findBusinessList.service", params,requestCallback);
		return 1;
	}
	
	/**
	 * 获取某个商家详情
	 * @param context 上下文
	 * @param businessUuid	商铺uuid
	 * @param requestCallback 回调
	 * */ 	
	public synchronized int getBusinessDetail(Context context,String businessUuid,DefaultRequestCallback<String> requestCallback){
		// Only the business uuid is sent, with no token, so the detail request does not identify
		// the user.
		RequestParams params =new RequestParams();
		params.addBodyParameter("businessUuid", businessUuid);
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/mall/findBusinessDetail.service", params,requestCallback);
		return 1;
	}
	
	
	/**
	 * 调用充值接口获取订单编号
	 * @param context 上下文
	 * @param rechargeMoney 充值金额
	 * @param requestCallback 回调
	 * */
	public synchronized int addAccountRecharge(Context context,String rechargeMoney,DefaultRequestCallback<String> requestCallback){
		// The amount string is sent unchanged, so the caller decides its format (for example "100"
		// or "100.00"). The token is read from UserPrefs right now, so a token stored after this
		// call is not the one sent.
		RequestParams params =new RequestParams();
		params.addBodyParameter("rechargeMoney", rechargeMoney);
		params.addBodyParameter("token", UserPrefs.getToken(context));
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/account/addAccountRechardgeOrder.service", params,requestCallback);
		return 1;
	}
	/**
	 * 获取用户u点账户信息
	 * @param context 上下文
	 * @param requestCallback 回调
	 * */
	public synchronized int getCurrentAccount(Context context,DefaultRequestCallback<String> requestCallback){
		// The token is the only field, so it alone tells the server whose account to return. The
		// request is sent even if UserPrefs returns no token, because nothing here checks it.
		RequestParams params =new RequestParams();
		params.addBodyParameter("token", UserPrefs.getToken(context));
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/account/getCurrentUserAccount.service", params,requestCallback);
		return 1;
	}
	
	/**
	 * 发布邀约
	 * @param context 上下文
	 * @param params 请求参数
	 * @param requestCallback 回调
	 * */
	public synchronized int addInvitation(Context context,RequestParams params,DefaultRequestCallback<String> requestCallback){
		// The caller-built params go out unchanged. No token is added here, so the caller must
		// include one if this endpoint needs it.
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/invitation/addInvitation.service", params,requestCallback);
		return 1;
	}
	
	/**
	 * 查找所有邀约列表
	 * @param context 上下文
	 * @param params 请求参数
	 * @param requestCallback 回调
	 * */
	public synchronized int findInvitationPage(Context context,RequestParams params,DefaultRequestCallback<String> requestCallback){
		// Paging and filter fields come only from the caller's params; this method adds none.
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/invitation/findInvitationPage.service", params,requestCallback);
		return 1;
	}
	
	
	/**
	 * 查找当前用户已发布邀约
	 * @param context 上下文
	 * @param params 请求参数
	 * @param requestCallback 回调
	 * */
	public synchronized int findMyInvitationPage(Context context,RequestParams params,DefaultRequestCallback<String> requestCallback){
		// Nothing is added here, so limiting the list to the current user can only come from
		// fields the caller already put into params, such as a token.
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/invitation/findMyInvitationPage.service", params,requestCallback);
		return 1;
	}
		
	
	/**
	 * 查询邀约详情，包括评论列表表
	 * @param context 上下文
	 * @param uuid 邀约id
	 * @param requestCallback 回调
	 * */
	public synchronized int findInvitationDetail(Context context,String uuid,DefaultRequestCallback<String> requestCallback){
		// Sends the token together with the invitation id under the key uuid, so the server gets
		// both the viewer and the invitation.
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", UserPrefs.getToken(context));
		params.addBodyParameter("uuid", uuid);
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/invitation/findInvitationDetail.service", params,requestCallback);
		return 1;
	}
	
	/**
	 * 发布评论
	 * @param context 上下文
	 * @param params 请求参数
	 * @param requestCallback 回调
	 * */
	public synchronized int addComment(Context context,RequestParams params,DefaultRequestCallback<String> requestCallback){
		// The comment content and its target invitation must already be in the caller's params,
		// because this method adds nothing.
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/invitation/addComment.service", params,requestCallback);
		return 1;
	}
	
	/**
	 * 添加关注
	 * @param context 上下文
	 * @param careUuid 关注对象uuid
	 * @param type 关注类型
	 * @param requestCallback 回调
	 * */
	public synchronized int addAttention(Context context,String careUuid,String type,DefaultRequestCallback<String> requestCallback){
		// Here type is a String and is sent unchanged, unlike register and login, which convert an
		// int to text.
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", UserPrefs.getToken(context));
		params.addBodyParameter("careUuid", careUuid);
		params.addBodyParameter("type", type);
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/attention/addAttention.service", params,requestCallback);
		return 1;
	}
	
	/**
	 * 取消关注
	 * @param context 上下文
	 * @param careUuid 关注对象uuid
	 * @param requestCallback 回调
	 * */
	
	public synchronized int cancelAttention(Context context,String careUuid,DefaultRequestCallback<String> requestCallback){
		// Sends only the token and careUuid, with no type field, so the followed target is
		// identified by its uuid alone.
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", UserPrefs.getToken(context));
		params.addBodyParameter("careUuid", careUuid);
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/attention/cancleAttention.service", params,requestCallback);
		return 1;
	}
	
	/**
	 * 查找已关注的邀约列表
	 * @param context 上下文
	 * @param params 请求参数
	 * @param requestCallback 回调
	 * */
	public synchronized int findAttentionInvitationPage(Context context,RequestParams params,DefaultRequestCallback<String> requestCallback){
		// Forwards the caller's params unchanged to the followed-invitations list endpoint.
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/attention/findAttInvitationPage.service", params,requestCallback);
		return 1;
	}
	
	
	/**
	 *加入购物车 
	 * */
	public synchronized int addToShoppingCart(Context context,String businessUuid,String merchandiseUuid,String merchandiseNum, DefaultRequestCallback<String> requestCallback){
		// The quantity arrives as a String and is sent unchanged. No numeric check is done here,
		// so "2" goes out as "2" and any other text is passed through as well.
		RequestParams params= new RequestParams();
		params.addBodyParameter("token",UserPrefs.getToken(context) );
		params.addBodyParameter("businessUuid", businessUuid);
		params.addBodyParameter("merchandiseUuid",merchandiseUuid);
		params.addBodyParameter("merchandiseNum",merchandiseNum);
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/shoppingCart/add.service",params,requestCallback);
		return 1;
	}
	/**
	 * 获取购物车列表
	 * */
	public synchronized int
	getShoppingCartList(Context context,DefaultRequestCallback<String>requestCallback){
		// The token is the only field, so the cart returned is whichever one the server ties to
		// that token.
		RequestParams params =new RequestParams();
		params.addBodyParameter("token",UserPrefs.getToken(context));
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/shoppingCart/findList.service",params,requestCallback);
		return 1;
	}
	/**
	 * 删除购物车商品
	 * @param context 上下文
	 * @param shoppingCartUuid 购物车uuid
	 * @param shoppingCartMerchandiseUuid 购物车商品uuid
	 * @param requestCallback 回调
	 * */
	public synchronized int deleteShoppingCartMerchandise(Context context,String shoppingCartUuid,String shoppingCartMerchandiseUuid,DefaultRequestCallback<String> requestCallback){
		// Both the cart uuid and the cart item uuid are sent, so the server is told which item to
		// remove and which cart it belongs to.
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", UserPrefs.getToken(context));
		params.addBodyParameter("shoppingCartUuid", shoppingCartUuid);
		params.addBodyParameter("shoppingCartMerchandiseUuid", shoppingCartMerchandiseUuid);
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/shoppingCart/deleteMerchandise.service",params,requestCallback	);
		return 1;
	}
	
	/**
	 * 购物车生成订单
	 * @param context 上下文
	 *@param request 商家订单信息集合
	 *@param requestCallback 回调
	 * */
	public synchronized int goSettleAccounts(Context context,BalanceRequest request,DefaultRequestCallback<String>requestCallback){
		// Gson turns the whole BalanceRequest into one JSON string, which travels in a single form
		// field next to the token.
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", UserPrefs.getToken(context));
		// JSON keys follow the BalanceRequest field names unless a field carries a Gson name
		// annotation. Renaming a field therefore changes the key the server receives.
		params.addBodyParameter("addOrdersString", new Gson().toJson(request));
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/orders/goSettleAccounts.service",params,requestCallback);
		return 1;
		
	}
	
	/**
	 * 购买
	 * */
	public synchronized int goToPay(Context context,OrderInfo info,DefaultRequestCallback<String> requestCallback){
		// Uses the same addOrdersString key as goSettleAccounts but carries a serialized
		// OrderInfo, so only the endpoint path tells the two requests apart.
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", UserPrefs.getToken(context));
		params.addBodyParameter("addOrdersString", new Gson().toJson(info));
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/orders/goToPay.service",params,requestCallback);
		return 1;
	}
	/**
	 * 公告列表
	 * */
	public synchronized int findNoticePage(Context context,RequestParams params,DefaultRequestCallback<String> requestCallback){
		// Forwards the caller's params unchanged to the notice list endpoint; paging fields must
		// be supplied by the caller.
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/notice/findNoticePage.service",params,requestCallback);
		return 1;
	}
	
	
	/*********************************我的页面相关服务***********************************/
	
	/**
	 * 更新用户信息
	 * */
	public synchronized int updateUser(Context context,RequestParams params,DefaultRequestCallback<String> requestCallback){
		// Every profile field to update, and the token if needed, must be in the caller's params,
		// because this method adds nothing.
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/user/clientUpdateUser.service", params,requestCallback);
		return 1;
	}
	
	
	
	
	/********************************信息相关******************************/
	
	
	
	/**
	 * 获取栏目列表
	 * @param context 上下文
	 * @param requestCallback 回调
	 * */
	public synchronized int findInfoTypePage(Context context,DefaultRequestCallback<String> requestCallback){
		// Sends an empty parameter set with no token to fetch the category list.
		RequestParams params = new RequestParams();
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/infomation/findInfoTypePage.service", params,requestCallback);
		return 1;
	}
	
	/**
	 * 获取信息列表
	 * @param context 上下文
	 * @param params 参数表
	 * @param requestCallback 回调
	 * */
	public synchronized int findInfomationPage(Context context,RequestParams params,DefaultRequestCallback<String> requestCallback){
		// Forwards the caller's params unchanged. The category and paging fields come from the
		// caller.
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/infomation/findInfomationPage.service", params,requestCallback);
		return 1;
	}
	
	
	/**
	 * 更新浏览量
	 * @param context 上下文
	 * @param articleUuid 信息uuid
	 * @param requestCallback 回调
	 * */
	public synchronized int updateBrowseNum(Context context,String articleUuid,DefaultRequestCallback<String> requestCallback){
		// The article id is sent under the key uuid rather than articleUuid, and no token is
		// attached.
		RequestParams params =new RequestParams();
		params.addBodyParameter("uuid", articleUuid);
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/infomation/updateBrowseNum.service", params,requestCallback);
		return 1;
	}
	

	/***************************************我的订单*****************************************/
	/**
	 * 我的订单列表
	 * @param context 上下文
	 * @param start 开始条目数
	 * @param limit 显示条目数
	 * @param  requestCallback 回调
	 * */
	public synchronized int findMyOrdersList(Context context,int start,int limit, DefaultRequestCallback<String> requestCallback){
		// The HttpRequest is created before the params here. The order does not matter because
		// nothing uses either object until send. start and limit become text, so start 20 with
		// limit 10 is sent as "20" and "10".
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", UserPrefs.getToken(context));
		params.addBodyParameter("start", String.valueOf(start));
		params.addBodyParameter("limit", String.valueOf(limit));
		
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/orders/myself/findOrdersList.service",params,requestCallback);		
		return 1;
		
	}
	/**
	 * 更改邀约状态
	 * @param context 上下文
	 * @param invitationUuid 邀约id
	 * @param requestCallback 回调
	 * */
	public synchronized int changeInvitationStatus(Context context,String invitationUuid,DefaultRequestCallback<String> requestCallback){
		// Only the token and the invitation uuid are sent. No target status value is included.
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", UserPrefs.getToken(context));
		params.addBodyParameter("uuid", invitationUuid);
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/invitation/changeInvitationStatus.service", params,requestCallback);
		return 1;
	}
	
	/**
	 * 我的订单详情
	 * @param context 上下文
	 * @param orderNum 订单号
	 * @param requestCallback 回调
	 * */
	public synchronized int findMyOrderDetail(Context context,String orderNum,DefaultRequestCallback<String> requestCallback){
		// The token and the order number are sent together, so the detail lookup is tied to the
		// signed-in user's session.
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", UserPrefs.getToken(context));
		params.addBodyParameter("orderNum", orderNum);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/orders/myself/findOrdersDetail.service",params,requestCallback);		
		return 1;
		
	}

	
	/**
	 * 注销 退出接口
	 * @param context 上下文
	 * @param requestCallback 回调
	 */
	public synchronized int logout(Context context ,DefaultRequestCallback<String> requestCallback){
		// Sends the stored token to the server. This method does not clear anything in UserPrefs,
		// so any local sign-out cleanup is left to the caller.
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", UserPrefs.getToken(context));
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/common/core/logout.service", params,requestCallback);
		return 1;
	}
	
	
	/**
	 * 获取物业缴费信息
	 * @param context 上下文
	 * @param uuid uuid
	 * @param requestCallback 回调
	 */
	public synchronized int getPropertyPay(Context context, String uuid,DefaultRequestCallback<String> requestCallback){
		// Sends the token and the given uuid to the property payment endpoint.
		RequestParams params =new RequestParams();
		params.addBodyParameter("token", UserPrefs.getToken(context));
		params.addBodyParameter("uuid", uuid);
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/common/village/getPropertyPay.service", params, requestCallback);
		return 1;
	}
	
	
	/**
	 * 切换小区
	 * */
	public synchronized int switchUserVillage(Context context,String villageUuid,DefaultRequestCallback<String> requestCallback){
		// Only tells the server about the new village. This method stores nothing locally, so any
		// saved village value must be updated by the caller.
		RequestParams params =new RequestParams();
		params.addBodyParameter("token", UserPrefs.getToken(context));
		params.addBodyParameter("villageUuid", villageUuid);
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/common/village/switchUserVillage.service", params, requestCallback);
		return 1;
	}
	
	

	/**
	 * 查询商品详情
	 * @param context 上下文
	 * @param params 商品参数
	 * @param requestCallback 回调
	 */
	public synchronized int findMerchandiseDetailPage(Context context,RequestParams params,DefaultRequestCallback<String> requestCallback){
		// Forwards the caller's params unchanged. The merchandise identifiers and paging fields
		// must already be in them.
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/mall/findMerchandiseDetailPage.service", params,requestCallback);
		return 1;
	}
	
	
	/**
	 * 商家订单退款
	 * @param context 上下文
	 * @param bussinessOrderNum 订单号
	 * @param requestCallback 回调
	 */
	public synchronized int applyBusinessRefund(Context context,String bussinessOrderNum,DefaultRequestCallback<String> requestCallback){
		// The parameter is spelled bussinessOrderNum, but the server reads the value under the key
		// businessOrderNum, which is the name that matters on the wire.
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", UserPrefs.getToken(context));
		params.addBodyParameter("businessOrderNum", bussinessOrderNum);
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/orders/myself/applyOrdersBusinessRefund.service", params,requestCallback);
		return 1;
	}
	
	
	/**
	 * 取消商家退款
	 * @param context 上下文
	 * @param bussinessOrderNum 订单号
	 * @param requestCallback 回调
	 */
	public synchronized int cancelBusinessRefund(Context context,String bussinessOrderNum,DefaultRequestCallback<String> requestCallback){
		// Sends the same two fields as applyBusinessRefund. Only the endpoint path differs between
		// applying for a refund and cancelling it.
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", UserPrefs.getToken(context));
		params.addBodyParameter("businessOrderNum", bussinessOrderNum);
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/orders/myself/cancelOrdersBusinessRefund.service", params,requestCallback);
		return 1;
	}
	
	
	/**
	 * 按父级编号查询商家类型
	 * @param context 上下文
	 * @param requestCallback 回调
	 */
	public synchronized int findBusinessTypesByParentNo(Context context,DefaultRequestCallback<String> requestCallback){
		// Sends no fields and no token, so the result does not depend on the caller's input.
		RequestParams params = new RequestParams();
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/businessType/findListByParentNo.service", params,requestCallback);
		return 1;
	}
	
	
	/**
	 * 根据商家类型查询商铺
	 * @param context 上下文
	 * @param params 请求参数
	 * @param requestCallback 回调
	 */
	public synchronized int findBusinessByTypeUuid(Context context,RequestParams params,DefaultRequestCallback<String> requestCallback){
		// The type uuid and any paging fields must already be in the caller's params.
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/business/findListByTypeuuid.service", params,requestCallback);
		return 1;
	}
	
	
	
	
	
	/**
	 * 根据所选择的小区显示住户信息，调用之前请判断uuid是否为空
	 * @param context 上下文
	 * @param requestCallback 请求回调
	 */
	public synchronized int findHutUserInfo(Context context,DefaultRequestCallback<String> requestCallback){
		RequestParams params =new RequestParams();
		// The village id is read from UserPrefs.getInvitionUuid instead of being passed in, and no
		// token is sent. The request therefore reflects whatever value is stored at call time.
		params.addBodyParameter("villageUuid", UserPrefs.getInvitionUuid(context));
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);;
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/hut/findHutUserClientVo.service", params,requestCallback);
		return 1;
	}
	
	
	
	/**
	 * 更新头像
	 * @param context 上下文
	 * @param params 参数表
	 * @param requestCallback 请求回调
	 */
	public synchronized int updatePhoto(Context context,RequestParams params,DefaultRequestCallback<String> requestCallback){
		// The caller's params go out unchanged. Everything the upload needs must already be in
		// them.
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);;
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/user/updatePhoto.service", params,requestCallback);
		return 1;
	}
	
	/**
	 * 检查版本更新
	 * @param context 上下文
	 * @param version 客户端版本号
	 * @param requestCallback 请求回调
	 */
	public synchronized int checkVersion(Context context,String version,DefaultRequestCallback<String> requestCallback){
		RequestParams params =new RequestParams();
		// The OS field is always the fixed text "android", so only the version changes between
		// calls. The keys cilentOs and cilentVersion are what the server reads and must stay in
		// step with it.
		params.addBodyParameter("cilentOs", "android");
		params.addBodyParameter("cilentVersion", version);
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);;
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/updateVersion/checkVersion.service", params,requestCallback);
		return 1;
	}
	
	/**
	 * 重置登陆密码
	 * @param context 上下文
	 * @param loginName 用户名
	 * @param password 密码
	 * @param validateCodeSms 验证码 
	 * @param requestCallback 请求回调
	 */
	public synchronized int resetLoginPassword(Context context,String loginName,String password,String validateCodeSms,DefaultRequestCallback<String> requestCallback){
		// Unlike most user actions here, no token is sent. The account is named by loginName, and
		// the new password goes out exactly as passed, alongside the SMS code.
		RequestParams params =new RequestParams();
		params.addBodyParameter("loginName",loginName);
		params.addBodyParameter("password", password);
		params.addBodyParameter("validateCodeSms", validateCodeSms);
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);;
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/user/resetUserLoginPassword.service", params,requestCallback);
		return 1;
	}
	
	/**
	 * 验证支付密码
	 * @param context 上下文
	 * @param payPassword 支付密码（发送前做md5加密）
	 * @param requestCallback 请求回调
	 */
	public synchronized int checkPayPassword(Context context,String payPassword,DefaultRequestCallback<String> requestCallback){
		RequestParams params =new RequestParams();
		params.addBodyParameter("token", UserPrefs.getToken(context));
		// The password is hashed here with Md5Util, so callers must pass the plain text. A value
		// that was already hashed would be hashed a second time before sending.
		params.addBodyParameter("payPassword",Md5Util.getStringMd5( payPassword));
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.configCacheExpiry(10L);;
		httpRequest.send(HttpMethod.POST, "http://203.0.113.17:9999/app-server/client/user/checkUserPayPassoword.service", params,requestCallback);
		return 1;
	}
	
}
