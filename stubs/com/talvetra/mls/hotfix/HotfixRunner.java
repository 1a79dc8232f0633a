/* Stand-in for the Lua page engine's patch runner (not rebuilt): with no patches here, the block runs as written. */
package com.talvetra.mls.hotfix;

public final class HotfixRunner {
    private HotfixRunner() {
    }

    public static void execute(Runnable block) {
        block.run();
    }
}
