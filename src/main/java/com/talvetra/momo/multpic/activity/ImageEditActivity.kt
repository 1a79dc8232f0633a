package com.talvetra.momo.multpic.activity

import android.app.Activity

/**
 * Edits one image (key_edit_media).
 */
class ImageEditActivity : Activity()
