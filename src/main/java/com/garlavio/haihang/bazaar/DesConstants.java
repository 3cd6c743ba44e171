/*
 * Collects the seller-side endpoint paths as string constants, each built by putting BASEURL in
 * front of a path under /api, /obi-web or /ouser-web. The comment above each constant names the
 * feature it serves. Callers read these fields and hand them to their own HTTP code, so the class
 * holds no logic and is never instantiated here. DSPROFIT and XIAONENG_MERCHANT_ID are plain
 * values rather than paths. ACCOUNT_SCORE and MY_ACCOUNT_NUM resolve to the same path.
 */
package com.garlavio.haihang.bazaar;

//商家版接口都从这里走
public class DesConstants {
    /**
     * BASEURL is static but not final, so it is not a compile-time constant, and each URL field
     * below is computed once, when the class initializes, from whatever BASEURL holds at that
     * moment. Even assigning BASEURL first triggers that initialization, so with the empty string
     * shown, INCOMESUMMARY always equals exactly "/api/seller/income/incomeSummary.do". A later
     * assignment changes BASEURL alone, so any host prefix has to be added by the caller.
     */
    public static String BASEURL = "";
    //分销股东 收益
    public static final String INCOMESUMMARY = BASEURL + "/api/seller/income/incomeSummary.do";
    //分销股东 收益 详细列表
    public static final String INCOMEDETAILLIST = BASEURL + "/api/seller/income/incomeList.do";
    //可用提现金额
    public static final String USEABLEWITHDARWAMOUNT = BASEURL + "/api/seller/withdraw/usableAmount.do";
    //提现审核规则
    public static final String REGULATION = BASEURL + "/api/seller/withdraw/regulation";
    //提现申请
    public static final String APPLY_WITHDRAW = BASEURL + "/api/seller/withdraw/apply.do";
    //查询银行卡
    public static final String BANKCARDINFO = BASEURL + "/api/my/bank/detail.do";
    //计算提现费用
    public static final String WITHDRAWFEE = BASEURL + "/api/seller/withdraw/calcFee.do";
    //提现记录
    public static final String WITHDRAWRECORDLIST = BASEURL + "/api/seller/withdraw/recordList.do";
    //银行卡列表
    public static final String BANKARCDLIST = BASEURL + "/api/my/bank/list.do";
    //银行卡删除
    public static final String DELETE_BANKCARDINFO = BASEURL + "/api/my/bank/delete";
    //银行卡添加
    public static final String ADD_BANKCARDINFO = BASEURL + "/api/my/bank/add";
    //银行卡修改
    public static final String UPDATE_BANKCARDINFO = BASEURL + "/api/my/bank/update";
    //银行列表
    public static final String BANK_LIST = BASEURL + "/api/my/bank/bankList.do";
    //分销管理 结算 自销额度汇总
    public static final String SELFSALECOMMISSION = BASEURL + "/api/seller/income/settledSelfCommissionSummary.do";
    //分销管理 结算 自销额度明细汇总
    public static final String SELFCOMMISSION_ORDERLIST = BASEURL + "/api/seller/income/settledSelfCommissionOrderList.do";
    //分销管理 预估 自销额度汇总
    public static final String PREDICT_SELFSALECOMMISSION = BASEURL + "/api/seller/income/predictSelfCommissionSummary.do";
    //分销管理 预估 自销额度明细汇总
    public static final String PREDICT_SELFCOMMISSION_ORDERLIST = BASEURL + "/api/seller/income/predictSelfCommissionOrderList.do";
    //已对账自销额度明细
    public static final String RECON_SELFCOMMISSION_ORDERLIST = BASEURL + "/api/seller/income/reconSelfCommissionDetail.do";
    //分销管理小店佣金 结算
    public static final String SUBSHOP_COMMISSION_LIST = BASEURL + "/api/seller/income/settledSubCommissionList.do";
    //分销管理小店佣金 预估
    public static final String PREDICT_SUBSHOP_COMMISSION_LIST = BASEURL + "/api/seller/income/predictSubCommissionList.do";
    //分销管理小店佣金 已对账详情
    public static final String SUBSHOP_COMMISSION_DETAIL = BASEURL + "/api/seller/income/settledSubCommissionDetail.do";
    //分销管理小店佣金 已对账订单列表
    public static final String SUBHOP_COMMISSION_ORDERLIST = BASEURL + "/api/seller/income/settledSubCommissionOrderList.do";
    //分销管理小店佣金 未对账详情
    public static final String PREDICT＿SUBSHOP_COMMISSION_DETAIL = BASEURL + "/api/seller/income/predictSubCommissionDetail.do";
    //分销管理小店佣金 未对账订单列表
    public static final String PREDICT＿SUBSHOP_COMMISSION_DETAIL_ORDERLIST = BASEURL + "/api/seller/income/predictSubCommissionOrderList.do";
    //分销管理小店佣金 对账订单列表
    public static final String RECON_SUBSHOP_COMMISSION = BASEURL + "/api/seller/income/reconSubCommissionDetail.do";
    /**
     * Not an endpoint: a plain label string that is not prefixed with BASEURL.
     */
    public static final String DSPROFIT = "Profit";
    //分销股东 杀出爆品
    public static final String SECONDKILL_LIST = BASEURL + "/api/promotion/secondkill/list.do";
    //分销股东 流量数据
    public static final String REPORTFORM_FLOW = BASEURL + "/obi-web/api/reportCenter/trafficInfo.do";
    //分销股东 最近热销数据
    public static final String TOP_SHOP = BASEURL + "/obi-web/api/reportCenter/topProduct.do";
    //分销股东 实时销售额
    public static final String SALE_INFO = BASEURL + "/obi-web/api/reportCenter/saleAmountInfo.do";
    //分销股东 小店数据概况
    public static final String SUBSHOP_STATISTICS = BASEURL + "/obi-web/api/reportCenter/subDistributorInfo.do";
    //分销股东 查询小店数据
    public static final String QUERY_SUBSHOP_STATISTICS = BASEURL + "/obi-web/api/reportCenter/pageSubDistributor.do";
    //分销股东 订单信息
    public static final String SEARCH_ORDER_SEARCH = BASEURL + "/api/seller/order/search";
    //文章列表
    public static final String ARTICLE_LIST = BASEURL + "/api/social/live/article/list";
    //文章详情
    public static final String ARTICLE_DETAIL = BASEURL + "/api/social/live/article/detail";

