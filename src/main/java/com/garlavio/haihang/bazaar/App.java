/*
 * Sets up the application process and then acts as its central listener for analytics and push
 * messaging. onCreate sets the version name, route scheme and production flag, writes production
 * addresses into the current environment, and initializes the recorder. It then fills the activity
 * route table that maps route names to screens and starts the browser router, crash reporting,
 * customer service, analytics and push, registering this object on the default EventBus along the
 * way. After that registration, the @Subscribe methods turn posted objects into tracking calls:
 * flag messages drive analytics login, logout and sign-up events, recorder messages are dispatched
 * by action name to RecordHelper and TKUtil uploads, strings carry push alias and registration-ID
 * updates, and product and user-info objects feed share tracking and user profile properties. The
 * file's own fields are the static sInstance, set in onCreate, and the static alias callback used
 * when an alias is set.
 */
package com.garlavio.haihang.bazaar;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import cn.campusapp.router.Router;
import cn.campusapp.router.router.IActivityRouteTableInitializer;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.calvatro.UpLevelActivity;
import com.calvatro.recordsdk.RecordHelper;
import com.garlavio.haihang.bazaar.addressmanage.AddressGlobalActivity;
import com.garlavio.haihang.bazaar.addressmanage.DesReceiveAddressActivity;
import com.garlavio.haihang.bazaar.addressmanage.DjEditAddressActivity;
import com.garlavio.haihang.bazaar.aftersale.AfterSaleListActivity;
import com.garlavio.haihang.bazaar.aftersale.ApplyAfterSaleActivity;
import com.garlavio.haihang.bazaar.aftersale.DSAfterSaleDetailActivity;
import com.garlavio.haihang.bazaar.customer_service.UdeskCustomerService;
import com.garlavio.haihang.bazaar.dslogin.SMSLoginActivity;
import com.garlavio.haihang.bazaar.dslogin.UserAgreement;
import com.garlavio.haihang.bazaar.dslogin.UserProtocolActivity;
import com.garlavio.haihang.bazaar.dslogin.dsforgetpsd.DSForgetPayPsdFirstActivity;
import com.garlavio.haihang.bazaar.dslogin.dsforgetpsd.DSForgetPsdFirstActivity;
import com.garlavio.haihang.bazaar.dslogin.dsforgetpsd2.DSForgetPayPsdSecondActivity;
import com.garlavio.haihang.bazaar.dslogin.dsforgetpsd2.DSForgetPsdSecondActivity;
import com.garlavio.haihang.bazaar.dslogin.dsregister.DSRegisterFirstActivity;
import com.garlavio.haihang.bazaar.dslogin.dsregister2.DSRegisterSecondActivity;
import com.garlavio.haihang.bazaar.dslogin.unionbindphone.UnionBindPhoneActivity;
import com.garlavio.haihang.bazaar.myhomepager.MyCouponActivity;
import com.garlavio.haihang.bazaar.myhomepager.bankcard.BankCardActivity;
import com.garlavio.haihang.bazaar.myhomepager.bankcard.EditBankCardActivity;
import com.garlavio.haihang.bazaar.myhomepager.bill.BillesActivity;
import com.garlavio.haihang.bazaar.myhomepager.bill.BillesSearch.BillesToSearchActivity;
import com.garlavio.haihang.bazaar.myhomepager.collect.DsCollectionActivity;
import com.garlavio.haihang.bazaar.myhomepager.fansroll.FansRollActivity;
import com.garlavio.haihang.bazaar.myhomepager.feedback.FeedBackActivity;
import com.garlavio.haihang.bazaar.myhomepager.feedback.FeedBackDetailActivity;
import com.garlavio.haihang.bazaar.myhomepager.feedback.FeedBackListActivity;
import com.garlavio.haihang.bazaar.myhomepager.helpcenter.HelpCenterActivity;
import com.garlavio.haihang.bazaar.myhomepager.marketing.MarketingActivity;
import com.garlavio.haihang.bazaar.myhomepager.marketing.articleinfo.ArticleInfoActivity;
import com.garlavio.haihang.bazaar.myhomepager.partner.PartnerActivity;
import com.garlavio.haihang.bazaar.myhomepager.profit.BankListActivity;
import com.garlavio.haihang.bazaar.myhomepager.profit.CashActivity;
import com.garlavio.haihang.bazaar.myhomepager.profit.CashRecordActivity;
import com.garlavio.haihang.bazaar.myhomepager.profit.FirstCommissionDetailActivity;
import com.garlavio.haihang.bazaar.myhomepager.profit.MyProfitActivity;
import com.garlavio.haihang.bazaar.myhomepager.profit.ProfitDetailActivity;
import com.garlavio.haihang.bazaar.myhomepager.profit.SelfSaleCommissionActivity;
import com.garlavio.haihang.bazaar.myhomepager.profit.SubShopCommissionActivity;
import com.garlavio.haihang.bazaar.myhomepager.profit.SubShopCommissionDetailActivity;
import com.garlavio.haihang.bazaar.myhomepager.report_forms.ReportFormsActivity;
import com.garlavio.haihang.bazaar.order.DSAddCouponActivity;
import com.garlavio.haihang.bazaar.order.DSConfirmOrderActivity;
import com.garlavio.haihang.bazaar.order.DSOrderDetailActivity;
import com.garlavio.haihang.bazaar.order.DSShopOrderDetailActivity;
import com.garlavio.haihang.bazaar.order.DSUseCouponActivity;
import com.garlavio.haihang.bazaar.order.DesShopOrderActivity;
import com.garlavio.haihang.bazaar.order.address.OrderAddressHandleActivity;
import com.garlavio.haihang.bazaar.order.delivery.DeliveryActivity;
import com.garlavio.haihang.bazaar.order.invoice.AddInvoiceActivity;
import com.garlavio.haihang.bazaar.order.invoice.SelectInvoiceListActivity;
import com.garlavio.haihang.bazaar.order.orderinfo.DSLogisticActivity;
import com.garlavio.haihang.bazaar.order.ordersearch.BazzarOrder;
import com.garlavio.haihang.bazaar.order.ordersearch.DSOrderSearchActivity;
import com.garlavio.haihang.bazaar.pay.DSPayFailActivity;
import com.garlavio.haihang.bazaar.pay.DSPaySucessActivity;
import com.garlavio.haihang.bazaar.pay.JKLCashierStandActivity;
import com.garlavio.haihang.bazaar.personalCenter.myscore.DSMyScoreActivity;
import com.garlavio.haihang.bazaar.personalCenter.myscore.rechargescore.DSRechargeScoreActivity;
import com.garlavio.haihang.bazaar.personalCenter.seller.goodsmanage.DSGoodsManageActivity;
import com.garlavio.haihang.bazaar.personalCenter.settings.BazzarAboutUsActivtiy;
import com.garlavio.haihang.bazaar.personalCenter.settings.DSSettingsActivity;
import com.garlavio.haihang.bazaar.personalCenter.settings.DsChangePhoneNumerAcitivty;
import com.garlavio.haihang.bazaar.personalCenter.settings.EditNickNameActivity;
import com.garlavio.haihang.bazaar.personalCenter.settings.addPsd.DSAddPsdActivity;
import com.garlavio.haihang.bazaar.personalCenter.settings.changephonebinding.DSChangePhoneActivity;
import com.garlavio.haihang.bazaar.personalCenter.settings.changephonebinding2.HhVerifyNewPhoneActivity;
import com.garlavio.haihang.bazaar.personalCenter.settings.personalinfo.DSPersonalInfoActivity;
import com.garlavio.haihang.bazaar.produtdeatail.DjProductCommentActivity;
import com.garlavio.haihang.bazaar.produtdeatail.DjProductDetailActivity;
import com.garlavio.haihang.bazaar.produtdeatail.ShowAllCommentActivity;
import com.garlavio.haihang.bazaar.school.SchoolActivity;
import com.garlavio.haihang.bazaar.search.HhDoorShopSearchActivity;
import com.garlavio.haihang.bazaar.search.JKLSearchResultActivity;
import com.garlavio.haihang.bazaar.sensors_data.SensorsDataManager;
import com.garlavio.haihang.bazaar.sensors_data.data.ContactData;
import com.garlavio.haihang.bazaar.serviceonline.ServiceOnlineActivity;
import com.garlavio.haihang.bazaar.sharkeitoff.SharkStoreActivity;
import com.garlavio.haihang.bazaar.sharkeitoff.SharkeitOffActivity;
import com.garlavio.haihang.bazaar.sharkeitoff.sharkeofforder.QRorderActitvity;
import com.garlavio.haihang.bazaar.shopcart.DsShopCartActivity;
import com.garlavio.haihang.bazaar.shopcart.QRShopCartActivity;
import com.garlavio.haihang.bazaar.shoporder.DesShopEvaluateActivity;
import com.garlavio.haihang.bazaar.store.GoodsActivity;
import com.garlavio.haihang.bazaar.store.NearHotProductActivity;
import com.garlavio.haihang.bazaar.store.three_category.ThreeCategoryActivity;
import com.garlavio.haihang.home.func.FuncActivity;
import com.garlavio.haihang.home.qrcode.QrActivity;
import com.garlavio.haihang.home.qrcode.SweepActivity;
import com.garlavio.p2p.RefoundInfo.LogisticsCompanyActivity;
import com.garlavio.p2p.UserInfoBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.bill.BillActivity;
import com.garlavio.p2p.check.bill.BuKaiBillActivity;
import com.garlavio.p2p.check.coupon.CouponActivity;
import com.garlavio.p2p.check.giftcard.BindGiftCardActivity;
import com.garlavio.p2p.check.giftcard.GiftCardActivity;
import com.garlavio.p2p.check.giftcard.GiftCardConsumerActivity;
import com.garlavio.p2p.check.giftcard.UsegiftcardActivity;
import com.garlavio.p2p.check.myorder.ChoosePayWayActivity;
import com.garlavio.p2p.customer_service.CustomerServiceInjection;
import com.garlavio.p2p.debug.ChangeEnvironmentActivity;
import com.garlavio.p2p.debug.Environment;
import com.garlavio.p2p.eventbus.RecorderEventMessage;
import com.garlavio.p2p.eventbus.SensorsDataMessage;
import com.garlavio.p2p.login.forgetPsd1.ForgetPsdActivity;
import com.garlavio.p2p.login.login.LoginActivity;
import com.garlavio.p2p.login.register2.RegisterSecondActivity;
import com.garlavio.p2p.login.smsLogin1.SwipeCaptchaActivity;
import com.garlavio.p2p.message.MessageCenterActivity;
import com.garlavio.p2p.message.sysmessagelist.SysMessageListActivity;
import com.garlavio.p2p.pay.offline.PayOfflineActivity;
import com.garlavio.p2p.pay.payMode.payOnline.PayOnlineActivity;
import com.garlavio.p2p.scanhistory.ScanHistoryActivity;
import com.garlavio.p2p.settings.aboutme.AboutMeActivity;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.TKUtil;
import com.garlavio.p2p.views.basepopupwindow.ProductBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends OdyApplication, so the inherited statics assigned in onCreate (VERSION_NAME, SCHEME,
 * IS_ONLINE, resPlaceHolder) and helpers such as getRouterUrl, getLoginPhone and getValueByKey
 * come from that parent.
 */
