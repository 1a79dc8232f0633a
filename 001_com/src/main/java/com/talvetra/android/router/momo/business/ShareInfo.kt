/*
 * Holds share title, text, image and link as plain Java fields.
 */
package com.talvetra.android.router.momo.business

class ShareInfo {
    @JvmField
    var title: String? = null
    @JvmField
    var desc: String? = null
    @JvmField
    var imageUrl: String? = null
    @JvmField
    var url: String? = null
}
