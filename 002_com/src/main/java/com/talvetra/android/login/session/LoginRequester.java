/*
 * Implements LoginService by wrapping one blocking login API call in a Flowable. The call runs
 * only on subscription, on whatever scheduler the subscriber uses. It emits the API's boolean
 * once, or signals an error if the call throws.
 */
package com.talvetra.android.login.session;

import com.talvetra.android.login.api.LoginApi;
import com.talvetra.android.login.device.DeviceInfo;
import com.talvetra.android.login.logout.LoginService;
import com.talvetra.android.login.utils.LoginStringUtils;
import com.talvetra.mmutil.app.AppContext;
import com.talvetra.momo.util.DeviceUtils;
import com.talvetra.momo.util.device.DeviceHelper;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 调用登录接口完成登录
 */

public class LoginRequester implements LoginService {

    @Override
    public Flowable<Boolean> login(DeviceInfo deviceInfo) {
        return Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                DeviceHelper deviceHelper = new DeviceHelper(AppContext.getContext());
                // The Android ID is sent as its MD5 hash, while the MAC, IMEI and serial are
                // passed as read. Two empty strings and a new zero-valued AtomicInteger fill
                // positional parameters. A fresh DeviceHelper supplies the device id on each
                // subscription.
                return LoginApi.getInstance().loginSimple(deviceInfo.getMac(), LoginStringUtils.md5(deviceInfo.getAndroidId()),
                        deviceInfo.getImei(), "", "", DeviceUtils.getDeviceInfo(), deviceHelper.getDeviceId(),
                        new AtomicInteger(), deviceInfo.getSerial(), true, deviceInfo.getToken(), deviceInfo.enabled, deviceInfo.name);
            }
        });
    }
}
