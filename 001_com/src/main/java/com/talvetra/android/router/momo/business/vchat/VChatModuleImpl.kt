package com.talvetra.android.router.momo.business.vchat

/**
 * 语音聊天模块实现
 */
class VChatModuleImpl : VChatModule
