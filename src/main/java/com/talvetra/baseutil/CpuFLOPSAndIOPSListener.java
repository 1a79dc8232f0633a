package com.talvetra.baseutil;

/**
 * Receives the result of one benchmark thread.
 */
public interface CpuFLOPSAndIOPSListener {
    void CpuFLOPSFinish(double CpuFLOPS);

    void CpuIOPSFinish(double CpuIOPS);
}
