/*
 * Shows a system notification for a parsed push message, but only while
 * ApplicationManager.checkLogin reports a logged-in user. notifyIMMessage builds the notification
 * with a builder chosen by SDK level. It then posts it under the message's hashCode, which also
 * serves as the PendingIntent request code so each message keeps its own tap target. Tapping opens
 * a detail activity chosen by the page code, or SplashActivity for any other code.
 */
package com.fensaza.cheweidai.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.activity.login.SplashActivity;
import com.fensaza.cheweidai.activity.mine.ApplyHistoryDetailActivity;
import com.fensaza.cheweidai.activity.mine.MyLoanDetailActivity;
import com.fensaza.cheweidai.entity.PushVo;
import com.fensaza.cheweidai.utils.ApplicationManager;

/**
 * 接收到透传消息之后
 * <p>
 * 如果是需要通知栏提示的，那么将显示一个Notification，点击Notification启动CWEJ
 */
public class CWEJNotificationCenter {
    private static final String TAG = "CWEJNotificationCenter";
    /**
     * Created eagerly when the class loads; getInstance returns this one instance.
     */
    private static CWEJNotificationCenter mInstance = new CWEJNotificationCenter();
    /**
     * Never changed here, so every notification is removed when tapped.
     */
    private boolean isAutoCancel = true;

    public synchronized static CWEJNotificationCenter getInstance() {
        return mInstance;
    }

    public void notifyIMMessage(Context context, PushVo message) {
        if (!ApplicationManager.checkLogin(context)) {
            return;
        }
        Notification n = buildNotification(context, message);
        // Same value as the PendingIntent request code; messages with the same hashCode share an
        // id, so the later one replaces the earlier notification.
        notify(context, message.hashCode(), n);
    }

    private Intent getLauncherIntent(Context context, PushVo pushVo) {
        Intent intent;
        // pageCode goes through String.valueOf so the switch runs on a String; unmatched codes
        // fall to the default splash intent.
        switch (String.valueOf(pushVo.getPageCode())) {
            case "loanApplyDetail":
                // makeMainActivity gives a main-action launcher intent aimed at the named
                // component.
                intent = Intent.makeMainActivity(new ComponentName(context, ApplyHistoryDetailActivity.class));
                if (null != pushVo.getParams()) {
                    Bundle bundle = new Bundle();
                    // Here tid is stored as a String through a Bundle, while the loanUserDetail
                    // case passes getTid() as is; either way the key is extra_tid.
                    bundle.putString("extra_tid", String.valueOf(pushVo.getParams().getTid()));
                    intent.putExtras(bundle);
                }
                break;
            case "loanUserDetail":
                intent = Intent.makeMainActivity(new ComponentName(context, MyLoanDetailActivity.class));
                if (null != pushVo.getParams()) {
                    intent.putExtra("extra_tid", pushVo.getParams().getTid());
                }
                break;
            default:
                intent = Intent.makeMainActivity(new ComponentName(context, SplashActivity.class));
                break;
        }
        return intent;
    }

    private void notify(Context context, int id, Notification n) {
        NotificationManager nm = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an id already in use replaces that notification.
        nm.notify(id, n);
    }

    private Notification buildNotification(Context context, PushVo pushVo) {
        // Lollipop and later add public lock-screen visibility; 17 to 20 add the shown timestamp;
        // older devices use the deprecated getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return buildNotificationLollipop(context, pushVo);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return buildNotificationJellyBeanMR1(context, pushVo);
        }
        return new Notification.Builder(context)
                .setDefaults(Notification.DEFAULT_ALL)//设置点灯、声音、震动
                .setAutoCancel(isAutoCancel)//点击后取消
                .setSmallIcon(R.mipmap.ic_launcher)//设置小图片
                .setWhen(System.currentTimeMillis())//设置通知时间
                .setContentTitle(pushVo.getTitle())//设置通知标题
                .setContentText(pushVo.getContent())//设置通知内容
                .setContentIntent(PendingIntent.getActivity(context, pushVo.hashCode(), getLauncherIntent(context, pushVo), PendingIntent.FLAG_UPDATE_CURRENT))//点击要传递的意图，请求码同通知id，各条通知各带参数
                .getNotification();
    }

    /**
     * Same as the fallback builder plus lock-screen visibility and setShowWhen, which need API 21
     * and 17.
     */
    @TargetApi(21)
    private Notification buildNotificationLollipop(Context context, PushVo pushVo) {
        return new Notification.Builder(context)
                .setDefaults(Notification.DEFAULT_ALL)//设置点灯、声音、震动
                .setVisibility(Notification.VISIBILITY_PUBLIC)//设置锁屏
                .setAutoCancel(isAutoCancel)//点击后取消
                .setSmallIcon(R.mipmap.ic_launcher)//设置小图片
                .setShowWhen(true)//设置时间显示
                .setWhen(System.currentTimeMillis())//设置通知时间
                .setContentTitle(pushVo.getTitle())//设置通知标题
                .setContentText(pushVo.getContent())//设置通知内容
                .setContentIntent(PendingIntent.getActivity(context, pushVo.hashCode(), getLauncherIntent(context, pushVo), PendingIntent.FLAG_UPDATE_CURRENT))//点击要传递的意图，请求码同通知id，各条通知各带参数
                .build();
    }

    /**
     * API 17 build: adds setShowWhen but no visibility setting.
     */
    @TargetApi(17)
    private Notification buildNotificationJellyBeanMR1(Context context, PushVo pushVo) {
        return new Notification.Builder(context)
                .setDefaults(Notification.DEFAULT_ALL)//设置点灯、声音、震动
                .setAutoCancel(isAutoCancel)//点击后取消
                .setSmallIcon(R.mipmap.ic_launcher)//设置小图片
                .setShowWhen(true)//设置时间显示
                .setWhen(System.currentTimeMillis())//设置通知时间
                .setContentTitle(pushVo.getTitle())//设置通知标题
                .setContentText(pushVo.getContent())//设置通知内容
                .setContentIntent(PendingIntent.getActivity(context, pushVo.hashCode(), getLauncherIntent(context, pushVo), PendingIntent.FLAG_UPDATE_CURRENT))//点击要传递的意图，请求码同通知id，各条通知各带参数
                .build();
    }
}
