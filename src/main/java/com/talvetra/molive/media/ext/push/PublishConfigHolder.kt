package com.talvetra.molive.media.ext.push

/** The anchor's room's publish config: StreamProxy. */
typealias PublishConfigHolder = StreamProxy
