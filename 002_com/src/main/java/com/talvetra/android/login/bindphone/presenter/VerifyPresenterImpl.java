/*
 * Handles the phone-verification step for a VerifyPhoneView. Sending a code and checking a code
 * each run as background tasks tagged with BindPhoneNumberActivity.TAG. Whenever a task is
 * constructed, it cancels the previous task of its kind. Each outcome is reported back through
 * view methods: a countdown reset, a retry count, a dialog or a new code request.
 * verifyPayPassword opens PayRouter's password check and keeps the returned handle, and release
 * detaches that handle.
 */
package com.talvetra.android.login.bindphone.presenter;

import android.app.Activity;

import com.talvetra.android.R;
import com.talvetra.android.callback.CallbackRecordHandle;
import com.talvetra.android.login.api.LoginApi;
import com.talvetra.android.login.bindphone.view.BindPhoneNumberActivity;
import com.talvetra.android.login.bindphone.view.VerifyPhoneView;
import com.talvetra.android.router.momo.business.pay.PayRouter;
import com.talvetra.android.callback.ActivityResultListener;
import com.talvetra.framework.task.BaseTask;
import com.talvetra.http.exception.HttpBaseException;
import com.talvetra.http.exception.NetworkUnavailableException;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.mmutil.toast.Toaster;
import info.xudshen.android.appasm.AppAssembler;
import com.talvetra.momo.android.view.dialog.DialogUtils;
import com.talvetra.momo.exception.HttpException403;
import com.talvetra.momo.exception.HttpException405;

import org.json.JSONException;

public class VerifyPresenterImpl implements VerifyPresenter {
    private VerifyPhoneView view;
    private SendCodeTask sendCodeTask;
    private VerifyCodeTask verifyCodeTask;
    /**
     * Set only by verifyPayPassword, so it stays null until a password check has been started.
     */
    private CallbackRecordHandle payHandle;

    public VerifyPresenterImpl(VerifyPhoneView view) {
        this.view = view;
    }

    @Override
    public void sendCode() {
        TaskExecutor.execute(BindPhoneNumberActivity.TAG, new SendCodeTask());
    }

    @Override
    public void checkCode(String code) {
        TaskExecutor.execute(BindPhoneNumberActivity.TAG, new VerifyCodeTask(code));
    }

    @Override
    public void verifyPayPassword() {
        PayRouter payRouter = AppAssembler.getService(PayRouter.class);
        payHandle = payRouter.verifyPassword(view.getHostActivity(), new ActivityResultListener<Boolean>() {
            @Override
            public void onActivityResult(Activity activity, Boolean b) {
                // Only a non-null true result dismisses the dialog. A false or null result leaves
                // it showing.
                if (b != null && b){
                    view.dismissDialog();
                }
            }
        },"为了你的资金安全，请验证支付密码");
    }

    @Override
    public void release() {
        // Does nothing if verifyPayPassword never ran.
        if (payHandle != null){
            payHandle.detach();
        }
    }

    /**
     * Uses TaskExecutor.Task rather than BaseTask, and maps every error to a message itself.
     */
    private class SendCodeTask extends TaskExecutor.Task<Object, Object, Object> {

        /**
         * Cancels any earlier send and registers itself, so repeated taps keep only the newest
         * request.
         */
        public SendCodeTask() {
            if (sendCodeTask != null) {
                sendCodeTask.cancel(true);
            }

            sendCodeTask = this;
        }

        @Override
        protected Object executeTask(Object... args) throws Exception {
            LoginApi.getInstance().requestPhoneCode("grow_get_bind_phone_smscode");
            return null;
        }

        @Override
        protected void onTaskSuccess(Object o) {
            // The countdown restarts only after the server accepts the send request.
            view.resetCountDown();
        }


        @Override
        protected void onTaskError(Exception e) {
            // The checks run in order and the first match wins. Anything that matches none of them
            // gets the generic server-error message.
            if (e instanceof NetworkUnavailableException) {
                Toaster.show(e.getMessage());

            } else if (e instanceof HttpException405 && view.getHostActivity() != null && !view.getHostActivity().isFinishing()) {
                // Reached only for a 405 while the host activity exists and is not finishing.
                // Otherwise the 405 falls through to the later checks.
                DialogUtils dialog = DialogUtils.makeSingleButton(view.getHostActivity(), e.getMessage(), null);
                // Non-cancelable, so the user can only close it with its single button.
                dialog.setCancelable(false);
                view.showDialog(dialog);

            } else if (e instanceof HttpException403) {
                Toaster.show(e.getMessage());

            } else if (e instanceof JSONException) {
                Toaster.showById(R.string.errormsg_dataerror);

            } else if (e instanceof HttpBaseException) {
                Toaster.show(e.getMessage());

            } else {
                Toaster.showById(R.string.errormsg_server);
            }
        }
    }

    private class VerifyCodeTask extends BaseTask<Object, Object, Object> {
        private String code;

        public VerifyCodeTask(String code) {
            this.code = code;
            if (verifyCodeTask != null) {
                verifyCodeTask.cancel(true);
            }
            verifyCodeTask = this;
        }

        @Override
        protected Object executeTask(Object... args) throws Exception {
            // Passes "#" as the second argument next to the entered code.
            return LoginApi.getInstance().checkCodeAndPwd(code,"#");
        }

        @Override
        protected void onTaskSuccess(Object phone) {
            // A successful check is reported to the view as a retry-count increase, and the
            // returned value is ignored.
            view.increaseRetryCount();
        }

        @Override
        protected void onTaskError(Exception e) {
            // After the base class handles the error, the view is told to send a verification code
            // again.
            super.onTaskError(e);
            view.sendVerifyCode();
        }
    }

}
