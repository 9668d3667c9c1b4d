package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.igexin.sdk.message.GTCmdMessage;

import java.util.UUID;

/**
 * Stand-in for Getui's PushManager: no push server is reached. initialize() starts the given service and
 * gives this install a client id (kept in preferences); the registered GTIntentService is told the client id
 * and each alias command's result. The bound alias is recorded (getAlias; Getui itself has no such getter).
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Context mContext;
    private String mClientId;
    private Class<? extends GTIntentService> mIntentService;
    private String mAlias;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public <T extends Service> void initialize(Context context, Class<T> userServiceClass) {
        mContext = context.getApplicationContext();
        SharedPreferences preferences = mContext.getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
        mClientId = preferences.getString("client_id", null);
        if (mClientId == null) {
            mClientId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("client_id", mClientId).apply();
        }
        mContext.startService(new Intent(mContext, userServiceClass));
    }

    public <T extends GTIntentService> void registerPushIntentService(Context context, Class<T> intentServiceClass) {
        mIntentService = intentServiceClass;
        if (mClientId != null) {
            tell(new Intent().putExtra(GTIntentService.EXTRA_CLIENT_ID, mClientId));
        }
    }

    public boolean bindAlias(Context context, String alias) {
        mAlias = alias;
        tell(new Intent().putExtra(GTIntentService.EXTRA_CMD_ACTION, GTCmdMessage.BIND_ALIAS_RESULT));
        return true;
    }

    /** isSelf: only this client's binding is removed (the only one there is here). */
    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (alias != null && alias.equals(mAlias)) {
            mAlias = null;
        }
        tell(new Intent().putExtra(GTIntentService.EXTRA_CMD_ACTION, GTCmdMessage.UNBIND_ALIAS_RESULT));
        return true;
    }

    public String getAlias() {
        return mAlias;
    }

    private void tell(Intent event) {
        if (mContext != null && mIntentService != null) {
            mContext.startService(event.setClass(mContext, mIntentService));
        }
    }
}
