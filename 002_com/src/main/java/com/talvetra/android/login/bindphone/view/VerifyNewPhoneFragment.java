/*
 * Collects an area code, a new phone number and an SMS code, and hands them to the bind presenter.
 * The get-code button validates the area and number and requests a code. When onCodeSubmitted is
 * called, a 60-second countdown starts and the button stays disabled until it reaches zero. The OK
 * button validates all three and submits the change with the session token set by the host. Every
 * field, the countdown and the OK state are written to the host's store on pause and read back on
 * resume, since the host makes a new instance each time this step is shown.
 */
package com.talvetra.android.login.bindphone.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talvetra.android.R;
import com.talvetra.android.login.bindphone.presenter.BindPhonePresenter;
import com.talvetra.android.login.bindphone.presenter.BindPhonePresenterImpl;
import com.talvetra.android.login.utils.CountDownHelper;
import com.talvetra.android.login.utils.LoginStringUtils;
import com.talvetra.framework.utils.ResourceUtils;
import com.talvetra.mmutil.toast.Toaster;
import com.talvetra.momo.android.broadcast.BindPhoneReceiver;
import com.talvetra.momo.android.view.dialog.ListSelectDialog;
import com.talvetra.momo.android.view.dialog.OnItemSelectedListener;
import com.talvetra.momo.moment.utils.ActivityUtils;

public class VerifyNewPhoneFragment extends BaseVerifyPhoneFragment implements View.OnClickListener, VerifyCodeListener, CountDownHelper.CountDownListener {

    private EditText codeEdit;
    private EditText phoneEdit;
    private TextView areaText;
    private Button getCodeButton;
    private Button okButton;

    /**
     * Seconds left; shouldRepeat lowers it by one per call and the countdown label reads it.
     */
    private int countdown = 60;
    private CountDownHelper timer;

    private View areaView;
    private BindPhonePresenter presenter;

    private String[] areaCodes;
    private String areaCode;
    private String phoneNumber;
    private String verifyCode;
    /**
     * Mirrors the OK button's enabled state so saveState can store it.
     */
    private boolean okEnabled = false;

    /**
     * Cleared and refilled each time a countdown label is built.
     */
    private StringBuilder buffer = new StringBuilder();
    private String sessionToken;

    private void startCountdown(int seconds) {
        this.countdown = seconds;
        // The timer exists only after bindListeners and is null again after onDestroy; with no
        // timer the button is left unchanged.
        if (this.timer != null) {
            this.setGetCodeEnabled(false);
            this.timer.start();
        }
    }

    /**
     * Copies the area, number and, when withCode is set, the code into the fields the presenter calls
     * use. A trimmed number under 8 characters, such as "1234567", is rejected. Each failure shows
     * a toast.
     */
    private boolean validateInput(boolean withCode) {
        String input = null;
        if (this.areaText.getText() != null) {
            input = this.areaText.getText().toString().trim();
        }
        this.areaCode = input;
        // Only a null area text fails here, and without a toast; an empty area string passes.
        if (this.areaCode == null) {
            return false;
        }
        input = null;
        if (this.phoneEdit.getText() != null) {
            input = this.phoneEdit.getText().toString().trim();
        }
        this.phoneNumber = input;
        if (this.phoneNumber == null || this.phoneNumber.length() == 0) {
            Toaster.show("\u4f60\u8fd8\u6ca1\u6709\u8f93\u5165\u624b\u673a\u53f7\u7801");
            this.phoneEdit.requestFocus();
            return false;
        }
        if (this.phoneNumber.length() < 8) {
            Toaster.show("\u65b0\u624b\u673a\u53f7\u7801\u683c\u5f0f\u4e0d\u6b63\u786e");
            return false;
        }
        // Requesting a code passes false, so the code field is read and checked only on submit.
        if (withCode) {
            input = null;
            if (this.codeEdit.getText() != null) {
                input = this.codeEdit.getText().toString().trim();
            }
            this.verifyCode = input;
            if (TextUtils.isEmpty(this.verifyCode)) {
                this.codeEdit.requestFocus();
                Toaster.show("\u8bf7\u8f93\u5165\u63a5\u6536\u5230\u7684\u77ed\u4fe1\u9a8c\u8bc1\u7801");
                return false;
            }
        }
        return true;
    }

