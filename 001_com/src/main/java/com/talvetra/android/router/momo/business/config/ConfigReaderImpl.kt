package com.talvetra.android.router.momo.business.config

import com.talvetra.android.router.momo.business.abtest.AbTestRouter
import info.xudshen.android.appasm.AppAssembler

class ConfigReaderImpl : ConfigReader {

    /**
     * Values come from the A/B test config (AbTestRouter); null when the app is in none for the key.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <E> getTypeValue(key: String, type: Class<E>): E {
        return AppAssembler.getService(AbTestRouter::class.java).getConfig(key, type) as E
    }

}
