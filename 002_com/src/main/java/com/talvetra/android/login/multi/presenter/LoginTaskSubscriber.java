/*
 * Handles the outcome of a password-less login started by MultiAccountPresenter.switchAccount for
 * one account. A result goes through onSwitchSuccess, which logs and reports success, clears
 * stored account flags through presenter.logoutAll and then updates the presenter's view. An error
 * removes the account from that view instead.
 */
package com.talvetra.android.login.multi.presenter;

import com.talvetra.android.login.base.view.ViewListener;
import com.talvetra.android.login.logout.LoadingSubscriber;
import com.talvetra.android.login.multi.view.MultiAccountListFragment;
import com.talvetra.android.login.multi.view.MultiAccountView;
import com.talvetra.android.mvvm.common.log.EventLogger;
import com.talvetra.mmstatistics.event.TaskEvent;
import com.talvetra.moarch.account.AccountUser;

class LoginTaskSubscriber extends LoadingSubscriber<Boolean> {
    final MultiAccountPresenter presenter;
    final AccountUser account;

    LoginTaskSubscriber(MultiAccountPresenter presenter, ViewListener view, AccountUser account) {
        super(view);
        this.presenter = presenter;
        this.account = account;
    }

    @Override
    protected String getLoadingText() {
        return "正在登录，请稍候";
    }

    /**
     * The presenter's view is fetched before logoutAll runs, and setActionState receives the
     * presenter's enabled field with the unboxed login result.
     */
    public void onSwitchSuccess(Boolean model) {
        super.onNext(model);
        EventLogger.instance.log("success_login_account", account.getId());
        MultiAccountListFragment.reportStatus(TaskEvent.Status.Success, account.getId(), "logout");

        MultiAccountView view = presenter.getView();
        presenter.logoutAll();
        if (view != null) view.setActionState(presenter.enabled, model.booleanValue());
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    public void onError(Throwable t) {
        // This view is the ViewListener field inherited from LoadingSubscriber, because the local
        // view declared on the next line is not yet in scope.
        if (view != null) view.onSuccess();
        MultiAccountView view = presenter.getView();
        if (view != null) view.removeAccount(account);
    }

    @Override
    public void onNext(Boolean model) {
        onSwitchSuccess(model);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
