/*
 * Replacement for glog.android.Glog, a native log-storage library that no registry serves. It
 * keeps the same work in plain Java: each entry is a line appended to a plain text file
 * <root>/<name>-<first entry millis>.log; a file past maxFileSize or deleted is followed by a new one, and
 * entries past maxTodayFileSize bytes a day are dropped. No compression and no encryption of its
 * own (the modes and the key are accepted and not acted on), and no native library to load.
 */
package glog.android;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Glog {
    public enum CompressMode { None, Zlib }

    public enum EncryptMode { None, AES }

    public enum InternalLogLevel { InternalLogLevelDebug, InternalLogLevelInfo, InternalLogLevelWarning, InternalLogLevelError }

    /** Loads a native library by name for the library; this replacement has none to load. */
    public interface LibraryLoader {
        void loadLibrary(String name);
    }

    private static final String TAG = "Glog";
    private static InternalLogLevel internalLogLevel = InternalLogLevel.InternalLogLevelInfo;

    private final String name;
    private final File root;
    private final int maxFileSize;
    private final int maxTodayFileSize;
    private final ExecutorService writer;
    private File current;

    private Glog(Builder builder) {
        name = builder.name;
        root = new File(builder.rootDirectory);
        maxFileSize = builder.maxFileSize;
        maxTodayFileSize = builder.maxTodayFileSize;
        writer = builder.async ? Executors.newSingleThreadExecutor() : null;
        root.mkdirs();
        File[] files = files();
        // Without incremental mode entries go on in the newest file of this name.
        if (!builder.incrementalArchive && files.length > 0) {
            current = files[files.length - 1];
        }
    }

    /** level chooses which of this replacement's own messages reach android.util.Log. */
    public static void initialize(InternalLogLevel level, LibraryLoader loader) {
        internalLogLevel = level;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Appends one entry (a line); with async on, the write happens on the logger's own thread. */
    public void write(byte[] entry) {
        if (writer == null) {
            append(entry);
        } else {
            writer.execute(() -> append(entry));
        }
    }

    /** Waits until the entries written so far are in the files. */
    public void flush() {
        if (writer != null) {
            try {
                writer.submit(() -> { }).get();
            } catch (Exception e) {
                Log.w(TAG, "flush", e);
            }
        }
    }

    /** The paths of this logger's files that hold entries between startMillis and endMillis. */
    public String[] listFiles(long startMillis, long endMillis) {
        List<String> paths = new ArrayList<>();
        File[] files = files();
        for (int i = 0; i < files.length; i++) {
            // A file holds the entries from its first one until the next file begins.
            long end = i + 1 < files.length ? firstEntryMillis(files[i + 1]) : Long.MAX_VALUE;
            if (firstEntryMillis(files[i]) <= endMillis && end >= startMillis) {
                paths.add(files[i].getAbsolutePath());
            }
        }
        return paths.toArray(new String[0]);
    }

    /**
     * Adds to out the paths of this logger's files, oldest first, when it has at least
     * minFileCount of them, as long as their sizes together stay within maxTotalSize bytes.
     */
    public void collectFiles(List<String> out, int minFileCount, int maxTotalSize) {
        File[] files = files();
        if (files.length < minFileCount) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
            if (total > maxTotalSize) {
                return;
            }
            out.add(file.getAbsolutePath());
        }
    }

    private synchronized void append(byte[] entry) {
        try {
            if (todaySize() + entry.length + 1 > maxTodayFileSize) {
                if (internalLogLevel.ordinal() <= InternalLogLevel.InternalLogLevelWarning.ordinal()) {
                    Log.w(TAG, name + ": today's size limit reached, entry dropped");
                }
                return;
            }
            if (current == null || !current.exists() || current.length() + entry.length + 1 > maxFileSize) {
                current = new File(root, name + "-" + System.currentTimeMillis() + ".log");
                if (internalLogLevel.ordinal() <= InternalLogLevel.InternalLogLevelInfo.ordinal()) {
                    Log.i(TAG, "new log file " + current);
                }
            }
            try (OutputStream out = new FileOutputStream(current, true)) {
                out.write(entry);
                out.write('\n');
            }
        } catch (IOException e) {
            Log.e(TAG, "write failed", e);
        }
    }

    private long todaySize() {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long size = 0;
        for (File file : files()) {
            if (firstEntryMillis(file) >= midnight.getTimeInMillis()) {
                size += file.length();
            }
        }
        return size;
    }

    /** This logger's files, oldest first. */
    private File[] files() {
        File[] files = root.listFiles((dir, fileName) -> fileName.matches(java.util.regex.Pattern.quote(name) + "-\\d+\\.log"));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, (a, b) -> Long.compare(firstEntryMillis(a), firstEntryMillis(b)));
        return files;
    }

    private long firstEntryMillis(File file) {
        String fileName = file.getName();
        return Long.parseLong(fileName.substring(name.length() + 1, fileName.length() - ".log".length()));
    }

    public static final class Builder {
        private String name = "glog";
        private String rootDirectory;
        private boolean incrementalArchive;
        private int maxFileSize = Integer.MAX_VALUE;
        private int maxTodayFileSize = Integer.MAX_VALUE;
        private boolean async;

        private Builder(Context context) {
            rootDirectory = new File(context.getFilesDir(), "glog").getPath();
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder rootDirectory(String path) {
            this.rootDirectory = path;
            return this;
        }

        /** On: every logger built starts a new file; off: it goes on in the newest one. */
        public Builder incrementalArchive(boolean incremental) {
            this.incrementalArchive = incremental;
            return this;
        }

        public Builder maxFileSize(int bytes) {
            this.maxFileSize = bytes;
            return this;
        }

        public Builder maxTodayFileSize(int bytes) {
            this.maxTodayFileSize = bytes;
            return this;
        }

        public Builder async(boolean async) {
            this.async = async;
            return this;
        }

        public Builder compressMode(CompressMode mode) {
            return this;
        }

        public Builder encryptMode(EncryptMode mode) {
            return this;
        }

        public Builder key(String key) {
            return this;
        }

        public Glog build() {
            return new Glog(this);
        }
    }
}
