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
import com.talvetra.android.mvvm.luaview.login.params.LoginParams;
import com.talvetra.android.router.momo.GotoRouter;
import com.talvetra.framework.rxjava.subscriber.CommonSubscriber;
import com.talvetra.http.exception.HttpBaseException;
import com.talvetra.mmstatistics.event.TaskEvent;
import com.talvetra.mmutil.Identity;
import com.talvetra.mmutil.toast.ToastUtils;
import com.talvetra.moarch.account.AccountManager2;
import com.talvetra.moarch.account.AccountUser;
import com.talvetra.momo.android.view.dialog.DialogUtils;
import com.talvetra.momo.eventbus.EventMessage;
import com.talvetra.momo.util.GotoParser;
import com.talvetra.net.service.ApiProvider;

import de.greenrobot.event.c;

import org.json.JSONObject;

/**
 * Receives the AccountLoginCheck result started by switchToAccount, and clears presenter.switching
 * when it completes or fails.
 */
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
     * Does nothing if the activity is gone or the goto string is empty or cannot be parsed. The
     * "goto_add_account_login" action opens login prefilled with this account; any other action is
     * routed as a goto.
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
        if (Identity.isEmpty(okText)) {
            okText = "确定";
        }
        Dialog dialog = DialogUtils.createDialog(fragment.getActivity(), msg, "取消",
                okText, null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if ("goto_add_account_login".equals(gotoParser.getAction())) {
                            LoginNavigator baseNavigator = (LoginNavigator) info.xudshen.android.appasm.a.a(LoginNavigator.class);
                            baseNavigator.navigate(fragment.getActivity(),
                                    LoginParams.create(2, "login_source_multi", account.getId(), account.getAvatar()),
                                    2);
                        } else {
                            ((GotoRouter) info.xudshen.android.appasm.a.a(GotoRouter.class)).a(gotoInfo, fragment.getActivity());
                        }
                    }
                });
        fragment.showDialog(dialog);
    }

    /**
     * Only a card activity reports "1" or "0" to the server. A false result only reports failure.
     * On success it broadcasts, toasts, posts a close event, clears the current flag and then all
     * flags, and reloads the list.
     */
    public void onSwitchResult(Boolean result) {
        if (presenter.getView() != null && presenter.getView().getActivity() instanceof MultiAccountCardActivity) {
            ((MultiAccountApi) ApiProvider.create(MultiAccountApi.class)).reportSwitchResult(account.getId(), result ? "1" : "0");
        }
        if (!result) {
            MultiAccountListFragment.reportStatus(TaskEvent.Status.Fail, account.getId(), "multi");
            return;
        }

        MultiAccountListFragment.reportStatus(TaskEvent.Status.Success, account.getId(), "multi");
        MultiAccountReceiver.sendNewAccountBroadcast();

        if (presenter.getView() != null && presenter.getView().getActivity() instanceof MultiAccountCardActivity) {
            ToastUtils.show("已切换到帐号" + account.getDisplayName());
        } else {
            ToastUtils.show("切换成功");
        }
        c.a().e(new EventMessage("TYPE_CLOSE_CURRENT_ACTIVITY", "TYPE_CLOSE_CURRENT_ACTIVITY"));
        MDLog.d("log_module", "multi currentId:" + AccountManager2.getInstance().getCurrentUserId());
        presenter.logoutCurrent();
        presenter.logoutAll();
        fragment.onLoad();
    }

    public void onComplete() {
        fragment.closeDialog();
        presenter.switching = false;
    }

    /**
     * Both 406 and 407 read a goto from the body's "data" object. A missing object or a parse
     * failure throws inside the try, leaving handled false so the default handler runs. In both
     * cases the account is logged out.
     */
    @Override
    public void onError(Throwable t) {
        fragment.closeDialog();

        MultiAccountListFragment.reportStatus(TaskEvent.Status.Fail, account.getId(), "multi");
        if (presenter.getView() != null && presenter.getView().getActivity() instanceof MultiAccountCardActivity) {
            ((MultiAccountApi) ApiProvider.create(MultiAccountApi.class)).reportSwitchResult(account.getId(), "0");
        }
        boolean handled = false;
        if (t instanceof LogoutPreviousAccountException || t instanceof LoginNewAccountException) {
            ToastUtils.showWithDuration("切换失败", 0);
            handled = true;
        } else if (t instanceof HttpBaseException) {
            HttpBaseException he = (HttpBaseException) t;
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
                if (!Identity.isNullOrEmpty(t.getMessage())) ToastUtils.show(t.getMessage());
                else ToastUtils.show(R.string.errormsg_server);
                presenter.logoutAccount(account);
                presenter.logoutAll();
            }
        }

        if (!handled) super.onError(t);

        // Under Rx rules onComplete does not follow onError, so the flag is reset here as well.
        presenter.switching = false;
    }

    @Override
    public void onNext(Boolean o) {
        onSwitchResult(o);
    }
}
