/*
 * Limits model state to primitives, Unit, String or data classes. A data class is recognized from
 * its Kotlin @Metadata when kotlinx-metadata is present, and otherwise from the methods generated
 * for a data class.
 */
package com.talvetra.android.mm.cement2

import kotlinx.metadata.Flag
import kotlinx.metadata.jvm.KotlinClassHeader
import kotlinx.metadata.jvm.KotlinClassMetadata
import kotlin.reflect.KClass

/**
 * Model状态类型检查已经数据检查
 * 限制Model中state为Primitive类型、String、Unit及data class类型
 */

private val kotlinExtensionsAvailable by lazy {
    try {
        // Loading this one class, done once, decides whether isDataClass uses the metadata path;
        // any exception while loading gives false.
        Class.forName("kotlinx.metadata.impl.extensions.MetadataExtensions")
        true
    } catch (e: Exception) {
        false
    }
}


internal fun <T : Any> checkSupportedType(c: KClass<T>) {
    if (c in arrayOf(Boolean::class, Char::class, Byte::class, Short::class, Int::class, Long::class, Float::class, Double::class, Unit::class, String::class) || isDataClass(
            c.java
        )
    ) {
        return
    }
    throw IllegalStateException("$c should be Primitive or Unit or String or `data class`")
}

private fun hasKotlinMetadata(c: Class<*>): Boolean {
    // Classes without @Metadata, such as Java classes, are not treated as data classes here.
    val kMetadata = c.getAnnotation(Metadata::class.java) ?: return false
    val header = KotlinClassHeader(
        kMetadata.kind,
        kMetadata.metadataVersion,
        kMetadata.data1,
        kMetadata.data2,
        kMetadata.extraString,
        kMetadata.packageName,
        kMetadata.extraInt
    )
    return when (val metadata = KotlinClassMetadata.read(header)) {
        is KotlinClassMetadata.Class -> {
            Flag.Class.IS_DATA(metadata.toKmClass().flags)
        }
        else -> {
            // Metadata kinds other than a class, such as file facades or lambdas, never count as
            // data classes.
            false
        }
    }
}

private fun isDataClass(c: Class<*>): Boolean {
    if (kotlinExtensionsAvailable && hasKotlinMetadata(c)) {
        return true
    }
    // The fallback needs all four declared methods: copy$default, component1, equals and hashCode.
    return c.declaredMethods.any { it.name == "copy\$default" } && c.declaredMethods.any { it.name == "component1" } && c.declaredMethods.any { it.name == "equals" } && c.declaredMethods.any { it.name == "hashCode" }
}
