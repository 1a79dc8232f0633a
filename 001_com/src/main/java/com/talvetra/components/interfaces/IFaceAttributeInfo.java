/*
 * Read access to one face's detection results: rectangles, probabilities, angles, landmark sets of
 * several point counts in original, warped and current forms, quality flags, skin values and pose
 * matrices. Two setters fill it from the library types FaceAttribute and SingleFaceInfo, and a
 * third overwrites the warped 104-point landmark set.
 */
package com.talvetra.components.interfaces;

import com.momocv.SingleFaceInfo;
import com.momocv.videoprocessor.FaceAttribute;

public interface IFaceAttributeInfo {

    /**
     * Returns the interface type rather than Object, so callers get the copy without a cast. How
     * deep the copy goes is left to the implementation.
     */
    IFaceAttributeInfo clone();
    float[] getEulerAngles();
    int getTrackingId();
    float[] getFaceRect();
    float getFaceProb();
    float getLeftEyeCloseProb();
    float getRightEyeCloseProb();
    float getFaceRotateDegree_2d();
    float[] getLandmarks68();
    float[] getLandmarks96();
    float[] getLandmarks104();
    float[] getWarpedLandmarks68();
    float[] getWarpedLandmarks96();
    float[] getWarpedLandmarks104();
    float[] getLandmarks106();
    float[] getLandmarks222();
    float[] getOrigLandmarks222();
    float[] getLandmarks240();
    int getExpression();
    float[] getOriglandmarks_104();
    float[] getOriglandmarks_96();
    float[] getOriglandmarks_68();
    float[] getOrigFaceRect();
    float getOrigFaceRotateDegree2D();
    float[] getCameraMatrix();
    byte[] getFeatures();
    /**
     * 人脸是否满足检测算法全局条件
     * @return
     */
    int isGoodQuality();
    /**
     * Counterpart to isGoodQuality that relates to the feature bytes. Both return an int rather
     * than a boolean, so compare against the values the implementation uses.
     */
    int isFeaturesGoodQuality();
    /**
     * 获取人脸的肤色值
     * @return
     */
    int[] getSkinThreshold();

    /**
     * Both setters take library result types, which the getters above expose as plain arrays and
     * numbers.
     */
    void setAttribute(FaceAttribute attribute);
    void setInfo(SingleFaceInfo info);

    float[] getProjectionMatrixOpengl();

    void setWarpedLandmark104(float[] warpedLandmarks);

    // 获取modelviewmatrix
    float[] getModelviewMatrix();
    // 获取projectionmatrix
    float[] getProjectionMatrix();
    float[] getRotationMatrix();
    // 获取rotationvector
    float[] getRotationVector();
    // 获取translationvector
    float[] getTranslationVector();
}
