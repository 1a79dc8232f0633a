package com.talvetra.http;

import java.io.File;

/** A file sent in a multipart form POST under the form field fieldName. */
public class FormFile {
    public final String fileName;
    public final File file;
    public final String fieldName;

    public FormFile(String fileName, File file, String fieldName) {
        this.fileName = fileName;
        this.file = file;
        this.fieldName = fieldName;
    }
}
