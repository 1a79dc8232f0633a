package com.talvetra.framework.base;

import android.app.Dialog;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talvetra.android.R;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.windowproxy.WindowManagerProxy;

/** The app's screens: a toolbar (when the layout has R.id.toolbar_id) and one dialog at a time. */
public class BaseActivity extends AppCompatActivity {

    protected ToolbarHelper toolbarHelper;
    private Dialog dialog;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        Toolbar toolbar = findViewById(R.id.toolbar_id);
        if (toolbar != null) {
            toolbarHelper = new ToolbarHelper(toolbar);
        }
    }

    public void setCenterText(CharSequence text) {
        if (toolbarHelper != null) {
            toolbarHelper.getToolbar().setTitle(text);
        } else {
            setTitle(text);
        }
    }

    /** The tag of this screen's tasks, which are cancelled when it is destroyed. */
    public Object getTaskTag() {
        return this;
    }

    public BaseActivity thisActivity() {
        return this;
    }

    public void showDialog(Dialog dialog) {
        closeDialog();
        this.dialog = dialog;
        if (!isFinishing()) {
            dialog.show();
        }
    }

    public void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        closeDialog();
        TaskExecutor.cancelAllTasksByTag(getTaskTag());
        super.onDestroy();
    }

    @Override
    public WindowManager getWindowManager() {
        return WindowManagerProxy.wrap(super.getWindowManager());
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Whether a swipe from the edge closes this screen (the host's gesture; screens opt out). */
    public boolean isSupportSwipeBack() {
        return true;
    }
}