    private void setGetCodeEnabled(boolean enabled) {
        this.getCodeButton.setEnabled(enabled);
        // The enabled label is the idle text that saveState compares against to tell whether a
        // countdown is running.
        if (enabled) {
            this.getCodeButton.setBackgroundResource(R.drawable.bg_login_18dp_round_corner_3bb3fa);
            this.getCodeButton.setText("获取验证码");
            return;
        }
        this.getCodeButton.setBackgroundResource(R.drawable.bg_login_18dp_round_corner_f3f3f3);
        // The disabled label stays blank until a tick writes the remaining seconds.
        this.getCodeButton.setText("");
    }

    private void setOkEnabled(boolean enabled) {
        this.okEnabled = enabled;
        this.okButton.setEnabled(enabled);
        if (enabled) {
            this.okButton.setTextColor(ResourceUtils.getColor(R.color.white_ffffff));
            this.okButton.setBackgroundResource(R.drawable.bg_30dp_round_corner_blue_3bb3fa);
            return;
        }
        this.okButton.setTextColor(ResourceUtils.getColor(R.color.login_color_cdcdcd));
        this.okButton.setBackgroundResource(R.drawable.bg_login_30dp_round_corner_f3f3f3);
    }

    private void loadAreaCodes() {
        this.areaCodes = LoginStringUtils.getCountryCodes();
        // validateInput overwrites this with the area view's text, so the area view decides what
        // is sent.
        this.areaCode = "+86";
    }

    private void bindListeners() {
        this.presenter = new BindPhonePresenterImpl(this);
        this.timer = new CountDownHelper(this);
        this.areaView.setOnClickListener(this);
        this.getCodeButton.setOnClickListener(this);
        this.okButton.setOnClickListener(this);
        this.phoneEdit.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable editable) {
                // OK turns on only when both fields have text; the code is trimmed but the phone
                // here is not, so typing phone " " after code "1" enables it, and submit then
                // rejects the empty trimmed number.
                boolean bl = editable != null && editable.length() > 0 && (VerifyNewPhoneFragment.this.codeEdit.getText() != null && VerifyNewPhoneFragment.this.codeEdit.getText().toString().trim().length() > 0);
                VerifyNewPhoneFragment.this.setOkEnabled(bl);
            }

            public void beforeTextChanged(CharSequence charSequence, int n2, int n3, int n4) {
            }

