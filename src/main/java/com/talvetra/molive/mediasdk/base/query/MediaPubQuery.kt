package com.talvetra.molive.mediasdk.base.query

import com.talvetra.molive.api.beans.RoomPQueryPub

/**
 * The publish config a push started with.
 */
class MediaPubQuery(val roomPQuery: RoomPQueryPub?)
