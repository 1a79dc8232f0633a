/*
 * Adds small helpers to AppCompatActivity: a header bar lookup, a self reference and fragment
 * adding.
 */
package com.talvetra.molive.gui.common;

import android.app.Activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * The live module's screens: the action bar is their header bar.
 */
public class BaseActivity extends AppCompatActivity {
    public ActionBar getHeaderBar() {
        return getSupportActionBar();
    }

    public Activity thisActivity() {
        return this;
    }

    public void addFragment(int containerId, Fragment fragment) {
        // commitAllowingStateLoss does not throw after the state is saved, but an add made then
        // can be lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }
}
