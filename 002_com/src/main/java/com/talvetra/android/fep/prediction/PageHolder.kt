/*
 * Holds one shared, replaceable current page, which starts as a nameless Native page.
 */
package com.talvetra.android.fep.prediction

object PageHolder {
    @JvmStatic
    var page = PageFactory.createPage("")
}
