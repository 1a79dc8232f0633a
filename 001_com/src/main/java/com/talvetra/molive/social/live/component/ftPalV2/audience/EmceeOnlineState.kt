/*
 * Lists the four steps of taking the host seat as LinkState values. Each value returns a fixed
 * code from 0 for apply to 3 for stop, and a button label. The apply and cancel labels are literal
 * strings, while the start and stop labels are read from string resources through MoliveKit each
 * time text() is called.
 */
package com.talvetra.molive.social.live.component.ftPalV2.audience

import com.talvetra.molive.connect.common.connect.LinkState
import com.talvetra.molive.foundation.util.MoliveKit
import com.talvetra.molive.sdk.R

/**
 * 主持上麦状态
 */
enum class EmceeOnlineState : LinkState {
    STATE_APPLY {
        override fun state(): Int {
            return 0
        }

        override fun text(): String {
            return "确认上主持位"
        }
    },
    STATE_CANCEL {
        override fun state(): Int {
            return 1
        }

        override fun text(): String {
            return "取消上主持位"
        }
    }
    ,
    STATE_START {
        override fun state(): Int {
            return 2
        }

        override fun text(): String {
            return MoliveKit.getString(R.string.hani_connect_start_link)
        }
    }
    ,
    STATE_STOP {
        override fun state(): Int {
            return 3
        }

        override fun text(): String {
            return MoliveKit.getString(R.string.hani_connect_stop_link)
        }
    };
}
