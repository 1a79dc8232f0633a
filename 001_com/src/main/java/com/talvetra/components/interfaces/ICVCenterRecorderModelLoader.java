/*
 * Receives model file paths by key, with an optional int option, plus a list of face-detect paths
 * and a body landmark model setting.
 */
package com.talvetra.components.interfaces;

import java.util.List;

public interface ICVCenterRecorderModelLoader {

    public void loadModelPath(String key , String path);

    public void loadModelPath(String key , String path , int option);

    public void loadFaceDetectModels(List<String> array);

    public void loadBodyLandModel(boolean v2Support , String customModel);
}
