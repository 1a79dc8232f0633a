package com.talvetra.molive.livesdk.layouter.base

import com.talvetra.molive.livesdk.layouter.manager.LayoutManager

/** A link presenter's room layout: a LayoutManager. */
typealias BaseLayouter = LayoutManager
