package com.talvetra.momo.newaccount.login.bean;

/** An A/B test config: the group the app is in. */
public class AbConfigBean {
    public String group;
}
