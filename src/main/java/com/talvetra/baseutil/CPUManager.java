package com.talvetra.baseutil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads the device's CPU and memory figures from /proc and /sys.
 */
public class CPUManager {

    public static int getNumCores() {
        File[] cpus = new File("/sys/devices/system/cpu/").listFiles((dir, name) -> name.matches("cpu[0-9]+"));
        return cpus == null || cpus.length == 0 ? Runtime.getRuntime().availableProcessors() : cpus.length;
    }

    /** The highest maximum frequency of all cores in GHz, 0 when unknown. */
    public static float getMaxCpuFrequence() {
        float max = 0;
        for (int i = 0; i < getNumCores(); i++) {
            String khz = readLine("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq", null);
            if (khz != null) {
                max = Math.max(max, Long.parseLong(khz.trim()) / 1000000f);
            }
        }
        return max;
    }

    /** Total memory in MB, 0 when unknown. */
    public static long getTotalMemory() {
        String line = readLine("/proc/meminfo", "MemTotal");
        return line == null ? 0 : Long.parseLong(line.replaceAll("\\D", "")) / 1024;
    }

    /** The "Hardware" entry of /proc/cpuinfo, null when the kernel names none. */
    public static String getCpuModel() {
        String line = readLine("/proc/cpuinfo", "Hardware");
        return line == null ? null : line.substring(line.indexOf(':') + 1).trim();
    }

    private static String readLine(String path, String prefix) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (prefix == null || line.startsWith(prefix)) {
                    return line;
                }
            }
        } catch (IOException | RuntimeException e) {
            DebugLog.i("CPUManager", "cannot read " + path);
        }
        return null;
    }
}
