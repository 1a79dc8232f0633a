package com.talvetra.momo.maintab.session2.domain.model.type

import com.talvetra.momo.maintab.session2.domain.model.SessionModel

/** A session with a matched user; it shows its last message's text. */
class MatchSessionModel(sessionId: String, baseInfo: BaseInfo, val lastMessageContent: String?) : SessionModel(sessionId, baseInfo)
