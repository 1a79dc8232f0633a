/*
 * Subscriber type for A/B-test uploads, adding nothing to CommonSubscriber.
 */
package com.talvetra.android.mvvm.oppokeychain.api

import com.talvetra.framework.rxjava.interactor.CommonSubscriber

class AbTestUploadSubscriber internal constructor() : CommonSubscriber<Boolean>()
