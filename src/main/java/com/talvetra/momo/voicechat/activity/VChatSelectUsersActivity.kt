package com.talvetra.momo.voicechat.activity

import com.talvetra.framework.base.BaseActivity

/** Picks users for a voice-chat room (MAX_SELECTED_COUNT, SELECTED_LIST, SELECTED_LIST_VISIBLE); answers SELECTED_LIST. */
class VChatSelectUsersActivity : BaseActivity()
