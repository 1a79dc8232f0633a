/*
 * Mutable holder for one live-audio scene setup: a scene code from the constants below, five float
 * effect levels and nine int values keyed by the numbers in their names. The single constructor
 * assigns every field, so the field initializers such as 0.5f are always overwritten when an
 * instance is built. Getters and setters read and write one field each, with no range checks, no
 * defaults applied and no derived state kept between fields.
 */
package com.talvetra.molive.gui.activities.live.soundeffect.entities;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 直播音效配置
 */
public final class AudioSceneEntity {

    /**
     * SOURCE retention makes the compiler discard this annotation, so it is never visible through
     * reflection at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SceneType {
    }

    /**
     * Scene codes for mScene. They are plain ints, so any other int can be stored just as well.
     */
    public static final int NONE = 0;
    public static final int JU_YUAN = 1;
    public static final int DI_XIA_SHI = 2;
    public static final int YU_SHI = 3;
    public static final int BAN_GONG_SHI = 4;
    public static final int KTV = 5;
    public static final int LU_YIN_SHI = 6;
    public static final int NewKTV = 7;


    /**
     * 整体配置声音绕梁深度
     */
    float mSoundMixDeep = 0.5f;
    /**
     * 整体配置声音绕梁大小
     */
    float mSoundMixSize = 0.5f;
    /**
     * 整体配置声音绕梁增益
     */
    float mSoundMixGain = 0.05f;
    /**
     * 配置声音效果 降噪
     */
    float mDenoise = 0.1f;
    /**
     * 回声
     */
    float mReecho = 0.0f;
    /**
     * 客户配置场景
     */
    int mScene = NONE;

    /**
     * No initializer is needed here, since the constructor always sets each of these nine values;
     * nothing limits their range.
     */
    int m60HezDomainValue;
    int m170HezDomainValue;
    int m310HezDomainValue;
    int m600HezDomainValue;
    int m1000HezDomainValue;
    int m3000HezDomainValue;
    int m6000HezDomainValue;
    int m12000HezDomainValue;
    int m14000HezDomainValue;


    /**
     * The float arguments come in the order denoise, size, deep, gain, reecho, which differs from
     * the field declaration order; all five are float, so swapping size and deep at a call site
     * still compiles and silently stores them in the wrong fields.
     */
    public AudioSceneEntity(int scene, float denoise, float soundmixsize, float soundmixdeep, float soundmixgain, float reecho,
                            int m60HezDomainValue, int m170HezDomainValue, int m310HezDomainValue,
                            int m600HezDomainValue, int m1000HezDomainValue, int m3000HezDomainValue,
                            int m6000HezDomainValue, int m12000HezDomainValue, int m14000HezDomainValue) {
        mScene = scene;
        mDenoise = denoise;
        mSoundMixSize = soundmixsize;
        mSoundMixDeep = soundmixdeep;
        mSoundMixGain = soundmixgain;
        mReecho = reecho;
        this.m60HezDomainValue = m60HezDomainValue;
        this.m170HezDomainValue = m170HezDomainValue;
        this.m310HezDomainValue = m310HezDomainValue;
        this.m600HezDomainValue = m600HezDomainValue;
        this.m1000HezDomainValue = m1000HezDomainValue;
        this.m3000HezDomainValue = m3000HezDomainValue;
        this.m6000HezDomainValue = m6000HezDomainValue;
        this.m12000HezDomainValue = m12000HezDomainValue;
        this.m14000HezDomainValue = m14000HezDomainValue;
    }


    /**
     * Getters return primitives, so callers get copies and cannot change the entity through a
     * returned value.
     */
    public int getM1000HezDomainValue() {
        return m1000HezDomainValue;
    }

    public int getM12000HezDomainValue() {
        return m12000HezDomainValue;
    }

    public int getM14000HezDomainValue() {
        return m14000HezDomainValue;
    }

    public int getM170HezDomainValue() {
        return m170HezDomainValue;
    }

    public int getM3000HezDomainValue() {
        return m3000HezDomainValue;
    }

    public int getM310HezDomainValue() {
        return m310HezDomainValue;
    }

    public int getM6000HezDomainValue() {
        return m6000HezDomainValue;
    }

    public int getM600HezDomainValue() {
        return m600HezDomainValue;
    }

    public int getM60HezDomainValue() {
        return m60HezDomainValue;
    }

    public float getmDenoise() {
        return mDenoise;
    }

    public float getmReecho() {
        return mReecho;
    }

    public int getmScene() {
        return mScene;
    }

    public float getmSoundMixDeep() {
        return mSoundMixDeep;
    }

    public float getmSoundMixGain() {
        return mSoundMixGain;
    }

    public float getmSoundMixSize() {
        return mSoundMixSize;
    }

    /**
     * Each setter overwrites one field with no check, so every holder of a shared instance sees
     * the change. The fields are package-private, so code in this package can also write them
     * without going through these setters.
     */
    public void setM1000HezDomainValue(int m1000HezDomainValue) {
        this.m1000HezDomainValue = m1000HezDomainValue;
    }

    public void setM12000HezDomainValue(int m12000HezDomainValue) {
        this.m12000HezDomainValue = m12000HezDomainValue;
    }

    public void setM14000HezDomainValue(int m14000HezDomainValue) {
        this.m14000HezDomainValue = m14000HezDomainValue;
    }

    public void setM170HezDomainValue(int m170HezDomainValue) {
        this.m170HezDomainValue = m170HezDomainValue;
    }

    public void setM3000HezDomainValue(int m3000HezDomainValue) {
        this.m3000HezDomainValue = m3000HezDomainValue;
    }

    public void setM310HezDomainValue(int m310HezDomainValue) {
        this.m310HezDomainValue = m310HezDomainValue;
    }

    public void setM6000HezDomainValue(int m6000HezDomainValue) {
        this.m6000HezDomainValue = m6000HezDomainValue;
    }

    public void setM600HezDomainValue(int m600HezDomainValue) {
        this.m600HezDomainValue = m600HezDomainValue;
    }

    public void setM60HezDomainValue(int m60HezDomainValue) {
        this.m60HezDomainValue = m60HezDomainValue;
    }

    public void setmDenoise(float mDenoise) {
        this.mDenoise = mDenoise;
    }

    public void setmReecho(float mReecho) {
        this.mReecho = mReecho;
    }

    public void setmScene(int mScene) {
        this.mScene = mScene;
    }

    public void setmSoundMixDeep(float mSoundMixDeep) {
        this.mSoundMixDeep = mSoundMixDeep;
    }

    public void setmSoundMixGain(float mSoundMixGain) {
        this.mSoundMixGain = mSoundMixGain;
    }

    public void setmSoundMixSize(float mSoundMixSize) {
        this.mSoundMixSize = mSoundMixSize;
    }
}
