/*
 * Supplies UDMixLabel.Item's Java Class to ClassProvider callers.
 */
package com.talvetra.android.router.momo

import com.talvetra.android.router.momo.util.ClassProvider
import com.talvetra.momo.luaview.ud.UDMixLabel

internal class MixLabelClassProvider : ClassProvider {

    override fun getTargetClass(): Class<*> = UDMixLabel.Item::class.java
}
