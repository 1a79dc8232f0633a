package com.talvetra.momo.gotologic;

/** An entry a goto offers beside its own action; the goto handlers here offer none. */
public class GotoItem {
}
