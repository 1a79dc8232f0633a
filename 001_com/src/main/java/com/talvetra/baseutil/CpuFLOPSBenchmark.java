/*
 * Times a fixed block of float additions and subtractions on its own thread and reports the rate
 * to a listener. run holds the class lock for the whole measurement, so runs of different
 * instances of this class never overlap. doFLOPSCalculation loops mLoopLength times over 30
 * operations and reports operations per elapsed nanosecond through CpuFLOPSFinish. The listener
 * must be set before run starts.
 */
package com.talvetra.baseutil;

/**
 * cpu float计算测试
 */
public class CpuFLOPSBenchmark extends Thread {

    private long mLoopLength;
    private CpuFLOPSAndIOPSListener BenchmarkListener;

    private float res;



    public CpuFLOPSBenchmark(long mLoopLength) {
        super();
        this.mLoopLength = mLoopLength;
    }

    /**
     * 一些浮点计算
     */
    private void doFLOPSCalculation() {
        CpuFth fth = new CpuFth((float) 1.0909, (float) 999.079,
                (float) 990.0, (float) 8889.087);

        double start_cycles = System.nanoTime();

        for (int i = 0; i < mLoopLength; i++) {
            // Each pass does 30 operations, eight, ten, eight and four in the groups below,
            // matching the 30 in the rate formula; every result overwrites the field res.
            res = fth.fb + fth.fc;
            res = fth.fa - fth.fb;
            res = fth.fa + fth.fd;
            res = fth.fa + fth.fb;
            res = fth.fb + fth.fc;
            res = fth.fa - fth.fb;
            res = fth.fa + fth.fd;
            res = fth.fa + fth.fb;

            res = fth.fb + fth.fc;
            res = fth.fa - fth.fb;
            res = fth.fb + fth.fc;
            res = fth.fa - fth.fb;
            res = fth.fa + fth.fd;
            res = fth.fa + fth.fb;
            res = fth.fb + fth.fc;
            res = fth.fa - fth.fb;
            res = fth.fa + fth.fd;
            res = fth.fa + fth.fb;

            res = fth.fb + fth.fc;
            res = fth.fa - fth.fb;
            res = fth.fa + fth.fd;
            res = fth.fa + fth.fb;
            res = fth.fb + fth.fc;
            res = fth.fa - fth.fb;
            res = fth.fa + fth.fd;
            res = fth.fa + fth.fb;

            res = fth.fb + fth.fc;
            res = fth.fa - fth.fb;
            res = fth.fa + fth.fd;
            res = fth.fa + fth.fb;
        }

        double end_cycles = System.nanoTime();
        // Operations per nanosecond: 5000 loops in 1,000,000 ns give 150000 / 1000000 = 0.15.
        double flops_per_cycle = (30 * mLoopLength) / (double) (end_cycles - start_cycles);
        BenchmarkListener.CpuFLOPSFinish(flops_per_cycle);
    }

    public void run() {
        synchronized(CpuFLOPSBenchmark.class){
            doFLOPSCalculation();
        }
    }

    public void setBenchmarkListener(CpuFLOPSAndIOPSListener listener) {
        this.BenchmarkListener = listener;
    }


}
