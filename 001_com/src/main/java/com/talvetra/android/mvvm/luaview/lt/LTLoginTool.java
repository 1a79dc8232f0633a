/*
 * Gives Lua the checks a login page uses to decide which sign-in options to show, plus one action,
 * opening the SMS composer. The availability checks combine ThirdPartyLoginManager settings with
 * install or network checks. A device id is returned as an empty string when it is null, and three
 * device values are packed into a string map. openSendMessage may first show a confirmation
 * dialog, then launches a SENDTO intent. Both steps use the activity that getContext returns at
 * that moment.
 */
package com.talvetra.android.mvvm.luaview.lt;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.talvetra.android.mvvm.common.utils.FacebookUtils;
import com.talvetra.android.mvvm.common.utils.QqUtils;
import com.talvetra.android.mvvm.luaview.utils.LoginMMUIDHelper;
import com.talvetra.android.router.fundamental.VideoUploadService;
import com.talvetra.android.router.momo.AppInfoRouter;
import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.annotation.LuaClass;
import com.talvetra.mmutil.toast.Toaster;
import com.talvetra.momo.plugin.weixin.WeixinShareHelper;
import com.talvetra.momo.thirdparty.FacebookLoginInfo;
import com.talvetra.momo.thirdparty.GoogleLoginInfo;
import com.talvetra.momo.thirdparty.ThirdPartyLoginManager;

import info.xudshen.android.appasm.AppAssembler;

import java.util.HashMap;
import java.util.Map;

@LuaClass(isStatic = true)
public class LTLoginTool {

    /**
     * Looks up the top activity through AppInfoRouter on every call rather than caching it.
     * Dialogs and intents therefore attach to whichever activity is in front when they run.
     */
    private static Context getContext() {
        return AppAssembler.getService(AppInfoRouter.class).getTopActivity();
    }

    @LuaBridge
    public static boolean isQQInstalledAndSupported() {
        return QqUtils.isQqInstalled();
    }

    @LuaBridge
    public static boolean isWechatInstalledAndSupported() {
        return WeixinShareHelper.getInstance().isInstalled();
    }

    @LuaBridge
    public static boolean isFBInstalledAndSupported() {
        // Starts as false, so a missing or unavailable Facebook login config gives false without
        // checking the install. If the config is available but the app is absent, the result is
        // also false.
        boolean support = false;
        FacebookLoginInfo info = ThirdPartyLoginManager.getFacebookLogin();
        if (info != null && info.isAvailable()) {
            support = FacebookUtils.isFacebookInstalled();
        }
        return support;
    }

    @LuaBridge
    public static boolean isGoogleInstalledAndSupported() {
        boolean support = false;
        GoogleLoginInfo info = ThirdPartyLoginManager.getGoogleLogin();
        if (info != null && info.isAvailable()) {
            // No installed app is checked for Google. Once its login config exists and is
            // available, the result is whatever isNetworkAvailable returns.
            support = AppAssembler.getService(VideoUploadService.class).isNetworkAvailable();
        }
        return support;
    }

    @LuaBridge
    public static boolean isInLoginGuideExp() {
        // Returns true only for experiment group 1; every other group number gives false.
        return com.talvetra.android.experiment.LoginGuideExperiment.getInstance().getGroup() == 1;
    }

    @LuaBridge
    public static String getSecurityMmuid() {
        String mmuid = LoginMMUIDHelper.INSTANCE.getMmuid();
        // A null id becomes an empty string, so LuaString.valueOf in the wrapper always receives a
        // non-null value.
        if (mmuid == null) {
            mmuid = "";
        }
        return mmuid;
    }

    @LuaBridge
    public static Map<String, String> getOverseaParams() {
        Map<String, String> params = new HashMap<>();
        params.put("vpnUsed", String.valueOf(AppAssembler.getService(VideoUploadService.class).getRetryCount()));
        // Every value is a string. The two counts go through String.valueOf, and wifiProxy is "1"
        // when isUploading is true and "0" otherwise.
        params.put("wifiProxy", AppAssembler.getService(VideoUploadService.class).isUploading() ? "1" : "0");
        params.put("fakeLocation", String.valueOf(AppAssembler.getService(VideoUploadService.class).getUploadCount()));
        return params;
    }

    @LuaBridge
    public static void openSendMessage(Map<String, Object> params) {
        String phoneNumber = (String) params.get("phoneNumber");
        String content = (String) params.get("text");
        // The confirm value is cast to Integer. The dialog appears only when it is exactly 1; a
        // missing key or any other value sends at once.
        Integer needConfirm = (Integer) params.get("confirm");
        if (needConfirm != null && needConfirm == 1) {
            // The SMS is sent only when the positive button is pressed. The negative button has a
            // null listener, so it just closes the dialog and nothing is sent.
            new AlertDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage("确定给号码：" + phoneNumber + " 发送短信吗")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sendSms(phoneNumber, content);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create()
                    .show();
        } else {
            sendSms(phoneNumber, content);
        }
    }

    private static void sendSms(String phoneNumber, String content) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SENDTO);
            // The smsto: URI carries the number and the sms_body extra fills in the text. For
            // example, the number 123 gives smsto:123.
            intent.setData(Uri.parse("smsto:" + phoneNumber));
            intent.putExtra("sms_body", content);
            getContext().startActivity(intent);
        } catch (Exception e) {
            Toaster.show("调起发送短信失败");
        }
    }
}
