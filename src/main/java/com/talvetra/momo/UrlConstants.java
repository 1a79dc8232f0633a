package com.talvetra.momo;

/** Pages of the app's own web site. */
public final class UrlConstants {
    public static final String USER_AGREEMENT = "https://s.vendor.example/fep/app/fep-web/user-agreement/index.html?_bid=1000457&_wk=1";

    private UrlConstants() {
    }
}
