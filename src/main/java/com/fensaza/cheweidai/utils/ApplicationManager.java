/*
 * Static helpers for the loan app. They format repayment amounts, send screen launches through the
 * login flag held in AppConfig, and set up push aliases. They also map loan-type and repayment-way
 * codes to display text and term options, clear session data, and cache the app-info response as
 * JSON in preferences. The methods hold no state of their own; they read or write AppConfig,
 * resources, the push SDK and cache singletons, or preferences. Only initGeTuiWithBindAlias needs
 * an order of calls: it initialises the push SDK, then registers the intent service, then binds
 * the alias, all in one call.
 */
package com.fensaza.cheweidai.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.common.library.activity.BaseActivity;
import com.common.library.utils.LogUtils;
import com.common.library.utils.PreferencesManager;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.db.CacheManager;
import com.fensaza.cheweidai.AppConfig;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.activity.loan.LoanAuthOfBankCardActivity;
import com.fensaza.cheweidai.activity.loan.LoanAuthOfIdentityActivity;
import com.fensaza.cheweidai.activity.loan.LoanAuthOfParkActivity;
import com.fensaza.cheweidai.activity.login.LoginActivity;
import com.fensaza.cheweidai.entity.AppInfoVo;
import com.fensaza.cheweidai.entity.LoanStepVo;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.service.PushIntentService;
import com.fensaza.cheweidai.service.PushService;
import com.fensaza.cheweidai.utils.annotation.LoanType;
import com.fensaza.cheweidai.utils.annotation.RepaymentWay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * description:应用管理工具类
 */
public class ApplicationManager {

    private static final String TAG = "ApplicationManager";

    /**
     * 计算最小还款金额
     *
     * @param loanMoney 贷款金额
     * @param rate      百分比利率
     * @return
     */
    public static String calculateMinRepaymentMoney(double loanMoney, double rate) {
        // The result is an empty string, not "0.00", when the loan or the rate is zero or
        // negative, so callers must handle empty text.
        String result = "";
        if (loanMoney <= 0 || rate <= 0) {
            return result;
        }
        // The rate is a percentage, hence the factor 0.01: 10000 at 1.5 gives 10000 * 1.5 * 0.01 =
        // 150, formatted as "150.00". String.format uses the default locale, which can change the
        // decimal separator.
        result = String.format("%.2f", loanMoney * rate * 0.01);
        return result;
    }

    /**
     * 检测登录状态
     *
     * @param context
     * @return true已登录 false未登录
     */
    public static boolean checkLogin(Context context) {
        // The context is not used; the answer comes only from the login flag in AppConfig.
        return AppConfig.isLogin();
    }

    /**
     * When logged in, the given intent starts at once. Otherwise LoginActivity opens with the
     * original intent attached under "extra_location_result" for the login screen to use.
     */
    public static void checkLoginWithStart(Context context, Intent intent) {
        if (AppConfig.isLogin()) {
            context.startActivity(intent);
        } else {
            Intent intentLogin = new Intent(context, LoginActivity.class);
            intentLogin.putExtra("extra_location_result", intent);
            context.startActivity(intentLogin);
        }
    }

    /**
     * 初始化个推推送，并绑定别名
     *
     * @param context
     * @param aliasName 别名
     */
    public static void initGeTuiWithBindAlias(Context context, String aliasName) {
        //个推SDK初始化
        PushManager.getInstance().initialize(context.getApplicationContext(), PushService.class);

        // 注册接收推送数据的 IntentService
        PushManager.getInstance().registerPushIntentService(context.getApplicationContext(), PushIntentService.class);

        // Binding runs only after the SDK is initialised and the intent service registered just
        // above. The success flag is only logged and is not returned to the caller.
        boolean isSucceed = PushManager.getInstance().bindAlias(context, aliasName);
        LogUtils.d(TAG, (isSucceed ? "绑定别名成功" : "绑定别名失败") + "--别名：" + aliasName);
    }

    /**
     * 解绑个推的别名
     *
     * @param context
     * @param aliasName 别名
     */
    public static void unBindPushAlias(Context context, String aliasName) {
        // As with binding, the outcome is only written to the log; callers get no result.
        boolean isSucceed = PushManager.getInstance().unBindAlias(context, aliasName, true);
        LogUtils.d(TAG, (isSucceed ? "解绑别名成功" : "解绑别名失败") + "--别名：" + aliasName);
    }