public class App extends OdyApplication {
  @Override
  protected void attachBaseContext(Context base) {
    // MultiDex.install makes classes in the secondary dex files loadable; doing it in
    // attachBaseContext, which the framework calls before onCreate, means every class onCreate
    // touches can already be resolved.
    MultiDex.install(base);
    super.attachBaseContext(base);
  }
  /**
   * Holds the running application object; onCreate assigns it right after super.onCreate(), and
   * getInstance reads it.
   */
  static App sInstance;

  @Override public void onCreate() {
    // Assigned before super.onCreate(), whereas SCHEME and IS_ONLINE are assigned after it, so
    // VERSION_NAME is the only one of the three already set while the parent's onCreate runs.
    VERSION_NAME = "2.4.9";
    super.onCreate();
    sInstance = this;
    // Must be set before Router.initActivityRouter below, which receives SCHEME as the scheme for
    // the activity route table.
    SCHEME = "jkl";
    IS_ONLINE = true;

    // The environment is read, edited in place and then handed back through setCurrentEnvironment,
    // so any change to the base URL, H5 URL or company ID has to happen between these two calls to
    // be stored.
    Environment curEnvironment = getCurrentEnvironment();
    // IS_ONLINE was set to true just above, so this branch always runs here; the empty-base-URL
    // test only decides the outcome when IS_ONLINE is false, and then fills in the production
    // addresses only when no base URL is stored.
    if (IS_ONLINE || TextUtils.isEmpty(curEnvironment.getBaseUrl())){
        curEnvironment.setBaseUrl("https://api.shop.example");
        curEnvironment.setH5Url("https://m.shop.example");
        curEnvironment.setCompanyId("52");
    }
    setCurrentEnvironment(curEnvironment);
    // The recorder is initialized with the application before the EventBus registration further
    // down, so every RecordHelper call made by the RecorderEventMessage handler comes after this
    // init.
    RecordHelper.getInstance().init(this);
    // Sets the static placeholder drawable on OdyApplication for the whole process.
    OdyApplication.resPlaceHolder = R.drawable.item_default_djdj;
    
    
    // Builds the route table: each entry maps the key getRouterUrl(name) to an Activity class.
    // Several names share one screen, e.g. "mylike" and "descollect" both open
    // DsCollectionActivity and "login" and "smsLogin" both open SMSLoginActivity. Because each
    // entry is a Map.put, a later put with an identical key would replace the earlier one, so new
    // route names must not repeat an existing one unless the replacement is meant.
    Router.initActivityRouter(getApplicationContext(), SCHEME, new IActivityRouteTableInitializer() {
      @Override public void initRouterTable(Map<String, Class<? extends Activity>> map) {
          // Opens the address picker used from the order flow, separate from the "addressManager"
          // list screen below.
          map.put(getRouterUrl("selectAddress"), OrderAddressHandleActivity.class);
          //          我的地址列表
          map.put(getRouterUrl("addressManager"), DesReceiveAddressActivity.class);
          //          添加/编辑地址
          map.put(getRouterUrl("editaddress"), DjEditAddressActivity.class);
          //          首页搜索
          map.put(getRouterUrl("search"), HhDoorShopSearchActivity.class);
          //          搜索结果
          map.put(getRouterUrl("searchresult"), JKLSearchResultActivity.class);
          // Together with "searchresult" and "doorsearchresult", this is one of three route names
          // that all open JKLSearchResultActivity.
          map.put(getRouterUrl("good_search_result"), JKLSearchResultActivity.class);
          // Profit overview; the detail, commission and cash routes further down open the related
          // profit screens.
          map.put(getRouterUrl("myprofit"), MyProfitActivity.class);
          // Opens the same search screen as the "search" route above.
          map.put(getRouterUrl("doorsearch"), HhDoorShopSearchActivity.class);
          map.put(getRouterUrl("doorsearchresult"), JKLSearchResultActivity.class);

          //          附近门店搜索
          map.put(getRouterUrl("addressglobal"), AddressGlobalActivity.class);
          //          订单评论
          map.put(getRouterUrl("shopevaluate"), DesShopEvaluateActivity.class);
          //         收益详情
          map.put(getRouterUrl("profitdetail"), ProfitDetailActivity.class);
          //         我的直接下级分销统计
          map.put(getRouterUrl("subshopcommission"), SubShopCommissionActivity.class);
          //         下级门店对应的子商家详情
          map.put(getRouterUrl("subshopcommissiondetail"), SubShopCommissionDetailActivity.class);
          //         提现
          map.put(getRouterUrl("cashactivity"), CashActivity.class);
          //          提现记录
          map.put(getRouterUrl("cashrecord"), CashRecordActivity.class);
          // "about" opens BazzarAboutUsActivtiy, while "aboutus" further down opens
          // AboutMeActivity, so these two similar names lead to different screens.
          map.put(getRouterUrl("about"), BazzarAboutUsActivtiy.class);
          map.put(getRouterUrl("nickname"), EditNickNameActivity.class);
          map.put(getRouterUrl("change"), DsChangePhoneNumerAcitivty.class);
          map.put(getRouterUrl("firstcommission"), FirstCommissionDetailActivity.class);
          map.put(getRouterUrl("mylike"), DsCollectionActivity.class);
          map.put(getRouterUrl("descollect"), DsCollectionActivity.class);
          map.put(getRouterUrl("setting"), DSSettingsActivity.class);
          // Main screen; MainActivity has no import, so it resolves from App's own package.
          map.put(getRouterUrl("main"), MainActivity.class);
          // Shares SMSLoginActivity with the "smsLogin" route below, while "login2" opens the
          // password-based LoginActivity.
          map.put(getRouterUrl("login"), SMSLoginActivity.class);
          map.put(getRouterUrl("swipecaptc"), SwipeCaptchaActivity.class);
          //          登录2
          map.put(getRouterUrl("login2"), LoginActivity.class);
          //          第一次注册
          map.put(getRouterUrl("registerFirst"), DSRegisterFirstActivity.class);
          //          忘记密码
          map.put(getRouterUrl("forgetPsd"), ForgetPsdActivity.class);
          //          登录
          map.put(getRouterUrl("smsLogin"), SMSLoginActivity.class);
          //          商品评论
          map.put(getRouterUrl("comment"), DjProductCommentActivity.class);
          //          订单确认
          map.put(getRouterUrl("orderConfirm"), DSConfirmOrderActivity.class);
          //          关于我们
          map.put(getRouterUrl("aboutus"), AboutMeActivity.class);
          //          订单支付
          map.put(getRouterUrl("pay"), PayOnlineActivity.class);
          //          收银台
          map.put(getRouterUrl("cashier"), JKLCashierStandActivity.class);
          //          订单列表
          map.put(getRouterUrl("orderlist"), BazzarOrder.class);
          //          订单详情
          map.put(getRouterUrl("orderdetail"), DSOrderDetailActivity.class);
          //         售后详情
          map.put(getRouterUrl("aftersaleInfo"), DSAfterSaleDetailActivity.class);
          //          浏览历史
          map.put(getRouterUrl("scanhistory"), ScanHistoryActivity.class);
          //          售后申请
          map.put(getRouterUrl("aftersale"), ApplyAfterSaleActivity.class);
          //          物流追踪
          map.put(getRouterUrl("logistics"), DSLogisticActivity.class);
          //        支付失败
          map.put(getRouterUrl("payFail"), DSPayFailActivity.class);
          //        支付成功
          map.put(getRouterUrl("paySuccess"), DSPaySucessActivity.class);
          //        优惠券
          map.put(getRouterUrl("coupon"), CouponActivity.class);
//         我的优惠券
          map.put(getRouterUrl("coupon_my"), MyCouponActivity.class);
          //        消息中心
          map.put(getRouterUrl("message"), MessageCenterActivity.class);
          //         系统消息列表
          map.put(getRouterUrl("sysmessagelist"), SysMessageListActivity.class);
          //          意见反馈
          map.put(getRouterUrl("feedback"), FeedBackActivity.class);
          //          反馈记录
          map.put(getRouterUrl("feedbacklist"), FeedBackListActivity.class);
          //          意见反馈详情
          map.put(getRouterUrl("feedbackdetail"), FeedBackDetailActivity.class);
          //            帮助中心
          map.put(getRouterUrl("helpcenter"), HelpCenterActivity.class);
          //            粉丝列表
          map.put(getRouterUrl("fansrolle"), FansRollActivity.class);
          //            订单报表
          map.put(getRouterUrl("reportforms"), ReportFormsActivity.class);
          //            营销
          map.put(getRouterUrl("marketing"), MarketingActivity.class);
          //            使用优惠券
          map.put(getRouterUrl("usecoupon"), DSUseCouponActivity.class);
          //            添加优惠券
          map.put(getRouterUrl("addCoupon"), DSAddCouponActivity.class);
          //            文章详情
          map.put(getRouterUrl("articleinfo"), ArticleInfoActivity.class);
          //            充值积分
          map.put(getRouterUrl("rechargescore"), DSRechargeScoreActivity.class);
          //            个人设置
          map.put(getRouterUrl("dspersonalinfo"), DSPersonalInfoActivity.class);
          //            修改密码
          map.put(getRouterUrl("dsmodifypsd"), DSForgetPsdFirstActivity.class);
          //            修改支付密码
          map.put(getRouterUrl("dsmodifypaypsd"), DSForgetPayPsdFirstActivity.class);
          //            修改手机号
          map.put(getRouterUrl("dschangephone"), DSChangePhoneActivity.class);
          //            验证新的手机号
          map.put(getRouterUrl("dschangephonesec"), HhVerifyNewPhoneActivity.class);
          //            编辑银行卡
          map.put(getRouterUrl("editbankcard"), EditBankCardActivity.class);
          //            新的注册
          map.put(getRouterUrl("dsregisterfirst"), DSRegisterFirstActivity.class);
          // "dsregistersecond" and "registersecond" differ only by the prefix but open different
          // classes from different packages, so a caller must use the exact key for the flow it
          // wants.
          map.put(getRouterUrl("dsregistersecond"), DSRegisterSecondActivity.class);
          map.put(getRouterUrl("registersecond"),RegisterSecondActivity.class);
          //            忘记密码新的流程（第一步）
          map.put(getRouterUrl("dsforgetpsdfirst"), DSForgetPsdFirstActivity.class);
          //            忘记密码（第二步）
          map.put(getRouterUrl("dsforgetpsdsecond"), DSForgetPsdSecondActivity.class);
          //            忘记支付密码（第二步）
          map.put(getRouterUrl("dsforgetpaypsdsecond"), DSForgetPayPsdSecondActivity.class);
          //            添加密码
          map.put(getRouterUrl("dsaddpsd"), DSAddPsdActivity.class);
          //            收益提现银行信息
          map.put(getRouterUrl("banklist"), BankListActivity.class);
          //            收益提现银行列表
          map.put(getRouterUrl("bankcardlist"), BankCardActivity.class);
          //            自销分销商返佣统计
          map.put(getRouterUrl("selfsalescommission"), SelfSaleCommissionActivity.class);
          //            合伙人
          map.put(getRouterUrl("partner"), PartnerActivity.class);
          //            商品库存管理
          map.put(getRouterUrl("goodsmanage"), DSGoodsManageActivity.class);
          //            学堂
          map.put(getRouterUrl("h5"), SchoolActivity.class);
          //            绑定手机
          map.put(getRouterUrl("unionbindphone"), UnionBindPhoneActivity.class);
          //            用户协议
          map.put(getRouterUrl("userprotocol"), UserProtocolActivity.class);
          //            我的积分
          map.put(getRouterUrl("dsmyscore"), DSMyScoreActivity.class);
          //            扫码
          map.put(getRouterUrl("sweep"), SweepActivity.class);
          //            二维码
          map.put(getRouterUrl("qr"), QrActivity.class);
          // GlobalActivity, SelectStoreActivity and SelectStoreNextActivity have no import, so
          // they resolve from App's own package.
          map.put(getRouterUrl("activity_global"), GlobalActivity.class);
          map.put(getRouterUrl("activity_select_store"), SelectStoreActivity.class);
          map.put(getRouterUrl("activity_select_store_next"), SelectStoreNextActivity.class);
          //            门店订单列表
          map.put(getRouterUrl("shoporder"), DesShopOrderActivity.class);
//          门店订单详情
          map.put(getRouterUrl("shoporderdetail"), DSShopOrderDetailActivity.class);
//           在线客服
          map.put(getRouterUrl("onlineservice"), ServiceOnlineActivity.class);
//          更多
          map.put(getRouterUrl("func"), FuncActivity.class);
//          directoshop购物车
          map.put(getRouterUrl("shoppingCart"),DsShopCartActivity.class);
//          门店二维码购物车
          map.put(getRouterUrl("qr_shoppingCart"),QRShopCartActivity.class);
          //   到店购
          map.put(getRouterUrl("shark_store"), SharkStoreActivity.class);
//          门店下级账单
          map.put(getRouterUrl("ds_Billes"),BillesActivity.class);
//          门店下级账单搜索
          map.put(getRouterUrl("ds_BillesToserch"),BillesToSearchActivity.class);
//          售后列表
          map.put(getRouterUrl("refoundlist"),AfterSaleListActivity.class);
//          Uplevel
          map.put(getRouterUrl("uplevel"),UpLevelActivity.class);
//          订单搜索
          map.put(getRouterUrl("ordersearch"),DSOrderSearchActivity.class);
//          选择物流方式
          map.put(getRouterUrl("chooselogistics"),LogisticsCompanyActivity.class);
//          礼品卡列表
          map.put(getRouterUrl("giftcard"),GiftCardActivity.class);
//          绑定礼品卡
          map.put(getRouterUrl("bindgiftcard"),BindGiftCardActivity.class);
//         选择可用礼品卡
          map.put(getRouterUrl("usegiftcard"),UsegiftcardActivity.class);
//         礼品卡消费记录
          map.put(getRouterUrl("giftcardconsumer"),GiftCardConsumerActivity.class);
          // GoodsActivity under the store package; the in-store hot products screen has its own
          // route just below.
          map.put(getRouterUrl("activity_goods"), GoodsActivity.class);
//          到店购店铺热卖
          map.put(getRouterUrl("activity_near_hot_product"), NearHotProductActivity.class);
//          商家配送的列表
          map.put(getRouterUrl("activity_delivery"), DeliveryActivity.class);
//          用户协议
          map.put(getRouterUrl("activity_argeement"), UserAgreement.class);
//          商品详情
          map.put(getRouterUrl("activity_djdj_product_detail"), DjProductDetailActivity.class);
//          查看所有评论
          map.put(getRouterUrl("activity_show_all_comment"), ShowAllCommentActivity.class);
//          商品详情
          map.put(getRouterUrl("productdetail"), DjProductDetailActivity.class);
          //      选择支付方式
          map.put(getRouterUrl("choosepayway"), ChoosePayWayActivity.class);
          // 到店购
          map.put(getRouterUrl("sharkeit_off"), SharkeitOffActivity.class);
          // 到店购订单
          map.put(getRouterUrl("qr_order"), QRorderActitvity.class);
          // 发票
          map.put(getRouterUrl("invoice"), BillActivity.class);
          // 补开发票列表
          map.put(getRouterUrl("bukai_invoice"), BuKaiBillActivity.class);
          // 选择支付方式-线下付款
          map.put(getRouterUrl("pay_offline"), PayOfflineActivity.class);
          // 我的评价
          map.put(getRouterUrl("my_comment"), MyCommentActivity.class);
          // 切换环境
          map.put(getRouterUrl("CHANGE_ENVIRONMENT"), ChangeEnvironmentActivity.class);
          // 三级分类列表页
          map.put(getRouterUrl("three_category"), ThreeCategoryActivity.class);
          // 选择发票
          map.put(getRouterUrl("selelct_invoice"), SelectInvoiceListActivity.class);
          // 添加发票
          map.put(getRouterUrl("add_invoice_activity"), AddInvoiceActivity.class);

            }
            
    });

    // The browser router is set up after the activity route table has been registered.
    Router.initBrowserRouter(getApplicationContext());
    
    // Starts crash reporting with the application context; the final false is the library's debug
    // flag.
    CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    
    // Registers this application on the default EventBus, which is what lets the @Subscribe
    // methods below receive anything. Events posted before this line in onCreate are not delivered
    // to App, and the tracking services initialized above it are ready before the first event
    // arrives.
    EventBus.getDefault().register(this);
    // Installs the customer-service implementation from its getInstance() into the shared
    // injection point.
    CustomerServiceInjection.initCustomerService(UdeskCustomerService.getInstance());
    // Initializes the analytics wrapper with this application; the wrapper's login, track and
    // profile calls in the handlers below all go through it.
    SensorsDataManager.initSensorsData(this,false);
    
    // 初始化极光推送
    JPushInterface.setDebugMode(true);     // 设置开启日志,发布时请关闭日志
    // Push starts after debug logging is switched on, so the SDK's startup logs are included.
    JPushInterface.init(this);     // 初始化 JPush

    initJpushId(null);
    
  }
  public static void initJpushId(String jpushId){
  }

