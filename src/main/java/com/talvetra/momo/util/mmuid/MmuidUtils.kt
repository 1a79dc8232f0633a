package com.talvetra.momo.util.mmuid

import com.talvetra.framework.storage.kv.KV
import java.util.UUID

/** The install's security id (made once, then kept in KV). */
object MmuidUtils {
    private const val KEY_MMUID = "key_security_mmuid"

    @JvmStatic
    @Synchronized
    fun getMmuid(): String = KV.getString(KEY_MMUID, null)
        ?: UUID.randomUUID().toString().replace("-", "").also { KV.saveValue(KEY_MMUID, it) }
}
