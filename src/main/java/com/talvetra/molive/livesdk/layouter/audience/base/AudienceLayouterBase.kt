package com.talvetra.molive.livesdk.layouter.audience.base

import com.talvetra.molive.livesdk.layouter.core.base.BaseLayouter

/** The layouter of a room's viewers' windows, for the template config C: a BaseLayouter. */
@Suppress("unused")
typealias AudienceLayouterBase<C> = BaseLayouter
