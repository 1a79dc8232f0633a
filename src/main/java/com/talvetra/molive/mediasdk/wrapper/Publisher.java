/*
 * Wraps a PublishView. SEI, start and stop go straight to the view. The surface, push engine,
 * encode config, video source and background flag are only stored here for other code to read.
 */
package com.talvetra.molive.mediasdk.wrapper;

import android.view.SurfaceView;

import com.talvetra.molive.api.beans.FulltimeEncodeConfig;
import com.talvetra.molive.media.ext.model.TypeConstant;
import com.talvetra.molive.media.publish.PublishView;
import com.talvetra.molive.media.sdk.MediaCore;

/**
 * A template's pusher: the room's PublishView with what the template sets on it (camera surface,
 * push engine, encode config, the stream's SEI, the picture it pushes, paused in background).
 */
public class Publisher implements MediaCore {
    private final PublishView publishView;
    private SurfaceView surfaceView;
    private PushCoreType pushCoreType;
    private FulltimeEncodeConfig encodeConfig;
    private String videoSource = "camera";
    private boolean inBackground;

    public Publisher(PublishView publishView) {
        this.publishView = publishView;
        // The surface starts as the view's preview surface; setSurfaceView can later replace it,
        // as restoreCameraView does.
        this.surfaceView = publishView.getPreviewSurface();
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public PushCoreType getPushCoreType() {
        return pushCoreType;
    }

    public void setPushCoreType(PushCoreType pushCoreType) {
        this.pushCoreType = pushCoreType;
    }

    public FulltimeEncodeConfig getEncodeConfig() {
        return encodeConfig;
    }

    public void setEncodeConfig(FulltimeEncodeConfig encodeConfig) {
        this.encodeConfig = encodeConfig;
    }

    public void setSei(String sei) {
        publishView.setSei(sei);
    }

    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public boolean isInBackground() {
        return inBackground;
    }

    public void setInBackground(boolean inBackground) {
        // Only stored here; this method does not pass the flag to the PublishView.
        this.inBackground = inBackground;
    }

    public void startPublish(int linkModel) {
        // Always uses the AGORA pusher type, whatever push engine was set. The link model comes
        // from the caller; for example, StreamTaskCreator passes MediaSdkConfig's 43, or 0 when it
        // has no config.
        publishView.startPublish(TypeConstant.PusherType.AGORA, linkModel);
    }

    public void stopPublish() {
        // SdkMasterTemplate.stop calls this once per running push, since it clears its running
        // flag first.
        publishView.stopPublish();
    }
}