  public static App getInstance() {
      if (sInstance == null) {
          sInstance = new App();
      }
      return sInstance;
  }

  /**
   * Dispatches on event.flag through an if/else chain; a flag that matches none of the branches
   * does nothing. Each login branch keeps the same order: login with the stored phone number, then
   * track how the login happened, then reset the super properties.
   */
  @Subscribe
  public void onEventMainThread(SensorsDataMessage event) {
    // User info is available: only identifies the analytics user by phone number, without tracking
    // a login event.
    if (event.flag == SensorsDataMessage.MSG_GET_USERINFO){
      SensorsDataManager.login(OdyApplication.getLoginPhone());
    }else if (event.flag == SensorsDataMessage.REFRESH_MERCHANT){
      SensorsDataManager.resetSuperProperties();
    }else if (event.flag == SensorsDataMessage.MSG_LOGIN_IN_BY_PASSWORD){//密码登录成功
      SensorsDataManager.login(OdyApplication.getLoginPhone());
      SensorsDataManager.trackLoginByPassword();
      SensorsDataManager.resetSuperProperties();
    }else if (event.flag == SensorsDataMessage.MSG_LOGIN_IN_BY_CAPTCHA){//验证码登录成功
      SensorsDataManager.login(OdyApplication.getLoginPhone());
      SensorsDataManager.trackLoginByCaptcha();
      SensorsDataManager.resetSuperProperties();
    }else if (event.flag == SensorsDataMessage.MSG_LOGIN_IN_BY_THIRD_PLATFORM){//三方登录成功
      SensorsDataManager.login(OdyApplication.getLoginPhone());
      SensorsDataManager.trackLoginByThirdPlatform();
      SensorsDataManager.resetSuperProperties();
    }else if (event.flag == SensorsDataMessage.MSG_LOGIN_OUT){//退出登录
      // Logout: removes the push alias, where the 1 is JPush's sequence number for this request,
      // clears all shown notifications, and only then logs the analytics user out and resets the
      // super properties.
      JPushInterface.deleteAlias(getApplicationContext(), 1);
      //清除消息栏所有通知
      JPushInterface.clearAllNotifications(getApplicationContext());
      SensorsDataManager.logout();
      SensorsDataManager.resetSuperProperties();
    }else if (event.flag == SensorsDataMessage.MSG_SIGNUP_BY_TELEPHONE){//电话号码注册成功
      // Sign-up branches only track the sign-up; identifying the user is left to the login
      // messages.
      SensorsDataManager.trackSignUpByTelephone();
    }else if (event.flag == SensorsDataMessage.MSG_SIGNUP_BY_THIRD_PLATFORM){//三方注册成功
      SensorsDataManager.trackSignUpByThirdPlatform();
    }else if (event.flag == SensorsDataMessage.MSG_OPEN_CHAT_PAGE){//客服点击自动上报
      // Each chat-page open is reported with a newly created ContactData.
      SensorsDataManager.trackContact(new ContactData());
    }
  }

