/*
 * Nests a click-listener interface whose single method receives the clicked View.
 */
package com.talvetra.android.router.momo.business.w

import android.view.View

interface ClickHost {
    interface ClickListener {
        fun onClick(view: View)
    }
}
