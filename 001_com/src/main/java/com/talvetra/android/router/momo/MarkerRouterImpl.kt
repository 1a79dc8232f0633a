/*
 * Implements MarkerRouter; because no members are required, the class body is empty.
 */
package com.talvetra.android.router.momo

class MarkerRouterImpl : MarkerRouter {
}
