/*
 * Times a fixed block of additions and subtractions on CpuIth operands on its own thread and
 * reports the rate to a listener. run holds the class lock, so measurements by different instances
 * of this class never overlap. doIOPSCalculation loops mLoopLength times over 30 operations and
 * reports operations per elapsed nanosecond through CpuIOPSFinish. The listener must be set before
 * run starts.
 */
package com.talvetra.baseutil;

/**
 * 测试cpu的整型计算IOPS
 */
public class CpuIOPSBenchmark extends Thread {

    private long mLoopLength;
    private CpuFLOPSAndIOPSListener BenchmarkListener;

    private float res;



    public CpuIOPSBenchmark(long mLoopLength) {
        super();
        this.mLoopLength = mLoopLength;
    }

    private void doIOPSCalculation() {
        CpuIth ith = new CpuIth(10, 2001, 5002, 9456);

        double start_cycles = System.nanoTime();

        for (int i = 0; i < mLoopLength; i++) {
            res = ith.ib + ith.ic;
            res = ith.ia - ith.ib;
            res = ith.ia + ith.id;
            res = ith.ia + ith.ib;
            res = ith.ib + ith.ic;
            res = ith.ia - ith.ib;
            res = ith.ia + ith.id;
            res = ith.ia + ith.ib;

            res = ith.ib + ith.ic;
            res = ith.ia - ith.ib;
            res = ith.ib + ith.ic;
            res = ith.ia - ith.ib;
            res = ith.ia + ith.id;
            res = ith.ia + ith.ib;
            res = ith.ib + ith.ic;
            res = ith.ia - ith.ib;
            res = ith.ia + ith.id;
            res = ith.ia + ith.ib;

            res = ith.ib + ith.ic;
            res = ith.ia - ith.ib;
            res = ith.ia + ith.id;
            res = ith.ia + ith.ib;
            res = ith.ib + ith.ic;
            res = ith.ia - ith.ib;
            res = ith.ia + ith.id;
            res = ith.ia + ith.ib;

            res = ith.ib + ith.ic;
            res = ith.ia - ith.ib;
            res = ith.ia + ith.id;
            res = ith.ia + ith.ib;
        }
        double end_cycles = System.nanoTime();
        // As in the float benchmark, 30 operations per pass are divided by elapsed nanoseconds;
        // 5000 loops in 500,000 ns give 0.3.
        double iops_per_cycle = (30 * mLoopLength) / (double) (end_cycles - start_cycles);
        BenchmarkListener.CpuIOPSFinish(iops_per_cycle);
    }

    public void run() {
        synchronized(CpuIOPSBenchmark.class){
            doIOPSCalculation();
        }
    }

    public void setBenchmarkListener(CpuFLOPSAndIOPSListener listener) {
        this.BenchmarkListener = listener;
    }
}
