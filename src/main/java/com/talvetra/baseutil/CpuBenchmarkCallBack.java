package com.talvetra.baseutil;

/**
 * Receives the HEVC rating once CpuBenchmarkUtils has run all its rounds.
 */
public interface CpuBenchmarkCallBack {
    void isSupportHEVC(boolean isSupport);

    void supportHEVCLevel(int level);
}
