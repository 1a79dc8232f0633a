/*
 * Implements the memberless ExtraRouter with an empty class.
 */
package com.talvetra.android.router.momo.business.extra

class ExtraRouterImpl : ExtraRouter {


}
