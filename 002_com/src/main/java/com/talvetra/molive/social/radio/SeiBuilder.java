/*
 * Builds the JSON position strings sent as SEI for two audio room layouts, from the host id and
 * the list of guest window views. Each builder fills an OnlineMediaPosition with two parts. The
 * conf list holds full-frame layers, with the host at z 0 and each guest that has an id at z 1.
 * The info block has a cuids list that places each window on screen by ratio, with its volume and
 * mute. Both builders share the static lastSeiTimestamp, so an inv value set by one is reused by
 * the other until the next forced build.
 */
package com.talvetra.molive.social.radio;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvetra.molive.connect.bean.OnlineMediaPosition;
import com.talvetra.molive.connect.bean.WindowRatioPosition;
import com.talvetra.molive.connect.sei.WindowPositionUtil;
import com.talvetra.molive.foundation.log.MoLiveLog;
import com.talvetra.molive.foundation.util.json.JsonUtil;
import com.talvetra.molive.social.radio.component.normal.view.AudioMultiplayerBaseWindowView;
import com.talvetra.molive.social.radio.component.normal.view.MultiplayerAnchorView;

import java.util.ArrayList;
import java.util.List;

public class SeiBuilder {

    /**
     * Seconds since the epoch, cast to int, of the last forced build. It stays 0 until some call
     * passes forceUpdateVer true.
     */
    private static int lastSeiTimestamp = 0;

    /**
     * Layout where each guest is placed by getWindowPositionRatio. dismissRight limits both lists
     * to the first window, and dismissAll drops guest layers from conf only.
     */
    public static String buildAudioSei(String mid, List<AudioMultiplayerBaseWindowView> audioMultiplayerBaseWindowViews, boolean forceUpdateVer, boolean dismissRight, boolean dismissAll) {
        // version serves only as a loop counter and is reset before the second loop. It is never
        // written into the output.
        int version = 0;
        OnlineMediaPosition onlineMediaPosition = new OnlineMediaPosition();
        onlineMediaPosition.setMid(mid);

        List<OnlineMediaPosition.HasBean> conf = new ArrayList<>();
        // The host layer always comes first and covers the whole frame beneath the guests, even
        // when dismissAll is set.
        OnlineMediaPosition.HasBean middleHas = new OnlineMediaPosition.HasBean();
        middleHas.setId(mid);
        middleHas.setY(0);
        middleHas.setX(0);
        middleHas.setW(1);
        middleHas.setH(1);
        middleHas.setZ(0);
        conf.add(middleHas);

        if (!dismissAll) {
            for (AudioMultiplayerBaseWindowView audioMultiplayerBaseWindowView : audioMultiplayerBaseWindowViews) {
                // with dismissRight only the first window is taken, whether or not it has an id
                if (dismissRight && version > 0) {
                    break;
                }
                version++;
                // Empty or null ids are skipped, so conf may hold only the host layer even when
                // windows are present.
                if (TextUtils.isEmpty(audioMultiplayerBaseWindowView.getEncryptId())) {
                    continue;
                }
                OnlineMediaPosition.HasBean hasBean = new OnlineMediaPosition.HasBean();
                hasBean.setId(audioMultiplayerBaseWindowView.getEncryptId());
                hasBean.setY(0);
                hasBean.setX(0);
                hasBean.setW(1);
                hasBean.setH(1);
                hasBean.setZ(1);
                conf.add(hasBean);
            }
        }


        onlineMediaPosition.setConf(conf);
        version = 0;
        OnlineMediaPosition.InfoBean info = new OnlineMediaPosition.InfoBean();
        List<OnlineMediaPosition.HasBean> cuids = new ArrayList<>();
        for (AudioMultiplayerBaseWindowView audioMultiplayerBaseWindowView : audioMultiplayerBaseWindowViews) {
            // Same first-window limit as above. dismissAll is not checked here, so cuids keeps the
            // windows even when their layers are dropped.
            if (dismissRight && version > 0) {
                break;
            }
            OnlineMediaPosition.HasBean hasBean = new OnlineMediaPosition.HasBean();
            // singleWindow is true for zero or one windows in the whole list, not just for the
            // window kept by dismissRight.
            WindowRatioPosition ratioPosition = getWindowPositionRatio(audioMultiplayerBaseWindowViews.size() <= 1, audioMultiplayerBaseWindowView.getWindowPosition());
            // A window without an id is still placed, under the literal id "none", so cuids has
            // one entry per window visited.
            hasBean.setId(TextUtils.isEmpty(audioMultiplayerBaseWindowView.getEncryptId()) ? "none" : audioMultiplayerBaseWindowView.getEncryptId());
            hasBean.setY(ratioPosition.getyRatio());
            hasBean.setX(ratioPosition.getxRatio());
            hasBean.setW(ratioPosition.getwRatio());
            hasBean.setH(ratioPosition.gethRatio());
            hasBean.setVo(audioMultiplayerBaseWindowView.getVolume());
            hasBean.setMu(audioMultiplayerBaseWindowView.getIsMute());
            cuids.add(hasBean);
            version++;
        }
        info.setCuids(cuids);
        // A forced build stamps the current time into the shared field. Otherwise the previous
        // stamp is reused, so inv changes only on forced builds.
        if (forceUpdateVer) {
            lastSeiTimestamp = (int) (System.currentTimeMillis() / 1000);
            info.setInv(lastSeiTimestamp);
        } else {
            info.setInv(lastSeiTimestamp);
        }
        info.setCtyp(8);
        OnlineMediaPosition.InfoBean.VerBean ver = new OnlineMediaPosition.InfoBean.VerBean();
        ver.setHt(OnlineMediaPosition.HOSTCON_VERSION);
        ver.setM(OnlineMediaPosition.MAIN_VERSION);
        ver.setMf(OnlineMediaPosition.MFCON_VERSION);
        ver.setPt(OnlineMediaPosition.POST_VERSION);
        ver.setSc(OnlineMediaPosition.SCREENS_VERSION);
        info.setVer(ver);
        onlineMediaPosition.setInfo(info);

        // Serialized with JsonUtil here, while the friends builder calls fastjson directly.
        String seiStr = JsonUtil.getInstance().toJson(onlineMediaPosition);

        MoLiveLog.d("AUDIO_SEI", "getSei : " + seiStr);
        return seiStr;
    }

