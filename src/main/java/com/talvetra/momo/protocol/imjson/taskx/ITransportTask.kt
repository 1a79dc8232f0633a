package com.talvetra.momo.protocol.imjson.taskx

/** Work the IM runs off the caller's thread (a send, a sync). */
interface ITransportTask : Runnable
