package com.talvetra.molive.foundation.lifecycle;

import android.app.Activity;

/**
 * A LifeHolder that lives as long as its Activity.
 */
public interface ActivityHolder extends LifeHolder {
    Activity getActivity();
}