    /**
     * 截取文件名
     *
     * @param fullPath 文件路径
     * @return
     */
    public static String subFileName(String fullPath) {
        String fileName = "";
        // Null or empty input gives an empty string.
        if (TextUtils.isEmpty(fullPath)) {
            return fileName;
        }
        // Links that start with "http:" are returned whole rather than cut down to a name.
        if (fullPath.startsWith("http:")) {
            fileName = fullPath;
        } else {
            // Keeps the text after the last '/': "/sdcard/a/b.jpg" gives "b.jpg". With no '/',
            // lastIndexOf gives -1, so the whole string is kept.
            fileName = fullPath.substring(fullPath.lastIndexOf("/") + 1, fullPath.length());
        }
        return fileName;
    }

    /**
     * 快捷跳转到贷款流程界面
     *
     * @param context
     * @param step       状态 1身份认证  2车位认证  3银行卡认证
     * @param tId
     * @param handleType
     */
    public static void jumpStep(Context context, int step, String tId, int handleType) {
        // Step codes 1, 2 and 3 choose the identity, parking-space and bank-card screens. Any
        // other code leaves clazz null, and nothing is started.
        Class<? extends BaseActivity> clazz = null;
        switch (step) {
            case 1:
                clazz = LoanAuthOfIdentityActivity.class;
                break;
            case 2:
                clazz = LoanAuthOfParkActivity.class;
                break;
            case 3:
                clazz = LoanAuthOfBankCardActivity.class;
                break;
        }
        if (null != clazz) {
            Intent intent = new Intent(context, clazz);
            // The order id and handle type travel together in one LoanStepVo under
            // "extra_loan_step_vo".
            LoanStepVo loanStepVo = new LoanStepVo();
            loanStepVo.settId(tId);
            loanStepVo.setHandleType(handleType);
            intent.putExtra("extra_loan_step_vo", loanStepVo);
            context.startActivity(intent);
        }

    }

    /**
     * 获取还款期限
     *
     * @param loanType
     * @param repaymentWay
     * @return
     */
    public static List<String> getRepaymentLimit(Context context, @LoanType int loanType, @RepaymentWay int repaymentWay) {
        // A new list is filled from string-array resources; an unknown loan type returns it empty.
        List<String> options = new ArrayList<>();
        switch (loanType) {
            // 车位抵押融资
            case LoanType.LOAN_PLEDGE:
                // Interest-only repayment gets the half-year options; every other repayment way
                // gets the two-year options.
                if (RepaymentWay.RepaymentWayInterests == repaymentWay) {
                    options.addAll(Arrays.asList(context.getResources().getStringArray(R.array.options_of_half_year)));
                } else {
                    options.addAll(Arrays.asList(context.getResources().getStringArray(R.array.options_of_two_year)));
                }
                break;
            // 车位使用权抵押融资
            case LoanType.LOAN_LEASE:
                // Lease loans use the same split only when the home city matches. Elsewhere they
                // get only the half-year options, whatever the repayment way.
                if (isHangZhou(context)) {
                    if (RepaymentWay.RepaymentWayInterests == repaymentWay) {
                        options.addAll(Arrays.asList(context.getResources().getStringArray(R.array.options_of_half_year)));
                    } else {
                        options.addAll(Arrays.asList(context.getResources().getStringArray(R.array.options_of_two_year)));
                    }
                } else {
                    options.addAll(Arrays.asList(context.getResources().getStringArray(R.array.options_of_half_year)));
                }
                break;
            // 特惠小区按揭融资
            case LoanType.LOAN_DISCOUNTS:
                // Discount and mortgage loans both get the three-year options, whatever the
                // repayment way.
                options.addAll(Arrays.asList(context.getResources().getStringArray(R.array.options_of_three_year)));
                break;
            // 车位按揭融资
            case LoanType.LOAN_MORTGAGE:
                options.addAll(Arrays.asList(context.getResources().getStringArray(R.array.options_of_three_year)));
                break;
        }

        return options;
    }

