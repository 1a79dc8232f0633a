/*
 * Declares an interface whose only member is an empty companion object named Instance.
 */
package com.talvetra.android.router.momo.util

interface RouterHolder {
    companion object Instance {
    }
}
