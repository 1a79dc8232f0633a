/*
 * Measures CPU floating-point and integer throughput by running several benchmark threads with the
 * same loop count and averaging their reported rates. Each benchmark method starts its threads.
 * Their finish callbacks add each rate, divided by the thread count, into a shared sum under a
 * lock on this object, and the last report hands the total to the registered listener. The method
 * then joins every thread, so the call blocks until the workers end. setCpuBenchmarkListener must
 * be called first, because the callbacks use the listener without a null check.
 */
package com.talvetra.baseutil;

/***
 * 该类用来启动子线程，对CPU的FLOPS 和 IOPS 进行评估
 */
public class CpuBenchmark {

    private static final String TAG="CpuBenchmark";

    /**
     * Count how many threads have reported so far; comparing it with the thread count detects the
     * last report.
     */
    private int FLOPSCnt=0;
    private int IOPSCnt=0;

    //FLOPS表示一秒钟CPU能完成多少次浮点计算
    private double mCpuFLOPS;
    // IOPS表示一秒钟CPU能完成多少次整数计算
    private double mCpuIOPS;

    // 对CPU FLOPS 和 IOPS 进行评估的事件监听器
    private CpuBenchmarkListener mCpuBenchmarkListener=null;

    /***
     * 用来启动CPU FLOPS 评估子线程，并对结果进行处理
     * @param mTheadCnt 子线程的个数
     * @param loopCount 每个子线程里面循环的次数
     */
    public void FLOPSBenchmark(final int mTheadCnt,long loopCount){
        CpuFLOPSBenchmark mCpuFLOPSBenchmark[] = new CpuFLOPSBenchmark[mTheadCnt];
        for (int i=0;i<mTheadCnt;i++){
            mCpuFLOPSBenchmark[i]= new CpuFLOPSBenchmark(loopCount);
            mCpuFLOPSBenchmark[i].setBenchmarkListener(new CpuFLOPSAndIOPSListener() {
                @Override
                public void CpuFLOPSFinish(double CpuFLOPS) {
                    // Locking on the outer instance makes the count and the running sum change as
                    // one step, so concurrent reports cannot lose an increment or report early.
                    synchronized (CpuBenchmark.this) {
                    FLOPSCnt++;
                    // Adding each rate divided by the thread count yields the mean directly: four
                    // threads reporting 2, 4, 6 and 8 add 0.5, 1, 1.5 and 2, for 5.0.
                    mCpuFLOPS=mCpuFLOPS+CpuFLOPS/mTheadCnt;
                    if (FLOPSCnt==mTheadCnt){
                        mCpuBenchmarkListener.getCpuFLOPS(mCpuFLOPS);
                        DebugLog.i(TAG,"The mCpuFLOPS is "+mCpuFLOPS);
                    }
                    }
                }

                @Override
                public void CpuIOPSFinish(double CpuIOPS) {
                }
            });
            mCpuFLOPSBenchmark[i].start();
        }

        // With a thread count of zero no thread starts and the listener is never called. An
        // interrupted join is logged and skipped, so the method can return before every thread has
        // finished.
        for (int i=0;i<mTheadCnt;i++){
            try {
                mCpuFLOPSBenchmark[i].join();
            }catch (Exception e){
                e.printStackTrace();
                DebugLog.i(TAG,"Interrupted !!!");
            }
        }
    }

    /***
     * 用来启动CPU IOPS 评估子线程，并对结果进行处理
     * @param mThreadCnt 子线程的个数
     * @param loopCount 每个子线程里面循环的次数
     */
    public void IOPSBenchmark(final int mThreadCnt,long loopCount){
        CpuIOPSBenchmark mCpuIOPSBenchmark[] = new CpuIOPSBenchmark[mThreadCnt];
        for (int i=0;i<mThreadCnt;i++){
            mCpuIOPSBenchmark[i]= new CpuIOPSBenchmark(loopCount);
            mCpuIOPSBenchmark[i].setBenchmarkListener(new CpuFLOPSAndIOPSListener() {
                @Override
                public void CpuFLOPSFinish(double CpuFLOPS) {
                }

                @Override
                public void CpuIOPSFinish(double CpuIOPS) {
                    synchronized (CpuBenchmark.this) {
                    IOPSCnt++;
                    // Same averaging as the floating-point path, kept in its own counter and sum
                    // so the two benchmarks do not mix.
                    mCpuIOPS=mCpuIOPS+CpuIOPS/mThreadCnt;
                    if (IOPSCnt==mThreadCnt){
                        mCpuBenchmarkListener.getCpuIOPS(mCpuIOPS);
                        DebugLog.i(TAG,"The mCpuIOPS is "+mCpuIOPS);
                    }
                    }
                }
            });
            mCpuIOPSBenchmark[i].start();
        }

        for (int i=0;i<mThreadCnt;i++){
            try {
                mCpuIOPSBenchmark[i].join();
            }catch (Exception e){
                e.printStackTrace();
                DebugLog.i(TAG,"Interrupted !!!");
            }
        }
    }

    public void setCpuBenchmarkListener(CpuBenchmarkListener mCpuBenchmarkListener) {
        this.mCpuBenchmarkListener = mCpuBenchmarkListener;
    }
}
