/*
 * Carries one frame's processing results along with the frame context they belong to. That context
 * covers the raw bytes, size, camera facing and degrees, clip rectangle, face counts and limits.
 * The results include per-feature library data such as segmentation, hand, body, object and
 * stylized-face info, plus a string-keyed map for extra values. Most members are paired getters
 * and setters; the two adjustProcessOutput overloads are not. A nested enum maps the three
 * processing kinds to int codes.
 */
package com.talvetra.components.interfaces;

import com.talvetra.moment.util.BodyLandData;
import com.momocv.BaseParams;
import com.momocv.LiquefyInfo;
import com.momocv.ardetect.ArDetectInfo;
import com.momocv.beauty.BodyWarpInfo;
import com.momocv.cartoonface.CartoonfaceInfo;
import com.momocv.handdetectlandmark.HandDetectLandmarkPostInfo;
import com.momocv.handgesture.HandGestureInfo;
import com.momocv.handsg.HandsgInfo;
import com.momocv.objectdetect.ObjectDetectInfo;
import com.momocv.segmentation.SegmentationInfo;
import com.momocv.stylizeface.StylizefaceInfo;
import com.momocv.tietieheart.TietieHeartInfo;
import com.momocv.videoprocessor.VideoInfo;

import java.util.Map;

public interface IProcessOutput {
    public StylizefaceInfo getStylizeFaceInfo();

    public void setStylizeFaceInfo(StylizefaceInfo stylizeFaceInfo);

    public SegmentationInfo getSegmentationInfo();

    public void setSegmentationInfo(SegmentationInfo segmentationInfo);

    public void setCartoonFaceInfo(CartoonfaceInfo cartoonFaceInfo);

    public CartoonfaceInfo getCartoonFaceInfo();

    public boolean isVideoMode();

    public void setVideoMode(boolean videoMode);

    public float getPickerCoverInfo();

    public void setPickerCoverInfo(float pickerCoverInfo);

    public ArDetectInfo getArDetectInfo();

    public void setArDetectInfo(ArDetectInfo arDetectInfo);

    public String getQrcodeString();

    public void setQrcodeString(String qrcodeString);

    public BodyLandData getBodyLandData();

    public void setBodyLandData(BodyLandData bodyLandData);

    public Map<String, Object> getMap();

    public void setMap(Map<String, Object> map);

    /**
     * The frame is passed as an array reference. This interface does not fix whether an
     * implementation copies it, so changing the buffer afterwards may change the stored frame.
     */
    public void setFrameData(byte[] frameData);

    public byte[] getFrameData();

    public void setCameraStartTime(long cameraStartTime);

    public long getCameraStartTime();

    public int getFaceCount();

    /**
     * No setter exists for this count, unlike getMaxFaces and setMaxFaces. Writes through
     * setMaxFaces are only guaranteed to be visible through getMaxFaces.
     */
    public int getMaxFaceCnt();

    public int getCameraDegree();

    /**
     * Two-dimensional float arrays. The source and destination warp points are set separately, and
     * nothing here ties their lengths to each other or to the face count.
     */
    public float[][] getOriginFaceRects();

    public void setOriginFaceRects(float[][] originFaceRects);

    public float[][] getSrcWarpPoints();

    public void setSrcWarpPoints(float[][] srcWarpPoints);

    public float[][] getDstWarpPoints();

    public void setDstWarpPoints(float[][] dstWarpPoints);

    /**
     * Overloaded: one form takes a degree and one takes none. The restore degree also has its own
     * accessors, setRestoreDegree and getRestoreDegree.
     */
    public void adjustProcessOutput(int degree);

    public VideoInfo getVideoInfo();

    public void setVideoInfo(VideoInfo videoInfo);

    /**
     * Faces are addressed by int position. getFaceCount gives a count that can bound a loop over
     * this method.
     */
    public IFaceAttributeInfo getFaceAttributeInfo(int index);

    public void setRestoreDegree(int degree);

    public int getMaxFaces();

    public void setMaxFaces(int mMaxFaces);

    public void setParamsClipInfo(BaseParams info);

    public void adjustProcessOutput();

    public float[] getFaceRigInfo_FacerigV3_eulers_();
    public float[] getFaceRigInfo_FacerigV3_scores_();

    public int getRestoreDegree();

    public boolean isFrontCamera();

    /**
     * Returns Object, unlike the typed float arrays of the two methods above, so callers must
     * cast.
     */
    Object getSingleFaceRigInfo();

    public int getWidth();

    public void setWidth(int mWidth);

    public int getHeight();

    public void setHeight(int mHeight);

    /**
     * Clip rectangle stored as four ints, each set on its own. setParamsClipInfo takes a library
     * BaseParams instead, so setting one form does not set the other through the interface.
     */
    public int getClipY();

    public void setClipY(int clipY);

    public int getClipX();

    public void setClipX(int clipX);

    public int getClipWidth();

    public void setClipWidth(int clipWidth);

    public int getClipHeight();

    public void setClipHeight(int clipHeight);

    public int getDetectInterval();

    public void setDetectInterval(int mDetectInterval);

    public boolean isCartoonCryFace();

    public void setCartoonCryFace(boolean isCartoonCryFace);

    /**
     * Body warp info is exposed twice: untyped here and as BodyWarpInfo further down. The
     * interface does not say whether both refer to the same stored value.
     */
    public Object getBodyWarpInfoObject();

    public void setBodyWarpInfoObject(Object info);

    public TietieHeartInfo getXeTTHeart();

    public void setXeTTHeart(TietieHeartInfo info);

    public ObjectDetectInfo getObjectDetectInfo();

    public void setObjectDetectInfo(ObjectDetectInfo info);

    HandsgInfo getHandsgInfo();

    void setHandsgInfo(HandsgInfo handsgInfo);

    public void setCameraDegree(int degree);

    public void setFrontCamera(boolean frontCamera);

    /**
     * The only result kept as a two-dimensional array of a library type; the others hold single
     * objects.
     */
    LiquefyInfo[][] getLiquefy_info();

    void setLiquefy_info(LiquefyInfo[][] liquefyInfo);

    HandGestureInfo getHandGestureInfo();

    void setHandGestureInfo(HandGestureInfo handGestureInfo);

    HandDetectLandmarkPostInfo getHandDetectLandmarkPostInfo();

    void setHandDetectLandmarkPostInfo(HandDetectLandmarkPostInfo handDetectLandmarkPostInfo);

    BodyWarpInfo getBodyWarpInfo();

    void setBodyWarpInfo(BodyWarpInfo bodyWarpInfo);

    /**
     * Maps each processing kind to an int code: 1, 2 and 3 in declaration order. The code differs
     * from ordinal(), which starts at 0; for example, PROCESS_VIDEO_TYPE has ordinal 2 but
     * getProcessType returns 3.
     */
    public enum ProcessType {
        PROCESS_PREVIEW_TYPE(1),
        PROCESS_IMAGE_TYPE(2),
        PROCESS_VIDEO_TYPE(3);

        /**
         * Fixed per constant by the constructor and never changed after.
         */
        private final int processType;

        private ProcessType(int type) {
            this.processType = type;
        }

        public int getProcessType() {
            return this.processType;
        }
    }
}
