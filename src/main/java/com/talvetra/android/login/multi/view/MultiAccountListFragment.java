/*
 * Shows the saved accounts in a RecyclerView driven by a CementAdapter. Its sections come from
 * MultiAccountPresenter.loadAccounts for the current edit mode. Three click hooks, registered in
 * onCreate, send row, delete-icon and notice-text clicks to the presenter. The presenter is
 * created in onViewCreated with this fragment as its view, and the view callbacks it calls either
 * reload the list or show and close a loading dialog.
 */
package com.talvetra.android.login.multi.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.android.login.base.view.ImageViewListener;
import com.talvetra.android.login.multi.accountlist.AccountItemModel;
import com.talvetra.android.login.multi.presenter.MultiAccountPresenter;
import com.talvetra.android.mvvm.common.log.EventLogger;
import com.talvetra.framework.base.BaseFragment;
import com.talvetra.framework.cement.CementAdapter;
import com.talvetra.framework.cement.CementModel;
import com.talvetra.framework.cement.Section;
import com.talvetra.framework.cement.event.ClickEventHook;
import com.talvetra.mmstatistics.event.TaskEvent;
import com.talvetra.moarch.account.AccountKit;
import com.talvetra.moarch.account.AccountUser;
import com.talvetra.momo.android.view.dialog.LoadingDialog;

import java.util.List;
import java.util.function.Function;

/**
 * The saved accounts. Tapping another account switches to it (logged in) or logs it in with its
 * password-free token; in edit mode a row's delete icon logs the account out and drops it, and its
 * notice text turns its notifications on or off.
 */
public class MultiAccountListFragment extends BaseFragment implements MultiAccountView, ImageViewListener {

    /**
     * Built with the fragment and given its hooks in onCreate, so the hooks are in place before
     * onCreateView attaches it to the list.
     */
    private final CementAdapter adapter = new CementAdapter();
    private MultiAccountPresenter presenter;
    /**
     * 0 means normal mode and 1 means edit mode. loadAccounts receives it, and onAccountClicked
     * checks it.
     */
    private int editMode = 0;

    /**
     * The event name is "multi_account_", then source, then status in its string form, joined by
     * "_". The userId goes as the logged value.
     */
    public static void reportStatus(TaskEvent.Status status, String userId, String source) {
        EventLogger.instance.log("multi_account_" + source + "_" + status, userId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hooks are registered before the presenter exists. They only run on clicks, and
        // clicks come after onViewCreated has set the presenter.
        adapter.addEventHook(new AccountHook(holder -> holder.itemView) {
            @Override
            void onClick(AccountItemModel model) {
                onAccountClicked(model);
            }
        });
        adapter.addEventHook(new AccountHook(holder -> holder.deleteIcon) {
            @Override
            void onClick(AccountItemModel model) {
                presenter.logoutAccount(model.account);
            }
        });
        adapter.addEventHook(new AccountHook(holder -> holder.noticeText) {
            @Override
            void onClick(AccountItemModel model) {
                presenter.setReceiptNotification(model);
                // Reloads straight after the presenter call so that the notice text shows the new
                // setting.
                onLoad();
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new MultiAccountPresenter(this);
        // Without arguments or without the key, the presenter keeps its default name.
        String source = getArguments() == null ? null : getArguments().getString("key_multi_source");
        if (source != null) {
            presenter.name = source;
        }
        onLoad();
    }

    /** A click on one view of the account rows. */
    private abstract static class AccountHook extends ClickEventHook<AccountItemModel.AccountItemHolder> {
        private final Function<AccountItemModel.AccountItemHolder, View> clickView;

        AccountHook(Function<AccountItemModel.AccountItemHolder, View> clickView) {
            // ClickEventHook matches holders against this class, so only account rows get these
            // listeners.
            super(AccountItemModel.AccountItemHolder.class);
            this.clickView = clickView;
        }

        @Override
        public View getClickView(AccountItemModel.AccountItemHolder holder) {
            // Each hook picks its own view from the holder: the row itself, the delete icon or the
            // notice text.
            return clickView.apply(holder);
        }

        @Override
        public void onClick(View view, AccountItemModel.AccountItemHolder holder, int position, CementModel item) {
            // The cast depends on AccountItemHolder rows belonging to AccountItemModel items.
            onClick((AccountItemModel) item);
        }

        abstract void onClick(AccountItemModel model);
    }

    private void onAccountClicked(AccountItemModel model) {
        AccountUser account = model.account;
        // Ignores taps in edit mode and taps on the account already in use, so a tap never
        // switches to the current account.
        if (editMode != 0 || account.getId().equals(AccountKit.getAccountManager().getCurrentUserId())) {
            return;
        }
        // A logged-in account is switched to directly. Otherwise switchAccount gets this fragment
        // as the listener for its progress.
        if (account.hasLogin()) {
            presenter.switchToAccount(account);
        } else {
            presenter.switchAccount(this, account);
        }
    }

    public void onLoad() {
        showAccounts(presenter.loadAccounts(editMode));
    }

    public void toggleEditMode() {
        // Flips between 0 and 1, then reloads so the rows are built for the new mode.
        editMode = editMode == 0 ? 1 : 0;
        onLoad();
    }

    public int getEditMode() {
        return editMode;
    }

    /** After an account was logged out: the list shows the accounts left (once the current load is done). */
    @Override
    public void showCurrentAccount(AccountUser user) {
        if (getView() != null) {
            // Does nothing when the view is already gone.
            getView().post(this::onLoad);
        }
    }

    @Override
    public void showAccounts(List<Section> items) {
        adapter.setSections(items);
    }

    /** After a password-free login: the list shows the account it made current. */
    @Override
    public void setActionState(boolean visibility, boolean enable) {
        // visibility is not read, and a false enable leaves the list as it is.
        if (enable) {
            onLoad();
        }
    }

    @Override
    public void removeAccount(AccountUser user) {
        // Removes by id and then reloads, so the row disappears at once.
        presenter.removeAccount(user.getId(), true);
        onLoad();
    }

    @Override
    public void onResult(String loadingText, boolean cancelable) {
        // Each call builds a new dialog. onSuccess closes it through closeDialog.
        LoadingDialog dialog = new LoadingDialog(requireActivity(), loadingText);
        dialog.setCancelable(cancelable);
        showDialog(dialog);
    }

    @Override
    public void onSuccess() {
        closeDialog();
    }

    @Override
    public void onDestroy() {
        // The presenter is null when the fragment is destroyed before onViewCreated ran.
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }
}
