/*
 * Declares the sound-effect settings a caller can push (voice change, pitch, timbre, tone, music
 * volume, audio scene, master and slave levels) and queries for the PusherType and online state.
 */
package com.talvetra.molive.gui.activities.live.soundeffect;

import com.talvetra.molive.gui.activities.live.soundeffect.entities.AudioSceneEntity;
import com.talvetra.molive.media.ext.model.TypeConstant.PusherType;

public interface ISoundEffectDelegate {
    void setAudioChange(int type);
    void setAudioMixingPitch(int status);
    void setTimbreStrength(int value);
    void setTonesStrength(int value);
    void setMusicPitch(int pitch);
    void setMusicVolume(float value);
    void setAudioSence(AudioSceneEntity entity);
    void setMasterAudioLevel(float value);
    void setSlaveAudioLevel(float value);
    PusherType getPusherType();
    boolean isOnline();
}
