package com.talvetra.momo.service.bean

/** A message the IM carries (Message). */
interface IMessage
