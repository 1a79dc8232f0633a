/*
 * Wraps one private SharedPreferences file named after mTAG. Missing keys read as false, 0 or "".
 * Each write commits synchronously through one shared editor.
 */
package com.talvetra.autotracker.android.sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

public class MATSPUtil {

    public static final String mTAG = "MATSPUtil";

    /**
     * Lazily created without locking; the constructor fills the static preferences and editor used
     * by every accessor.
     */
    private static MATSPUtil matSpUtil;
    private static SharedPreferences mPreferences;
    private static SharedPreferences.Editor mEditor;

    private MATSPUtil(Context context) {
        // Only the first getInstance call's context is used to open the file.
        mPreferences = context.getSharedPreferences(mTAG, Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
    }

    public static MATSPUtil getInstance(Context context) {
        if (matSpUtil == null) {
            matSpUtil = new MATSPUtil(context);
        }
        return matSpUtil;
    }

    public boolean getBoolean(String s) {
        boolean b = mPreferences.getBoolean(s, false);
        return b;
    }

    public int getInt(String s) {
        int in = mPreferences.getInt(s, 0);
        return in;
    }

    public String getString(String s) {
        String in = mPreferences.getString(s, "");
        return in;
    }

    public void putBoolean(String s, boolean i) {
        mEditor.putBoolean(s, i);
        // commit() writes to disk before returning and blocks the calling thread.
        mEditor.commit();
    }

    public void putInt(String s, int i) {
        mEditor.putInt(s, i);
        mEditor.commit();
    }

    public void putString(String s, String i) {
        mEditor.putString(s, i);
        mEditor.commit();
    }

    public void removeSP(String s) {
        mEditor.remove(s);
        mEditor.commit();
    }
}
