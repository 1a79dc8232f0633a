package com.talvetra.momo.videochat.friendvideo.videoOrderRoom.activity

import com.talvetra.framework.base.BaseActivity

/** The screen that invites friends to host an order room (params_room_id, params_type, params_host_list). */
class InviteFriendToRoomHostActivity : BaseActivity()
