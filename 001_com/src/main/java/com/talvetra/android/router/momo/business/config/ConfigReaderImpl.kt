package com.talvetra.android.router.momo.business.config

import com.talvetra.momo.abtest.config.AbTestConfigManager

class ConfigReaderImpl : ConfigReader {

    /**
     * Values come from the shared AbTestConfigManager instance.
     */
    override fun <E> getTypeValue(key: String, type: Class<E>): E {
        return AbTestConfigManager.getInstance().get(key, type)
    }

}
