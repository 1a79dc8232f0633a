/*
 * Use case that delegates to a LoginService. It runs on the shared thread executor and posts
 * results on the shared post-execution thread.
 */
package com.talvetra.android.login.logout;

import com.talvetra.android.login.device.DeviceInfo;
import com.talvetra.framework.rxjava.executor.impl.ExecutorFactory;
import com.talvetra.framework.rxjava.interactor.UseCase;

import io.reactivex.Flowable;

public class LoginSubscriber extends UseCase<Boolean, DeviceInfo> {

    private LoginService loginService;

    public LoginSubscriber(LoginService loginService) {
        super(ExecutorFactory.getInstance().getThreadExecutor(), ExecutorFactory.getInstance().getPostExecutionThread());
        this.loginService = loginService;
    }

    @Override
    protected Flowable<Boolean> buildUseCaseFlowable(DeviceInfo deviceInfo) {
        // The service's flowable is returned as is, with no extra operators.
        return loginService.login(deviceInfo);
    }
}
