/*
 * Filters log lines by level and tag, formats them with a millisecond timestamp, and writes their
 * bytes to a Glog logger built from a storage config. init must run first, because it creates the
 * logger and sets the level floor and the skipped tags. Before init, minLevel is -1, so every
 * level passes the check, but log writes nothing because the logger is null. All state is static
 * and shared by every caller.
 */
package com.hello.group.modules.hlog.uploader.log;

import android.content.Context;

import com.hello.group.modules.hlog.LogStorageConfig;

import glog.android.Glog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class HLog {

    public enum LogLevel {
        LevelAll(0, "A"), LevelDebug(1, "D"), LevelInfo(2, "I"), LevelWarning(3, "W"), LevelError(4, "E"), LevelStack(5, "S");

        private final int value;
        private final String desc;

        LogLevel(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        public String tag() {
            return desc;
        }

        public int value() {
            return value;
        }
    }

    private static final DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss:SSS");
    private static Glog glog;
    private static int minLevel = -1;
    private static final Set<String> ignoredTags = new HashSet<>();

    static Glog getGlog() {
        return glog;
    }

    /**
     * Names the calling thread, which may not be the thread that threw. It then lists one frame
     * per line as class(file:line), without method names.
     */
    public static String formatThrowable(final Throwable throwable) {
        final StackTraceElement[] elements = throwable.getStackTrace();
        final StringBuilder builder = new StringBuilder();
        builder.append("Throwable thread:" + Thread.currentThread().getName() + "\n");
        if (elements != null) {
            for (StackTraceElement element : elements) {
                builder.append(element.getClassName()).append("(").append(element.getFileName())
                        .append(":").append(element.getLineNumber()).append(")")
                        .append("\n");
            }
        }

        return builder.toString();
    }

    public static void init(
            final Context context,
            final LogStorageConfig logStorageConfig,
            final String info
    ) {

        Objects.requireNonNull(context);
        Objects.requireNonNull(logStorageConfig);

        glog = logStorageConfig.createLogger(context, "HLog", info);
        minLevel = logStorageConfig.getEnableLevel();
        // Tags are only added, never cleared, so a second init keeps the tags from the earlier
        // config.
        ignoredTags.addAll(logStorageConfig.getUnableTags());
    }

    public static void log(String file, LogLevel level, String tag, String line) {

        // With an enable level of 2, LevelDebug (1) is dropped and LevelInfo (2) is written.
        if (level.value < minLevel) {
            return;
        }

        if (ignoredTags.contains(tag)) {
            return;
        }

        final String log = String.format(
                "[%s]-[%s]-[%s]-[%s]-%s", System.currentTimeMillis(), level.tag(), file, tag, line
        );

        // Reads the static field once, so the null check and the write use the same logger.
        final Glog glog = HLog.glog;
        if (null != glog) {
            glog.write(log.getBytes());
        }
    }
}
