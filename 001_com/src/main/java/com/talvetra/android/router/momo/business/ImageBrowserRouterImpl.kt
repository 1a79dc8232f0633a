/*
 * Implements IImageBrowserRouter without adding any members of its own.
 */
package com.talvetra.android.router.momo.business

import com.talvetra.android.router.momo.business.feed.IImageBrowserRouter

class ImageBrowserRouterImpl : IImageBrowserRouter
