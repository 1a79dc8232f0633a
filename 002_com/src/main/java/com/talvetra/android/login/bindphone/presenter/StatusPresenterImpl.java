/*
 * Drives the bind-phone status screen through a PhoneVerifyCallback. checkAndFinish hands the
 * decision to LoginRouter.checkPermission with two callbacks, and uses an AtomicBoolean so it
 * cannot re-enter while a check is open. loadBindPhoneInfo fetches a BindPhoneInfo in the
 * background and opens BindPhoneNumberActivity with extras chosen by the info's type. On failure,
 * it either builds a confirm dialog from the error's JSON payload or shows the error message in a
 * single-button dialog.
 */
package com.talvetra.android.login.bindphone.presenter;

import android.content.DialogInterface;
import android.content.Intent;

import com.cosmos.mdlog.MDLog;
import com.talvetra.android.login.api.LoginApi;
import com.talvetra.android.login.bindphone.BindPhoneInfo;
import com.talvetra.android.login.bindphone.view.BindPhoneNumberActivity;
import com.talvetra.android.login.bindphone.view.BindPhoneStatusActivity;
import com.talvetra.android.login.bindphone.view.PhoneVerifyCallback;
import com.talvetra.android.login.router2.LoginRouter;
import com.talvetra.android.router.momo.GotoRouter;
import com.talvetra.framework.task.BaseTask;
import com.talvetra.http.exception.HttpBaseException;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.momo.android.view.dialog.DialogUtils;
import com.talvetra.momo.exception.HttpException40410;

import java.util.concurrent.atomic.AtomicBoolean;
import info.xudshen.android.appasm.AppAssembler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public class StatusPresenterImpl implements StatusPresenter {
    private PhoneVerifyCallback callback;
    private FetchBindPhoneInfoTask currentTask;
    /**
     * Taken from callback.getPhoneNumber() at construction, and sent only as the
     * "goto_bind_phone_source" extra when the type is 1.
     */
    private String source;

    public StatusPresenterImpl(PhoneVerifyCallback callback) {
        this.callback = callback;
        this.source = callback.getPhoneNumber();
    }

    /**
     * Set when a check starts. Only the first callback clears it, so after the second callback has
     * run, later calls to checkAndFinish return immediately.
     */
    private AtomicBoolean inProgress = new AtomicBoolean(false);

    @Override
    public void checkAndFinish() {
        if (inProgress.get()) {
            return;
        }
        inProgress.set(true);
        LoginRouter appService = AppAssembler.getService(LoginRouter.class);
        appService.checkPermission(BindPhoneStatusActivity.TAG,
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        inProgress.set(false);
                        return null;

                    }
                },
                new Function0<Unit>() {
                    // This calls onFinish without resetting inProgress. A null callback skips the
                    // call.
                    @Override
                    public Unit invoke() {
                        if (callback != null) {
                            callback.onFinish();
                        }
                        return null;
                    }
                }
        );
    }

    @Override
    public void loadBindPhoneInfo() {
        TaskExecutor.execute(BindPhoneStatusActivity.TAG, new FetchBindPhoneInfoTask());
    }



    private class FetchBindPhoneInfoTask extends BaseTask<Object, Object, BindPhoneInfo> {


        /**
         * Cancels any earlier fetch and registers itself, so overlapping loads keep only the
         * latest one.
         */
        public FetchBindPhoneInfoTask() {
            if (currentTask != null) {
                currentTask.cancel(true);
            }
            currentTask = this;
        }

        @Override
        protected BindPhoneInfo executeTask(Object... params) throws Exception {
            return LoginApi.getInstance().getPhoneBindStep();
        }

        @Override
        protected void onTaskSuccess(BindPhoneInfo bindPhoneInfo) {

            Intent intent = new Intent(callback.getActivity(), BindPhoneNumberActivity.class);
            // Type 1 forwards the stored source. Type 2 sends max_step 2 and the server's
            // linkDesc. Both use request code 564, and any other type starts no activity.
            switch (bindPhoneInfo.type) {
                case 1:
                    intent.putExtra("goto_bind_phone_source", source);
                    callback.getActivity().startActivityForResult(intent, 564);
                    break;
                case 2:
                    intent.putExtra("max_step", 2);
                    intent.putExtra("link_desc", bindPhoneInfo.linkDesc);
                    callback.getActivity().startActivityForResult(intent, 564);
                    break;
            }
        }

        @Override
        protected void onTaskError(Exception e) {
            // Only this exception type carries the payload used here. The response body must
            // contain a "data" object with "goto", "button" and "tip" string fields.
            if (e instanceof HttpException40410) {
                try {
                    JSONObject retJson = new JSONObject(((HttpBaseException) e).httpResultString);
                    JSONObject dataObj = retJson.getJSONObject("data");
                    final String gotoUrl = dataObj.getString("goto");// 跳转地址
                    String okBtn = dataObj.getString("button");// 跳转按钮名称
                    String title = dataObj.getString("tip");// 弹窗内容


                    // The tip becomes the dialog text and the server's button label becomes the
                    // confirm button. Only confirming runs the goto URL through GotoRouter.
                    DialogUtils dialog = DialogUtils.makeConfirm(
                            callback.getActivity(),
                            title,
                            "取消",
                            okBtn,
                            null,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AppAssembler.getService(GotoRouter.class).executeGoto(gotoUrl, callback.getActivity());
                                }
                            });

                    callback.getActivity().showDialog(dialog);
                } catch (Exception e1) {
                    MDLog.printErrStackTrace("log_module", e1);
                }
            } else {
                // Every other error is shown as its message in a single-button dialog, but only
                // while the callback still has an activity.
                if (callback.getActivity() != null) {
                    callback.getActivity().showDialog(DialogUtils.makeSingleButton(callback.getActivity(), e.getMessage(), null));
                }

            }

        }
    }
}
