/*
 * Shows the login-protection screen: a switch row and, while protection is on, the verified
 * devices (each with a remove button) followed by a footer. loadData draws cached settings from
 * AuthDeviceStore first, then LoadDataTask fetches fresh settings, saves them to the store and to
 * LoginRouter, and redraws through updateList. Tapping the switch row either confirms and runs
 * CloseProtectionTask or runs VerifyDeviceTask, which may send the user to AuthDevicePhoneActivity
 * with request code 100. A removal, a verify that needs no phone step, and a RESULT_OK return all
 * rerun LoadDataTask, and each task kind cancels its previous instance when a new one is built.
 */
package com.talvetra.android.login.auth.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.android.R;
import com.talvetra.android.login.api.LoginApi;
import com.talvetra.android.login.auth.AuthDeviceStore;
import com.talvetra.android.login.auth.item.AuthDeviceFooter;
import com.talvetra.android.login.auth.item.DeviceItem;
import com.talvetra.android.login.auth.item.DeviceItem.DeviceItemBinder;
import com.talvetra.android.login.auth.device.AuthDeviceSettings;
import com.talvetra.android.login.auth.device.AuthDeviceSettings.DeviceEntry;
import com.talvetra.android.login.router2.LoginRouter;
import com.talvetra.framework.base.BaseActivity;
import com.talvetra.framework.cement.CementAdapter;
import com.talvetra.framework.cement.CementModel;
import com.talvetra.mmutil.StringUtils;
import com.talvetra.mmutil.toast.Toaster;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.mmutil.task.TaskExecutor.Task;
import com.talvetra.momo.android.view.dialog.DialogUtils;
import com.talvetra.momo.android.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import info.xudshen.android.appasm.AppAssembler;

public class AuthDeviceActivity extends BaseActivity {
    // UI 组件

    private RecyclerView recyclerView;

    private CheckBox switchBox;

    private View titleLayout;

    private TextView titleText;

    private View openLayout;

    // 数据模型

    private AuthDeviceStore model;

    /**
     * Settings currently drawn; null until the store or the server has supplied them, which
     * updateList treats as nothing to draw.
     */
    private AuthDeviceSettings settings;

    /**
     * Set only when no cached settings existed at start, so the first fetch shows a blocking
     * dialog and a failed fetch closes the screen.
     */
    private boolean loading = false;

    // 列表适配器

    private CementAdapter adapter;

