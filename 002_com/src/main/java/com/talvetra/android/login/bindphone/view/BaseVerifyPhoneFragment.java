/*
 * Gives the phone-verification step fragments a key-value store that lives in the host activity
 * rather than in the fragment, so a step's input survives when the host swaps in a fresh fragment.
 * Each read falls back to the given default, and each write is dropped while no host is set.
 * Subclasses store their fields in saveState on pause and restore them in refreshState on resume,
 * both before the superclass call.
 */
package com.talvetra.android.login.bindphone.view;

import com.talvetra.framework.base.BaseFragment;

public abstract class BaseVerifyPhoneFragment extends BaseFragment {

    /**
     * Owner of the store; stays null until setHostActivity is called.
     */
    protected BindPhoneNumberBaseActivity hostActivity = null;

    public int readInt(String key, int defaultValue) {
        BindPhoneNumberBaseActivity host = this.hostActivity;
        if (host != null) {
            return host.readInt(key, defaultValue);
        }
        return defaultValue;
    }

    public String readString(String key, String defaultValue) {
        BindPhoneNumberBaseActivity host = this.hostActivity;
        if (host != null) {
            return host.readString(key, defaultValue);
        }
        return defaultValue;
    }

    public abstract void refreshState();

    /**
     * The host calls this before its fragment transaction, so the lifecycle hooks can already
     * reach the store.
     */
    public void setHostActivity(BindPhoneNumberBaseActivity activity) {
        this.hostActivity = activity;
    }

    public boolean readBoolean(String key, boolean defaultValue) {
        BindPhoneNumberBaseActivity host = this.hostActivity;
        if (host != null) {
            return host.readBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    protected abstract void saveState();

    public void writeInt(String key, int value) {
        BindPhoneNumberBaseActivity host = this.hostActivity;
        if (host != null) {
            host.writeInt(key, value);
        }
    }

    public void writeString(String key, String value) {
        BindPhoneNumberBaseActivity host = this.hostActivity;
        if (host != null) {
            host.writeString(key, value);
        }
    }

    public void writeBoolean(String key, boolean value) {
        BindPhoneNumberBaseActivity host = this.hostActivity;
        if (host != null) {
            host.writeBoolean(key, value);
        }
    }

    @Override
    public void onPause() {
        saveState();
        super.onPause();
    }

    @Override
    public void onResume() {
        refreshState();
        super.onResume();
    }
}
