/*
 * Runs as a background task that uploads a user's avatar image and then stores the string the
 * upload returns through the avatar file service, under the same userId. The constructor sets the
 * four public fields, and executeTask reads them when the task runs. The result is always null.
 * Any exception from the upload or the save leaves executeTask, because it declares throws
 * Exception.
 */
package com.talvetra.android.mvvm.register.upload.task;

import com.talvetra.android.login.api.LoginApi;
import com.talvetra.android.login.service.AvatarFileService;
import com.talvetra.momo.util.MediaFileUtil;

import info.xudshen.android.appasm.AppAssembler;
import com.talvetra.mmutil.StringUtils;
import com.talvetra.mmutil.task.TaskExecutor;

import java.io.File;

public class FileUploadTask extends TaskExecutor.Task<Object, Object, Object>{

    public String avatarPath;
    public String userId;
    public String sessionKey;
    public String secret;

    public FileUploadTask(String userId, String sessionKey, String avatarPath, String secret) {
        this.userId = userId;
        this.sessionKey = sessionKey;
        this.avatarPath = avatarPath;
        this.secret = secret;
    }

    @Override
    protected Object executeTask(Object... params) throws Exception {
        File avatar;
        if(StringUtils.isNotEmpty(avatarPath)){
            // A non-empty path is resolved through MediaFileUtil instead of being opened directly.
            avatar = MediaFileUtil.getImageFile(avatarPath,18);
        }else {
            avatar = new File(avatarPath);
        }
        // The string returned here is what the next lines store for the user; if the upload
        // throws, nothing is saved.
        String keyValue = LoginApi.getInstance().uploadAvatar(avatar, userId, sessionKey, secret);
        AvatarFileService avatarFileService = AppAssembler.getService(AvatarFileService.class);
        avatarFileService.saveAvatar(userId, keyValue, 2, true);
        return null;
    }
}
