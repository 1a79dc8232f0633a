/*
 * Immutable carrier of one URL, filled through its Builder; build uses the url last set, or null
 * if none was.
 */
package com.talvetra.mmutil.web;

/** What WebPageLauncher opens: a page by its URL. */
public final class WebPageParams {
    public final String url;

    private WebPageParams(String url) {
        this.url = url;
    }

    public static final class Builder {
        private String url;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public WebPageParams build() {
            return new WebPageParams(url);
        }
    }
}
