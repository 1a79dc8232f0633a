/*
 * Factory for this package's components. One call sets up preferences from the Application and one
 * registers. Each remaining method returns an implementation of one interface in the package, so
 * callers depend only on these interfaces and never on concrete classes.
 */
package com.talvetra.components.interfaces;

import android.app.Application;

public interface IMagicEffectRegisterProvider {

    public void initMEPreferences(Application appContext);

    public String getMmUid();

    public void registerAR();

    public IVideoDetectProcessor createVideoProcessor();

    public IImageDetectProcessor createImageProcessor();

    public ILightningEngineHelper createLightningEngineHelper();

    public IProcessInterface createCameraDetectProcessor();

    public IProcessHelper createProcessHelper();

    /**
     * This one is named get rather than create, unlike its neighbours. The interface does not say
     * whether each call returns a new instance.
     */
    public IStylizeFaceProcessHelper getStylizeProcessHelper();

    public IBmpFaceDetector createBmpFaceDetector();

    public IProcessOutput createProcessOutput();

    public ICVCenterConfig createCVCenterConfigInfo();

    public ICVModelLoaderProvider createCVCenterModelLoader();

}
