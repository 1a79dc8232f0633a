package com.talvetra.mmutil;

import com.talvetra.mmutil.app.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class FileUtil {
    private FileUtil() {
    }

    /** The app's own directory on external storage. */
    public static File getStorageDir() {
        return AppContext.getContext().getExternalFilesDir(null);
    }

    /** Copies source over target, creating target's directory. */
    public static void copyFile(File source, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Appends text (UTF-8) to the end of file. */
    public static void appendText(File file, String text) throws IOException {
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