  /**
   * Turns a recorder message into calls to RecordHelper and/or TKUtil.upload, chosen by
   * message.getAction(). The four page fields are always overwritten with empty strings before
   * dispatch, so every RecordHelper call below receives "" for prePage, curPage, targetPage and
   * pageName whatever the sender supplied.
   */
  @Subscribe
  public void onEventMainThread(RecorderEventMessage message) {
    // Stays null only when the message itself is null, which is what the guard below tests.
    Map<String,String> stringHashMap = null;
    if (message != null){
      // The extras map from getExtra is used if present, otherwise an empty HashMap is used, so
      // the puts below go into whatever map getExtra returned.
      stringHashMap = message.getExtra();
      if (stringHashMap == null){
        stringHashMap = new HashMap<>();
      }
      stringHashMap.put("prePage","");
      stringHashMap.put("curPage", "");
      stringHashMap.put("targetPage", "");
      stringHashMap.put("pageName", "");
    }
    
    // Returns after logging when the message is null, which also keeps message.getAction() in the
    // switch from being reached with a null message.
    if (stringHashMap == null){
      Log.d("samuel","RecorderEventMessage is null!");
      return;
    }
    
    // Read once per message with "" as the default; every TKUtil.upload below passes it as its
    // third argument.
    String distributorId = OdyApplication.getValueByKey("distributorId", "");

    
    // A fresh raw Map per message; only addCart, the order cases and the pay-status cases fill it
    // and pass it to TKUtil, and the remaining uploads pass null instead.
    Map paramMaps = new HashMap<>();
    
    // String switch, so getAction() must not be null (a null value throws NullPointerException)
    // and matching is case-sensitive; an action that matches no case makes no recorder or upload
    // call and only reaches the log line at the end.
    switch (message.getAction()){
      case "viewHomePage":
        
        // Besides the page and merchant fields, the home-page record takes the location from the
        // "longitude" and "latitude" keys; the upload reuses the "index" name that "click_home"
        // also sends, with 1 as its sixth argument, the same value that "prom" and "category" use.
        RecordHelper.getInstance().viewHomePage(stringHashMap.get("longitude"),
          stringHashMap.get("latitude"),
          stringHashMap.get("prePage"),
          stringHashMap.get("curPage"),
          stringHashMap.get("targetPage"),
          stringHashMap.get("pageName"),
          stringHashMap.get("merchant_id"),
          stringHashMap.get("if_in_merchant")
        );
//        浏览首页
        TKUtil.upload(OdyApplication.gainContext(),
          "index",
          distributorId,
          "",
          "",
          1,
          null);
       
        break;
      case "viewDetailPage":
        
        // The detail upload is the only one that fills TKUtil's fourth argument, with the same
        // productId passed to the recorder.
        RecordHelper.getInstance().viewDetailPage(stringHashMap.get("productName"),
          stringHashMap.get("productType"),
          stringHashMap.get("brandId"),
          stringHashMap.get("brandName"),
          stringHashMap.get("productPrice"),
          stringHashMap.get("productId"),
          stringHashMap.get("prePage"),
          stringHashMap.get("curPage"),
          stringHashMap.get("targetPage"),
          stringHashMap.get("pageName"),
          stringHashMap.get("merchant_id"),
          stringHashMap.get("if_in_merchant")
        );
//        商品详情
        TKUtil.upload(OdyApplication.gainContext(),
          "detail",
          distributorId,
          stringHashMap.get("productId"),
          "",
          2,
          null);
        break;
      case "addCart":
        
        // addCart records both productNum and productCount, and productVId is passed after the
        // page fields.
        RecordHelper.getInstance().addCart(stringHashMap.get("productName"),
          stringHashMap.get("productType"),
          stringHashMap.get("productTypeId"),
          stringHashMap.get("productNum"),
          stringHashMap.get("productCount"),
          stringHashMap.get("brandId"),
          stringHashMap.get("brandName"),
          stringHashMap.get("productPrice"),
          stringHashMap.get("productId"),
          stringHashMap.get("prePage"),
          stringHashMap.get("curPage"),
          stringHashMap.get("targetPage"),
          stringHashMap.get("pageName"),
          stringHashMap.get("productVId"),
          stringHashMap.get("merchant_id"),
          stringHashMap.get("if_in_merchant"));
//        加车
  
        paramMaps.put("mpId",stringHashMap.get("productId"));
        // Extra upload fields: mpId from productId, price from productPrice and quantity from
        // productNum; productCount only goes to the recorder. For example extras productId "88",
        // productPrice "9.9", productNum "2" give params mpId "88", price "9.9", quantity "2".
        paramMaps.put("price",stringHashMap.get("productPrice"));
        paramMaps.put("quantity",stringHashMap.get("productNum"));
        TKUtil.upload(OdyApplication.gainContext(),
          "click_add_cart",
          distributorId,
          "",
          "",
          2,
          paramMaps);
        
        
        break;
      case "favorite":
        
        // Favorite and undo-favorite only reach the recorder; neither makes a TKUtil upload.
        RecordHelper.getInstance().favorite(stringHashMap.get("productName"),
          stringHashMap.get("productType"),
          stringHashMap.get("productTypeId"),
          stringHashMap.get("brandId"),
          stringHashMap.get("brandName"),
          stringHashMap.get("productPrice"),
          stringHashMap.get("productId"),
          stringHashMap.get("prePage"),
          stringHashMap.get("curPage"),
          stringHashMap.get("targetPage"),
          stringHashMap.get("pageName"),
          stringHashMap.get("merchant_id"),
          stringHashMap.get("if_in_merchant")
        );
//        收藏
        break;
      case "undoFavorite":
        
        // Only productId is needed here besides the page and merchant fields.
        RecordHelper.getInstance().undoFavorite(stringHashMap.get("productId"),
          stringHashMap.get("prePage"),
          stringHashMap.get("curPage"),
          stringHashMap.get("targetPage"),
          stringHashMap.get("pageName"),
          stringHashMap.get("merchant_id"),
          stringHashMap.get("if_in_merchant"));
//        取消收藏
        break;
  
      case "plusCart":
        
        // plusCart, minusCart and deleteCart take the same arguments in the same order: productId,
        // productName, productPrice, productNum, productCount, then page and merchant fields.
        RecordHelper.getInstance().plusCart(stringHashMap.get("productId"),
          stringHashMap.get("productName"),
          stringHashMap.get("productPrice"),
          stringHashMap.get("productNum"),
          stringHashMap.get("productCount"),
          stringHashMap.get("prePage"),
          stringHashMap.get("curPage"),
          stringHashMap.get("targetPage"),
          stringHashMap.get("pageName"),
          stringHashMap.get("merchant_id"),
          stringHashMap.get("if_in_merchant"));
//        购物车商品增量

        break;
      case "minusCart":
        
        RecordHelper.getInstance().minusCart(stringHashMap.get("productId"),
          stringHashMap.get("productName"),
          stringHashMap.get("productPrice"),
          stringHashMap.get("productNum"),
          stringHashMap.get("productCount"),
          stringHashMap.get("prePage"),
          stringHashMap.get("curPage"),
          stringHashMap.get("targetPage"),
          stringHashMap.get("pageName"),
          stringHashMap.get("merchant_id"),
          stringHashMap.get("if_in_merchant"));
//        购物车商品减量

        break;
      case "deleteCart":
        
        RecordHelper.getInstance().deleteCart(stringHashMap.get("productId"),
          stringHashMap.get("productName"),
          stringHashMap.get("productPrice"),
          stringHashMap.get("productNum"),
          stringHashMap.get("productCount"),
          stringHashMap.get("prePage"),
          stringHashMap.get("curPage"),
          stringHashMap.get("targetPage"),
          stringHashMap.get("pageName"),
          stringHashMap.get("merchant_id"),
          stringHashMap.get("if_in_merchant"));
//        删除购物车商品
        break;
      case "buyNow":
        
        // The product type ID is read from the key "ProductTypeId" with a capital P, while addCart
        // and favorite read "productTypeId"; map keys are case-sensitive, so a sender must use the
        // exact spelling this case reads.
        RecordHelper.getInstance().buyNow(stringHashMap.get("productName"),
          stringHashMap.get("productType"),
          stringHashMap.get("ProductTypeId"),
          stringHashMap.get("productNum"),
          stringHashMap.get("brandId"),
          stringHashMap.get("brandName"),
          stringHashMap.get("productPrice"),
          stringHashMap.get("productId"),
          stringHashMap.get("productVId"),
          stringHashMap.get("prePage"),
          stringHashMap.get("curPage"),
          stringHashMap.get("targetPage"),
          stringHashMap.get("pageName"),
          stringHashMap.get("merchant_id"),
          stringHashMap.get("if_in_merchant"));
        
        break;
      case "submitOrder":
        
        // The order ID is read from the key "orderID" here and in payOrder, cancelOrder and
        // refund.
        RecordHelper.getInstance().submitOrder(
          stringHashMap.get("orderID"),
          stringHashMap.get("orderTotalPrice"),
          stringHashMap.get("shipPrice"),
          stringHashMap.get("products"),
          stringHashMap.get("productCount"),
          stringHashMap.get("prePage"),
          stringHashMap.get("curPage"),
          stringHashMap.get("targetPage"),
          stringHashMap.get("pageName"),
          stringHashMap.get("sourceType"),
          stringHashMap.get("merchant_id"),
          stringHashMap.get("if_in_merchant"));
        // Logged whenever submitOrder returns without throwing.
        Log.d("shouldOverrideUrl", "上传订单成功！");

        // Only the order total goes into the upload params, under "amount"; payOrder and
        // cancelOrder below build the same params.
        paramMaps.put("amount",stringHashMap.get("orderTotalPrice"));

        TKUtil.upload(OdyApplication.gainContext(),
          "click_create_order",
          distributorId,
          "",
          "",
          2,
          paramMaps);
        
        break;
      case "payOrder":
        
        // payOrder adds paymentMethod to the fields used for submitOrder and leaves out
        // sourceType.
        RecordHelper.getInstance().payOrder(
          stringHashMap.get("orderID"),
          stringHashMap.get("orderTotalPrice"),
          stringHashMap.get("shipPrice"),
          stringHashMap.get("paymentMethod"),
          stringHashMap.get("products"),
          stringHashMap.get("productCount"),
          stringHashMap.get("prePage"),
          stringHashMap.get("curPage"),
          stringHashMap.get("targetPage"),
          stringHashMap.get("pageName"),
          stringHashMap.get("merchant_id"),
          stringHashMap.get("if_in_merchant"));
//        订单支付成功

  
        paramMaps.put("amount",stringHashMap.get("orderTotalPrice"));
        TKUtil.upload(OdyApplication.gainContext(),
          "click_pay_order",
          distributorId,
          "",
          "",
          2,
          paramMaps);
        
        
        break;
      case "cancelOrder":
        
        // cancelOrder carries no product list or payment method, only the order ID, prices and
        // page and merchant fields.
        RecordHelper.getInstance().cancelOrder(
          stringHashMap.get("orderID"),
          stringHashMap.get("orderTotalPrice"),
          stringHashMap.get("shipPrice"),
          stringHashMap.get("prePage"),
          stringHashMap.get("curPage"),
          stringHashMap.get("targetPage"),
          stringHashMap.get("pageName"),
          stringHashMap.get("merchant_id"),
          stringHashMap.get("if_in_merchant"));
//        取消订单

  
        paramMaps.put("amount",stringHashMap.get("orderTotalPrice"));
        TKUtil.upload(OdyApplication.gainContext(),
          "click_cancel_order",
          distributorId,
          "",
          "",
          2,
          paramMaps);
        
        
        break;
      case "refund":
        
        // The eighth argument is always passed as a literal empty string rather than read from the
        // extras.
        RecordHelper.getInstance().refund(
          stringHashMap.get("orderID"),
          stringHashMap.get("prePage"),
          stringHashMap.get("curPage"),
          stringHashMap.get("targetPage"),
          stringHashMap.get("pageName"),
          stringHashMap.get("productId"),
          stringHashMap.get("productNum"),
          "",
          stringHashMap.get("merchant_id"),
          stringHashMap.get("if_in_merchant"));
        break;
      case "signIn":
        
        RecordHelper.getInstance().signUp(stringHashMap.get("prePage"),
          stringHashMap.get("curPage"),
          stringHashMap.get("targetPage"),
          stringHashMap.get("pageName"),
          stringHashMap.get("merchant_id"),
          stringHashMap.get("if_in_merchant"));
        break;
      case "signUp":
        
        RecordHelper.getInstance().signUp(stringHashMap.get("prePage"),
          stringHashMap.get("curPage"),
          stringHashMap.get("targetPage"),
          stringHashMap.get("pageName"),
          stringHashMap.get("merchant_id"),
          stringHashMap.get("if_in_merchant"));
        break;
  
      case "tracePage":
        
        // The page arguments go in the order curPage, targetPage, prePage here, unlike the
        // prePage-first order of the other recorder calls.
        RecordHelper.getInstance().tracePage(stringHashMap.get("curPage"),
          stringHashMap.get("targetPage"),
          stringHashMap.get("prePage"),
          stringHashMap.get("pageName"),
          stringHashMap.get("merchant_id"),
          stringHashMap.get("if_in_merchant"));
        break;
      // The four share actions make no recorder call; each uploads its own action name unchanged,
      // with 2 as the sixth argument and null params.
      case "click_default_share":
        TKUtil.upload(OdyApplication.gainContext(),
          "click_default_share",
          distributorId,
          "",
          "",
          2,
          null);
        break;
      case "click_brand_share":
        TKUtil.upload(OdyApplication.gainContext(),
          "click_brand_share",
          distributorId,
          "",
          "",
          2,
          null);
        break;
      case "click_product_share":
        TKUtil.upload(OdyApplication.gainContext(),
          "click_product_share",
          distributorId,
          "",
          "",
          2,
          null);
        break;
      case "click_info_share":
        TKUtil.upload(OdyApplication.gainContext(),
          "click_info_share",
          distributorId,
          "",
          "",
          2,
          null);
        break;
      // The action name "click_prom" is uploaded under the shorter name "prom", with 1 as the
      // sixth argument.
      case "click_prom":
//        优惠活动
        TKUtil.upload(OdyApplication.gainContext(),
          "prom",
          distributorId,
          "",
          "",
          1,
          null);
        break;
      // Produces the same upload as the TKUtil call in the "viewHomePage" case, without the
      // recorder call.
      case "click_home":
        //        首页
        TKUtil.upload(OdyApplication.gainContext(),
          "index",
          distributorId,
          "",
          "",
          1,
          null);
        break;
      case "click_category":
        
        TKUtil.upload(OdyApplication.gainContext(),
          "category",
          distributorId,
          "",
          "",
          1,
          null);
        break;
      case "click_pay_success":
//        支付成功
        
        paramMaps.put("status",1);
        TKUtil.upload(OdyApplication.gainContext(),
          "click_order_status",
          distributorId,
          "",
          "",
          2,
          paramMaps);
        
        break;
      case "click_pay_failed":
        
        paramMaps.put("status",0);
        TKUtil.upload(OdyApplication.gainContext(),
          "click_order_status",
          distributorId,
          "",
          "",
          2,
          paramMaps);        
        
        break;
      case "appClose":
        
        // appClose and appSleep pass only the four page fields, which are all "" after the
        // overwrite at the top, and no merchant fields.
        RecordHelper.getInstance().appClose(stringHashMap.get("prePage"),
          stringHashMap.get("curPage"),
          stringHashMap.get("targetPage"),
          stringHashMap.get("pageName"));
        break;
      case "appSleep":
        
        RecordHelper.getInstance().appSleep(stringHashMap.get("prePage"),
          stringHashMap.get("curPage"),
          stringHashMap.get("targetPage"),
          stringHashMap.get("pageName"));
        break;
      case "searchProduct":
        
        // The search term comes from the "keyWord" key.
        RecordHelper.getInstance().searchProduct(stringHashMap.get("keyWord"),
          stringHashMap.get("prePage"),
          stringHashMap.get("curPage"),
          stringHashMap.get("targetPage"),
          stringHashMap.get("pageName"),
          stringHashMap.get("merchant_id"),
          stringHashMap.get("if_in_merchant"));
        break;
      case "bannerClick":
//        banner点击统计
          JSONObject jsonObject = new JSONObject();
          try {
              jsonObject.put("position",stringHashMap.get("position"));
          } catch (JSONException e) {
              e.printStackTrace();
          }
          RecordHelper.getInstance().onEvent("1278","bannerClick",jsonObject.toString());
          break;
      case "menuClick":
//        多功能键位点击
          JSONObject puton = new JSONObject();
          try {
              puton.put("position",stringHashMap.get("position"));
          } catch (JSONException e) {
              e.printStackTrace();
          }
          RecordHelper.getInstance().onEvent("1279","menuClick",puton.toString());
        break;
      
    }

    // Runs for every non-null message, including actions that matched no case.
    Log.d("samuel",message.getAction());
  }

