package com.talvetra.mmdns;

/**
 * Stand-in for the app's HTTP-DNS module, whose DNS server can't be had here: it holds no resolved
 * addresses, so no host is marked for it and every host is used as named.
 */
public class MDDNSEntrance {
    private static final MDDNSEntrance INSTANCE = new MDDNSEntrance();

    public static MDDNSEntrance getInstance() {
        return INSTANCE;
    }

    /** Whether the host's address comes from this module rather than the system's resolver. */
    public boolean useDNS(String host) {
        return false;
    }

    public String getUsableHost(String host) {
        return host;
    }
}
