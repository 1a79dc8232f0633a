/*
 * Declares no members, so implementing it only adds a type.
 */
package com.talvetra.android.router.momo

public interface RouterMarker {
}
