/*
 * Verifies the current device by SMS code. It shows the phone number from the "value_phone" extra
 * in a hint, sends a code on request with SendCodeTask and checks the typed code with
 * SubmitCodeTask. Pressing the send button also starts a 60-second countdown driven by
 * resendHandler that keeps the button disabled until it runs out. A check that completes without
 * an exception sets result -1 (RESULT_OK) and finishes, which is what AuthDeviceActivity waits
 * for. When "value_islogin" is false the "value_account" extra is required and passed to both
 * server calls; otherwise account stays null.
 */
package com.talvetra.android.login.auth.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talvetra.android.R;
import com.talvetra.android.login.api.LoginApi;
import com.talvetra.android.login.utils.LoginStringUtils;
import com.talvetra.android.router.momo.AccountRouter;
import com.talvetra.framework.base.BaseActivity;
import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.mmutil.StringUtils;
import com.talvetra.mmutil.toast.Toaster;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.mmutil.task.TaskExecutor.Task;
import com.talvetra.momo.android.view.dialog.LoadingDialog;
import info.xudshen.android.appasm.AppAssembler;

public class AuthDevicePhoneActivity extends BaseActivity implements View.OnClickListener {

    private String account = null;

    private String phone;

    private Button getCodeButton;

    private Button submitButton;

    private TextView phoneText;

    private EditText codeInput;

    private Button backButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authdevicephone);
        findViews();
        bindListeners();
        readIntentExtras();
        // readIntentExtras may already have called finish; returning here skips the hint, whose
        // indexOf on a null phone would throw.
        if (isFinishing()) {
            return;
        }
        showPhoneHint();
    }

    private void highlightText(TextView view, String text, String highlight) {
        view.setText(text);
        // Highlights the first occurrence only when found; the prefix before the phone is 16
        // characters, so an 11-digit phone spans indices 16 to 27.
        if (text.indexOf(highlight) >= 0) {
            LoginStringUtils.applyTextAppearance(view,
                    text.indexOf(highlight), text.indexOf(highlight) + highlight.length(),
                    R.style.Login_Style_Text_blue);
        }
    }

    private void showPhoneHint() {
        String tip = String.format(
                "点击按钮后，验证码短信将会发送到：%1$s" +
                "收到验证码后，请在3分钟内输入验证码",
                phone);
        highlightText(phoneText, tip, phone);
    }

    protected void bindListeners() {
        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    protected void findViews() {
        getCodeButton = findViewById(R.id.authdevice_btn_getcode);
        submitButton = findViewById(R.id.authdevice_btn_submit);
        phoneText = findViewById(R.id.authdevice_text_phone);
        codeInput = findViewById(R.id.authdevice_et_code);
        backButton = findViewById(R.id.authdevice_btn_back);
        setTitle("手机验证");
    }

    /**
     * 重发验证码定时器
     */
    private int resendCountdown = 60;
    private Handler resendHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick shows the current value and then decrements, so from 60 the button reads
            // 60 down to 1, and the tick after 1 resets the count and re-enables the button.
            if (msg.what == 0x8C5) {
                Log4Android.getInstance().log("!!! resend count " + resendCountdown);
                if (resendCountdown > 0) {
                    getCodeButton.setEnabled(false);
                    getCodeButton.setText("重发验证码(" + (resendCountdown--) + ")");
                    // Once the activity is destroyed no further tick is scheduled, so the
                    // countdown stops.
                    if (!isDestroyed()) {
                        resendHandler.sendEmptyMessageDelayed(0x8C5, 1000);
                    }
                } else {
                    resendCountdown = 60;
                    getCodeButton.setEnabled(true);
                    getCodeButton.setText("重发验证码");
                }
            }
        }
    };

    protected void readIntentExtras() {
        // finish does not leave this method, so phone is still read, possibly as null; onCreate
        // checks isFinishing afterwards.
        if (getIntent().getStringExtra("value_phone") == null) {
            finish();
        }
        phone = getIntent().getStringExtra("value_phone");

        // The default is true, so the account extra is required only when a caller explicitly
        // passes false.
        if (!getIntent().getBooleanExtra("value_islogin", true)) {
            if (getIntent().getStringExtra("value_account") == null) {
                finish();
            }
            account = getIntent().getStringExtra("value_account");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK reply to request 564 closes this screen as well.
        if (requestCode == 564) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    private SendCodeTask sendTask;

    private class SendCodeTask extends Task<Object, Object, String> {
        LoadingDialog progressDialog;

        public SendCodeTask(Context context) {

            super(context);
            if (sendTask != null) {
                sendTask.cancel(true);
            }
            sendTask = this;

            progressDialog = new LoadingDialog(AuthDevicePhoneActivity.this, "提交数据中");
            // The countdown starts when the task is built, before the request runs and regardless
            // of its outcome.
            resendHandler.sendEmptyMessage(0x8C5);
        }

        @Override
        protected String executeTask(Object... params) throws Exception {
            // account is null unless the caller passed "value_islogin" as false.
            return LoginApi.getInstance().requestDevicePhoneCode(account);
        }

        protected void handleResult(String result) {
        }

        @Override
        protected void onPreTask() {
            showDialog(progressDialog);
        }

        @Override
        protected void onTaskFinish() {
            closeDialog();
        }

        @Override
        protected void onTaskSuccess(String result) {
            handleResult(result);
        }
    }

    private SubmitCodeTask submitTask;

    private class SubmitCodeTask extends Task<Object, Object, String> {
        LoadingDialog progressDialog;
        String code;

        public SubmitCodeTask(Context context, String code) {
            super(context);
            if (submitTask != null) {
                submitTask.cancel(true);
            }
            submitTask = this;

            this.code = code;

            progressDialog = new LoadingDialog(AuthDevicePhoneActivity.this, "提交数据中");
        }

        @Override
        protected String executeTask(Object... params) throws Exception {
            // The typed code, the optional account and the current user id from AccountRouter are
            // sent together.
            return LoginApi.getInstance().checkDeviceVerifyCode(this.code, account, AppAssembler.getService(AccountRouter.class).getCurrentUserId());
        }

        protected void handleResult(String result) {
            if (!StringUtils.isEmpty(result)) {
                Toaster.show(result);
            }
            // -1 equals RESULT_OK; this runs whenever the check did not throw, and a non-empty
            // server message is toasted before closing.
            setResult(-1);
            finish();
        }

        @Override
        protected void onPreTask() {
            showDialog(progressDialog);
        }

        @Override
        protected void onTaskFinish() {
            closeDialog();
        }

        @Override
        protected void onTaskSuccess(String result) {
            handleResult(result);
        }
    }

    public void onClick(View v) {
        if (v.equals(getCodeButton)) {
            TaskExecutor.execute(getTaskTag(), new SendCodeTask(this));
        } else if (v.equals(submitButton)) {
            String code = codeInput.getText().toString();
            // An empty code is rejected locally, so no request is sent.
            if (StringUtils.isEmpty(code)) {
                Toaster.show("验证码不能为空");
                return;
            }
            TaskExecutor.execute(getTaskTag(), new SubmitCodeTask(this, code));
        } else if (v.equals(backButton)) {
            finish();
        }
    }
}
