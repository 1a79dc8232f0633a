/*
 * Hosts the step fragments of the bind-phone flow and owns the Bundle they read and write through.
 * The Bundle and the current step index are restored in onCreate from saved state, so every read
 * and write method needs onCreate to have run first. Each show method builds a new fragment, sets
 * the title and hands it to showFragment; the fragment then rebuilds its fields from the Bundle on
 * resume.
 */
package com.talvetra.android.login.bindphone.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.talvetra.android.R;
import com.talvetra.android.login.log.LoginLogReporter;
import com.talvetra.framework.base.BaseActivity;

public abstract class BindPhoneNumberBaseActivity extends BaseActivity {

    private BaseVerifyPhoneFragment currentFragment;
    /**
     * Step 1 is the first step; setCurrentIndex mirrors this into params so it survives
     * recreation.
     */
    private int currentIndex = 1;
    // Holds the step state shared with the fragments; saved and restored with the instance state.
    private Bundle params;

    private void showFragment() {
        // The host must be set before the transaction so the new fragment's lifecycle hooks can
        // reach the store.
        this.currentFragment.setHostActivity(this);
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
        fragmentTransaction.replace(R.id.fragment_container, this.currentFragment);
        // commitAllowingStateLoss lets a step switch go through even after the instance state has
        // been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void reportPageShow() {
        LoginLogReporter.INSTANCE.reportLog("grow_verify_new_phone_page_show");
    }

    public int readInt(String key, int defaultValue) {
        return this.params.getInt(key, defaultValue);
    }

    public String readString(String key, String defaultValue) {
        // Bundle.getString gives null for a missing key, so a missing entry and a null entry both
        // yield defaultValue.
        String value = this.params.getString(key);
        if (value != null) {
            defaultValue = value;
        }
        return defaultValue;
    }

    public void setCurrentIndex(int n2) {
        this.currentIndex = n2;
        this.params.putInt("currentIndex", n2);
    }

    public boolean readBoolean(String key, boolean defaultValue) {
        return this.params.getBoolean(key, defaultValue);
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public void writeInt(String key, int value) {
        this.params.putInt(key, value);
    }

    public void writeString(String key, String value) {
        this.params.putString(key, value);
    }

    public void writeBoolean(String key, boolean value) {
        this.params.putBoolean(key, value);
    }

    public void showOldPhoneFragment() {
        this.setTitle("手机验证");
        this.currentFragment = new VerifyOldPhoneFragment();
        String helpText = this.getIntent() != null ? this.getIntent().getStringExtra("link_desc") : null;
        ((VerifyOldPhoneFragment) this.currentFragment).setHelpText(helpText);
        this.showFragment();
    }

    public void showNewPhoneFragment() {
        this.setTitle("手机绑定");
        this.currentFragment = new VerifyNewPhoneFragment();
        // The source extra becomes the fragment's session token; it is null when the intent lacks
        // it.
        String self = this.getIntent() != null ? this.getIntent().getStringExtra("goto_bind_phone_source") : null;
        ((VerifyNewPhoneFragment) this.currentFragment).setSessionToken(self);
        this.reportPageShow();
        this.showFragment();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null && bundle.containsKey("params")) {
            this.params = bundle.getBundle("params");
        }
        if (this.params == null) {
            this.params = new Bundle();
        }
        // Going through setCurrentIndex keeps the field and the params entry equal; a fresh Bundle
        // gives step 1.
        this.setCurrentIndex(this.params.getInt("currentIndex", 1));
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        bundle.putBundle("params", this.params);
        super.onSaveInstanceState(bundle);
    }
}