    //文章分享次数
    public static final String ARTICLE_SHARE = BASEURL + "/api/social/live/article/share";

    //文章取消分享
    public static final String ARTICLE_CANCLE = BASEURL + "/api/social/live/article/deletelist";

    //文章新建
    public static final String ARTICLE_CREATE = BASEURL + "/api/social/live/article/create";

    //文章修改
    public static final String ARTICLE_UPDATE = BASEURL + "/api/social/live/article/update";

    //粉丝概况
    public static final String FANS_SUMMARY = BASEURL + "/api/seller/fans/summary";
    //粉丝列表
    public static final String FANS_List = BASEURL + "/api/seller/fans/list";

    //账户概况
    public static final String MY_ACCOUNT_SUMMARY = BASEURL + "/api/my/accountSummary";


    //添加收藏
    public static final String ARC_COLLECT = BASEURL + "/api/my/favorite/add";

    //商家积分账户
    public static final String ACCOUNT_SCORE = BASEURL + "/api/my/point/account";

    //商家积分列表
    public static final String SCORE_LIST = BASEURL + "/api/my/point/list";

    //文件上传
    public static final String UPLOAD_ONE_PHOTO = BASEURL + "/api/fileUpload/putObjectWithForm";

    //查询个人信息
    public static final String GET_USER_INFO = BASEURL + "/api/my/user/info";

    //修改个人信息
    public static final String UPDATE_USER_INFO = BASEURL + "/api/my/user/updateInfo";

    //检查用户密码是否存在
    public static final String CHECK_PSD_IS_EXIST = BASEURL + "/ouser-web/unionLogin/checkPassword.do";

    //我的密码修改
    public static final String PERSONAL_PSD_MODIFY = BASEURL + "/ouser-web/mobileRegister/modifyPasswordForm.do";

    //未发货列表
    public static final String SHOP_ORDER_LIST = BASEURL + "/api/seller/order/list";
    //订单售后列表
    public static final String SHOP_AFTERSALE_LIST = BASEURL + "/api/seller/AfterSale/list";
    //订单详情
    public static final String SHOP_ORDER_INFO = BASEURL + "/api/seller/order/detail";
    //订单物流信息
    public static final String SHOP_ORDER_LOGISTICS = BASEURL + "/api/seller/order/logistics";
    //得到所有商品列表
    public static final String MANAGE_PRODULISTTINFO = BASEURL + "/api/seller/product/list";
    //获得推荐商品列表
    public static final String MANAGE_PRODULISTTINFOTORECO = BASEURL + "/api/seller/product/recoList";
    //下架商品
    public static final String MANAGE_PRODUCANCEL = BASEURL + "/api/seller/product/cancel";
    /**
     * Path for the product recommend action, kept beside the cancel path above and the recoList
     * query; like the others, it resolves to the bare path.
     */
    public static final String MANAGE_PRODUCARECOMMEND = BASEURL + "/api/seller/product/recommend";
    //结算账单列表
    public static final String DSMYHONMEPAGER_BILLLIST = BASEURL + "/api/my/bill";
    //预估账单列表
    public static final String DSMYHONMEPAGER_TOINCOMEBILLLIST = BASEURL + "/api/seller/income/bill";
    //分销统计
    public static final String SUB_STATISTIC = BASEURL + "/api/seller/distributor/subStatistics";
    //分销统计列表
    public static final String DISTRIBUTOR_LIST = BASEURL + "/api/seller/distributor/list";
    //查询具体分销人列表
    public static final String QUERY_SUB_LIST = BASEURL + "/api/seller/distributor/querySubList";
    /**
     * Not an endpoint: a fixed identifier string kept with the paths and unaffected by BASEURL.
     */
    public static final String XIAONENG_MERCHANT_ID = "-99";
    /**
     * Search-service path for brand-recommended products. It sits under /api/search rather than
     * the /api/seller or /api/my groups used above.
     */
    public static final String RECOMMENDPRODUT = BASEURL + "/api/search/brandRecommendProduct";
    //商家积分账户
    public static final String MY_ACCOUNT_NUM = BASEURL + "/api/my/point/account";

}
