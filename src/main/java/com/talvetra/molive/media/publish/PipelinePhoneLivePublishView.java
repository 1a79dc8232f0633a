package com.talvetra.molive.media.publish;

import android.view.SurfaceView;

import com.talvetra.molive.api.beans.FulltimeEncodeConfig;
import com.talvetra.molive.mediasdk.wrapper.Publisher;

/**
 * The anchor's pusher as a link presenter drives it: the room's publisher with its camera
 * surface (taken back by restoreCameraView), paused state, audio volume listener and encode config.
 */
public class PipelinePhoneLivePublishView {
    private final Publisher publisher;
    private Object audioVolume;
    private boolean paused;

    public PipelinePhoneLivePublishView(PublishView publishView) {
        this.publisher = new Publisher(publishView);
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public SurfaceView getCameraView() {
        return publisher.getSurfaceView();
    }

    public void restoreCameraView(SurfaceView cameraView) {
        if (cameraView != null) {
            publisher.setSurfaceView(cameraView);
        }
    }

    public void setIAudioVolume(Object audioVolume) {
        this.audioVolume = audioVolume;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        publisher.setInBackground(paused);
    }

    public void setEncodeConfig(FulltimeEncodeConfig config) {
        publisher.setEncodeConfig(config);
    }
}
