package com.talvetra.framework.base;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

/** The app's fragments; their dialogs are their screen's one dialog. */
public class BaseFragment extends Fragment {

    public void showDialog(Dialog dialog) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showDialog(dialog);
        }
    }

    public void closeDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).closeDialog();
        }
    }
}
