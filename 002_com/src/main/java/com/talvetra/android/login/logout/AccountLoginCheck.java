/*
 * Use case that switches to another saved account once the server confirms its device. For a null
 * account the flowable is empty. Otherwise the callable closes all login screens, checks the
 * device with the account's id and session, and switches accounts only on success. The boolean
 * result is then emitted after a 300 ms delay.
 */
package com.talvetra.android.login.logout;

import com.talvetra.android.login.api.LoginApi;
import com.talvetra.android.login.router2.LoginRouter;
import com.talvetra.android.login.utils.AccountSwitchHelper;
import com.talvetra.framework.rxjava.executor.PostExecutionThread;
import com.talvetra.framework.rxjava.executor.ThreadExecutor;
import com.talvetra.framework.rxjava.executor.impl.ExecutorFactory;
import com.talvetra.framework.rxjava.interactor.UseCase;
import com.talvetra.mmutil.app.AppContext;
import com.talvetra.moarch.account.AccountUser;


import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import info.xudshen.android.appasm.AppAssembler;

/**
 * Des：校验多账号
 */
public class AccountLoginCheck extends UseCase<Boolean, AccountUser> {

    public AccountLoginCheck(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Flowable<Boolean> buildUseCaseFlowable(final AccountUser accountUser) {
        // A null account completes at once without emitting, so subscribers get no value.
        if (accountUser == null) {
            return Flowable.empty();
        }

        return Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Login screens are closed before the network check, whatever its outcome.
                AppAssembler.getService(LoginRouter.class).finishAll();
                boolean success = LoginApi.getInstance().checkDevice(accountUser.getId(), accountUser.getSession());
                if (success) {
                    AccountSwitchHelper.switchAccount(AppContext.getContext(), accountUser);
                }
                return success;
            }
        }).delay(300, TimeUnit.MILLISECONDS, Schedulers.from(ExecutorFactory.getInstance().getThreadExecutor()));
    }
}
