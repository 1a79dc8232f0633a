package com.talvetra.momo.service.bean.message;

/** The typed content of a message (Message.messageContent); the session list shows its text. */
public class Type16Content {
    public String text;
}
