/*
 * Builds PointEvent records for click and screen-view events by filling each field from a small
 * static getter. User, room and location fields come from the MATParamBridger implementation that
 * MATBridgeManager loads by reflection. Page and element ids come from the view's Activity and
 * from either its resource id or its view-tree node. Each getter catches Exception, logs it and
 * falls back to "", so one failing field does not lose the event. The two static path fields are
 * shared between calls: getElementId writes them and getKWARGS reads them, so the element id must
 * be computed before kwargs.
 */
package com.talvetra.autotracker.android.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.text.TextUtils;
import android.view.View;

import com.talvetra.autotracker.android.sdk.MomoAutoTrackerAPI;
import com.talvetra.autotracker.android.sdk.bean.PointEvent;
import com.talvetra.autotracker.android.sdk.util.AopUtil;
import com.talvetra.autotracker.android.sdk.util.DeviceUtils;
import com.talvetra.autotracker.android.sdk.util.MATLog;
import com.talvetra.autotracker.android.sdk.visual.ViewTreeStatusObservable;
import com.talvetra.autotracker.android.sdk.visual.model.ViewNode;

public class MATParamHelper {
    /**
     * Last view path recorded by getElementId; it is cleared to "" when the view had a resource
     * id.
     */
    private static String mViewPath;
    private static String mViewOriginalPath;

