/*
 * Uploads the image file resolved from filePath, making up to three attempts, and on success
 * stores the upload's result through the avatar file service, keyed by filePath. Each exception
 * inside the loop is logged and swallowed. So executeTask returns null whether or not any attempt
 * succeeded, and onTaskError only logs.
 */
package com.talvetra.android.mvvm.register.upload.task;

import com.talvetra.android.login.api.LoginApi;
import com.talvetra.android.login.service.AvatarFileService;
import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.momo.util.MediaFileUtil;

import info.xudshen.android.appasm.AppAssembler;

import java.io.File;

public class RetryUploadTask extends TaskExecutor.Task<Object, Object, Object>{

    private String filePath;
    private String token;
    private String appKey;

    public RetryUploadTask(String filePath, String token, String appKey) {
        this.filePath = filePath;
        this.token = token;
        this.appKey = appKey;
    }


    @Override
    protected Object executeTask(Object... params) throws Exception {
        // The file is resolved once, before the loop, so every attempt sends the same File object.
        File out = MediaFileUtil.getImageFile(filePath, 2);
        int count = 0;
        boolean uploadSuccess = false;
        // The loop stops after the first upload that returns or after three attempts. For example,
        // two thrown uploads followed by a success end with count 3 and uploadSuccess true.
        while (!uploadSuccess && count < 3) {
            try {
                String uploadResult = LoginApi.getInstance().uploadAvatar(out, filePath, token, appKey);
                // the upload went through; a failure below is only logged, not retried
                uploadSuccess = true;
                AvatarFileService avatarFileService = AppAssembler.getService(AvatarFileService.class);
                avatarFileService.saveAvatar(filePath, uploadResult, 2, true);
            } catch (Exception e) {
                Log4Android.getInstance().error(e);
            }
            count++;
        }

        return null;
    }

    @Override
    protected void onTaskError(Exception e) {
        Log4Android.getInstance().error(e);
    }
}
