/*
 * Declares a single callback that receives an ActionResult.
 */
package com.talvetra.android.router.momo

import com.talvetra.momo.action.ActionResult

interface ActionListener {
    fun onResult(result: ActionResult)
}
