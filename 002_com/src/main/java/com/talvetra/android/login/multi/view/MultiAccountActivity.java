/*
 * Hosts the account-list fragment and a toolbar button that toggles the fragment's edit mode
 * between 0 and 1, restyling the button to match. onCreate shows the fragment, builds the toolbar,
 * creates a receiver and disables MultiAccountManager. onDestroy undoes the receiver, manager and
 * EventBus steps. When the receiver sees the new-account action it sets accountChanged. If the
 * activity then finishes, onPause reopens the login flow as a new, cleared task. An EventBus close
 * message finishes the activity.
 */
package com.talvetra.android.login.multi.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

import com.talvetra.android.R;
import com.talvetra.android.login.brocast.MultiAccountReceiver;
import com.talvetra.android.login.multi.util.MultiAccountManager;
import com.talvetra.android.login.router2.LoginRouter;
import com.talvetra.framework.base.BaseActivity;
import com.talvetra.framework.base.BaseReceiver;
import com.talvetra.mmutil.task.MainThreadExecutor;
import com.talvetra.momo.eventbus.EventMessage;

import de.greenrobot.event.EventBus;
import info.xudshen.android.appasm.AppAssembler;


public class MultiAccountActivity extends BaseActivity {

    private MultiAccountReceiver receiver;

    private MultiAccountListFragment accountFragment;

    /**
     * Set only by the receiver and read in onPause to decide whether leaving this screen should
     * reopen login.
     */
    private boolean accountChanged = false;

    private void registerAccountReceiver() {
        receiver = new MultiAccountReceiver(this);
        receiver.setReceiveListener(new BaseReceiver.ReceiveListener() {
            @Override public void onReceive(Intent intent) {
                // Other actions from this receiver are ignored. Only the new-account action marks
                // a change and dismisses the router's dialog.
                if (MultiAccountReceiver.ACTION_MULTI_ACCOUNT_NEW
                        .equals(intent.getAction())) {
                    accountChanged = true;
                    AppAssembler.getService(LoginRouter.class).dismissDialog();
                }
            }
        });
    }

    /**
     * Guards against onDestroy running before the receiver was created.
     */
    private void unregisterAccountReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    private void initToolbar() {
        setCenterText("账号管理");
        // Each tap flips edit mode first and then reads the new mode. Mode 0 gets the first title
        // and grey, and mode 1 gets the second title and blue.
        toolbarHelper.addMenuItem(R.id.multi_account_menu_id, "管理", 0, new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (accountFragment != null) {
                    accountFragment.toggleEditMode();
                    toolbarHelper.setMenuItemTitle(R.id.multi_account_menu_id,
                            accountFragment.getEditMode() == 0
                                    ? "管理" : "确认");
                    toolbarHelper.setMenuItemTextColor(R.id.multi_account_menu_id, Color.parseColor(
                            accountFragment.getEditMode() == 0
                                    ? "#323333" : "#4E7FFF"));
                }
                return true;
            }
        });
        // The menu item's view is looked up by the same id so its text can be restyled. If the
        // lookup finds no ActionMenuItemView, the text keeps its default styling.
        View navButton = toolbarHelper.getToolbar().findViewById(R.id.multi_account_menu_id);
        if (navButton instanceof ActionMenuItemView) {
            ActionMenuItemView actionMenuItemView = (ActionMenuItemView) navButton;
            actionMenuItemView.setTextColor(Color.parseColor("#323333"));
            actionMenuItemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            actionMenuItemView.setTypeface(typeface);
        }
    }

    private void showAccountFragment() {
        if (accountFragment == null) {
            accountFragment = new MultiAccountListFragment();
        }
        Bundle data = new Bundle();
        // Passes the launching intent's source extra, or null when there is no intent, to the
        // fragment as an argument.
        data.putSerializable("key_multi_source", getIntent() != null
                ? getIntent().getStringExtra("key_multi_source") : null);
        accountFragment.setArguments(data);
        // commitAllowingStateLoss lets the transaction run even after state was saved, at the cost
        // of it being lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, accountFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Each result is also handed to the fragment when one exists.
     */
    @Override protected void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        if (accountFragment != null) {
            accountFragment.onActivityResult(i, i1, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode (1), back leaves edit mode and resets the menu item to its mode-0 title and
        // grey instead of closing. Otherwise the screen closes normally.
        if (accountFragment != null && accountFragment.getEditMode() == 1) {
            toolbarHelper.setMenuItemTitle(R.id.multi_account_menu_id, "管理");
            toolbarHelper.setMenuItemTextColor(R.id.multi_account_menu_id, Color.parseColor("#323333"));
            accountFragment.toggleEditMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_multi_account);
        EventBus.getDefault().register(this);
        showAccountFragment();
        initToolbar();
        registerAccountReceiver();
        // Disabled for the lifetime of this screen and re-enabled in onDestroy.
        MultiAccountManager.instance.setEnabled(false);
    }

    @Override protected void onDestroy() {
        unregisterAccountReceiver();
        MultiAccountManager.instance.setEnabled(true);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(EventMessage eventMessage) {
        if (eventMessage.isType("TYPE_CLOSE_CURRENT_ACTIVITY")) {
            finish();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        // Only a finish after an account was added triggers this. The exit animation is
        // suppressed, and the login intent is started on a later main-thread turn rather than
        // inside onPause.
        if (isFinishing() && accountChanged) {
            overridePendingTransition(0, 0);
            MainThreadExecutor.post(new Runnable() {
                @Override public void run() {
                    Intent intent = AppAssembler.getService(LoginRouter.class)
                            .getLoginIntent(thisActivity(), true, true, false);
                    // NEW_TASK with CLEAR_TOP starts login in a task and closes activities above
                    // any instance of it already running there.
                    int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
                    intent.setFlags(flags);
                    thisActivity().startActivity(intent);
                }
            });
        }
    }
}
