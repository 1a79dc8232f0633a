/*
 * Builds the multi-account list for a MultiAccountView and drives switching between stored
 * accounts. loadAccounts filters AccountManager's accounts into accountUsers, trims them to ten,
 * starts a background sync for entries missing an id, name or avatar, and returns Sections from
 * buildItems; a successful sync pushes rebuilt Sections through showAccounts. switchAccount logs
 * in with an account's password-less token through loginDelegate and LoginTaskSubscriber.
 * switchToAccount runs accountSwitcher with SwitchAccountSubscriber under the switching flag. The
 * view is held weakly, and release cancels both use cases and the tasks tagged with this
 * presenter's hash code.
 */
package com.talvetra.android.login.multi.presenter;

import android.text.TextUtils;

import com.cosmos.mdlog.MDLog;
import com.talvetra.android.login.base.account.BaseLoginPresenter;
import com.talvetra.android.login.base.view.ImageViewListener;
import com.talvetra.android.login.logout.AccountLoginCheck;
import com.talvetra.android.login.logout.CheckMultiAccountUseCase;
import com.talvetra.android.login.logout.LoginService;
import com.talvetra.android.login.logout.LoginSubscriber;
import com.talvetra.android.login.session.LoginRequester;
import com.talvetra.android.login.device.DeviceInfo;
import com.talvetra.android.login.multi.accountlist.AccountFooterItem;
import com.talvetra.android.login.multi.accountlist.AccountItemModel;
import com.talvetra.android.login.multi.accountlist.AccountListItem;
import com.talvetra.android.login.multi.accountlist.MultiAccountHeaderModel;
import com.talvetra.android.login.multi.util.MultiAccountManager;
import com.talvetra.android.login.multi.view.MultiAccountCardActivity;
import com.talvetra.android.login.multi.view.MultiAccountListFragment;
import com.talvetra.android.login.multi.view.MultiAccountView;
import com.talvetra.android.login.router2.LoginRouter;
import com.talvetra.android.mvvm.common.utils.SnsKeyUtils;
import com.talvetra.android.router.momo.UserRouter;
import com.talvetra.framework.cement.Section;
import com.talvetra.framework.rxjava.executor.impl.ExecutorFactory;
import com.talvetra.framework.rxjava.interactor.CommonSubscriber;
import com.talvetra.framework.storage.kv.KV;
import com.talvetra.framework.task.BaseTask;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.moarch.account.AccountManager;
import com.talvetra.moarch.account.AccountUser;
import com.talvetra.momo.android.view.dialog.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import info.xudshen.android.appasm.AppAssembler;

/**
 * Presenter that handles multi-account management.
 */
public class MultiAccountPresenter extends BaseLoginPresenter {

    /**
     * Reference to the view interface
     */
    private WeakReference<MultiAccountView> viewRef;
    /**
     * Account switch checker
     */
    private AccountLoginCheck accountSwitcher;
    /**
     * Login data source for request
     */
    private LoginService loginDataSource;
    /**
     * Login delegate for request
     */
    private LoginSubscriber loginDelegate;

    private MultiAccountHeaderModel accountListModel;

    private AccountListItem listAdapter;

    private AccountFooterItem cardAdapter;

    /**
     * Filled by loadAccounts and read by refreshNotifications, so it is null until loadAccounts
     * has run.
     */
    private List<AccountUser> accountUsers;

    private CheckMultiAccountUseCase loginChecker;

    /**
     * Once set, refreshNotifications never sends its check again for this presenter instance.
     */
    private boolean notificationsLoaded = false;

    /**
     * The view must be non-null here, because both items are built from its activity; only a weak
     * reference to the view is kept.
     */
    public MultiAccountPresenter(MultiAccountView viewRef) {
        this.viewRef = new WeakReference<>(viewRef);

        accountSwitcher = new AccountLoginCheck(ExecutorFactory.getInstance().getThreadExecutor(), ExecutorFactory.getInstance().getPostExecutionThread());
        loginDataSource = new LoginRequester();
        loginDelegate = new LoginSubscriber(loginDataSource);
        accountListModel = new MultiAccountHeaderModel();

        listAdapter = new AccountListItem(viewRef.getActivity());
        cardAdapter = new AccountFooterItem(viewRef.getActivity());
    }