            public void onTextChanged(CharSequence charSequence, int n2, int n3, int n4) {
            }
        });
        this.codeEdit.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable editable) {
                boolean bl = editable != null && editable.length() > 0 && (VerifyNewPhoneFragment.this.phoneEdit.getText() != null && VerifyNewPhoneFragment.this.phoneEdit.getText().toString().trim().length() > 0);
                VerifyNewPhoneFragment.this.setOkEnabled(bl);
            }

            public void beforeTextChanged(CharSequence charSequence, int n2, int n3, int n4) {
            }

            public void onTextChanged(CharSequence charSequence, int n2, int n3, int n4) {
            }
        });
    }

    private void showAreaPicker() {
        ListSelectDialog areaCodeDialog = new ListSelectDialog(this.hostActivity, this.areaCodes);
        areaCodeDialog.setTitle("\u9009\u62e9\u56fd\u5bb6/\u5730\u533a\u533a\u53f7");
        areaCodeDialog.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int n2) {
                // The selected index maps back into areaCodes, and the formatted value goes to the
                // area view that validateInput reads on the next request.
                VerifyNewPhoneFragment.this.areaText.setText(LoginStringUtils.formatCountryCode(VerifyNewPhoneFragment.this.areaCodes[n2]));
            }
        });
        this.showDialog(areaCodeDialog);
    }

    private void requestVerifyCode() {
        if (this.validateInput(false)) {
            this.presenter.requestSmsCode(this.areaCode, this.phoneNumber);
        }
    }

    private void submitBind() {
        if (this.validateInput(true)) {
            this.presenter.submitPhoneChange(this.areaCode, this.phoneNumber, this.verifyCode, this.sessionToken);
        }
    }

    private String buildCountdownText() {
        // Clear the shared builder so text from earlier ticks does not pile up.
        this.buffer.delete(0, this.buffer.length());
        // Zero gives the idle label; any other value gives, for 42 seconds, "(42)".
        if (this.getRemainingSeconds() == 0) {
            this.buffer.append("获取验证码");
        } else {
            this.buffer.append("(");
            this.buffer.append(this.getRemainingSeconds());
            this.buffer.append(")");
        }
        return this.buffer.toString();
    }

    @Override
    public void refreshState() {
        int n2;
        int n3 = 0;
        // The countdown resumes from the saved seconds, or from 60 when none were saved.
        if (this.readBoolean("save_is_count_down_new", false)) {
            this.setGetCodeEnabled(false);
            this.startCountdown(this.readInt("save_count_down_time_new", 60));
        }
        // setText on both fields below fires the text watchers, so the final OK state follows the
        // restored text rather than this saved flag.
        this.setOkEnabled(this.readBoolean("save_button_ok_status", false));
        this.areaText.setText(this.readString("save_area_code", "+86"));
        this.phoneEdit.setText(this.readString("save_phone_number", ""));
        EditText editText = this.phoneEdit;
        n2 = this.phoneEdit.getText() == null ? 0 : this.phoneEdit.getText().length();
        // Places the cursor after the restored text.
        editText.setSelection(n2);
        this.codeEdit.setText(this.readString("save_verify_code", ""));
        editText = this.codeEdit;
        n2 = n3;
        if (this.codeEdit.getText() != null) {
            n2 = this.codeEdit.getText().length();
        }
        editText.setSelection(n2);
    }

    @Override
    public void onCodeSubmitted(String s) {
        Toaster.show(s);
        this.startCountdown(60);
    }

    @Override
    protected void saveState() {
        // Any label other than the idle text counts as a running countdown, including the blank
        // label set before the first tick.
        this.writeBoolean("save_is_count_down_new", !TextUtils.equals(this.getCodeButton.getText(), "获取验证码"));
        this.writeInt("save_count_down_time_new", this.getRemainingSeconds());
        this.writeBoolean("save_button_ok_status", this.okEnabled);
        String value = this.areaText.getText() != null ? this.areaText.getText().toString().trim() : "+86";
        this.writeString("save_area_code", value);
        value = this.phoneEdit.getText() != null ? this.phoneEdit.getText().toString().trim() : "";
        this.writeString("save_phone_number", value);
        value = this.codeEdit.getText() != null ? this.codeEdit.getText().toString().trim() : "";
        this.writeString("save_verify_code", value);
    }

    @Override
    public void onHelpTextChanged(String s) {
        Toaster.show(s);
        if (this.hostActivity != null) {
            // Sends the BindPhoneReceiver.ACTION broadcast, then ends the host with -1, which is
            // Activity.RESULT_OK.
            this.hostActivity.sendBroadcast(new Intent(BindPhoneReceiver.ACTION));
            this.hostActivity.setResult(-1);
            this.hostActivity.finish();
        }
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    @Override
    public boolean shouldRepeat() {
        // Starting from 60, this returns true 60 times, down to 0, and false on the next call when
        // the value drops to -1.
        this.countdown = this.countdown - 1;
        if (this.countdown < 0) {
            return false;
        }
        return true;
    }

    @Override
    public void onTick() {
        this.getCodeButton.setText(this.buildCountdownText());
        // At zero the button returns to its idle state and the soft keyboard is hidden.
        if (this.getRemainingSeconds() == 0) {
            this.setGetCodeEnabled(true);
            if (this.hostActivity != null) {
                ActivityUtils.hideSoftInput(this.hostActivity);
            }
        }
    }

    @Override
    public int getRemainingSeconds() {
        return this.countdown;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_bind_phone_number;
    }

    @Override
    protected void initViews(View view) {
        this.areaView = view.findViewById(R.id.phone_area);
        this.areaText = (TextView) view.findViewById(R.id.show_area);
        this.phoneEdit = (EditText) view.findViewById(R.id.edit_phone);
        this.codeEdit = (EditText) view.findViewById(R.id.edit_verify_code);
        this.getCodeButton = (Button) view.findViewById(R.id.get_verify_code);
        this.okButton = (Button) view.findViewById(R.id.button_ok);
        // The views must be found before bindListeners attaches listeners and builds the presenter
        // and timer.
        this.loadAreaCodes();
        this.bindListeners();
    }

    @Override
    protected void onLoad() {
    }

    /**
     * Dispatches by view id; all three views are registered in bindListeners.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.phone_area) {
            this.showAreaPicker();
        } else if (id == R.id.get_verify_code) {
            this.requestVerifyCode();
        } else if (id == R.id.button_ok) {
            this.submitBind();
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the timer makes any later startCountdown leave the button alone.
        if (this.timer != null) {
            this.timer.stop();
            this.timer = null;
        }
        if (this.presenter != null) {
            this.presenter.onDestroy();
        }
        super.onDestroy();
    }
}
