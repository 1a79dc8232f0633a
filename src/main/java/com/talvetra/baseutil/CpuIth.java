package com.talvetra.baseutil;

/**
 * The integer operands of the IOPS benchmark.
 */
class CpuIth {
    int ia, ib, ic, id;

    CpuIth(int ia, int ib, int ic, int id) {
        this.ia = ia;
        this.ib = ib;
        this.ic = ic;
        this.id = id;
    }
}
