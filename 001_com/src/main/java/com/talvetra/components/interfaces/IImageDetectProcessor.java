/*
 * Preprocesses one image given as bytes with a pixel format code, size, rotation degree and an
 * options map. Context creation goes through a settable CreateMEContextCallback, and release ends
 * use.
 */
package com.talvetra.components.interfaces;

import android.util.Size;

import java.util.Map;

public interface IImageDetectProcessor {

    public void preprocessor(byte[] data, int format, Size size, int degree , Map<String,Object> options);

    public void setCreateMeContextCallback(CreateMEContextCallback callback);

    public void createMeContext();

    public void release();
}
