/*
 * Builds every request address by joining one of three base URLs with a fixed path. SERVER_API_URL
 * serves the token, login, SMS, logout, version and upload-token calls. SERVER_API_URL_BUSINESS
 * serves the loan, repayment, bank card, message, red bag and user endpoints.
 * SERVER_AGREEMENT_API_URL serves the agreement HTML pages. Every field is a static final string
 * made only from constants, so Java inlines its value into each class that reads it, and a changed
 * base URL reaches those classes only after they are rebuilt. Path suffixes vary between .shtml,
 * .html and none, and each must be kept as written.
 */
package com.fensaza.cheweidai;

/**
 * 请求地址类
 */
public class ServerURL {
	//基础 url
    public static final String SERVER_API_URL = "https://auth.example";
	
    /**
     * Most business endpoints below are built on this host. SEND_FOR_BANK_CARD is an exception:
     * although it belongs to the bank card flow, it joins SERVER_API_URL like the other SMS calls.
     * SET_AUTO_REPAY and LOAN_USER_AUTO_REPAY join this host with one identical path, so both name
     * the same endpoint. Moving an endpoint between hosts means changing which base its constant
     * concatenates, not only its path.
     */
    public static final String SERVER_API_URL_BUSINESS = "https://business.example";

    //协议页面基础 url
    public static final String SERVER_AGREEMENT_API_URL = "https://pages.example";

    //获取token
    public static final String TOKEN = SERVER_API_URL + "/skyauth/token/get.shtml";

    //授权
    public static final String LOGIN = SERVER_API_URL + "/skyauth/oauth/login.shtml";

    //发送短信验证码
    public static final String SMS_SEND = SERVER_API_URL + "/skyauth/sms/send.shtml";

    //校验短信验证码
    public static final String SMS_CHECK = SERVER_API_URL + "/skyauth/sms/check.shtml";

    //版本更新
    public static final String CHECK_VERSION_UPDATE = SERVER_API_URL + "";

    //获取最新版本
    public static final String GET_NEWEST_VER = SERVER_API_URL + "/skyauth/token/getNewestVer";

    //注销账号
    public static final String LOGOUT = SERVER_API_URL + "/skyauth/oauth/logout.shtml";

    //获取图片的bucket和sign
    public static final String QINIU_TOKEN_GET = SERVER_API_URL + "/skyauth/qiniu/token/get";

    //获取用户信息
    public static final String GET_USER_INFO =  SERVER_API_URL_BUSINESS + "/skypark/userInfo/getUserInfo";

    /**
     * 推送消息列表
     */
    public static final String MESSAGE_LIST = SERVER_API_URL_BUSINESS + "/skypark/message/list";

    /**
     * 推送消息详情
     */
    public static final String MESSAGE_INFO = SERVER_API_URL_BUSINESS + "/skypark/message/messageInfo";

    /**
     * 推送消息设置已读
     */
    public static final String MESSAGE_SET_READ = SERVER_API_URL_BUSINESS + "/skypark/message/setRead";

    /**
     *  我的 banner
     */
    public static final String GET_BANNER = SERVER_API_URL_BUSINESS + "/skypark/res/get";

    /**
     *  初始化
     */
    public static final String LOAN_INFO = SERVER_API_URL_BUSINESS + "/skypark/index/loanInfo";

    /**
     * 根据车位行政区域   城市
     */
    public static final String PREFERENTIAL_COMMUNITY = SERVER_API_URL_BUSINESS + "/skypark/loan/preferentialCommunity.shtml";

    /**
     *  保存贷款
     */
    public static final String LOAN_SAVE = SERVER_API_URL_BUSINESS + "/skypark/loan/save.shtml";

    /**
     * 获取首页城市列表
     */
    public static final String CITY_LIST = SERVER_API_URL_BUSINESS + "/skypark/city/list";

    /**
     *  车位审核
     */
    public static final String LOAN_AUTH_PARK = SERVER_API_URL_BUSINESS + "/skypark/loan/authPark.shtml";

