/*
 * Loads stylize-face models from a config path, with an onlyCreate flag.
 */
package com.talvetra.components.interfaces;

public interface IStylizeFaceProcessHelper {

    /**
     * 加载stylizeface所需要的模型
     */
    public void loadModel(boolean onlyCreate , String configPath);

}
