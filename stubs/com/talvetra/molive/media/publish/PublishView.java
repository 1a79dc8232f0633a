package com.talvetra.molive.media.publish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.talvetra.molive.media.ext.model.TypeConstant;
import com.talvetra.molive.social.radio.media.pipeline.callback.FullTimeFlowListener;

/**
 * Stand-in for the stream pusher (camera, encoder, push and RTC link SDKs; a device, not rebuilt):
 * it keeps what the room set and reports its push flow as the SDK would: pushing starts on
 * startPublish and stops on stopPublish or a publish mode change, a link connects on startConnect.
 */
public class PublishView extends FrameLayout {
    /** What the pusher is told by the room's link controller. */
    public interface ConnectListener {
        void dispatchEvent(int what, int arg2);

        void stopLink();

        void startHeartbeat();

        void onChannelAdd(int uid, SurfaceView surfaceView);
    }

    private final SurfaceView previewSurface;
    private FullTimeFlowListener flowListener;
    public int businessMode;
    public boolean fullTimeRoom;
    public boolean fullTimeMode;
    public boolean bodyDetect;
    public boolean publishing;
    public boolean connected;
    public TypeConstant.PusherType pusherType;
    public boolean slaveMute;
    public float slaveAudioLevel;
    /** The SEI the stream carries. */
    public String sei;

    public PublishView(Context context) {
        this(context, null);
    }

    public PublishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        previewSurface = new SurfaceView(context);
    }

    /** The camera preview. */
    public SurfaceView getPreviewSurface() {
        return previewSurface;
    }

    public void setBusinessMode(int businessMode) {
        this.businessMode = businessMode;
    }

    /** The stand-in links no RTC channel, so it has nothing to tell the listener. */
    public void setConnectListener(ConnectListener connectListener) {
    }

    public void setFullTimeRoom(boolean fullTimeRoom) {
        this.fullTimeRoom = fullTimeRoom;
    }

    public void setFullTimeFlowListener(FullTimeFlowListener flowListener) {
        this.flowListener = flowListener;
    }

    public void setBodyDetect(boolean bodyDetect) {
        this.bodyDetect = bodyDetect;
    }

    public void startFullTimeMode() {
        fullTimeMode = true;
    }

    public void resumeFullTimeMode() {
        fullTimeMode = true;
    }

    public void stopFullTimeMode() {
        fullTimeMode = false;
    }

    public void startPublish(TypeConstant.PusherType pusherType, int linkModel) {
        this.pusherType = pusherType;
        publishing = true;
        if (flowListener != null) {
            flowListener.onPushStart();
        }
    }

    public void stopPublish() {
        boolean was = publishing;
        publishing = false;
        connected = false;
        if (was && flowListener != null) {
            flowListener.onPushStop(0);
        }
    }

    /** Joins the room's link channel (as the host of seat type). */
    public void startConnect(String channelKey, int type) {
        connected = true;
        if (flowListener != null) {
            flowListener.onConnected();
        }
    }

    /** Switches the publish mode: any change leaves the link and stops pushing. */
    public void changePublishMode(int type, int step) {
        publishing = false;
        connected = false;
        if (flowListener != null) {
            flowListener.onPushStop(type);
        }
    }

    public void setSlaveMute(boolean slaveMute) {
        this.slaveMute = slaveMute;
    }

    public void setSlaveAudioLevel(float slaveAudioLevel) {
        this.slaveAudioLevel = slaveAudioLevel;
    }

    public void setSei(String sei) {
        this.sei = sei;
    }
}
