package com.talvetra.android.router.momo.business.message

/**
 * 通用标记
 */
interface ChatMarker
