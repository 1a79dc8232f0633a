package com.talvetra.baseutil;

/**
 * Receives the mean FLOPS and IOPS of all the threads of one CpuBenchmark run.
 */
public interface CpuBenchmarkListener {
    void getCpuFLOPS(double flops);

    void getCpuIOPS(double iops);
}