    /**
     * Appended after the device rows only while protection is enabled.
     */
    private AuthDeviceFooter footer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authdevice);
        initViews();
        loadData();
    }

    protected void initViews() {

        recyclerView = findViewById(R.id.listview);

        recyclerView.setItemAnimator(null);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new CementAdapter();

        switchBox = findViewById(R.id.authdevice_checkbox_open);

        openLayout = findViewById(R.id.authdevice_layout_open);

        titleLayout = findViewById(R.id.layout_bluetitle);

        titleText = findViewById(R.id.txt_title);

        // 底部

        footer = new AuthDeviceFooter();

        openLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // settings is read without a null check, so this relies on the cache or a finished
                // load having set it before the row is tapped.
                if (settings.enabled) {
                    showCloseProtectionDialog();
                } else {
                    TaskExecutor.execute(getTaskTag(), new VerifyDeviceTask(AuthDeviceActivity.this));
                }
            }
        });

        // 点击监听
        adapter.addEventHook(new com.talvetra.framework.cement.event.ClickEventHook<DeviceItemBinder>(DeviceItemBinder.class) {
            @Override
            public View getClickView(DeviceItemBinder viewHolder) {
                // Only the remove view of each device row gets this click handler.
                return viewHolder.getRemoveView();
            }

            @Override
            public void onClick(View view, DeviceItemBinder viewHolder, int position, CementModel item) {
                // Only DeviceItem models carry a DeviceEntry to hand to the remove confirmation.
                if (!(item instanceof DeviceItem)) {
                    return;
                }
                showRemoveDialog(((DeviceItem) item).getDevice());
            }
        });

        recyclerView.setAdapter(adapter);

        setTitle("登录保护");
    }

    private void setHeaderVisibility(int visibility) {
        titleLayout.setVisibility(visibility);
        titleText.setVisibility(visibility);
    }

    private void setSwitchChecked(boolean isChecked) {
        switchBox.setChecked(isChecked);
    }

    private LoadDataTask loadTask;

    private class LoadDataTask extends Task<Object, Object, Void> {
        LoadingDialog progressDialog;

        public LoadDataTask(Context context) {
            super(context);
            // Building a new load cancels any earlier load still running, so loadTask always
            // refers to the newest fetch.
            if (loadTask != null) {
                loadTask.cancel(true);
            }
            loadTask = this;

            // The dialog is tied to this task, and cancelling it closes the whole activity instead
            // of leaving an empty screen behind.
            progressDialog = new LoadingDialog(AuthDeviceActivity.this, "获取数据中", LoadDataTask.this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    AuthDeviceActivity.this.finish();
                }
            });
        }

        @Override
        protected Void executeTask(Object... params) throws Exception {
            // Runs off the main thread: the fetched settings replace the field, are saved to the
            // store, and the switch state is pushed to LoginRouter as 1 or 0 before the success
            // callback redraws.
            AuthDeviceSettings result = LoginApi.getInstance().getDeviceList();

            settings = result;
            // Cleared only after the fetch returned, so an exception from getDeviceList leaves the
            // flag set and onTaskError then closes a screen that had no cached data.
            loading = false;

            // 保存设备信息
            model.saveDeviceInfo(settings);

            // 保存开关状态
            AppAssembler.getService(LoginRouter.class).setLoginStatus(settings.enabled ? 1 : 0);

            return null;
        }

        protected void handleLoaded(Void result) {
            updateList();
        }

        @Override
        protected void onPreTask() {
            // With cached data already drawn the refresh runs silently; the blocking dialog
            // appears only on a first load without cache.
            if (loading) {
                showDialog(progressDialog);
            }
        }

        @Override
        protected void onTaskError(Exception e) {
            super.onTaskError(e);
            // With cached data the screen stays open on error and keeps showing the cached list.
            if (loading) {
                finish();
            }
        }

        @Override
        protected void onTaskFinish() {
            progressDialog.dismiss();
        }

        @Override
        protected void onTaskSuccess(Void result) {
            handleLoaded(result);
        }
    }

    public void updateList() {
        // Reached both from loadData and after tasks; null means neither the cache nor the server
        // has supplied settings yet.
        if (settings == null) {
            return;
        }

        // 开关状态
        setSwitchChecked(settings.enabled);

        // Protection off: footer, header and all rows are removed, leaving only the unchecked
        // switch row.
        if (!settings.enabled) {
            // 禁用保护
            adapter.removeFooter(footer);
            setHeaderVisibility(View.GONE);
            adapter.clearData();
            return;
        }

        // 启用了授权保护功能
        setHeaderVisibility(View.VISIBLE);

        // A null device list keeps whatever rows were already in the adapter, though the footer is
        // still added.
        if (settings.devices != null) {
            int size = settings.devices.size();

            List<CementModel> data = new ArrayList<>();
            for (int i = 0; i < size; ++i) {
                DeviceEntry entry = settings.devices.get(i);
                // The second argument is true only for the last entry; with 3 entries, indices 0,
                // 1, 2 give false, false, true.
                data.add(new DeviceItem(entry, i == size - 1));
            }

            adapter.clearData();
            adapter.addDataList(data);
        }

        adapter.addFooter(footer);
    }

    protected void loadData() {
        model = new AuthDeviceStore();
        // The cached settings are drawn immediately, before the network refresh below.
        settings = model.loadDeviceInfo();
        updateList();

        // 没有加载过数据，则显示等待框
        if (settings == null) {
            // Makes LoadDataTask show its blocking dialog and finish the activity on error, since
            // nothing is on screen yet.
            loading = true;
        }

        // The server is asked on every open, even when cached settings were drawn.
        TaskExecutor.execute(getTaskTag(), new LoadDataTask(AuthDeviceActivity.this));
    }

    /**
     * Filled in by enableSafeDevice during VerifyDeviceTask; handleResult treats code 1 as needing
     * phone verification, with message passed on as the phone number, and any other code as
     * protection enabled.
     */
    public static class AuthDeviceResult {
        public int code;
        public String message;
    }

    private VerifyDeviceTask verifyTask;

    private class VerifyDeviceTask extends Task<Object, Object, String> {
        LoadingDialog progressDialog;
        AuthDeviceResult result;


        public VerifyDeviceTask(Context context) {
            super(context);
            if (verifyTask != null) {
                verifyTask.cancel(true);
            }
            verifyTask = this;

            progressDialog = new LoadingDialog(AuthDeviceActivity.this, "提交数据中");
        }
        @Override
        protected String executeTask(Object... params) throws Exception {
            result = new AuthDeviceResult();
            // The API call writes into the result object; handleResult reads that object, not the
            // returned string.
            return LoginApi.getInstance().enableSafeDevice(result);
        }

        protected void handleResult(String result) {
            if (this.result.code == 1) {
                showOpenProtectionDialog(this.result.message);
            } else {
                // Any code other than 1 is taken as enabled: the status is set to 1 and the list
                // is refetched to get the server's devices.
                AppAssembler.getService(LoginRouter.class).setLoginStatus(1);
                TaskExecutor.execute(getTaskTag(), new LoadDataTask(AuthDeviceActivity.this));
            }
        }

        @Override
        protected void onPreTask() {
            showDialog(progressDialog);
        }

        @Override
        protected void onTaskFinish() {
            // Its own dialog only: the success callback before it may have opened the verify dialog.
            progressDialog.dismiss();
        }

        @Override
        protected void onTaskSuccess(String result) {
            handleResult(result);
        }
    }

    private RemoveDeviceTask removeTask;

    private class RemoveDeviceTask extends Task<Object, Object, String> {
        LoadingDialog progressDialog;
        String deviceId;

        public RemoveDeviceTask(Context context, String deviceId) {
            super(context);
            if (removeTask != null) {
                removeTask.cancel(true);
            }
            removeTask = this;

            progressDialog = new LoadingDialog(AuthDeviceActivity.this, "移除设备中");
            this.deviceId = deviceId;
        }

        @Override
        protected String executeTask(Object... params) throws Exception {
            return LoginApi.getInstance().removeDevice(deviceId);
        }

        protected void handleResult(String result) {
            if (!StringUtils.isEmpty(result)) {
                Toaster.show(result);
            }

            // After removal the list is refetched rather than edited locally; a non-empty server
            // message is toasted first.
            TaskExecutor.execute(getTaskTag(), new LoadDataTask(AuthDeviceActivity.this));
        }

        @Override
        protected void onPreTask() {
            showDialog(progressDialog);
        }

        @Override
        protected void onTaskFinish() {
            closeDialog();
        }

        @Override
        protected void onTaskSuccess(String result) {
            handleResult(result);
        }
    }

    private CloseProtectionTask closeTask;

    private class CloseProtectionTask extends Task<Object, Object, String> {
        LoadingDialog progressDialog;

        public CloseProtectionTask(Context context) {
            super(context);
            if (closeTask != null) {
                closeTask.cancel(true);
            }
            closeTask = this;

            progressDialog = new LoadingDialog(AuthDeviceActivity.this, "提交数据中");
        }

        @Override
        protected String executeTask(Object... params) throws Exception {
            return LoginApi.getInstance().disableSafeDevice();
        }

        protected void handleResult(String result) {
            // The local settings are changed without a refetch: enabled is set to false, saved to
            // the store, reported to LoginRouter as 0 and redrawn; with null settings nothing
            // local changes.
            if (settings != null) {
                settings.enabled = false;
                model.saveDeviceInfo(settings);
                AppAssembler.getService(LoginRouter.class).setLoginStatus(0);
                updateList();
            }
        }

        @Override
        protected void onPreTask() {
            showDialog(progressDialog);
        }

        @Override
        protected void onTaskFinish() {
            closeDialog();
        }

        @Override
        protected void onTaskSuccess(String result) {
            handleResult(result);
        }
    }

    // 移除授权设备确认框
    public void showRemoveDialog(final DeviceEntry device) {
        // The message embeds the device name, and only the confirm button starts RemoveDeviceTask
        // with the entry's id.
        com.talvetra.momo.android.view.dialog.DialogUtils builder = DialogUtils.makeConfirm(
                this, "确认将" + device.deviceName + "从已验证设备中删除？",
                "取消", "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        closeDialog();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        closeDialog();
                        TaskExecutor.execute(getTaskTag(), new RemoveDeviceTask(AuthDeviceActivity.this, device.id));
                    }
                }
        );
        builder.setTitle("提示");
        showDialog(builder);
    }

    // 打开授权保护对话框
    public void showOpenProtectionDialog(final String phone) {
        com.talvetra.momo.android.view.dialog.DialogUtils builder = DialogUtils.makeConfirm(this, "你需要先验证当前设备",
                "取消", "开始验证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        closeDialog();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        closeDialog();

                        Intent intent = new Intent(AuthDeviceActivity.this, AuthDevicePhoneActivity.class);
                        // AuthDevicePhoneActivity finishes at once when "value_phone" is absent.
                        intent.putExtra("value_phone", phone);
                        // Request code 100 is the one onActivityResult checks to reload after
                        // verification.
                        startActivityForResult(intent, 100);
                    }
                });
        builder.setTitle("开启登录保护");
        showDialog(builder);
    }

    // 关闭授权保护对话框
    public void showCloseProtectionDialog() {
        com.talvetra.momo.android.view.dialog.DialogUtils builder = DialogUtils.makeConfirm(this, "关闭后，帐号的安全性将降低",
                "取消", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        closeDialog();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        closeDialog();
                        TaskExecutor.execute(getTaskTag(), new CloseProtectionTask(AuthDeviceActivity.this));
                    }
                });
        builder.setTitle("关闭授权设备保护");
        showDialog(builder);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from phone verification reloads; backing out leaves the screen
        // unchanged.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                TaskExecutor.execute(getTaskTag(), new LoadDataTask(AuthDeviceActivity.this));
            }
        }
    }

}
