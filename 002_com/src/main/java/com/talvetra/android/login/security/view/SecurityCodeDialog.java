/*
 * Asks the user to type a picture verification code. Showing the dialog loads a code image;
 * LoadCodeImageTask passes a StringBuilder to getVerifyImage and, once the image is displayed,
 * stores its contents as sessionId. Confirm starts VerifyCodeTask, which sends the trimmed code
 * with that sessionId and hands the server's string to resultListener. imageTask and verifyTask
 * track the running task of each kind, so starting one cancels its predecessor, and dismiss
 * cancels both. A 403 during verification is treated as an expired code and triggers a new image
 * load.
 */
package com.talvetra.android.login.security.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetra.android.R;
import com.talvetra.android.login.api.LoginApi;
import com.talvetra.android.login.base.StringCallback;
import com.talvetra.android.login.utils.LoginStringUtils;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.mmutil.toast.Toaster;
import com.talvetra.momo.android.view.dialog.DialogUtils;
import com.talvetra.momo.android.view.dialog.LoadingDialog;
import com.talvetra.momo.exception.HttpException403;

public class SecurityCodeDialog extends DialogUtils {
    private StringCallback resultListener = null;
    private TextView reloadView = null;
    private ImageView codeImageView = null;
    private EditText codeInput = null;
    private LoadCodeImageTask imageTask = null;
    private VerifyCodeTask verifyTask = null;
    /**
     * Confirm only starts verification when true. It becomes true when an image is displayed and
     * false on each show and after a 403.
     */
    private boolean codeLoaded = false;
    private String sessionId = null;
    /**
     * One tag derived from this dialog's hash code, shared by every task the dialog starts.
     */
    private String taskTag = String.valueOf(this.hashCode());

    private class LoadCodeImageTask extends TaskExecutor.Task<Object, Object, Bitmap> {
        private StringBuilder sessionBuilder = new StringBuilder();

        public LoadCodeImageTask(Context context) {
            super(context);

            // The previous image task is cancelled here and again in onPreTask, where this task
            // registers itself.
            if (imageTask != null) {
                imageTask.cancel(true);
            }
        }

        @Override
        protected Bitmap executeTask(Object... params) throws Exception {
            return LoginApi.getInstance().getVerifyImage(sessionBuilder);
        }

        @Override
        protected void onPreTask() {
            if (imageTask != null) {
                imageTask.cancel(true);
            }
            imageTask = this;
        }

        @Override
        protected void onTaskSuccess(Bitmap result) {
            this.showImage(result);
        }

        /**
         * Clears the reference after finishing so dismiss has nothing left to cancel.
         */
        @Override
        protected void onTaskFinish() {
            imageTask = null;
        }

        /**
         * sessionId is replaced only when an image actually shows, so the code is checked against
         * the session of the visible picture.
         */
        protected void showImage(Bitmap image) {
            codeImageView.setImageBitmap(image);
            codeLoaded = true;
            sessionId = sessionBuilder.toString();
        }
    }

    private class VerifyCodeTask extends TaskExecutor.Task<Object, Object, String> {
        private LoadingDialog progressDialog = null;
        private String code = null;

        /**
         * Unlike the image task, this registers itself in the constructor, so verifyTask is set
         * before the task runs.
         */
        public VerifyCodeTask(Context context, String code) {
            super(context);
            this.code = code;
            if (verifyTask != null) {
                verifyTask.cancel(true);
            }
            verifyTask = this;
        }

        @Override
        protected String executeTask(Object... params) throws Exception {
            return LoginApi.getInstance().checkVerifyCode(this.code, sessionId);
        }

        @Override
        protected void onPreTask() {
            progressDialog = new LoadingDialog(SecurityCodeDialog.this.getContext(), "请稍候，正在校验....");
            // Cancelling the loading dialog cancels the verification request.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    VerifyCodeTask.this.cancel(true);
                }
            });
            progressDialog.show();
        }

        @Override
        protected void onTaskSuccess(String result) {
            // Closes the input dialog on success; the dismiss override also cancels and clears
            // both task references.
            if (isShowing()) {
                dismiss();
            }
            if (resultListener != null) {
                resultListener.onResult(result);
            }
        }

        @Override
        protected void onTaskError(Exception e) {
            // An expired code clears the picture and codeLoaded, so confirm is ignored until the
            // replacement image arrives.
            if (e instanceof HttpException403) {
                codeLoaded = false;
                TaskExecutor.execute(taskTag, new LoadCodeImageTask(SecurityCodeDialog.this.getContext()));
                codeImageView.setImageBitmap(null);
                Toaster.showWithDuration("验证码超时，请更新图片后重新输入", 1);
            } else {
                super.onTaskError(e);
            }
        }

        @Override
        protected void onTaskFinish() {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Content is inflated once here, but the child views are looked up in initViews on each show.
     */
    public SecurityCodeDialog(Context context) {
        super(context);
        this.setContentView(LayoutInflater.from(this.getContext()).inflate(R.layout.include_input_scode, null));
        SecurityCodeDialog.this.setCanceledOnTouchOutside(false);
        setButton(DialogUtils.BUTTON_CONFIRM, R.string.dialog_btn_confim,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty input keeps the dialog focused on the field; with no image loaded
                        // yet, a non-empty code is silently not sent.
                        String code = codeInput.getText().toString().trim();
                        if (TextUtils.isEmpty(code)) {
                            Toaster.show("验证码不可为空，请重试");
                            codeInput.requestFocus();
                        } else if (codeLoaded) {
                            TaskExecutor.execute(SecurityCodeDialog.this.taskTag, new VerifyCodeTask(SecurityCodeDialog.this.getContext(), code));
                        }
                        ((DialogUtils) dialog).closeSoftInput();
                    }
                });
        setButton(DialogUtils.BUTTON_CANCEL, R.string.dialog_btn_cancel, null);
        SecurityCodeDialog.this.setTitle("输入验证码");
        // Asks for the keyboard to be visible when the dialog appears.
        SecurityCodeDialog.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }


    /**
     * Runs on every show, resetting codeLoaded and starting a fresh image load; tapping reload
     * starts another load that replaces the current one.
     */
    private void initViews() {
        codeLoaded = false;
        reloadView = (TextView) this.findViewById(R.id.scode_tv_reload);
        codeImageView = (ImageView) this.findViewById(R.id.scode_iv_code);
        codeInput = (EditText) this.findViewById(R.id.scode_et_inputcode);

        // Applies the link style across the whole reload label, from 0 to its length.
        LoginStringUtils.applyTextAppearance(reloadView, 0, reloadView.getText().length(), R.style.Login_Style_Text_Link);
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskExecutor.execute(taskTag, new LoadCodeImageTask(getContext()));
            }
        });
        TaskExecutor.execute(taskTag, new LoadCodeImageTask(SecurityCodeDialog.this.getContext()));
    }

    public void setResultListener(StringCallback resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (imageTask != null) {
            imageTask.cancel(true);
            imageTask = null;
        }
        if (verifyTask != null) {
            verifyTask.cancel(true);
            verifyTask = null;
        }
    }

    /**
     * initViews runs after the dialog is shown, so each display gets a new code image and session.
     */
    @Override
    public void show() {
        super.show();
        initViews();
    }

}
