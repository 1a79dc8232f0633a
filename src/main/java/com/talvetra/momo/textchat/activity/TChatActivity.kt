package com.talvetra.momo.textchat.activity

import com.talvetra.framework.base.BaseActivity

/** The text chat screen. */
class TChatActivity : BaseActivity()
