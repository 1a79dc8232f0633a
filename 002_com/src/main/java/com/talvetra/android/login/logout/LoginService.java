/*
 * Source of a boolean login result for the given device information.
 */
package com.talvetra.android.login.logout;

import com.talvetra.android.login.device.DeviceInfo;

import io.reactivex.Flowable;

public interface LoginService {

    Flowable<Boolean> login(DeviceInfo deviceInfo);
}
