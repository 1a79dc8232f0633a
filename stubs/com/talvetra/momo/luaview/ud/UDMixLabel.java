package com.talvetra.momo.luaview.ud;

/** Stand-in for the Lua engine's mixed label bridge (the engine is not rebuilt): its item type. */
public final class UDMixLabel {
    private UDMixLabel() {
    }

    /** One piece of a mixed label (text or image). */
    public static final class Item {
    }
}
