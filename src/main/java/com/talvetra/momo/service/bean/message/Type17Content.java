package com.talvetra.momo.service.bean.message;

/** The typed content of a message (Message.messageContent); the session list shows its title. */
public class Type17Content {
    public String title;
}
