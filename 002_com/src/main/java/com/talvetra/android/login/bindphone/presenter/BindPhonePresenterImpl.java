/*
 * Runs the two phone-binding network calls as background tasks on the executor, tagged with
 * BindPhoneNumberActivity.TAG. requestSmsCode fetches a code and hands the response string to
 * listener.onCodeSubmitted. submitPhoneChange performs the change, asks LoginRouter to refresh its
 * UI, then passes the response to listener.onHelpTextChanged. Each task kind keeps its latest
 * instance in an outer field, and creating a new one cancels the previous one.
 */
package com.talvetra.android.login.bindphone.presenter;

import android.text.TextUtils;

import com.talvetra.android.login.api.LoginApi;
import com.talvetra.android.login.bindphone.view.BindPhoneNumberActivity;
import com.talvetra.android.login.bindphone.view.VerifyCodeListener;
import com.talvetra.android.login.router2.LoginRouter;
import com.talvetra.framework.task.BaseTask;
import info.xudshen.android.appasm.AppAssembler;
import com.talvetra.mmutil.task.TaskExecutor;

public class BindPhonePresenterImpl implements BindPhonePresenter {
    /**
     * Whenever a task is constructed, it cancels the instance stored in this field and replaces
     * it, so only the newest request of each kind stays live.
     */
    private ChangePhoneTask changePhoneTask;
    private RequestSmsCodeTask smsCodeTask;

    private VerifyCodeListener listener;


    public BindPhonePresenterImpl(VerifyCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void requestSmsCode(String number, String ticket) {
        TaskExecutor.execute(BindPhoneNumberActivity.TAG, new RequestSmsCodeTask(number, ticket));
    }

    @Override
    public void submitPhoneChange(String number, String sms, String pwd, String source) {
        TaskExecutor.execute(BindPhoneNumberActivity.TAG, new ChangePhoneTask(number, sms, pwd, source));
    }

    @Override
    public void onDestroy() {

    }

    private class RequestSmsCodeTask extends  BaseTask<Object, Object, String> {
        private String phone;
        private String ticket;

        public RequestSmsCodeTask(String phone, String ticket) {
            if (smsCodeTask != null) {
                smsCodeTask.cancel(true);
            }

            smsCodeTask = this;
            this.phone = phone;
            this.ticket = ticket;

        }

        @Override
        protected String executeTask(Object... params) throws Exception {
            // Sends "undefine" as a fixed argument along with the event key for this step.
            return LoginApi.getInstance().requestChangePhoneCode(phone, ticket, "undefine", "grow_get_bind_phone_smscode");
        }

        @Override
        protected void onTaskSuccess(String s) {
            listener.onCodeSubmitted(s);
        }

        @Override
        protected void onTaskError(Exception e) {
            super.onTaskError(e);
        }
    }


    private class ChangePhoneTask extends BaseTask<Object, Object, String> {
        private String phone;
        private String code;
        private String token;
        private String source;

        /**
         * The caller's pwd argument is stored here as token and passed on unchanged to
         * changePhone.
         */
        public ChangePhoneTask(String phone, String code, String token, String source) {
            this.phone = phone;
            this.code = code;
            this.token = token;
            this.source = source;
            if (changePhoneTask != null) {
                changePhoneTask.cancel(true);
            }
            changePhoneTask = this;
        }

        @Override
        protected String executeTask(Object... params) throws Exception {
            // An empty or null source is replaced with "undefine" before the request is sent.
            if (TextUtils.isEmpty(source)) {
                source = "undefine";
            }
            String bodyMsg = LoginApi.getInstance().changePhone(phone, code, token, source,"grow_bind_phone_success");
            // This runs on the task thread, and only after changePhone returns without throwing. A
            // failed change skips the refresh.
            AppAssembler.getService(LoginRouter.class).refreshUi();
            return bodyMsg;
        }

        @Override
        protected void onTaskSuccess(String s) {
           // The raw response body from changePhone is what reaches the listener.
           listener.onHelpTextChanged(s);
        }

        @Override
        protected void onTaskError(Exception e) {
            super.onTaskError(e);
        }
    }
}
