package com.talvetra.android.router.momo.business.message;

/**
 * Description: 消息业务类
 *
 */
public class MessageBusiness implements ChatMarker {
}
