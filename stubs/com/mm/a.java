/*
 * Stand-in for the CV engine's registration class, which MagicEffectComponent loads by name: no
 * engine is present, so it creates no processors; it keeps the app it was given and a user id.
 */
package com.mm;

import android.app.Application;
import android.content.SharedPreferences;

import com.talvetra.components.interfaces.*;

import java.util.UUID;

public class a implements IMagicEffectRegisterProvider {
    private SharedPreferences preferences;

    @Override
    public void initMEPreferences(Application appContext) {
        preferences = appContext.getSharedPreferences("magic_effect", 0);
    }

    /** A per-install id, kept once the preferences are set up; null before. */
    @Override
    public String getMmUid() {
        if (preferences == null) {
            return null;
        }
        if (!preferences.contains("uid")) {
            preferences.edit().putString("uid", UUID.randomUUID().toString()).apply();
        }
        return preferences.getString("uid", null);
    }

    @Override
    public void registerAR() {
    }

    @Override
    public IVideoDetectProcessor createVideoProcessor() {
        return null;
    }

    @Override
    public IImageDetectProcessor createImageProcessor() {
        return null;
    }

    @Override
    public ILightningEngineHelper createLightningEngineHelper() {
        return null;
    }

    @Override
    public IProcessInterface createCameraDetectProcessor() {
        return null;
    }

    @Override
    public IProcessHelper createProcessHelper() {
        return null;
    }

    @Override
    public IStylizeFaceProcessHelper getStylizeProcessHelper() {
        return null;
    }

    @Override
    public IBmpFaceDetector createBmpFaceDetector() {
        return null;
    }

    @Override
    public IProcessOutput createProcessOutput() {
        return null;
    }

    @Override
    public ICVCenterConfig createCVCenterConfigInfo() {
        return null;
    }

    @Override
    public ICVModelLoaderProvider createCVCenterModelLoader() {
        return null;
    }
}
