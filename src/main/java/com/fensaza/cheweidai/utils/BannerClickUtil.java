/*
 * Turns a banner link string into a screen launch. The text before the last ':' is matched against
 * a set of page tags and mapped to a numeric start type. A second switch acts on that type and,
 * for some pages, parses a loan type or an order id from the same link. Unknown tags leave the
 * type at -1, so nothing happens; the home-page and progress tags are recognised but start
 * nothing.
 */
package com.fensaza.cheweidai.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.library.utils.IntentUtils;
import com.fensaza.cheweidai.activity.HomeActivity;
import com.fensaza.cheweidai.activity.MessageActivity;
import com.fensaza.cheweidai.activity.loan.ChooseLoanTypeActivity;
import com.fensaza.cheweidai.activity.loan.LoanHelpActivity;
import com.fensaza.cheweidai.activity.login.LoginActivity;
import com.fensaza.cheweidai.activity.mine.ApplyHistoryDetailActivity;
import com.fensaza.cheweidai.activity.mine.MyLoanDetailActivity;
import com.fensaza.cheweidai.utils.annotation.HomeIndex;
import com.fensaza.cheweidai.utils.annotation.LoanType;

/**
 * description:Banner地址跳转Activity类
 */
public class BannerClickUtil {

    /**
     * 根据url跳转页面
     *
     * @param context
     * @param carouselLinkUrl
     */
    public static void goActivityByLinkUrl(Context context, String carouselLinkUrl) {

        // A null link, or one without ':', is ignored. The prefix is everything before
        // the last ':', so "#tlLoanInfoSubmitPage:loanType=2" gives "#tlLoanInfoSubmitPage". A ':'
        // inside the value would move this split.
        if (carouselLinkUrl != null && carouselLinkUrl.contains(":")) {
            String start = carouselLinkUrl.substring(0, carouselLinkUrl.lastIndexOf(":"));
            // -1 stands for an unrecognised tag, and the login tag maps to 0, so later values are
            // not in tag order.
            int startType = -1;
            switch (start) {
                case "#tlHomePage":     // 首页
                    startType = 1;
                    break;
                case "#tlLoanPage": // 贷款页
                    startType = 2;
                    break;
                case "#tlLoanInfoSubmitPage":   //跳转至贷款选择页
                    startType = 3;
                    break;
                case "#tlLoanInfoCertificationPage":    // 跳转至进度页
                    startType = 4;
                    break;
                case "#tlLoanHelpPage":     // 贷款帮助页面
                    startType = 5;
                    break;
                case "#tlMessagePage":      // 消息页面
                    startType = 6;
                    break;
                case "#loanApplyDetail":    // 申请中订单详情
                    startType = 7;
                    break;
                case "#loanUserDetail":     // 还款中订单详情
                    startType = 8;
                    break;
                case "#tlLoginPage":        // 登录页
                    startType = 0;
                    break;
                default:
                    break;
            }

            switch (startType) {
                case 0: // 登录页
                    IntentUtils.openActivity(context, LoginActivity.class);
                    break;
                case 1: // 首页
                    break;
                case 2: // 贷款页
                    // Switching to the loan tab works only when the caller is HomeActivity itself;
                    // from any other context the link is ignored.
                    if (context instanceof HomeActivity) {
                        ((HomeActivity) context).changeFragment(HomeIndex.CHANGE_LOAN);
                    }
                    break;
                case 3: {// 跳转至贷款选择页
                    // The number after the last '=' is parsed. For example, "...:loanType=3" gives
                    // 3. Text that is not a number, or a link with no '=', leaves -1.
                    int loanType = -1;
                    try {
                        loanType = Integer.parseInt(carouselLinkUrl.substring(carouselLinkUrl.lastIndexOf("=") + 1, carouselLinkUrl.length()));
                    } catch (NumberFormatException e) {
                    }

                    // The type defaults to pledge. Each check below replaces it only for one of
                    // the four known codes, so -1 or any other number opens the chooser on pledge.
                    int type = LoanType.LOAN_PLEDGE;
                    if (LoanType.LOAN_PLEDGE == loanType) {    // 车位抵押融资
                        type = LoanType.LOAN_PLEDGE;
                    }
                    if (LoanType.LOAN_LEASE == loanType) {    // 车位使用权抵押融资
                        type = LoanType.LOAN_LEASE;
                    }
                    if (LoanType.LOAN_DISCOUNTS == loanType) {    // 特惠小区按揭融资
                        type = LoanType.LOAN_DISCOUNTS;
                    }
                    if (LoanType.LOAN_MORTGAGE == loanType) {    // 车位按揭融资
                        type = LoanType.LOAN_MORTGAGE;
                    }
                    // The chosen type is passed under "extra_loan_type".
                    Intent intent = new Intent(context, ChooseLoanTypeActivity.class);
                    intent.putExtra("extra_loan_type", type);
                    context.startActivity(intent);
                }
                break;
                case 4: // 跳转至进度页
                    break;
                case 5: // 贷款帮助页面
                    IntentUtils.openActivity(context, LoanHelpActivity.class);
                    break;
                case 6: // 消息页面
                    IntentUtils.openActivity(context, MessageActivity.class);
                    break;
                case 7: // 申请中订单详情
                    // The id is everything after the first "tid=" up to the end:
                    // "#loanApplyDetail:tid=88" gives "88". A link without "tid=" opens nothing.
                    if (carouselLinkUrl.contains("tid=")) {
                        String tId = carouselLinkUrl.substring(carouselLinkUrl.indexOf("tid=") + 4, carouselLinkUrl.length());
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_tid", tId);
                        // The id reaches the detail screen in a Bundle under "extra_tid", through
                        // IntentUtils.
                        IntentUtils.openActivity(context, ApplyHistoryDetailActivity.class, bundle);
                    }
                    break;
                case 8: // 还款中订单详情
                    if (carouselLinkUrl.contains("tid=")) {
                        // Same id extraction as the case above, but the id is put straight on an
                        // Intent under the same "extra_tid" key.
                        String tId = carouselLinkUrl.substring(carouselLinkUrl.indexOf("tid=") + 4, carouselLinkUrl.length());
                        Intent intent = new Intent(context, MyLoanDetailActivity.class);
                        intent.putExtra("extra_tid", tId);
                        context.startActivity(intent);
                    }
                    break;
            }
        }
    }
}