  @Subscribe
  public void onEventMainThread(String event) {
    // Branches are tested with contains, not startsWith, and in this order, so a string holding
    // both "ut=" and "alias=" only takes this first branch; any String posted on the default bus
    // arrives here.
    if (event.contains("ut=")){
      event.replace("ut=", "");
      // This branch only logs OdyApplication's GUID.
      Log.d("mAliasCallback=",OdyApplication.getGUID());
    }else if (event.contains("alias=")){
      // replace strips every occurrence of "alias=", e.g. "alias=u123" becomes "u123", which is
      // set as the push alias with null tags; the outcome is reported to mAliasCallback.
      String registerid = event.replace("alias=", "");
      Log.d("mAliasCallback22222=",registerid);
      JPushInterface.setAliasAndTags(getApplicationContext(), registerid, null, mAliasCallback);
      // After the alias request, the current push registration ID is read and stored as the "jgId"
      // profile property in analytics.
      String registrationId = JPushInterface.getRegistrationID(App.this);
      Log.d("registrationId=",registrationId);
      SensorsDataAPI.sharedInstance().profileSet("jgId",registrationId);
    }else if (event.contains("profileSet=")){
      // The text after the prefix is stored directly as the "jgId" profile property, e.g.
      // "profileSet=abc" stores "abc".
      String jgId = event.replace("profileSet=", "");
      Log.d("JpushReceiverprofileSet",jgId);
      if (jgId != null){
        SensorsDataAPI.sharedInstance().profileSet("jgId",jgId);
      }
    }
  }
  
