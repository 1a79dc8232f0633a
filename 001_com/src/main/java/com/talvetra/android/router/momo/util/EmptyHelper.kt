/*
 * Declares an interface with no members, usable only as a type.
 */
package com.talvetra.android.router.momo.util

interface EmptyHelper