    /**
     * 创建事件
     *
     * @param view 点击的view
     * @param name 事件名称
     */
    public static PointEvent createClickEvent(View view, String name) {
        // A null view yields no event at all, not an empty one.
        if (view == null) {
            return null;
        }
        try {
            PointEvent pointEvent = new PointEvent();
            // The event id reads the clock on its own, so its timestamp can differ by a
            // millisecond or more from client_timestamp set below.
            pointEvent.setEvent_id(getEventId());
            pointEvent.setMomo_id(getMomoId());
            pointEvent.setStar_id(getStarId());
            pointEvent.setRoom_id(getRoomId());
            pointEvent.setEvent_name(name);
            pointEvent.setElement_id(getElementId(view));
            pointEvent.setPage_id(getPageId(view));
            pointEvent.setClient_timestamp(getClientTimestamp());
            pointEvent.setUser_agent(getUserAgent());
            pointEvent.setIp(getIp());
            pointEvent.setCountry(getCountry());
            pointEvent.setProvince(getProvince());
            pointEvent.setCity(getCity());
            pointEvent.setLng(getLng());
            pointEvent.setLat(getLat());
            pointEvent.setApp_version(getAppVersion(view.getContext()));
            pointEvent.setSdk_version(getSdkVersion());
            pointEvent.setDevice(getDeviceInfo());
            pointEvent.setSource(getSource());

            //kwargs 取决于 getElementId 中记录的视图路径
            String kwargs = getKWARGS();
            // An empty kwargs leaves the field unset instead of storing "".
            if (!TextUtils.isEmpty(kwargs)) {
                pointEvent.setKwargs(kwargs);
            }

            return pointEvent;
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
        return null;
    }

    /**
     * 创建对应的事件
     */
    public static PointEvent createViewScreenEvent(Context context, String viewScreen, String viewScreenName) {
        // Unlike click events, star id, room id and kwargs are not set, and viewScreen serves as
        // both element id and page id.
        try {
            PointEvent pointEvent = new PointEvent();
            pointEvent.setEvent_id(getEventId());
            pointEvent.setMomo_id(getMomoId());
            pointEvent.setEvent_name(viewScreenName);
            pointEvent.setElement_id(viewScreen);
            pointEvent.setPage_id(viewScreen);
            pointEvent.setClient_timestamp(getClientTimestamp());
            pointEvent.setUser_agent(getUserAgent());
            pointEvent.setIp(getIp());
            pointEvent.setCountry(getCountry());
            pointEvent.setProvince(getProvince());
            pointEvent.setCity(getCity());
            pointEvent.setLng(getLng());
            pointEvent.setLat(getLat());
            pointEvent.setApp_version(getAppVersion(context));
            pointEvent.setSdk_version(getSdkVersion());
            pointEvent.setDevice(getDeviceInfo());
            pointEvent.setSource(getSource());

            return pointEvent;
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
        return null;
    }

    public static String getAppVersion(Context context) {
        String version = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // The version name is returned as reported, and "" comes back only when the package
            // lookup fails.
            version = packInfo.versionName;
        } catch (NameNotFoundException e) {
            MATLog.printStackTrace(e);
        }
        return version;
    }

    public static String getCity() {
        try {
            // obtianBridger can return null; the NullPointerException that follows is caught and
            // "" is returned.
            String city = MATBridgeManager.obtianBridger(MATParamBridger.class).getCity();
            return TextUtils.isEmpty(city) ? "" : city;
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
        return "";
    }

    public static String getClientTimestamp() {
        try {
            // Milliseconds since the epoch, as a decimal string.
            return String.valueOf(System.currentTimeMillis());
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
        return "";
    }

    public static String getCountry() {
        try {
            String country = MATBridgeManager.obtianBridger(MATParamBridger.class).getCountry();
            return TextUtils.isEmpty(country) ? "" : country;
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
        return "";
    }

    public static String getDeviceInfo() {
        try {
            return DeviceUtils.getBrand();
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
        return "";
    }

    public static String getElementId(View view) {
        if (view == null) {
            return "";
        }

        try {
            // With a resource id the element id is "<page>-<id>": for example, page
            // "com.a.MainActivity" and id "btn_ok" give "com.a.MainActivity-btn_ok".
            String viewId = AopUtil.getViewId(view);

            if (!TextUtils.isEmpty(viewId)) {
                // Clearing the stored paths makes getKWARGS return "", so such clicks carry no
                // kwargs.
                setKWARGS("", "");
                return getPageId(view) + "-" + viewId;
            }

            //如果没有 会返回null！！
            ViewNode viewNode = ViewTreeStatusObservable.getInstance().getViewNode(view);
            // This returns "" without touching the stored paths.
            if (viewNode == null) {
                return "";
            }

            // Both paths are stored so that a later getKWARGS call can derive kwargs from them.
            setKWARGS(viewNode.getViewPath(), viewNode.getViewOriginalPath());
            return viewNode.getViewPath();
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
        return "";
    }

    public static String getEventId() {
        try {
            // For example, timestamp "1234" and momo id "u1" give "1234-u1", and an empty momo id
            // gives "1234-".
            return getClientTimestamp() + "-" + getMomoId();
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
        return "";
    }

    public static String getIp() {
        try {
            // There is no empty check here, so a null from the bridger is returned as null.
            return MATBridgeManager.obtianBridger(MATParamBridger.class).getIp();
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
        return "";
    }

    //按 viewPath 中第一个"-"的位置，从原始路径中截取一个字符
    public static String getKWARGS() {
        try {
            if (TextUtils.isEmpty(mViewPath) || TextUtils.isEmpty(mViewOriginalPath)) {
                return "";
            }

            // For example, viewPath "ab-c" has its first '-' at index 2, so original path "xyzw"
            // yields "z". An original path shorter than index+1 makes substring throw, and the
            // catch returns "".
            if (mViewPath.contains("-")) {
                int index = mViewPath.indexOf("-");
                return mViewOriginalPath.substring(index, index + 1);
            }
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
        return "";
    }

    public static String getLat() {
        try {
            // 纬度
            String lat = MATBridgeManager.obtianBridger(MATParamBridger.class).getLat();
            return TextUtils.isEmpty(lat) ? "" : lat;
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
        return "";
    }

    public static String getLng() {
        try {
            //经度
            String lng = MATBridgeManager.obtianBridger(MATParamBridger.class).getLng();
            return TextUtils.isEmpty(lng) ? "" : lng;
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
        return "";
    }

    public static String getMomoId() {
        try {
            String momoId = MATBridgeManager.obtianBridger(MATParamBridger.class).getMomoId();
            return TextUtils.isEmpty(momoId) ? "" : momoId;
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
        return "";
    }

    //pageId 通过页面获得
    public static String getPageId(View view) {
        if (view == null) {
            return "";
        }

        try {
            Activity activity = AopUtil.getActivityFromContext(view.getContext(), view);
            if (activity == null) {
                return "";
            }
            // getCanonicalName returns null for anonymous and local classes, and that null becomes
            // the page id.
            return activity.getClass().getCanonicalName();
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
        return "";
    }

    public static String getProvince() {
        try {
            String province = MATBridgeManager.obtianBridger(MATParamBridger.class).getProvince();
            return TextUtils.isEmpty(province) ? "" : province;
        } catch (Exception e) {
            MATLog.printStackTrace(e);

        }
        return "";
    }

    public static String getRoomId() {
        try {
            String roomId = MATBridgeManager.obtianBridger(MATParamBridger.class).getRoomId();
            return TextUtils.isEmpty(roomId) ? "" : roomId;
        } catch (Exception e) {
            MATLog.printStackTrace(e);

        }
        return "";
    }

    public static String getSdkVersion() {
        try {
            return MomoAutoTrackerAPI.sharedInstance().getSDKVersion();
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
        return "";
    }

    public static String getSource() {
        // Fixed platform tag sent with every event.
        return "Android";
    }

    public static String getStarId() {
        try {
            String starId = MATBridgeManager.obtianBridger(MATParamBridger.class).getStarId();
            return TextUtils.isEmpty(starId) ? "" : starId;
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
        return "";
    }

    public static String getUserAgent() {
        try {
            // As with getIp, the bridger's value is passed through unchecked, so it may be null.
            return MATBridgeManager.obtianBridger(MATParamBridger.class).getUserAgent();
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
        return "";
    }

    /**
     * getElementId calls this, and if either argument is empty, getKWARGS returns "".
     */
    public static void setKWARGS(String viewPath, String viewOriginaPath) {
        mViewPath = viewPath;
        mViewOriginalPath = viewOriginaPath;
    }


}