  @Subscribe
  public void onEventMainThread(ProductBean event) {
    // Only products whose shareTypeStr passes the StringUtils.isEmpty test as non-empty are
    // tracked as share clicks.
    if (!StringUtils.isEmpty(event.shareTypeStr)){
      SensorsDataManager.trackShareClick(event);
    }

  }
  
  @Subscribe
  public void onEventMainThread(UserInfoBean.Data event) {
    // A null user-info object is ignored; otherwise each field is written to its own analytics
    // profile property, and the first visit source is always the constant "android" regardless of
    // the event.
    if (event != null){
      //设置用户ID
      SensorsDataManager.profileSet_userID(event.getId());
      //设置用户手机号
      SensorsDataManager.profileSet_phoneNumber(event.getMobile());
      //设置用户性别
      SensorsDataManager.profileSet_gender(event.getSexName());
      //设置用户生日
      SensorsDataManager.profileSet_Birthday(event.getBirthdayStr());
      //设置用户所在地址
      SensorsDataManager.profileSet_province(event.getAddressDetail());
      //设置用户邮箱
      SensorsDataManager.profileSet_Email(event.getEmail());
      //设置用户注册时间
      SensorsDataManager.profileSet_registerTime(event.getCreateTimeStr());
      //首次下单时间
      SensorsDataManager.profileSet_firstOrderTime(event.getFirstOrderDate());
      //近期下单时间
      SensorsDataManager.profileSet_lastOrderTime(event.getLastOrderDate());
      //首次访问来源
      SensorsDataManager.profileSet_firstVisitSource("android");
    }

  }
  
  /**
   * Shared static callback passed when the alias and tags are set; it only logs the result code
   * and never retries. Code 0 logs success, 6002 logs the timeout message, and any other code is
   * logged as its number, e.g. code 1 logs "Failed with errorCode = 1".
   */
  public static TagAliasCallback mAliasCallback = new TagAliasCallback() {
    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
      String logs ;
      switch (code) {
        case 0:
          logs = "Set tag and alias success";
          Log.i("deviceid = ", logs);
          break;
        case 6002:
          logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
          Log.i("deviceid = ", logs);
          break;
        default:
          logs = "Failed with errorCode = " + code;
          Log.i("deviceid = ", logs);
      }
    }
  };
  
  
}
