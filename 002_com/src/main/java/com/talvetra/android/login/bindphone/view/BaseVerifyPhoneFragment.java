package com.talvetra.android.login.bindphone.view;

import com.talvetra.framework.base.BaseFragment;

/**
 * Base for the steps of the bind-phone flow. Field values live in the host activity's bundle, not
 * in the fragment, so they outlast a fragment being replaced by a new instance.
 */
public abstract class BaseVerifyPhoneFragment extends BaseFragment {

    protected BindPhoneNumberBaseActivity hostActivity = null;

    /**
     * Until setHostActivity is called, reads return the given default and writes are dropped.
     */
    public int readInt(String paramString, int paramInt) {
        BindPhoneNumberBaseActivity localBindPhoneNumberBaseActivity = this.hostActivity;
        if (localBindPhoneNumberBaseActivity != null) {
            return localBindPhoneNumberBaseActivity.readInt(paramString, paramInt);
        }
        return paramInt;
    }

    public String readString(String paramString1, String paramString2) {
        BindPhoneNumberBaseActivity localBindPhoneNumberBaseActivity = this.hostActivity;
        if (localBindPhoneNumberBaseActivity != null) {
            return localBindPhoneNumberBaseActivity.readString(paramString1, paramString2);
        }
        return paramString2;
    }

    public abstract void refreshState();

    public void setHostActivity(BindPhoneNumberBaseActivity paramBindPhoneNumberBaseActivity) {
        this.hostActivity = paramBindPhoneNumberBaseActivity;
    }

    public boolean readBoolean(String paramString, boolean paramBoolean) {
        BindPhoneNumberBaseActivity localBindPhoneNumberBaseActivity = this.hostActivity;
        if (localBindPhoneNumberBaseActivity != null) {
            return localBindPhoneNumberBaseActivity.readBoolean(paramString, paramBoolean);
        }
        return paramBoolean;
    }

    protected abstract void saveState();

    public void writeInt(String paramString, int paramInt) {
        BindPhoneNumberBaseActivity localBindPhoneNumberBaseActivity = this.hostActivity;
        if (localBindPhoneNumberBaseActivity != null) {
            localBindPhoneNumberBaseActivity.writeInt(paramString, paramInt);
        }
    }

    public void writeString(String paramString1, String paramString2) {
        BindPhoneNumberBaseActivity localBindPhoneNumberBaseActivity = this.hostActivity;
        if (localBindPhoneNumberBaseActivity != null) {
            localBindPhoneNumberBaseActivity.writeString(paramString1, paramString2);
        }
    }

    public void writeBoolean(String paramString, boolean paramBoolean) {
        BindPhoneNumberBaseActivity localBindPhoneNumberBaseActivity = this.hostActivity;
        if (localBindPhoneNumberBaseActivity != null) {
            localBindPhoneNumberBaseActivity.writeBoolean(paramString, paramBoolean);
        }
    }

    /**
     * Saving before super.onPause puts this step's fields into the host bundle before the activity
     * saves its instance state.
     */
    @Override
    public void onPause() {
        saveState();
        super.onPause();
    }

    /**
     * Runs on every resume, including the first, so a fresh fragment restores whatever the host
     * bundle already holds.
     */
    @Override
    public void onResume() {
        refreshState();
        super.onResume();
    }
}
