/*
 * Maps every AlbumTabs value to an integer tab index, including PictureAlbumVideoCollect as 7.
 */
package com.talvetra.android.router.momo.business

typealias AlbumTabs = VideoRecordParam.AlbumTabs

internal fun AlbumTabs.toTabIndex(): Int = when (this) {
    AlbumTabs.Picture -> 1
    AlbumTabs.Album -> 2
    AlbumTabs.Video -> 4
    AlbumTabs.PictureAlbumVideoCollect -> 7
}
