package com.talvetra.molive.api.beans;

/**
 * The server's answer to a host's own link voice setting.
 */
public class RoomHostLinkVoiceSettings extends BaseApiBean {
}
