package com.talvetra.android.login.base.account;

import com.talvetra.android.login.base.view.ImageViewListener;

/**
 * A login screen's presenter: whether its logins switch away from the current account (rather than
 * replace it), the login source reported with them, and the view told about their progress.
 */
public class BaseLoginPresenter {
    public boolean enabled = true;
    public String name = "login_source_multi";
    protected ImageViewListener listener;

    public void setListener(ImageViewListener listener) {
        this.listener = listener;
    }
}
