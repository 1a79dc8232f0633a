/*
 * Screen step that checks the user's current phone with a one-time code before the new-phone step.
 * initViews finds the views and fills their texts, then creates the presenter and a
 * CountDownHelper that calls back into this fragment. A tap either sends a code or starts the help
 * path through the presenter, and a completed code goes to presenter.checkCode. The presenter
 * drives the screen back through the VerifyPhoneView methods. countDownSeconds is the counter that
 * shouldRepeat, onTick and saveState all share.
 */
package com.talvetra.android.login.bindphone.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvetra.android.R;
import com.talvetra.android.login.base.PineField;
import com.talvetra.android.login.bindphone.presenter.VerifyPresenter;
import com.talvetra.android.login.bindphone.presenter.VerifyPresenterImpl;
import com.talvetra.android.login.phone.view.VerifyCodeView;
import com.talvetra.android.login.router2.LoginRouter;
import com.talvetra.android.login.utils.CountDownHelper;
import com.talvetra.framework.utils.ResourceUtils;
import com.talvetra.momo.moment.utils.ActivityUtils;

import info.xudshen.android.appasm.AppAssembler;

/**
 * Des：校验旧手机
 */
public class VerifyOldPhoneFragment extends BaseVerifyPhoneFragment implements View.OnClickListener,
        PineField.OnTextCompleteListener, VerifyPhoneView, CountDownHelper.CountDownListener {

    private TextView tipView;
    private VerifyCodeView codeInput;
    private Button sendCodeButton;
    private TextView helpView;

    private CountDownHelper countDownTimer;
    //倒计时，单位秒
    private int countDownSeconds = 60;

    private VerifyPresenter presenter;
    private String helpText;
    /**
     * Reused by getButtonText, which empties it first, so each tick builds its label without a new
     * builder.
     */
    private StringBuilder textBuilder = new StringBuilder();

    @Override
    protected int getLayout() {
        return R.layout.fragment_verify_old_phone;
    }

    @Override
    protected void initViews(View view) {
        tipView = view.findViewById(R.id.tv_phone);
        codeInput = view.findViewById(R.id.edit_verify_code);
        sendCodeButton = view.findViewById(R.id.get_verify_code);
        helpView = view.findViewById(R.id.phone_help);

        // Texts are set before listeners are attached. helpText must be set through setHelpText
        // before this runs, or the default help label is shown.
        initTexts();

        initPresenters();
    }

    /**
     * Does nothing while countDownTimer is null, which means before initPresenters or after
     * onDestroy. Otherwise it disables the send button and restarts the timer from the given
     * seconds.
     */
    private void startCountDown(int seconds) {
        countDownSeconds = seconds;
        if (countDownTimer != null) {
            setSendCodeEnabled(false);
            countDownTimer.start();
        }
    }

    private void initTexts() {
        String phone = AppAssembler.getService(LoginRouter.class).getKeyValue(" ");
        if (!TextUtils.isEmpty(phone)) {
            String tipString = String.format("%s，请在3分钟内输入", phone);
            tipView.setText(tipString);
        } else {
            tipView.setText("你的手机，请在3分钟内输入");
        }

        if (!TextUtils.isEmpty(helpText)) {
            helpView.setText(helpText);
        } else {
            helpView.setText("该手机号无法使用？");
        }

        sendCodeButton.setBackgroundResource(R.drawable.bg_30dp_round_corner_blue_3bb3fa);
        sendCodeButton.setText("获取验证码");
    }

    private void initPresenters() {
        presenter = new VerifyPresenterImpl(this);
        countDownTimer = new CountDownHelper(this);

        codeInput.setOnTextCompleteListener(this);

        sendCodeButton.setOnClickListener(this);
        helpView.setOnClickListener(this);
    }

    /**
     * At 0 seconds the label is the plain send text. Otherwise it is the retry text with the
     * count, so 42 seconds gives the retry text followed by (42).
     */
    private String getButtonText() {
        textBuilder.delete(0, textBuilder.length());
        if (getRemainingSeconds() == 0) {
            textBuilder.append("获取验证码");
        } else {
            textBuilder.append("重新获取验证码(");
            textBuilder.append(getRemainingSeconds());
            textBuilder.append(")");
        }
        return textBuilder.toString();
    }

    @Override
    protected void onLoad() {
    }

    @Override
    public void refreshState() {
        // Restores a countdown recorded by saveState. It resumes from the stored seconds, or from
        // 60 when none were stored.
        if (readBoolean("save_is_count_down_old", false)) {
            setSendCodeEnabled(false);
            startCountDown(readInt("save_count_down_time_old", 60));
        }
    }

    @Override
    public void onTick() {
        sendCodeButton.setText(getButtonText());
        // At zero the button is usable again, and the soft keyboard is hidden if a host activity
        // is attached.
        if (getRemainingSeconds() == 0) {
            setSendCodeEnabled(true);
            if (hostActivity != null) {
                ActivityUtils.hideSoftInput(hostActivity);
            }
        }
    }

    public void setSendCodeEnabled(boolean enabled) {
        sendCodeButton.setEnabled(enabled);
        if (enabled) {
            sendCodeButton.setBackgroundResource(R.drawable.bg_30dp_round_corner_blue_3bb3fa);
            sendCodeButton.setTextColor(ResourceUtils.getColor(R.color.white_ffffff));
            sendCodeButton.setText("获取验证码");
        } else {
            sendCodeButton.setBackgroundResource(R.drawable.bg_login_30dp_round_corner_f3f3f3);
            sendCodeButton.setTextColor(ResourceUtils.getColor(R.color.login_color_cdcdcd));
            sendCodeButton.setText("重新获取验证码");
        }
    }

    @Override
    public boolean onTextComplete(String code) {
        presenter.checkCode(code);
        return true;
    }

    @Override
    protected void saveState() {
        // A countdown counts as running whenever the button shows anything but the plain send
        // label. The remaining seconds and the trimmed typed code are saved alongside it.
        writeBoolean("save_is_count_down_old", !TextUtils.equals(sendCodeButton.getText(), "获取验证码"));
        writeInt("save_count_down_time_old", getRemainingSeconds());
        writeString("save_verify_code_old", codeInput.getText() != null ? codeInput.getText().toString().trim() : "");
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.get_verify_code) {
            presenter.sendCode();

        } else if (vId == R.id.phone_help) {
            presenter.verifyPayPassword();
        }
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    @Override
    public void onDestroy() {
        // The timer is stopped and set to null before the presenter is released, so any later
        // startCountDown does nothing.
        if (countDownTimer != null) {
            countDownTimer.stop();
            countDownTimer = null;
        }
        presenter.release();

        super.onDestroy();
    }

    @Override
    public void dismissDialog() {
        if (hostActivity != null) {
            hostActivity.showNewPhoneFragment();
        }
    }

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public int getRemainingSeconds() {
        return this.countDownSeconds;
    }

    @Override
    public boolean shouldRepeat() {
        // The decrement happens first, so from 60 this answers true for 59 down to 0. It answers
        // false once the counter drops to -1, which leaves countDownSeconds at -1.
        return --countDownSeconds >= 0;
    }

    @Override
    public void resetCountDown() {
        startCountDown(60);
    }

    @Override
    public void sendVerifyCode() {
        codeInput.clear();
    }

    @Override
    public void increaseRetryCount() {
        if (hostActivity != null) {
            // Advances the host's current index by one, then shows the new-phone step.
            hostActivity.setCurrentIndex(hostActivity.getCurrentIndex() + 1);
            hostActivity.showNewPhoneFragment();
        }
    }

}