    /**
     * Only the first value depends on the slot: 0.678 for any nonzero windowPosition and 0.1478
     * for slot 0. For slot 0, both singleWindow branches build the same box, so singleWindow does
     * not change the result.
     */
    public static WindowRatioPosition getWindowPositionRatio(boolean singleWindow, int windowPosition) {
        WindowRatioPosition windowRatioPosition;
        if (windowPosition != 0) {
            windowRatioPosition = new WindowRatioPosition(0.678f, 0.1094f, 0.1734f, 0.0975f);
        } else {
            if (singleWindow) {
                windowRatioPosition = new WindowRatioPosition(0.1478f, 0.1094f, 0.1734f, 0.0975f);
            } else {
                windowRatioPosition = new WindowRatioPosition(0.1478f, 0.1094f, 0.1734f, 0.0975f);
            }
        }
        return windowRatioPosition;
    }


    /**
     * Grid layout. Unlike buildAudioSei there is no dismissRight, the host is also placed in cuids
     * as the first entry, and each guest window goes into a grid cell.
     */
    public static String buildAudioFriendsSei(String mid, List<AudioMultiplayerBaseWindowView> audioMultiplayerBaseWindowViews, MultiplayerAnchorView anchorView, boolean forceUpdateVer, boolean dismissAll) {
        OnlineMediaPosition onlineMediaPosition = new OnlineMediaPosition();
        onlineMediaPosition.setMid(mid);

        List<OnlineMediaPosition.HasBean> conf = new ArrayList<>();
        OnlineMediaPosition.HasBean middleHas = new OnlineMediaPosition.HasBean();
        middleHas.setId(mid);
        middleHas.setY(0);
        middleHas.setX(0);
        middleHas.setW(1);
        middleHas.setH(1);
        middleHas.setZ(0);
        conf.add(middleHas);
        if (!dismissAll) {
            for (AudioMultiplayerBaseWindowView audioMultiplayerBaseWindowView : audioMultiplayerBaseWindowViews) {
                if (TextUtils.isEmpty(audioMultiplayerBaseWindowView.getEncryptId())) {
                    continue;
                }
                OnlineMediaPosition.HasBean hasBean = new OnlineMediaPosition.HasBean();
                hasBean.setId(audioMultiplayerBaseWindowView.getEncryptId());
                hasBean.setY(0);
                hasBean.setX(0);
                hasBean.setW(1);
                hasBean.setH(1);
                hasBean.setZ(1);
                conf.add(hasBean);
            }
        }

        onlineMediaPosition.setConf(conf);
        OnlineMediaPosition.InfoBean info = new OnlineMediaPosition.InfoBean();
        List<OnlineMediaPosition.HasBean> cuids = new ArrayList<>();
        // The host's cuids entry uses the mid as its id and the anchor box from
        // WindowPositionUtil. Mute and volume are set only when anchorView is non-null; otherwise
        // they keep the bean's defaults.
        OnlineMediaPosition.HasBean cuidsHasBean = new OnlineMediaPosition.HasBean();
        cuidsHasBean.setId(mid);
        WindowRatioPosition windowPosition = WindowPositionUtil.getAnchorWindowPosition();
        cuidsHasBean.setY(windowPosition.getyRatio());
        cuidsHasBean.setX(windowPosition.getxRatio());
        cuidsHasBean.setW(windowPosition.getwRatio());
        cuidsHasBean.setH(windowPosition.gethRatio());
        if (anchorView != null) {
            cuidsHasBean.setMu(anchorView.getIsMute());
            cuidsHasBean.setVo(anchorView.getVolume());

        }
        cuids.add(cuidsHasBean);
        // This loop ignores dismissAll, so guests keep their grid cells in cuids even when their
        // conf layers are dropped.
        for (AudioMultiplayerBaseWindowView audioMultiplayerBaseWindowView : audioMultiplayerBaseWindowViews) {
            OnlineMediaPosition.HasBean hasBean = new OnlineMediaPosition.HasBean();
            // windowPosition is treated as 1-based, so slot 1 becomes grid index 0, at x 0 and y
            // 0.2157.
            WindowRatioPosition ratioPosition = getGridWindowPosition(audioMultiplayerBaseWindowView.getWindowPosition() - 1);
            hasBean.setId(TextUtils.isEmpty(audioMultiplayerBaseWindowView.getEncryptId()) ? "none" : audioMultiplayerBaseWindowView.getEncryptId());
            hasBean.setY(ratioPosition.getyRatio());
            hasBean.setX(ratioPosition.getxRatio());
            hasBean.setW(ratioPosition.getwRatio());
            hasBean.setH(ratioPosition.gethRatio());
            hasBean.setVo(audioMultiplayerBaseWindowView.getVolume());
            hasBean.setMu(audioMultiplayerBaseWindowView.getIsMute());
            cuids.add(hasBean);
        }
        info.setCuids(cuids);
        if (forceUpdateVer) {
            lastSeiTimestamp = (int) (System.currentTimeMillis() / 1000);
            info.setInv(lastSeiTimestamp);
        } else {
            info.setInv(lastSeiTimestamp);
        }
        info.setCtyp(11);
        OnlineMediaPosition.InfoBean.VerBean ver = new OnlineMediaPosition.InfoBean.VerBean();
        ver.setHt(OnlineMediaPosition.HOSTCON_VERSION);
        ver.setM(OnlineMediaPosition.MAIN_VERSION);
        ver.setMf(OnlineMediaPosition.MFCON_VERSION);
        ver.setPt(OnlineMediaPosition.POST_VERSION);
        ver.setSc(OnlineMediaPosition.SCREENS_VERSION);
        info.setVer(ver);
        onlineMediaPosition.setInfo(info);

        String seiStr = JSON.toJSONString(onlineMediaPosition);
        MoLiveLog.d("AUDIO_FRIENDS_SEI", "getSei : " + seiStr);
        return seiStr;
    }

    /**
     * Cells are 0.25 wide and 0.14 tall, and row 0 sits at y 0.2157. For example, index 5 gives 5
     * % 4 = 1, so x is 0.25; 5 / 4 = 1, so y is 0.14 + 0.2157 = 0.3557. Java's % keeps the sign of
     * a negative index, so -1 gives x -0.25 and y 0.2157.
     */
    public static WindowRatioPosition getGridWindowPosition(int windowPosition) {
        // four windows per row; the integer division picks the row
        float x = (windowPosition) % 4 * 0.25f;
        float y = (windowPosition) / 4 * 0.14f + 0.2157f;
        return new WindowRatioPosition(x, y, 0.25f, 0.14f);
    }

    public static float getFirstRatio() {
        return 0.4606f;
    }

    public static float getSecondRatio() {
        return 0.605f;
    }

    public static float getThirdRatio() {
        return 0.640625f;
    }
}
