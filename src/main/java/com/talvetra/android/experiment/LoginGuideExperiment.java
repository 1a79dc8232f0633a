package com.talvetra.android.experiment;

import com.talvetra.android.router.momo.business.abtest.AbTestRouter;

import info.xudshen.android.appasm.AppAssembler;

/** The login-guide experiment: the group the app is in (0 when it is in none). */
public final class LoginGuideExperiment {
    private static final LoginGuideExperiment INSTANCE = new LoginGuideExperiment();

    public static LoginGuideExperiment getInstance() {
        return INSTANCE;
    }

    public int getGroup() {
        Integer group = AppAssembler.getService(AbTestRouter.class).getConfig("login_guide", Integer.class);
        return group == null ? 0 : group;
    }
}
