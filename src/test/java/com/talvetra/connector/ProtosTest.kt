/*
 * Round-trips every Wire message nested in six proto holder classes. sample reflects on a message
 * type, makes its builder, fills each public builder field through value(), and calls build. value
 * picks a value for each field type, recursing for lists and nested messages. The test encodes
 * each sample, checks that the byte count equals encodedSize, and checks that decoding gives back
 * an equal message.
 */
package com.talvetra.connector

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.talvetra.connector.bean.Ok_imProtos
import com.talvetra.connector.lsgame.room.bean.Down_msgProtos
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import com.talvetra.connector.lsgame.bean.DownProtos as GameDown
import com.talvetra.connector.lsgame.bean.UpProtos as GameUp
import com.talvetra.connector.lsgame.roomhall.bean.DownProtos as HallDown
import com.talvetra.connector.lsgame.roomhall.bean.UpProtos as HallUp

class ProtosTest {
    /** A message of [type] with every field of its builder set, nested messages and lists included. */
    private fun sample(type: Class<*>): Any {
        // A Wire message extends Message<M, B>, so type argument 1 is its builder class.
        val builderType = (type.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<*>
        // The constructor is made accessible first so that newInstance works even when the
        // builder's constructor is not public.
        val builder = builderType.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        // Class.fields returns only public fields. The field index becomes i, so fields of one
        // message get different values.
        builderType.fields.forEachIndexed { i, field -> field.set(builder, value(field.genericType, i)) }
        return builderType.getMethod("build").invoke(builder)
    }

    /**
     * Worked example: field 3 gets "text3" if it is a String and 103 if it is an Integer. A list
     * gets two elements, built from i and i + 1. An enum takes the constant at index 1, so every
     * enum needs at least two constants. Any other class is treated as a nested message and filled
     * by sample.
     */
    private fun value(type: Type, i: Int): Any = when {
        type is ParameterizedType -> listOf(value(type.actualTypeArguments[0], i), value(type.actualTypeArguments[0], i + 1))
        type == String::class.java -> "text$i"
        type == java.lang.Integer::class.java -> 100 + i
        type == java.lang.Long::class.java -> 1_000_000_000_000L + i
        type == java.lang.Boolean::class.java -> true
        type == java.lang.Double::class.java -> 1.5 + i
        type == okio.ByteString::class.java -> "bytes$i".encodeUtf8()
        (type as Class<*>).isEnum -> type.enumConstants[1]
        else -> sample(type)
    }

    @Test
    fun everyConnectorMessageRoundTripsThroughItsAdapter() {
        val holders = listOf(Ok_imProtos::class.java, Down_msgProtos::class.java, GameDown::class.java, GameUp::class.java, HallDown::class.java, HallUp::class.java)
        val messages = holders.flatMap { it.declaredClasses.filter(Message::class.java::isAssignableFrom) }
        // The count pins the set of messages, so adding or removing one in the holders breaks this
        // line until the number is updated.
        assertEquals(22, messages.size)
        for (type in messages) {
            @Suppress("UNCHECKED_CAST")
            val adapter = type.getField("ADAPTER").get(null) as ProtoAdapter<Any>
            val message = sample(type)
            val bytes = adapter.encode(message)
            // The type name is the failure message, which names the message whose size or round
            // trip differs.
            assertEquals(type.name, bytes.size, adapter.encodedSize(message))
            assertEquals(type.name, message, adapter.decode(bytes))
        }
    }
}
