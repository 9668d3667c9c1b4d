/*
 * Builds a plain-text message and opens the system share chooser through ACTION_SEND; nothing is
 * drawn by this class itself. show() joins, one per line, the subject, the share content, the
 * logged-in user's invite code, the link and the picture address, skipping each empty part.
 * Without a ShareVo.Share, only the app name and the invite code can appear.
 */
package com.fensaza.cheweidai.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.fensaza.cheweidai.AppConfig;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.ShareVo;

/**
 * 分享：交给系统的分享面板，分享标题（默认应用名）、内容、登录用户的邀请码、链接和分享图片地址
 */
public class UMengShareDialog {

    private Activity mActivity;
    private ShareVo.Share mShare;

    public UMengShareDialog(Activity activity) {
        mActivity = activity;
    }

    public UMengShareDialog(Activity activity, ShareVo.Share share) {
        mActivity = activity;
        mShare = share;
    }

    public void show() {
        // The subject falls back to the app name when there is no share or its title is empty, and
        // it is also the first line of the text.
        String subject = mShare != null && !TextUtils.isEmpty(mShare.getTitle()) ? mShare.getTitle() : mActivity.getString(R.string.app_name);
        StringBuilder text = new StringBuilder(subject);
        if (mShare != null && !TextUtils.isEmpty(mShare.getContent())) {
            text.append("\n").append(mShare.getContent());
        }
        if (AppConfig.getUserVo() != null && !TextUtils.isEmpty(AppConfig.getUserVo().getInviteCode())) {
            text.append("\n").append(mActivity.getString(R.string.share_invitation_code, AppConfig.getUserVo().getInviteCode()));
        }
        if (mShare != null && !TextUtils.isEmpty(mShare.getLinkUrl())) {
            text.append("\n").append(mShare.getLinkUrl());
        }
        if (mShare != null && !TextUtils.isEmpty(mShare.getPicDetailUrl())) {
            text.append("\n").append(mShare.getPicDetailUrl());
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        mActivity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
