/*
 * Controls a rendering engine. It loads libraries, stickers, lookups and makeup by path, and sets
 * intensities, versions and beauty values by key. It also forwards touch events, calls script
 * bridges by key, creates and initialises a context, and renders at a given original size with
 * optional horizontal flip.
 */
package com.talvetra.components.interfaces;

import android.view.MotionEvent;
import android.view.View;

public interface ILightningEngineHelper {

    public void clearLookupLeft();
    public void setMakeupIntensity(String type, float f);

    public void addLibraryPath(String ar);
    public void setLookupLeftPath(String lookup);
    public void setLookup0Intensity(float f);

    public void addMakeup(String makeup);

    /**
     * Boolean counterparts of setMakeupIntensity, addMakeup, removeMakeupWithType and
     * removeMakeupAll, with matching parameters, that report an outcome instead of returning void.
     */
    public boolean interceptMakeup(String type, float f);
    public boolean interceptMakeupPath(String makeup);
    public boolean interceptRemoveMakeup(String type);
    public boolean interceptRemoveAllMakeup();
    public void removeMakeupAll();
    public void removeMakeupWithType(String makeup);
    public boolean touchHitTest(float x , float y , int w , int h);
    public void addStickerPath(String sticker);
    public void setIntensity(float version);
    public void addMaskModel(boolean needMask, int version);
    public void setSkinWhiteVersion(int version);
    public void setSkinSmoothVersion(int version);
    public void setWhitenV3SubVersion(int version);
    /**
     * Script bridges are keyed by string. The same key is used to add and remove a bridge, and
     * callScriptBridge selects a bridge by key, then passes a method name and a string parameter
     * and returns a string.
     */
    public void addScriptBridge(Object scrptBridge,String key);
    public void removeScriptBridge(String key);
    public void handEvent(MotionEvent event, View view);
    public boolean intercept();
    /**
     * The context comes back as an untyped Object, matching what CreateMEContextCallback returns.
     */
    public Object createMEContext();
    public boolean initMEContext(boolean autorelease);
    public void render(int origW , int origH , boolean flipHorizontal);
    public boolean isEffectActive();
    public void setFaceBeautyValue(String key , float value);
    public String callScriptBridge(String key, String method, String param);
    public void revertMicroBodyMakeupValues();
    public void clearAllEngineStickerModel();

    public void setCartoonFaceEnable(boolean isCartoonCryFaceEnable);

    public void release();
}
