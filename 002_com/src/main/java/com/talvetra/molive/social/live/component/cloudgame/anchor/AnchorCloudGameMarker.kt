/*
 * Marker interface that adds no members to MvpView.
 */
package com.talvetra.molive.social.live.component.cloudgame.anchor

import com.talvetra.molive.common.mvp.MvpView

interface AnchorCloudGameMarker: MvpView
