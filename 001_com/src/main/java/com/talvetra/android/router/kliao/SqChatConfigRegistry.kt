/*
 * Keeps SQChatConfig callbacks in one list held by the companion object, which all registry
 * instances share. Each dispatch call runs every stored block in registration order, and a block
 * registered after a dispatch runs only on later dispatches.
 */
package com.talvetra.android.router.kliao

import com.talvetra.android.router.kliao.config.SQChatConfig

internal class SqChatConfigRegistry : SqChatConfigRegistrar {

    companion object SqChatConfigDispatcher {
        private val blocks =
            mutableListOf<(SQChatConfig) -> Unit>()

        fun dispatch(sqChatConfig: SQChatConfig) {
            for (block in blocks) {
                block.invoke(sqChatConfig)
            }
        }
    }

    override fun register(block: (SQChatConfig) -> Unit) {
        // Duplicates are kept, so a block registered twice runs twice on each dispatch.
        blocks += block
    }
}
