/*
 * Shows whether the signed-in account has a bound phone number, with a button that asks the
 * presenter to load bind info. It finishes at once when the account manager reports no login. The
 * need-finish flag and source come from the intent, with saved instance state taking priority, and
 * are written back on save. Results for request 564 either redraw the status or close the screen;
 * with the need-finish flag set, any result is passed on and the screen closes.
 */
package com.talvetra.android.login.bindphone.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvetra.android.R;
import com.talvetra.android.login.bindphone.presenter.StatusPresenter;
import com.talvetra.android.login.bindphone.presenter.StatusPresenterImpl;
import com.talvetra.android.login.log.LoginLogReporter;
import com.talvetra.android.login.router2.LoginRouter;
import com.talvetra.framework.base.BaseActivity;
import com.talvetra.moarch.account.AccountManager;
import com.talvetra.mmutil.task.TaskExecutor;

import info.xudshen.android.appasm.AppAssembler;

public class BindPhoneStatusActivity extends BaseActivity implements View.OnClickListener, PhoneVerifyCallback {
    public static final String TAG = BindPhoneStatusActivity.class.getSimpleName();
    private StatusPresenter presenter;
    /**
     * When true, any activity result is forwarded to the caller and this screen closes.
     */
    private boolean needFinish = false;
    private String source;
    private Button okButton;
    private TextView statusLabel;
    private TextView statusNumber;

    private void restoreState(Bundle bundle) {
        if (getIntent() != null) {
            needFinish = getIntent().getBooleanExtra("key_is_need_finish", false);
            source = getIntent().getStringExtra("goto_bind_phone_source");
        }
        // Saved values override the intent ones and fall back to them when a key is absent.
        if (bundle != null) {
            needFinish = bundle.getBoolean("save_is_need_finish", needFinish);
            source = bundle.getString("save_msource", source);
        }
    }

    private void reportPageShow() {
        LoginLogReporter.INSTANCE.reportLog("grow_bind_phone_page_show");
    }

    private void initPresenter() {
        presenter = new StatusPresenterImpl(this);
    }

    private void initViews() {
        statusLabel = (TextView) findViewById(R.id.bind_status_label);
        statusNumber = (TextView) findViewById(R.id.bind_status_number);
        okButton = (Button) findViewById(R.id.button_ok);
        // onFinish fills the labels and button, so it must run after the views are found.
        this.onFinish();
    }

    private void bindListeners() {
        okButton.setOnClickListener(this);
    }

    @Override
    public void onFinish() {
        if (AppAssembler.getService(LoginRouter.class).isLoggedIn()) {
            statusLabel.setText("\u5df2\u7ed1\u5b9a\u7684\u624b\u673a\u53f7");
            String number = AppAssembler.getService(LoginRouter.class).getKeyValue("");
            // The number from the router is shown only when non-empty; otherwise the number view
            // keeps its current text.
            if (!TextUtils.isEmpty(number)) {
                statusNumber.setText(number);
            }
            okButton.setText("\u4fee\u6539\u7ed1\u5b9a\u7684\u624b\u673a\u53f7");
        } else {
            statusLabel.setText("");
            statusNumber.setText("\u4e3a\u4e86\u4f60\u7684\u5e10\u53f7\u5b89\u5168\uff0c\u8bf7\u5148\u7ed1\u5b9a\u624b\u673a\u53f7");
            okButton.setText("\u7ed1\u5b9a\u624b\u673a\u53f7");
        }
        this.setTitle("\u624b\u673a\u7ed1\u5b9a");
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public String getPhoneNumber() {
        // Returns the source string taken from the intent or saved state, not anything read from
        // the views.
        return source;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (this.needFinish) {
            setResult(resultCode);
            finish();
            return;
        }
        // A successful result redraws the status; an unsuccessful one closes this screen only when
        // its intent carries the "finish" extra.
        if (requestCode == 564) {
            if (resultCode == RESULT_OK) {
                this.onFinish();
            } else if (intent != null && intent.hasExtra("finish")) {
                this.finish();
            }
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.button_ok) {
            presenter.loadBindPhoneInfo();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Returning here skips setContentView and all setup, so nothing else in onCreate runs.
        if (!AccountManager.getInstance().isLoggedIn()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_bind_phone_status);
        restoreState(bundle);
        initPresenter();
        initViews();
        bindListeners();
        reportPageShow();
    }

    @Override
    protected void onDestroy() {
        TaskExecutor.cancelAllTasksByTag(TAG);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.checkAndFinish();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle2) {
        if (bundle2 != null) {
            // These keys match the ones read back in restoreState.
            bundle2.putBoolean("save_is_need_finish", this.needFinish);
            bundle2.putString("save_msource", this.source);
        }
        super.onSaveInstanceState(bundle2);
    }
}
