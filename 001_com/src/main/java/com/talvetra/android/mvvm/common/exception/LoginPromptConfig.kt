/*
 * Holds mutable, object-wide login prompt texts, each starting empty.
 */
package com.talvetra.android.mvvm.common.exception

object LoginPromptConfig {
    var loginTip: String = ""
    var cancelText: String = ""
    var confirmText: String = ""
}
