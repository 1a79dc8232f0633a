package com.talvetra.android.router.momo.business.vchat

/**
 * 语音聊天模块接口
 */
interface VChatModule
