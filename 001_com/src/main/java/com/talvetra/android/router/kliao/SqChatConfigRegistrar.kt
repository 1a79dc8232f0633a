/*
 * Declares a contract for registering a callback that receives an SQChatConfig.
 */
package com.talvetra.android.router.kliao

import com.talvetra.android.router.kliao.config.SQChatConfig

interface SqChatConfigRegistrar {

    fun register(block: (config: SQChatConfig) -> Unit)
}
