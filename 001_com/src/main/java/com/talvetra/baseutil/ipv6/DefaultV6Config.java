/*
 * Supplies fixed IPv6 settings: a constant check interval and a single probe host name.
 */
package com.talvetra.baseutil.ipv6;

public class DefaultV6Config implements IPv6Config {
    @Override
    public int checkInterval() {
        return 3600;
    }

    @Override
    public String[] probeHosts()
    {
        return new String[] {"ipv6-detect-a2.example"};
    }
}
