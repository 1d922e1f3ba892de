/*
 * Holds the full address of every server endpoint the client calls, as one public string constant
 * per operation. Each constant except BASE_URL spells out the same scheme, host, port and context
 * path that BASE_URL holds, followed by a path ending in ".service". Paths fall under "client/"
 * for user-level calls and "common/" for shared ones such as logout, SMS codes, city and village
 * lists. Nothing is built at run time. To move the app to another server, every string here must
 * be edited, not just BASE_URL.
 */
package app.util;

/**
 * Every field is a static final String set from a literal, so Java treats each one as a
 * compile-time constant and copies its value into the calling classes. After changing a value,
 * recompile all callers, not only this class. Path segments are sent to the server exactly as
 * spelled here, so keep each one as written even where it looks odd.
 */
public class ApiUrls {
    /** 获取我的订单列表 **/
    public static final String ORDERS_LIST_URL = "http://203.0.113.10:9999/ryx-server/client/orders/myself/findOrdersList.service";
    /** 修改邀请状态 **/
    public static final String CHANGE_INVITATION_STATUS_URL = "http://203.0.113.10:9999/ryx-server/client/invitation/changeInvitationStatus.service";
    /** 获取小区界面信息类型数据 **/
    public static final String INFO_TYPE_PAGE_URL = "http://203.0.113.10:9999/ryx-server/client/infomation/findInfoTypePage.service";
    /** 获取小区界面数据 **/
    public static final String INFO_PAGE_URL = "http://203.0.113.10:9999/ryx-server/client/infomation/findInfomationPage.service";
    /** 点击查看界面文章 **/
    public static final String UPDATE_BROWSE_NUM_URL = "http://203.0.113.10:9999/ryx-server/client/infomation/updateBrowseNum.service";
    /** 获取订单详情 **/
    public static final String ORDER_DETAIL_URL = "http://203.0.113.10:9999/ryx-server/client/orders/myself/findOrdersDetail.service";
    /** 退出功能 **/
    public static final String LOGOUT_URL = "http://203.0.113.10:9999/ryx-server/common/core/logout.service";
    /** 物业缴费 **/
    public static final String PROPERTY_PAY_URL = "http://203.0.113.10:9999/ryx-server/common/village/getPropertyPay.service";
    /** 切换小区 **/
    public static final String SWITCH_VILLAGE_URL = "http://203.0.113.10:9999/ryx-server/common/village/switchUserVillage.service";
    /** 获取商品详情界面 **/
    public static final String MERCHANDISE_DETAIL_URL = "http://203.0.113.10:9999/ryx-server/client/mall/findMerchandiseDetailPage.service";
    /** 退款申请 **/
    public static final String APPLY_REFUND_URL = "http://203.0.113.10:9999/ryx-server/client/orders/myself/applyOrdersBusinessRefund.service";
    /** 取消已申请的退款 **/
    public static final String CANCEL_REFUND_URL = "http://203.0.113.10:9999/ryx-server/client/orders/myself/cancelOrdersBusinessRefund.service";
    /** 业务类型列表 **/
    public static final String BUSINESS_TYPE_LIST_URL = "http://203.0.113.10:9999/ryx-server/client/businessType/findListByParentNo.service";
    /** 根据业务类型编号查询业务列表 **/
    public static final String BUSINESS_LIST_BY_TYPE_URL = "http://203.0.113.10:9999/ryx-server/client/business/findListByTypeuuid.service";
    /** 跳转到业务静态页面 **/
    public static final String BUSINESS_HTML_URL = "http://203.0.113.10:9999/ryx-server/client/business/getHtmlUrl.service";
    /** 查询小屋用户信息 **/
    public static final String HUT_USER_URL = "http://203.0.113.10:9999/ryx-server/client/hut/findHutUserClientVo.service";
    /** 更新用户头像 **/
    public static final String UPDATE_PHOTO_URL = "http://203.0.113.10:9999/ryx-server/client/user/updatePhoto.service";
    /** 版本检测 **/
    public static final String CHECK_VERSION_URL = "http://203.0.113.10:9999/ryx-server/client/updateVersion/checkVersion.service";
    /** 重置密码 **/
    public static final String RESET_PASSWORD_URL = "http://203.0.113.10:9999/ryx-server/client/user/resetUserLoginPassword.service";
    /** 我的邀请与情报 **/
    public static final String MY_INVITATION_PAGE_URL = "http://203.0.113.10:9999/ryx-server/client/invitation/findMyInvitationPage.service";
    /** 支付密码 **/
    public static final String CHECK_PAY_PASSWORD_URL = "http://203.0.113.10:9999/ryx-server/client/user/checkUserPayPassoword.service";
    /** 服务器地址 **/
    public static final String BASE_URL = "http://203.0.113.10:9999/ryx-server";
    /** 获取验证码 **/
    public static final String VALIDATE_CODE_SMS_URL = "http://203.0.113.10:9999/ryx-server/common/core/getValidateCodeSms.service";
    /** 用户注册 **/
    public static final String REGISTER_URL = "http://203.0.113.10:9999/ryx-server/client/user/userRegister.service";
    /** 登陆 **/
    public static final String LOGIN_URL = "http://203.0.113.10:9999/ryx-server/client/user/login.service";
    /** 获取所支持的城市列表 **/
    public static final String CITY_LIST_URL = "http://203.0.113.10:9999/ryx-server/common/village/getCityList.service";
    /** 获取对应城市的所支持的园区列表 **/
    public static final String VILLAGE_LIST_URL = "http://203.0.113.10:9999/ryx-server/common/village/getVillageList.service";
    /** 获取商城业务类型列表 **/
    public static final String MALL_BUSINESS_TYPE_LIST_URL = "http://203.0.113.10:9999/ryx-server/client/mall/findBusinessTypeList.service";
    /** 获取商城推荐商家列表 **/
    public static final String MALL_BUSINESS_LIST_URL = "http://203.0.113.10:9999/ryx-server/client/mall/findBusinessList.service";
    /** 查询商城商家详情接口 **/
    public static final String MALL_BUSINESS_DETAIL_URL = "http://203.0.113.10:9999/ryx-server/client/mall/findBusinessDetail.service";
    /** 生成充值申请 **/
    public static final String ADD_RECHARGE_ORDER_URL = "http://203.0.113.10:9999/ryx-server/client/account/addAccountRechardgeOrder.service";
    /** 查询当前用户我的账户 **/
    public static final String CURRENT_ACCOUNT_URL = "http://203.0.113.10:9999/ryx-server/client/account/getCurrentUserAccount.service";
    /** 新邀请申请 **/
    public static final String ADD_INVITATION_URL = "http://203.0.113.10:9999/ryx-server/client/invitation/addInvitation.service";
    /** 查询邀请情报接口 **/
    public static final String INVITATION_PAGE_URL = "http://203.0.113.10:9999/ryx-server/client/invitation/findInvitationPage.service";
    /** 邀请情报详情 **/
    public static final String INVITATION_DETAIL_URL = "http://203.0.113.10:9999/ryx-server/client/invitation/findInvitationDetail.service";
    /** 添加评论 **/
    public static final String ADD_COMMENT_URL = "http://203.0.113.10:9999/ryx-server/client/invitation/addComment.service";
    /** 邀请情报回复列表 **/
    public static final String INVITATION_REPLY_LIST_URL = "http://203.0.113.10:9999/ryx-server/client/invitation/findInvitationCallList.service";
    /** 添加关注 **/
    public static final String ADD_ATTENTION_URL = "http://203.0.113.10:9999/ryx-server/client/attention/addAttention.service";
    /** 取消关注 **/
    public static final String CANCEL_ATTENTION_URL = "http://203.0.113.10:9999/ryx-server/client/attention/cancleAttention.service";
    /** 我的关注 **/
    public static final String ATTENTION_PAGE_URL = "http://203.0.113.10:9999/ryx-server/client/attention/findAttInvitationPage.service";
    /** 加入购物车 **/
    public static final String CART_ADD_URL = "http://203.0.113.10:9999/ryx-server/client/shoppingCart/add.service";
    /** 查询购物车 **/
    public static final String CART_LIST_URL = "http://203.0.113.10:9999/ryx-server/client/shoppingCart/findList.service";
    /** 删除购物车 **/
    public static final String CART_DELETE_URL = "http://203.0.113.10:9999/ryx-server/client/shoppingCart/deleteMerchandise.service";
    /** 去结算 **/
    public static final String SETTLE_ACCOUNTS_URL = "http://203.0.113.10:9999/ryx-server/client/orders/goSettleAccounts.service";
    /** 去支付 **/
    public static final String PAY_URL = "http://203.0.113.10:9999/ryx-server/client/orders/goToPay.service";
    /** 查询公告信息接口 **/
    public static final String NOTICE_PAGE_URL = "http://203.0.113.10:9999/ryx-server/client/notice/findNoticePage.service";
    /**修改个人资料**/
    public static final String UPDATE_USER_URL = "http://203.0.113.10:9999/ryx-server/client/user/clientUpdateUser.service";
}
