/*
 * Groups string keys for face and body beauty settings. It is the constant values, not the names,
 * that get passed around. Their String type fits the key parameters of setFaceBeautyValue in
 * ILightningEngineHelper and setBeautyScale in IProcessInterface. Most values follow a
 * beauty_...Value pattern, and a nested interface holds a separate set of makeup keys.
 */
package com.talvetra.components.interfaces;

public interface FaceBeautyID {
    String BIG_EYE = "beauty_bigEyeValue";
    String CHEEKBONE_WIDTH = "beauty_cheekboneWidthValue";
    String CHIN_LENGTH = "beauty_chinLengthlValue";
    /**
     * This key does not follow the beauty_...Value pattern, and neither does SHARP. Code that
     * selects beauty keys by that prefix would skip both.
     */
    String CV_BEAUTY_ENABLE = "cv_beauty_enable";
    String EYE_BRIGHTEN = "beauty_eyeBrightenValue";
    String EYE_DISTANCE = "beauty_eyeDistanceValue";
    String EYE_HEIGHT = "beauty_eyeHeightValue";
    String EYE_TILT = "beauty_eyeTiltValue";
    String FACE_WIDTH = "beauty_faceWidthlValue";
    String FOREHEAD = "beauty_foreheadValue";
    String JAW_SHAPE = "beauty_jawShapelValue";
    String JAW_WIDTH = "beauty_jaw2WidthValue";
    String LIP_THICKNESS = "beauty_lipThicknessValue";
    String LONG_LEG = "beauty_longLegValue";
    String MOUTH_SIZE = "beauty_mouthSizeValue";
    String NOSE_LIFT = "beauty_noseLiftValue";
    String NOSE_RIDGE_WIDTH = "beauty_noseRidgeWidthValue";
    String NOSE_SIZE = "beauty_noseSizetValue";
    String NOSE_TIP_SIZE = "beauty_noseTipSizeValue";
    String NOSE_WIDTH = "beauty_noseWidthlValue";
    String REMOVE_NASOLABIAL_FOLDS = "beauty_nasolabiaFoldslValue";
    String REMOVE_POUCH = "beauty_removePouchValue";
    /**
     * A bare value with no prefix. It is a different key from SHARP_LIGHTNING, whose value is
     * beauty_skinSharpenValue, so setting one does not touch the other.
     */
    String SHARP = "sharp";
    String SHARP_LIGHTNING = "beauty_skinSharpenValue";
    String SHORTEN_FACE = "beauty_shortenFaceValue";
    String SKIN_RUDDY = "beauty_skinRuddyValue";
    String SKIN_SMOOTH = "beauty_skinSmoothingValue";
    String SKIN_WHITENING = "beauty_skinWhitenValue";
    String SLIMMING = "beauty_thinBodyValue";
    String SMALL_FACE = "beauty_smallFaceValue";
    String TEETH_WHITEN = "beauty_teethWhtienValue";
    String THIN_FACE = "beauty_thinFaceValue";

    /**
     * Makeup keys, told apart from the beauty keys above by their makeup_ prefix. As Strings they
     * fit the type parameters of setMakeupIntensity and removeMakeupWithType in
     * ILightningEngineHelper.
     */
    public interface IMakeupLevel {
        String MAKEUP_ALL = "makeup_all";
        String MAKEUP_BLUSH = "makeup_blush";
        String MAKEUP_EYEBROW = "makeup_eyebrow";
        String MAKEUP_EYES = "makeup_eyes";
        String MAKEUP_FACIAL = "makeup_facial";
        String MAKEUP_LIPS = "makeup_lips";
        String MAKEUP_LUT = "makeup_lut";
        String MAKEUP_PUPIL = "makeup_pupil";
    }
}
