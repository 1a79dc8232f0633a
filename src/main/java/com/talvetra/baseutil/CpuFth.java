package com.talvetra.baseutil;

/**
 * The float operands of the FLOPS benchmark.
 */
class CpuFth {
    float fa, fb, fc, fd;

    CpuFth(float fa, float fb, float fc, float fd) {
        this.fa = fa;
        this.fb = fb;
        this.fc = fc;
        this.fd = fd;
    }
}