    /**
     * 是否是杭州
     *
     * @param context
     * @return
     */
    public static boolean isHangZhou(Context context) {
        // This is a substring test, not equality: true when the home city stored in AppConfig
        // contains the default_location string.
        return AppConfig.getHomeCity().contains(context.getString(R.string.default_location));
    }

    /**
     * 获取贷款类型
     *
     * @param loanType
     * @return
     */
    public static String getStrLoanType(@LoanType int loanType) {
        // Unknown codes give an empty string. These names are fixed in code, while repayment-way
        // names come from string resources.
        String strLoanType = "";
        switch (loanType) {
            case LoanType.LOAN_PLEDGE:
                strLoanType = "车位抵押融资";
                break;
            case LoanType.LOAN_LEASE:
                strLoanType = "车位使用权抵押融资";
                break;
            case LoanType.LOAN_DISCOUNTS:
                strLoanType = "特惠小区按揭融资";
                break;
            case LoanType.LOAN_MORTGAGE:
                strLoanType = "车位按揭融资";
                break;
        }
        return strLoanType;
    }

    /**
     * 获取还款方式
     *
     * @param repaymentWay
     * @return
     */
    public static String getStrRepaymentWay(Context context, @RepaymentWay int repaymentWay) {
        String strRepaymentWay = "";
        // A null context returns an empty string before any resource lookup; unknown codes also
        // return an empty string.
        if (context == null) {
            return strRepaymentWay;
        }
        switch (repaymentWay) {
            // 等额本金
            case RepaymentWay.RepaymentWayCapital:
                strRepaymentWay = context.getString(R.string.repayment_way_capital);
                break;
            // 按月还息到期还本
            case RepaymentWay.RepaymentWayInterests:
                strRepaymentWay = context.getString(R.string.repayment_way_interests);
                break;
            // 等额本息
            case RepaymentWay.RepaymentWayInstallment:
                strRepaymentWay = context.getString(R.string.repayment_way_installment);
                break;
        }
        return strRepaymentWay;
    }


    /**
     * Codes 1 and 2 both map to the under-review label. Any code other than -9, -1 or 0 to 6 gives
     * an empty string.
     */
    private String analysisStatus(int status) {
        String strStatus = "";
        switch (status) {
            case -9:
                strStatus = "审核不通过";
                break;
            case -1:
                strStatus = "审核驳回";
                break;
            case 0:
                strStatus = "申请未完成";
                break;
            case 1:
            case 2:
                strStatus = "审核中";
                break;
            case 3:
                strStatus = "审核通过";
                break;
            case 4:
                strStatus = "申请成功";
                break;
            case 5:
                strStatus = "系统正在放款";
                break;
            case 6:
                strStatus = "放款成功，订单已完成";
                break;
        }
        return strStatus;
    }

    /**
     * 清除用户相关信息
     *
     * @param isClearToken
     */
    public static void clearUserData(boolean isClearToken) {
        // When isClearToken is false, the token stays in AppConfig and in the cache. The login
        // flag and the user record are reset either way.
        if (isClearToken) {
            AppConfig.setTokenVo(null);
            // The token is dropped from AppConfig and from the network cache entry
            // "cache_key_token", so neither copy remains.
            CacheManager.getInstance().remove("cache_key_token");
        }
        AppConfig.setIsLogin(false);
        AppConfig.setUserVo(null);
    }

    public static int getColor(Context context, int colorResId) {
        int color = 0;
        // Context.getColor exists from API 23 (M); older versions fall back to Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            color = context.getColor(colorResId);
        } else {
            color = context.getResources().getColor(colorResId);
        }
        return color;
    }

    /**
     * 在后台线程中将AppInfoVo数据转为json，保存到cache_key_appinfo_vo（启动页读取）
     *
     * @param context
     * @param appVoResultBean
     */
    public static void cacheAppInfoVo(final Context context, final ResultBean<AppInfoVo> appVoResultBean) {
        // Each call starts its own thread and returns at once, so two quick calls may finish their
        // writes in either order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The whole ResultBean wrapper is stored, not only the AppInfoVo. Any
                    // exception is caught and only logged.
                    PreferencesManager.getInstance(context).put("cache_key_appinfo_vo", new Gson().toJson(appVoResultBean));
                } catch (Exception e) {
                    LogUtils.e(TAG, "更新AppInfoVo数据失败");
                }
            }
        }).start();
    }
}
