package com.talvetra.framework.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvetra.momo.util.BroadcastHelper;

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

    /** The layout of this fragment's view; 0 leaves the view to onCreateView. */
    protected int getLayout() {
        return 0;
    }

    protected void initViews(View contentView) {
    }

    /** Runs once the view is built. */
    protected void onLoad() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayout() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(getLayout(), container, false);
        initViews(view);
        onLoad();
        return view;
    }

    /** A receiver of the app's own broadcasts, on this fragment's activity. */
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        BroadcastHelper.registerReceiver(requireActivity(), receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        BroadcastHelper.unregisterReceiver(getActivity(), receiver);
    }
}
