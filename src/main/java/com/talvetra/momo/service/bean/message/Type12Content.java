package com.talvetra.momo.service.bean.message;

/** The typed content of a message (Message.messageContent); the session list shows its sessionText. */
public class Type12Content {
    public String sessionText;
}
