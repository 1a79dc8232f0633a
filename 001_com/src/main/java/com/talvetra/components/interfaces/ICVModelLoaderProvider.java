/*
 * Loads detection and effect models one kind per call. Every loader takes no arguments except
 * loadCartoonModel, which takes one of the CARTOON_TYPE_ codes declared here. release frees
 * whatever the loading logic holds, and two getters return model strings as text.
 */
package com.talvetra.components.interfaces;

public interface ICVModelLoaderProvider {

    /**
     * Cartoon type codes for loadCartoonModel, numbered 0 to 6 with no gaps. Any other int falls
     * outside this set.
     */
    public static final int CARTOON_TYPE_SHORT = 0;
    public static final int CARTOON_TYPE_LONG = 1;
    public static final int CARTOON_TYPE_MEIMAN = 2;
    public static final int CARTOON_TYPE_WARTERCOLOR = 3;
    public static final int CARTOON_TYPE_POUT = 4;
    public static final int CARTOON_TYPE_FAKE_LAUGH = 5;
    public static final int CARTOON_TYPE_A_PROJECT = 6;

    public static final String CV_FD_MODEL_TYPE_240 = "face240";

    public void loadFaceDetectModel();

    public void loadGestureModel();

    public void loadFaceRigModel();

    public void loadSegmentModel();

    public void loadHandSegmentModel();

    public void loadCartoonModel(int type);

    public void loadBodyLandModel();

    public void loadPickNoiseModel();

    public void loadHandGestureModel();

    public void loadARGiftModel();

    public void loadBarenessModel();

    public void loadStylizeFaceModel();

    public void loadCryingFaceGanModel();

    /**
     * 释放模型加载逻辑中的资源，如果有的话
     */
    public void release();

    public String getStylizeFaceModel();

    public String getFdModel();

}
