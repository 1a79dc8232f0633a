/*
 * Holds one int sound-change code taken from NONE through JI_QI_REN, with a getter and a setter;
 * neither the constructor nor the setter checks the value.
 */
package com.talvetra.molive.gui.activities.live.soundeffect.entities;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用户 音效信息
 */

public final class AudioChangeEntity {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChangeType {
    }

    public static final int NONE = 0;
    public static final int GUAI_SHOU = 1;
    public static final int PAPI = 2;
    public static final int BXJG = 3;
    public static final int JI_QI_REN = 4;


    /**
     * The NONE default is always replaced, because the only constructor assigns the given scene.
     */
    int mScene = NONE;

    public AudioChangeEntity(int scene) {
        mScene = scene;
    }


    public int getmScene() {
        return mScene;
    }

    public void setmScene(int mScene) {
        this.mScene = mScene;
    }

}
