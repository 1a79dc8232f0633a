/*
 * Runs the bind-phone flow as up to two steps: verifying the old number at index 1, then binding a
 * new one. The step count comes from the launch intent but is kept in the shared params, so a
 * recreated activity keeps it. Back from the second step returns to the first. A successful result
 * for request 564 is passed to the caller and ends the flow.
 */
package com.talvetra.android.login.bindphone.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talvetra.android.R;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.momo.android.view.dialog.DialogUtils;

public class BindPhoneNumberActivity extends BindPhoneNumberBaseActivity {
    public static final String TAG = BindPhoneNumberActivity.class.getSimpleName();
    /**
     * With 1 only the new-number step is shown; with 2 the old-number step comes first while the
     * index is 1.
     */
    private int maxStep = 1;

    private void initMaxStep() {
        int i = 1;
        if (this.getIntent() != null) {
            i = this.getIntent().getIntExtra("max_step", 1);
        }
        // A value already saved in params beats the intent extra, and writing it back keeps it for
        // the next restore.
        this.maxStep = this.readInt("save_max_step", i);
        this.writeInt("save_max_step", this.maxStep);
    }

    private void initStep() {
        if (this.maxStep == 2) {
            if (this.getCurrentIndex() == 1) {
                this.showOldPhoneFragment();
                return;
            }
            this.showNewPhoneFragment();
            return;
        }
        this.showNewPhoneFragment();
    }

    private void showExitDialog() {
        this.showDialog(DialogUtils.makeConfirm(this, "确认要放弃修改绑定手机吗？", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialogInterface, int n2) {
                BindPhoneNumberActivity.this.finish();
            }
        }));
    }

    protected boolean hasOldVerifyCode() {
        return !TextUtils.isEmpty(this.readString("save_verify_code_old", ""));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK && requestCode == 564) {
            this.setResult(resultCode, intent);
            this.finish();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // Any index other than 1 or 2 ignores the back press.
        switch (this.getCurrentIndex()) {
            default:
                break;
            case 1:
                // A non-empty value under the old-code key asks for confirmation before leaving;
                // without one the activity closes at once.
                if (this.hasOldVerifyCode()) {
                    showExitDialog();
                    return;
                } else {
                    finish();
                    return;
                }
            case 2:
                this.setCurrentIndex(this.getCurrentIndex() - 1);
                this.showOldPhoneFragment();
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_bind_phone_number);
        this.initMaxStep();
        this.initStep();
    }

    @Override
    protected void onDestroy() {
        TaskExecutor.cancelAllTasksByTag(TAG);
        super.onDestroy();
    }
}
