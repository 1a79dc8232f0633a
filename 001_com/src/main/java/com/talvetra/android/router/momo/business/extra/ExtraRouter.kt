/*
 * Declares ExtraRouter as an interface with no members.
 */
package com.talvetra.android.router.momo.business.extra

interface ExtraRouter {

}