    /**
     * 身份审核
     */
    public static final String LOAN_AUTH_IDENTITY = SERVER_API_URL_BUSINESS + "/skypark/loan/authIdentity.shtml";

    /**
     *  银行卡审核
     */
    public static final String LOAN_AUTH_BANK_CARD = SERVER_API_URL_BUSINESS + "/skypark/loan/authBankCard.shtml";

    /**
     * 借款进度
     */
    public static final String LOAN_APPLY_INFO_STEP = SERVER_API_URL_BUSINESS + "/skypark/loan/loanApplyInfoStep.shtml";

    /**
     * 获取借款列表
     */
    public static final String LOAN_APPLY_INFO = SERVER_API_URL_BUSINESS + "/skypark/loan/list";

    /**
     * 删除认证图片
     */
    public static final String LOAN_DEL_AUTH_IMG = SERVER_API_URL_BUSINESS + "/skypark/loan/delAuthImg.shtml";

    /**
     * 删除车位
     */
    public static final String DEL_AUTH_PARK = SERVER_API_URL_BUSINESS + "/skypark/loan/delAuthPark.shtml";

    /**
     * 借款反馈
     */
    public static final String LOAN_APPLY_WAIT = SERVER_API_URL_BUSINESS + "/skypark/loan/loanApplyWait.shtml";

    /**
     * 借款详情
     */
    public static final String LOAN_APPLY_INFO_DETAIL = SERVER_API_URL_BUSINESS + "/skypark/loan/loanApplyInfoDetail.shtml";

    /**
     * 放款列表
     */
    public static final String LOAN_USER_LIST = SERVER_API_URL_BUSINESS + "/skypark/loanUser/getLoanUserList";

    /**
     * 放款详情
     */
    public static final String LOAN_USER_DETAIL = SERVER_API_URL_BUSINESS + "/skypark/loanUser/detail";

    /**
     *  发送验证码
     */
    public static final String SEND_FOR_BANK_CARD = SERVER_API_URL + "/skyauth/sms/sendForBankCard.shtml";

    /**
     * 支持银行列表
     */
    public static final String BANK_LIST = SERVER_API_URL_BUSINESS + "/skypark/bank/list.shtml";

    /**
     * 身份认证
     */
    public static final String AUTH_IDENTITY = SERVER_API_URL_BUSINESS + "/skypark/userInfo/authIdentity";

    /**
     * 单日还款限额
     */
    public static final String ONE_DAY_LIMIT_AMOUNT = SERVER_API_URL_BUSINESS + "/skypark/repayment/oneDayLimitAmount.shtml";

    /**
     *  根据卡号获取银行信息
     */
    public static final String GET_BANK_INFO = SERVER_API_URL_BUSINESS + "/skypark/bank/getBankInfo.shtml";

    /**
     * 查询支付状态
     */
    public static final String FIND_PAY_STATE = SERVER_API_URL_BUSINESS + "/skypark/repayment/findPayState.shtml";

    /**
     *  一键支付
     */
    public static final String REPAYMENT_PAY = SERVER_API_URL_BUSINESS + "/skypark/repayment/kjtPay.shtml";

    /**
     * 鉴权借款函
     */
    public static final String AUTH_IDENTITY_INFO = SERVER_API_URL_BUSINESS + "/skypark/userInfo/authIdentityInfo";

    /**
     * 修改昵称
     */
    public static final String MODIFY_NICK_NAME = SERVER_API_URL_BUSINESS + "/skypark/userInfo/modifyNickName";

    /**
     * 修改手机号码
     */
    public static final String MODIFY_MOBILE = SERVER_API_URL_BUSINESS + "/skypark/userInfo/modifyMobile";

    /**
     * 修改头像
     */
    public static final String MODIFY_HEAD_URL = SERVER_API_URL_BUSINESS + "/skypark/userInfo/modifyHeadUrl";

    /**
     * 获取评估
     */
    public static final String GET_ASSESS = SERVER_API_URL_BUSINESS + "/skypark/assess/get";

