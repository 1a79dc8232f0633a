/*
 * Receives the result of the AccountLoginCheck started by MultiAccountPresenter.switchToAccount,
 * which has already shown a blocking dialog in the fragment. A true result reports success,
 * broadcasts the new account, shows a toast, posts a close-activity event, clears account flags
 * through the presenter and reloads the fragment. A false result only reports failure. onComplete
 * and onError both close the dialog and reset presenter.switching so another switch can start.
 */
package com.talvetra.android.login.multi.presenter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.cosmos.mdlog.MDLog;
import com.talvetra.android.R;
import com.talvetra.android.login.brocast.MultiAccountReceiver;
import com.talvetra.android.login.multi.exception.LoginNewAccountException;
import com.talvetra.android.login.multi.exception.LogoutPreviousAccountException;
import com.talvetra.android.login.multi.util.MultiAccountApi;
import com.talvetra.android.login.multi.view.MultiAccountCardActivity;
import com.talvetra.android.login.multi.view.MultiAccountListFragment;
import com.talvetra.android.login.router2.LoginNavigator;
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean;
import com.talvetra.android.router.momo.GotoRouter;
import com.talvetra.framework.rxjava.interactor.CommonSubscriber;
import com.talvetra.http.exception.HttpBaseException;
import com.talvetra.mmstatistics.event.TaskEvent;
import com.talvetra.mmutil.StringUtils;
import com.talvetra.mmutil.toast.Toaster;
import com.talvetra.moarch.account.AccountManager;
import com.talvetra.moarch.account.AccountUser;
import com.talvetra.momo.android.view.dialog.DialogUtils;
import com.talvetra.momo.eventbus.EventMessage;
import com.talvetra.momo.util.GotoParser;
import com.talvetra.statistics.event.EventLog;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;
import info.xudshen.android.appasm.AppAssembler;

class SwitchAccountSubscriber extends CommonSubscriber<Boolean> {
    final AccountUser account;
    final MultiAccountPresenter presenter;
    final MultiAccountListFragment fragment;

    SwitchAccountSubscriber(MultiAccountPresenter presenter, AccountUser accountUser, MultiAccountListFragment fragment) {
        super();
        this.presenter = presenter;
        account = accountUser;
        this.fragment = fragment;
    }

    /**
     * Returns silently when the fragment has no activity, the goto string is empty or GotoParser
     * cannot parse it. The parsed text labels the confirm button, with a default when empty.
     * Confirming opens the login/register page with this account's id and avatar when the action
     * is goto_add_account_login, and otherwise hands the whole goto string to GotoRouter.
     */
    private void showGotoDialog(String msg, String gotoInfo) throws Exception {
        if (fragment.getActivity() == null) {
            return;
        }
        if (TextUtils.isEmpty(gotoInfo)) {
            return;
        }
        GotoParser gotoParser = GotoParser.parse(gotoInfo);
        if (gotoParser == null) {
            return;
        }
        String okText = gotoParser.getText();
        if (StringUtils.isEmpty(okText)) {
            okText = "确定";
        }
        Dialog dialog = DialogUtils.makeConfirm(fragment.getActivity(), msg, "取消",
                okText, null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if ("goto_add_account_login".equals(gotoParser.getAction())) {
                            LoginNavigator baseNavigator = AppAssembler.getService(LoginNavigator.class);
                            baseNavigator.openLoginRegisterPage(fragment.getActivity(),
                                    new LoginRegisterTransmitBean("login_source_multi", null, account.getId(), account.getAvatar()),
                                    2);
                        } else {
                            AppAssembler.getService(GotoRouter.class).executeGoto(gotoInfo, fragment.getActivity());
                        }
                    }
                });
        fragment.showDialog(dialog);
    }

    /**
     * Card screens report the result as 1 or 0, and only a true result continues to the success
     * steps.
     */
    public void onSwitchResult(Boolean result) {
        if (presenter.getView() != null && presenter.getView().getActivity() instanceof MultiAccountCardActivity) {
            EventLog.create(MultiAccountApi.class).reportSwitchResult(account.getId(), result ? "1" : "0");
        }
        if (!result) {
            MultiAccountListFragment.reportStatus(TaskEvent.Status.Fail, account.getId(), "multi");
            return;
        }

        MultiAccountListFragment.reportStatus(TaskEvent.Status.Success, account.getId(), "multi");
        MultiAccountReceiver.sendNewAccountBroadcast();

        if (presenter.getView() != null && presenter.getView().getActivity() instanceof MultiAccountCardActivity) {
            Toaster.show("已切换到帐号" + account.getDisplayName());
        } else {
            Toaster.show("切换成功");
        }
        EventBus.getDefault().post(new EventMessage("TYPE_CLOSE_CURRENT_ACTIVITY", "TYPE_CLOSE_CURRENT_ACTIVITY"));
        MDLog.d("log_module", "multi currentId:" + AccountManager.getInstance().getCurrentUserId());
        // The current user's flag is cleared before logoutAll, and fragment.onLoad runs only after
        // both flag changes.
        presenter.logoutCurrent();
        presenter.logoutAll();
        fragment.onLoad();
    }

    public void onComplete() {
        fragment.closeDialog();
        presenter.switching = false;
    }

    @Override
    public void onError(Throwable t) {
        fragment.closeDialog();

        MultiAccountListFragment.reportStatus(TaskEvent.Status.Fail, account.getId(), "multi");
        if (presenter.getView() != null && presenter.getView().getActivity() instanceof MultiAccountCardActivity) {
            EventLog.create(MultiAccountApi.class).reportSwitchResult(account.getId(), "0");
        }
        // handled decides whether the base onError runs; it stays false for error types and HTTP
        // codes not listed here.
        boolean handled = false;
        if (t instanceof LogoutPreviousAccountException || t instanceof LoginNewAccountException) {
            Toaster.showWithDuration("切换失败", 0);
            handled = true;
        } else if (t instanceof HttpBaseException) {
            HttpBaseException he = (HttpBaseException) t;
            // For 406 and 407 the goto comes from the data object of the response body. Any
            // failure while parsing it or building the dialog, including a missing data object,
            // leaves handled false so the base onError also runs. Either way the flags are cleared
            // and the account is logged out.
            if (he.errorCode == 406 || he.errorCode == 407) {
                try {
                    JSONObject resultJson = new JSONObject(he.httpResultString);
                    JSONObject data = resultJson.optJSONObject("data");
                    String gotoInfo = data.optString("goto");
                    showGotoDialog(t.getMessage(), gotoInfo);
                    handled = true;
                } catch (Exception e) {
                    handled = false;
                }
                presenter.logoutAll();
                presenter.logoutAccount(account);
            } else if (he.errorCode == 410) {
                if (!StringUtils.isEmpty(t.getMessage())) Toaster.show(t.getMessage());
                else Toaster.showById(R.string.errormsg_server);
                handled = true;
                presenter.logoutAccount(account);
                presenter.logoutAll();
            }
        }

        if (!handled) super.onError(t);

        // Reset here as well as in onComplete, so a failed switch leaves switching false.
        presenter.switching = false;
    }

    @Override
    public void onNext(Boolean o) {
        onSwitchResult(o);
    }
}
