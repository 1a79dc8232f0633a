/*
 * Groups two enums: Model with three constants, and Type, which pairs each constant with a string
 * value, such as LOCAL with local_path.
 */
package com.talvetra.android.router.momo.business.feed

interface IImageBrowserRouter {

    enum class Model {
        URLIMAGE, IMAGEID, LOCAL
    }

    enum class Type(val value: String) {
        AVATAR("avatar"), FEED("feed"), NEW_FEED("new_feed"), EVENT("event"), CHAT("chat"), GCHAT("gchat"), DCHAT("dchat"), CCHAT("cchat"), RCHAT("rchat"), WEIBO("weibo"), URL("url"), VCHAT("vchat"), LOCAL("local_path")

    }

}