    /**
     * 意见反馈
     */
    public static final String SAVE_SUGGESTION = SERVER_API_URL_BUSINESS + "/skypark/suggestion/save";

    /**
     * 借款记录
     */
    public static final String APPLY_LOG_LIST = SERVER_API_URL_BUSINESS + "/skypark/applyLog/list";

    /**
     * 借款协议
     */
    public static final String GET_INV_AGREEMENT = SERVER_AGREEMENT_API_URL + "/app_html/getInv.html";

    /**
     * 提现协议
     */
    public static final String RED_ISSUS_AGREEMENT = SERVER_AGREEMENT_API_URL + "/app_html/redIssue.html";

    /**
     * 代扣协议
     */
    public static final String WITHHOLD_AGREEMENT = SERVER_AGREEMENT_API_URL + "/app_html/witAgr.html";

    /**
     * 分享协议
     */
    public static final String SHARE_AGREEMENT = SERVER_AGREEMENT_API_URL + "/app_html/share.html";
    
    /**
     * 注册公约
     */
    public static final String USER_REGISTER_AGREEMENT = SERVER_AGREEMENT_API_URL + "/app_html/userRegAgr.html";

    /**
     * 帮助协议
     */
    public static final String HELP_AGREEMENT = SERVER_AGREEMENT_API_URL + "/app_html/help.html";

    /**
     * 放款 获取利率
     */
    public static final String GET_LOAN_RATE = SERVER_API_URL_BUSINESS + "/skypark/loan/getLoanRate.shtml";

    /**
     * 还款 设置自动还款
     */
    public static final String SET_AUTO_REPAY = SERVER_API_URL_BUSINESS + "/skypark/loanUser/setAutoRepay.shtml";

    /**
     * 设置自动还款
     */
    public static final String LOAN_USER_AUTO_REPAY = SERVER_API_URL_BUSINESS + "/skypark/loanUser/setAutoRepay.shtml";

    /**
     * 还款详情
     */
    public static final String LOAN_USER_REPAY_INFO = SERVER_API_URL_BUSINESS + "/skypark/loanUser/getRepayInfo";

    /**
     * 查询用户多次还款计划
     */
    public static final String LOAN_USER_REPAY_PLAN_LIST = SERVER_API_URL_BUSINESS + "/skypark/loanUserRepay/getRepayPlanList";

    /**
     * 查询用户多次还款计划详情
     */
    public static final String GET_REPAY_PLAN_DETAIL = SERVER_API_URL_BUSINESS + "/skypark/loanUserRepay/getRepayPlanDetail";

    /**
     * 红包记录
     */
    public static final String RED_BAGS_LIST = SERVER_API_URL_BUSINESS + "/skypark/user/redbags/getLogs";

    /**
     * 查询对应个人用户的红包
     */
    public static final String RED_BAGS = SERVER_API_URL_BUSINESS + "/skypark/user/redbags/get";

    /**
     * 可用银行列表、推荐银行
     */
    public static final String USER_BANK_LIST = SERVER_API_URL_BUSINESS + "/skypark/userBank/list";

    /**
     * 保存用户银行卡
     */
    public static final String USER_BANK_SAVE = SERVER_API_URL_BUSINESS + "/skypark/userBank/save";

    /**
     * 删除银行卡
     */
    public static final String USER_BANK_DELETE = SERVER_API_URL_BUSINESS + "/skypark/userBank/delBank";

    /**
     * 获取某张银行的限额信息
     */
    public static final String REPAYMENT_BANKCARD_LIST = SERVER_API_URL_BUSINESS + "/skypark/userBank/getRestrictMoneyExplain";

    /**
     * 还款银行列表
     */
    public static final String USER_BANK_REPAYMENT_BANK = SERVER_API_URL_BUSINESS + "/skypark/userBank/getRepaymentBank";

    /**
     * 提现
     */
    public static final String DRAW_CASH = SERVER_API_URL_BUSINESS + "/skypark/user/redbags/drawCash";
}
