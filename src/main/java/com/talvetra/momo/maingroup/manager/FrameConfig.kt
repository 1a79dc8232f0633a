package com.talvetra.momo.maingroup.manager

/**
 * The home frame settings of one business: the config the server gave it (JSON), if any.
 */
class FrameConfig(val businessKey: String, val config: String?)
