package com.talvetra.molive.connect.common

/** What runs a link room's windows (its link view). */
interface LinkController
