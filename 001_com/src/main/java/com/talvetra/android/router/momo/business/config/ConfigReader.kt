/*
 * Declares a typed config lookup: a key plus a Class yields that type's value.
 */
package com.talvetra.android.router.momo.business.config

/**
 * 配置值获取
 */
interface ConfigReader {

    fun <E> getTypeValue(key: String, type: Class<E>): E

}
