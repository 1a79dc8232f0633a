/*
 * Camera-frame processing contract that extends IARCamera. processFrame takes raw bytes with
 * format, camera facing, size, two degrees, a face limit, a detect interval and a process type,
 * and returns an IProcessOutput. The other methods set tuning values for eyes, face thinning, body
 * warp and beauty, register listeners, and configure bareness, sticker and makeup features.
 */
package com.talvetra.components.interfaces;

import com.talvetra.moment.b.b;

public interface IProcessInterface extends IARCamera {

    /**
     * processType is a plain int. If it comes from IProcessOutput.ProcessType, convert it with
     * getProcessType; for example, PROCESS_IMAGE_TYPE gives 2.
     */
    public IProcessOutput processFrame(byte[] data, int format, boolean frontCamera, int width, int height, int cameraDegree, int restoreDegree, int maxFaces, int detectInterval, int processType);
    public void resetStickerMultiFace();
    /**
     * Takes the same geometry as processFrame but in a different order: width, height, both
     * degrees, facing, then format last.
     */
    public void updateImageInfo(int width, int height, int cameraDegree, int restoreDegree, boolean frontCamera, int format);
    public float getFaceEyeScale();
    public void setFaceEyeScale(float scale);

    public float getFaceThinScale();

    public void setFaceThinScale(float scale);

    public void destroy();

    void setOnCVLoadModeListener(b.y listener);

    public void setCreateMeContextCallback(CreateMEContextCallback callback);

    /**
     * Shares its listener type with setMmcvModelUploadListener, so one listener object can be
     * passed to both.
     */
    public void setBarenessUploadListener(b.l listener);

    public long getFaceDetectTime();

    public void setBarenessModel();

    public void setBarenessDetectModel(String modelPath);

    public void setBarenessImagePath(String imagePath);

    public void setMultiFace(int faceCount);

    public void setNeedBodyWrap(boolean needBodyWarp);

    public float getBodyWarpLegsLength();

    public void setBodyWarpLegsLength(float length);

    public float getBodyWarpWidth();

    public void setBodyWarpWidth(float width);

    public void setMmcvModelUploadListener(b.l listener);

    public void setBodyWarpScaleFactor(float factor);

    public void setOnBarenessCheckListener(b.b listener);

    public void setUseFace137(boolean useFace137);

    public void setUseDokiBeauty(boolean use);

    public void setWarpFaceType(int faceType);

    public void stopBarenessCheck();

    public void setCheckParameterListener(b.n listener);

    public void setOnFeatureDetectedListener(b.i listener);

    public void setOnRenderFrameListener(b.u listener);

    public void setMakeupEnable(boolean enable);

    public void setMakeupStatusListener(b.k listener);

    void setStickerStateChangeListener(StickerStateChangeListener stickerStateChangeListener);

    void setSegMouth(boolean segMouth);

    void setNeedFeatureData(boolean feature);

    void setDataRecycleModel(String modelPath, String modelName, int handPointCount);

    void setBeautyScale(String key, float degree);

    /**
     * This overload sits beside the one taking b.k. A bare null argument is ambiguous to the
     * compiler, so it needs a cast to pick one.
     */
    void setMakeupStatusListener(b.m listener);

    public void release();


}
