package com.talvetra.molive.api.beans;

/**
 * The server's answer to a full-time room's link reported connected.
 */
public class ConnectConnSuccessEntity extends BaseApiBean {
}
