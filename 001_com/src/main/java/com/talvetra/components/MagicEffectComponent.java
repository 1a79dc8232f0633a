/*
 * Lazily builds one process-wide instance. On construction it loads a provider class by reflection
 * from a class name and instantiates it through its no-argument constructor. Every factory and
 * helper method forwards to that provider, returning null or doing nothing when loading failed or
 * release has cleared it, so callers can test checkMagicEffect first. setModelLoader is separate
 * and hands the loader straight to the resource manager singleton.
 */
package com.talvetra.components;

import android.app.Application;

import com.cosmos.mdlog.MDLog;
import com.talvetra.components.interfaces.IBmpFaceDetector;
import com.talvetra.components.interfaces.ICVCenterConfig;
import com.talvetra.components.interfaces.ICVModelLoaderProvider;
import com.talvetra.components.interfaces.IImageDetectProcessor;
import com.talvetra.components.interfaces.ILightningEngineHelper;
import com.talvetra.components.interfaces.IMagicEffectRegisterProvider;
import com.talvetra.components.interfaces.IProcessHelper;
import com.talvetra.components.interfaces.IProcessInterface;
import com.talvetra.components.interfaces.IProcessOutput;
import com.talvetra.components.interfaces.IStylizeFaceProcessHelper;
import com.talvetra.components.interfaces.IVideoDetectProcessor;
import com.talvetra.resdownloader.manager.ResourceManager;

/**
 * 魔法特效组件
 */

public class MagicEffectComponent {

    private static final String TAG = MagicEffectComponent.class.getSimpleName();

    /**
     * Volatile so the double-checked read in getInstance sees a fully constructed object.
     */
    private volatile static MagicEffectComponent instance;

    private IMagicEffectRegisterProvider registerProvider;

    private MagicEffectComponent() {
        init();
    }

    public static synchronized MagicEffectComponent getInstance() {
        if (instance == null) {
            synchronized (MagicEffectComponent.class) {
                if (instance == null) {
                    instance = new MagicEffectComponent();
                }
            }
        }
        return instance;
    }

    private void init() {
        if (registerProvider == null) {
            try {
                // The provider class is looked up only at runtime, so this module compiles without
                // it. If the class is absent, cannot be instantiated or is not accessible, the
                // error is logged and registerProvider stays null.
                Class<?> clazz = Class.forName("com.mm.a");
                // newInstance requires an accessible no-argument constructor on the loaded class.
                registerProvider = (IMagicEffectRegisterProvider) clazz.newInstance();

            } catch (IllegalAccessException|InstantiationException|ClassNotFoundException e) {
                MDLog.printErrStackTrace(TAG, e);
            }
        }
    }


    /**
     * True only while a provider was loaded and release has not been called; the create methods
     * below return null whenever this is false.
     */
    public boolean checkMagicEffect() {
        return registerProvider != null;
    }


    public IBmpFaceDetector createBmpFaceDetector() {
        if (null != registerProvider) {
            return registerProvider.createBmpFaceDetector();
        }

        return null;
    }


    public ICVCenterConfig createCVCenterConfigInfo() {
        if (null != registerProvider) {
            return registerProvider.createCVCenterConfigInfo();
        }

        return null;
    }


    public ICVModelLoaderProvider createCVCenterModelLoader() {
        if (null != registerProvider) {
            return registerProvider.createCVCenterModelLoader();
        }

        return null;
    }


    /**
     * Static and independent of the provider, so it works even when checkMagicEffect is false.
     */
    public static void setModelLoader(ResourceManager.ModelLoader model) {
        ResourceManager.getInstance().setModelLoader(model);
    }

    public IProcessInterface createCameraDetectProcessor() {
        if (null != registerProvider) {
            return registerProvider.createCameraDetectProcessor();
        }
        return null;
    }


    public IImageDetectProcessor createImageProcessor() {
        if (null != registerProvider) {
            return registerProvider.createImageProcessor();
        }

        return null;
    }


    public ILightningEngineHelper createLightningEngineHelper() {
        if (null != registerProvider) {
            return registerProvider.createLightningEngineHelper();
        }

        return null;
    }


    public IProcessHelper createProcessHelper() {
        if (null != registerProvider) {
            return registerProvider.createProcessHelper();
        }

        return null;
    }


    public IProcessOutput createProcessOutput() {
        if (null != registerProvider) {
            return registerProvider.createProcessOutput();
        }

        return null;
    }


    public IVideoDetectProcessor createVideoProcessor() {
        if (null != registerProvider) {
            return registerProvider.createVideoProcessor();
        }
        return null;
    }


    public IStylizeFaceProcessHelper getStylizeProcessHelper() {
        if (null != registerProvider) {
            return registerProvider.getStylizeProcessHelper();
        }
        return null;
    }

    /**
     * Null both when no provider is loaded and whenever the provider itself returns null.
     */
    public String getmmUid() {
        if (null != registerProvider) {
            return registerProvider.getMmUid();
        }
        return null;
    }


    /**
     * Silently skipped without a provider, so preferences stay uninitialised with no error.
     */
    public void initMEPreferences(Application application) {
        if (null != registerProvider) {
            registerProvider.initMEPreferences(application);
        }
    }

    public void registerAR() {
        if (registerProvider != null) {
            registerProvider.registerAR();
        }
    }

    /**
     * 解注册
     */
    public void release() {
        // Clearing the provider is permanent for this instance. init runs only from the private
        // constructor and getInstance never rebuilds, so every later create call returns null.
        registerProvider = null;
    }
}
