package com.talvetra.android.login.brocast;

import android.content.Context;

import com.talvetra.framework.base.BaseReceiver;
import com.talvetra.momo.util.AppEnvUtil;

/** Hears that the register verification finished (its phone and token in the extras). */
public class VerifyRegisterReceiver extends BaseReceiver {
    public static final String EVENT_FINISH_VERIFY = AppEnvUtil.getAppPackageName() + ".action.verify.register.finish";

    public VerifyRegisterReceiver(Context context) {
        super(context);
        register(EVENT_FINISH_VERIFY);
    }
}
