/*
 * Declares an int check interval and an array of probe host names.
 */
package com.talvetra.baseutil.ipv6;

public interface IPv6Config {

    public int checkInterval();

    public String[] probeHosts();

}