    /**
     * Builds one section of AccountItemModels followed by an empty Section. In mode 0 the section
     * uses cardAdapter alone on a MultiAccountCardActivity, and accountListModel with listAdapter
     * otherwise; other modes use only accountListModel. For example, three users in mode 0 on a
     * list screen give two sections, the first holding three models with listAdapter's count set
     * to 3.
     */
    private List<Section> buildItems(List<AccountUser> users, int mode) {
        List<Section> itemList = new ArrayList<>();
        accountListModel.setMode(mode);
        listAdapter.setItemCount(users.size());
        cardAdapter.setItemCount(users.size());
        Section section = null;
        if (mode == 0) {
            if (getView() != null && getView().getActivity() instanceof MultiAccountCardActivity) {

                section = new Section(null, null, cardAdapter);
            } else {
                section = new Section(accountListModel, null, listAdapter);
            }
        } else {
            section = new Section(accountListModel, null, null);
        }
        for (AccountUser account : users) {
            AccountItemModel accountItemModel = new AccountItemModel(account, mode, users.size());
            section.getModels().add(accountItemModel);
        }
        itemList.add(section);

        itemList.add(new Section(null, null, null));

        return itemList;
    }

    /**
     * Runs only when enable is true and no earlier call got past this guard. It collects the ids
     * of other accounts (non-empty id, not the current user) that have receipt notification on and
     * an unread value of exactly 1, then sends them to CheckMultiAccountUseCase. If none qualify,
     * nothing is sent, but the guard stays set.
     */
    private void refreshNotifications(boolean enable) {
        if (!notificationsLoaded && enable) {
            notificationsLoaded = true;
            List<String> accountIds = new ArrayList<>();
            for (AccountUser user : accountUsers) {
                String uid = user.getId();
                if (!TextUtils.isEmpty(uid) && !TextUtils.equals(uid, AccountManager.getInstance().getCurrentUserId())) {
                    if (user.isReceiptNotification() && user.getUnReadMessage() == 1) {
                        accountIds.add(user.getId());
                    }
                }
            }
            if (accountIds.size() > 0) {
                loginChecker = new CheckMultiAccountUseCase();
                loginChecker.execute(new CommonSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean model) {
                        super.onNext(model);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // failures are ignored
                    }
                }, accountIds);
            }
        }
    }

    /**
     * Finds accounts that fail isValidAccount and syncs them on a task tagged with hashCode(), the
     * tag release cancels. If UserRouter.syncAccounts returns true, the same list is rebuilt in
     * the same mode. A false result yields null, and the view keeps its current items.
     */
    private void checkInvalidAccounts(List<AccountUser> accounts, int mode) {
        if (accounts == null) {
            return;
        }
        final List<String> invalidIds = new ArrayList<>();
        final Map<String, AccountUser> invalidUsers = new HashMap<>();
        for (AccountUser accountUser : accounts) {
            if (!isValidAccount(accountUser)) {
                MDLog.d("log_module", "invalid account: %s", accountUser.getId());
                invalidIds.add(accountUser.getId());
                invalidUsers.put(accountUser.getId(), accountUser);
            }
        }
        if (invalidIds.size() > 0) {
            MDLog.d("log_module", "check invalid account: %d", invalidIds.size());
            TaskExecutor.execute(hashCode(), new BaseTask<Void, Void, List<Section>>() {
                protected List<Section> checkAndBuild(Void[] voids) throws Exception {
                    UserRouter momoRouter = AppAssembler.getService(UserRouter.class);

                    if (momoRouter.syncAccounts(invalidIds.toArray(new String[0]), invalidUsers)) {
                        return buildItems(accounts, mode);
                    }
                    return null;
                }

                protected void onItemsLoaded(List<Section> items) {
                    super.onTaskSuccess(items);
                    if (items != null && viewRef != null && viewRef.get() != null) {
                        viewRef.get().showAccounts(items);
                    }
                }

                @Override
                protected List<Section> executeTask(Void... voids) throws Exception {
                    return checkAndBuild(voids);
                }

                @Override
                protected void onTaskSuccess(List<Section> items) {
                    onItemsLoaded(items);
                }
            });
        }
    }

    /**
     * Get the view instance
     */
    final MultiAccountView getView() {
        WeakReference<MultiAccountView> viewRef = this.viewRef;
        return viewRef == null ? null : viewRef.get();
    }

    /**
     * An account is valid only if it is non-null and has a non-empty id, display name and avatar.
     */
    private boolean isValidAccount(AccountUser am) {
        return am != null && !TextUtils.isEmpty(am.getId())
                && !TextUtils.isEmpty(am.getDisplayName()) && !TextUtils.isEmpty(am.getAvatar());
    }

    /**
     * Does nothing unless the red-point switch is on. When it is, this triggers
     * refreshNotifications, resets the saved account count to 0 and sets the flag of every stored
     * account with a non-empty id to 0 with an empty string.
     */
    final void logoutAll() {
        if (MultiAccountManager.instance.isRedPointAbEnabled()) {
            refreshNotifications(MultiAccountManager.instance.isRedPointAbEnabled());
            MultiAccountManager.instance.saveAccountCount(0);

            for (AccountUser user : AccountManager.getInstance().getAccountList()) {
                if (!user.getId().isEmpty()) {
                    AccountManager.getInstance().setAccountFlag(user.getId(), 0, "");
                }
            }
        }
    }

    final void logoutCurrent() {
        AccountManager.getInstance().setAccountFlag(AccountManager.getInstance().getCurrentUserId(), 0, "");
    }

    /**
     * Get account adapter items
     */
    public List<Section> getAccountItems() {
        return loadAccounts(0);
    }

    /**
     * Rebuilds accountUsers from scratch and returns items synchronously, while the
     * invalid-account sync may later push a second list to the view.
     */
    public List<Section> loadAccounts(int mode) {
        MultiAccountManager.instance.saveAccountCount(0);
        accountUsers = new ArrayList<>();

        List<AccountUser> users = AccountManager.getInstance().getAccountList();
        // Null and duplicate entries (by equals) are skipped. An account is kept if it is logged
        // in or has a non-empty password-less token, the token switchAccount needs.
        for (AccountUser user : users) {
            if (user != null && !accountUsers.contains(user)) {
                if (user.hasLogin()) {
                    accountUsers.add(user);
                } else {
                    if (!TextUtils.isEmpty(user.getLoginWithoutPwdToken())) {
                        accountUsers.add(user);
                    }
                }
            }
        }
        // keep at most 10 accounts, dropping the oldest ones
        int removeSize = accountUsers.size() - 10;
        // With 13 accounts, removeSize is 3: the entries at indices 0 to 2 are logged out and
        // removed from AccountManager, then cleared from the list, leaving 10. They are logged out
        // before the clear because clearing the sublist would shift the indices the loop reads.
        if (removeSize > 0) {
            for (int i = 0; i < removeSize; i++) {
                logoutAccount(accountUsers.get(i));
            }
            accountUsers.subList(0, removeSize).clear();
        }

        // loadAccounts passes the negated red-point switch and logoutAll passes the switch itself,
        // so either setting can trigger the one-time check.
        refreshNotifications(!MultiAccountManager.instance.isRedPointAbEnabled());
        checkInvalidAccounts(accountUsers, mode);
        return buildItems(accountUsers, mode);
    }

    /**
     * Set by switchToAccount and cleared by its early exits or by SwitchAccountSubscriber. It is
     * package-private so the subscriber can reset it.
     */
    boolean switching = false;

    /**
     * Switch to a specific account
     */
    public void switchAccount(ImageViewListener listener, AccountUser accountUser) {
        synchronized (this) {
            super.setListener(listener);
            String loginWithoutPwdToken = accountUser.getLoginWithoutPwdToken();

            // Without a password-less token the account cannot be logged into here, so it is only
            // removed from the view.
            if (!TextUtils.isEmpty(loginWithoutPwdToken)) {
                // serial stays empty unless a value is stored under mm_weixin_id; if one is,
                // SnsKeyUtils derives serial from the account id and that value.
                String serial = "";
                String weixinId = KV.getString("mm_weixin_id", "");
                if (!TextUtils.isEmpty(weixinId)) {
                    serial = SnsKeyUtils.extractValue(accountUser.getId(), weixinId);
                }

                DeviceInfo deviceInfo = new DeviceInfo();
                // The account id goes into the mac field, the Android id and IMEI are empty, and
                // enabled and name come from the base presenter.
                deviceInfo.setMac(accountUser.getId());
                deviceInfo.setAndroidId("");
                deviceInfo.setImei("");
                deviceInfo.setSerial(serial);
                deviceInfo.setToken(loginWithoutPwdToken);
                deviceInfo.enabled = enabled;
                deviceInfo.name = name;

                loginDelegate.execute(new LoginTaskSubscriber(this, listener, accountUser), deviceInfo);

            } else {
                MultiAccountView view = getView();
                if (view != null) view.removeAccount(accountUser);
            }
        }
    }

    public void setReceiptNotification(AccountItemModel accountItemModel) {
        AccountUser account = accountItemModel.account;
        AccountManager.getInstance().setReceiptNotification(account.getId(), !account.isReceiptNotification());
    }

    /**
     * Perform account switch check and process
     */
    public void switchToAccount(AccountUser accountUser) {
        synchronized (this) {
            // Only one switch runs at a time: a call made while switching is true returns at once.
            // Each early return below resets the flag, so later calls are not blocked.
            if (!switching) {
                switching = true;
            } else {
                return;
            }
            MultiAccountView view = getView();
            if (!(view instanceof MultiAccountListFragment)) {
                switching = false;
                return;
            }
            MultiAccountListFragment fragment = (MultiAccountListFragment) view;
            if (fragment.getActivity() == null) {
                switching = false;
                return;
            }
            // Card screens get a shorter title. The dialog cannot be cancelled, so it stays open
            // until SwitchAccountSubscriber closes it.
            String title = "正在切换帐号，请稍候...";
            if (getView() != null && getView().getActivity() instanceof MultiAccountCardActivity) {
                title = "帐号切换中";
            }
            LoadingDialog progress = new LoadingDialog(fragment.getActivity(), title);
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            progress.setOnCancelListener(null);
            fragment.showDialog(progress);

            accountSwitcher.execute(new SwitchAccountSubscriber(this, accountUser, fragment), accountUser);
        }
    }

    /**
     * Remove an account from the list
     */
    public void removeAccount(String userId, boolean otherLogin) {
        // An empty id is ignored, and the account is removed from AccountManager only when
        // otherLogin is true.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (otherLogin) {
            AccountManager.getInstance().removeAccount(userId);
        }
    }

    /**
     * Release resources
     */
    public void release() {
        // Besides resetting login routing state, the saved count and the sessions, this cancels
        // both use cases and every task tagged with hashCode(), which includes a pending
        // invalid-account sync.
        LoginRouter context = AppAssembler.getService(LoginRouter.class);
        context.resetState();
        MultiAccountManager.instance.saveAccountCount(0);
        MultiAccountManager.instance.clearAccountSessions();

        accountSwitcher.cancel();
        loginDelegate.cancel();
        TaskExecutor.cancelAllTasksByTag((Object) hashCode());
    }

    /**
     * Calls logout only for a logged-in account, but always removes the account from
     * AccountManager and passes it to the view's showCurrentAccount.
     */
    public void logoutAccount(AccountUser accountUser) {
        if (accountUser.hasLogin()) AccountManager.getInstance().logout(accountUser.getId());

        removeAccount(accountUser.getId(), true);

        MultiAccountView view = getView();
        if (view != null) view.showCurrentAccount(accountUser);
    }
}
