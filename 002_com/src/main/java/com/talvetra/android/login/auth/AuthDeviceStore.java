/*
 * Persists device-login settings as JSON in the file "authlogindevice" inside the storage
 * directory of the Identity service. loadDeviceInfo reads and parses the file on the caller's
 * thread. saveDeviceInfo serializes and writes on a background task, so a load made right after a
 * save may still see the older contents. Both methods resolve the directory through AppAssembler
 * on every call.
 */
package com.talvetra.android.login.auth;

import com.talvetra.android.login.auth.device.AuthDeviceSettings;
import com.talvetra.android.router.momo.Identity;
import com.talvetra.mmutil.IOUtils;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.momo.service.BaseService;
import com.talvetra.momo.util.StreamUtils;


import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.json.JSONException;
import info.xudshen.android.appasm.AppAssembler;

public class AuthDeviceStore extends BaseService {

    public AuthDeviceSettings loadDeviceInfo() {
        // The path is resolved on each call, so it follows whatever storage directory the Identity
        // service reports at that moment.
        File file = new File(AppAssembler.getService(Identity.class).getStorageDir(), "authlogindevice");
        FileInputStream fis = null;
        AuthDeviceSettings settings = null;
        try {
            // A missing file falls through to return null without logging anything.
            if (file.exists()) {
                fis = new FileInputStream(file);
                byte[] data = StreamUtils.readBytes(fis);
                // Decoding uses the platform default charset, the same one the OutputStreamWriter
                // in saveDeviceInfo uses for writing.
                String js = new String(data);
                try {
                    settings = AuthDeviceSettings.fromJson(js);
                } catch (JSONException e) {
                    // Malformed JSON returns null without logging; the finally block still closes
                    // the stream.
                    return null;
                }
                return settings;
            }
        } catch (IOException e) {
            // Read failures are logged, and the method then falls through to return null.
            log.error(e);
        } finally {
            IOUtils.closeQuietly(fis);
        }
        return null;
    }

    public void saveDeviceInfo(final AuthDeviceSettings authDeviceSettings) {
        // The settings object is serialized only when the task runs, so changes made to it before
        // then end up in the file.
        TaskExecutor.execute(3, new Runnable() {
            @Override
            public void run() {
                BufferedWriter writer = null;
                try {
                    File file = new File(AppAssembler.getService(Identity.class).getStorageDir(), "authlogindevice");
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // Opening a FileOutputStream truncates the existing file, so each save
                    // replaces the whole contents rather than appending.
                    writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
                    String json = authDeviceSettings.toJson().toString();
                    writer.write(json);
                    writer.flush();
                } catch (Throwable e) {
                    log.error(e);
                } finally {
                    IOUtils.closeQuietly(writer);
                }
            }
        });
    }
}
