package com.talvetra.momo.message.sayhi.activity

import android.app.Activity

/**
 * The greet (say hi) page shown as a dialog.
 */
class GreetDialog : Activity()
