package com.talvetra.momo.service.bean.message;

/** The typed content of a message (Message.messageContent); the session list shows its content. */
public class Type28Content {
    public String content;
}
