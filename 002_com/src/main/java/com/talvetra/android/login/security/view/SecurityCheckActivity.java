/*
 * Walks the user through an SMS-based account check. On create, a background dialog task fetches
 * three strings for the account into serviceNumber, smsContent and phoneNumber. showSecurityInfo
 * then shows them as highlighted instructions, and sendSms opens an SMS composer pre-filled with
 * them. Meanwhile a Timer calls autoLoginCheck every five seconds while the activity is resumed:
 * onPause stops it, and onResume or the OK button restarts it. When a check returns without
 * throwing, the activity reports RESULT_OK to the caller that used start and closes.
 */
package com.talvetra.android.login.security.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cosmos.mdlog.MDLog;
import com.talvetra.android.R;
import com.talvetra.android.login.api.LoginApi;
import com.talvetra.framework.base.BaseActivity;
import com.talvetra.framework.task.BaseDialogTask;
import com.talvetra.http.exception.HttpBaseException;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.mmutil.toast.Toaster;
import com.talvetra.momo.exception.ResultNotMatchException;
import com.talvetra.momo.util.TextHighlightUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class SecurityCheckActivity extends BaseActivity implements View.OnClickListener {
    private TextView infoText = null;
    private View loadingLayout = null;
    private String smsContent = "";
    private String serviceNumber = "";
    private String phoneNumber = "";
    String account = "";
    /**
     * Set by startPolling and cleared whenever polling stops, so startPolling treats a non-null
     * value as polling already running.
     */
    Timer pollTimer = null;
    private Animation loadingAnimation = null;

    /**
     * Uses request code 867; the caller sees RESULT_OK in its activity result once a poll
     * succeeds.
     */
    public static void start(Activity activity, String account) {
        Intent intent = new Intent(activity, SecurityCheckActivity.class);
        intent.putExtra("account", account);
        activity.startActivityForResult(intent, 867);
    }

    /**
     * The animation is loaded and started only on the first call with a drawable present; later
     * calls leave the running animation alone.
     */
    private void startLoadingAnimation(ImageView imageView) {
        if (imageView.getDrawable() == null) {
            return;
        }
        if (loadingAnimation == null) {
            loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading);
            imageView.startAnimation(loadingAnimation);
        }

    }

    private void showSecurityInfo() {
        // Placeholders map to phone number (1), SMS content (2) and service number (3), and all
        // three values are then highlighted in the text.
        String info = String.format("为了保护你的帐号安全，需要进行帐号验证，请使用注册、绑定星语的手机号码" +
                "%1$s，编辑短信内容%2$s发送到%3$s", phoneNumber, smsContent, serviceNumber);
        infoText.setText(TextHighlightUtil.highlight(info, new String[]{serviceNumber, smsContent, phoneNumber}));
        loadingLayout.setVisibility(View.VISIBLE);
        startLoadingAnimation((ImageView) loadingLayout.findViewById(R.id.rg_iv_loading));
    }

    private void sendSms() {
        // The smsto URI fills in the recipient and the sms_body extra fills in the message. If no
        // app handles it, startActivity throws and the toast is shown instead.
        Intent it = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + serviceNumber));
        it.putExtra("sms_body", smsContent);
        try {
            startActivity(it);
        } catch (Exception e) {
            Toaster.show("该设备不支持短信息功能,请使用其他手机发送短信");
        }
    }

    protected void initListeners() {
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.rg_bt_sendmsg).setOnClickListener(this);
    }

    protected void initViews() {
        setTitle("帐号安全验证");
        loadingLayout = this.findViewById(R.id.rg_layout_loading);
        infoText = (TextView) findViewById(R.id.rg_tv_info);
    }

    /**
     * A no-op while a timer exists, so onResume, applyInfo and the OK button can all call it
     * without stacking timers.
     */
    protected void startPolling() {
        if (pollTimer != null) {
            return;
        }
        pollTimer = new Timer();
        // Checks every 5 seconds whether the account has been verified, giving up after 240 attempts
        TimerTask task = new TimerTask() {
            // The counter lives in this task, so each new timer created after onPause starts again
            // from zero.
            int attempts = 0;

            @Override
            public void run() {
                // The check runs with attempts 0 through 240, which is 241 calls. At a 5000 ms
                // period that stops polling about 20 minutes after it starts.
                if (attempts > 240) {
                    pollTimer.cancel();
                    pollTimer = null;
                    this.cancel();
                    return;
                }

                try {
                    attempts++;
                    // Success is autoLoginCheck returning normally. Any exception is logged below
                    // and the next tick tries again.
                    LoginApi.getInstance().autoLoginCheck(account);
                    // The timer is cancelled on its own thread before UI work is posted, so no
                    // further ticks call the server.
                    pollTimer.cancel();
                    pollTimer = null;
                    // TimerTask runs on the timer's background thread, so the toast, result and
                    // finish must be posted to the UI thread.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Toaster.show("验证成功");
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    });
                } catch (Exception e) {
                    MDLog.printErrStackTrace("log_module", e);
                }
            }
        };
        // A delay of 0 makes the first check run immediately, then every 5000 ms.
        pollTimer.schedule(task, 0, 5000);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_ok) {
            // If polling is already running this only shows the toast.
            startPolling();
            Toaster.show("正在验证，请稍候...");
        } else if (id == R.id.rg_bt_sendmsg) {
            sendSms();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_securitycheck);
        this.initViews();
        this.initListeners();
        // account must be set before the info task and any poll send it to the server.
        account = getIntent().getStringExtra("account");
        TaskExecutor.execute(getTaskTag(), new SecurityInfoTask(this));
    }

    @Override
    protected void onDestroy() {
        // Cancels the info task and anything else started under this activity's tag.
        TaskExecutor.cancelAllTasksByTag(this.getTaskTag());
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Polling stops in the background; onResume starts a fresh timer with a new attempt count.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling starts on every resume, even before SecurityInfoTask has returned its strings.
        this.startPolling();
    }

    private class SecurityInfoTask extends BaseDialogTask<Object, Object, String[]> {

        public SecurityInfoTask(Activity activity) {
            super(activity);
        }

        @Override
        protected String[] executeTask(Object... params) throws Exception {
            return LoginApi.getInstance().getSpInfo(account);

        }

        @Override
        protected void onPreTask() {
            super.onPreTask();
            // Touching outside does not close the loading dialog, and cancelling it (for example
            // with back) closes the whole activity.
            if (progressDialog != null) {
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        SecurityCheckActivity.this.finish();
                    }
                });
            }
        }

        @Override
        protected void onTaskSuccess(String[] result) {
            applyInfo(result);
        }

        @Override
        protected void onTaskError(Exception e) {
            MDLog.printErrStackTrace("log_module", e);

            if (e instanceof HttpBaseException) {
                Toaster.show(e.getMessage());
            } else if (e instanceof JSONException) {
                Toaster.showById(R.string.errormsg_dataerror);
            } else if (e instanceof ResultNotMatchException) {
                Toaster.showById(R.string.errormsg_dataerror);
            } else {
                Toaster.showById(R.string.errormsg_server);
            }

            // Every error ends the activity after its toast, because the screen is useless without
            // the three strings.
            SecurityCheckActivity.this.finish();
        }

        /**
         * Expects at least three elements in order: service number, SMS content, phone number; a
         * shorter array throws ArrayIndexOutOfBoundsException.
         */
        protected void applyInfo(String[] result) {
            serviceNumber = result[0];
            smsContent = result[1];
            phoneNumber = result[2];
            showSecurityInfo();
            startPolling();
        }

        @Override
        protected String getDispalyMessage() {
            return "正在读取，请稍候";
        }
    }

}
