package com.talvetra.resdownloader.manager;

/**
 * Holds the loader that the downloaded CV models are handed to.
 */
public class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();
    private ModelLoader modelLoader;

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public void setModelLoader(ModelLoader modelLoader) {
        this.modelLoader = modelLoader;
    }

    /** Loads the models that the resource downloader fetched. */
    public interface ModelLoader {
    }
}
