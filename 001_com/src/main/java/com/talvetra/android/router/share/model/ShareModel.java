/*
 * Holds a share configuration: a list of keyword strings, a list of ShareTarget entries and an
 * enabled flag. It is created through ShareModelBuilder, whose constructor copies the builder's
 * lists into the model's own lists. The getters return those internal lists directly, so callers
 * can modify them in place.
 */
package com.talvetra.android.router.share.model;

import com.talvetra.momo.share3.data.ShareTarget;

import java.util.ArrayList;
import java.util.List;

public class ShareModel {
    /**
     * Starts empty with an initial capacity of 24; it is filled only by the constructor.
     */
    protected List<String> keywords = new ArrayList<>(24);
    public List<ShareTarget> shareTargets = new ArrayList<>();
    private boolean enabled;

    /**
     * Every setter returns the builder for chaining. Unset lists stay null and enabled stays
     * false.
     */
    public static final class ShareModelBuilder {
        private List<String> keywords;
        private boolean enabled;
        private List<ShareTarget> shareTargets;

        public ShareModelBuilder setKeywords(List<String> keywords) {
            this.keywords = keywords;
            return this;
        }

        public ShareModelBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ShareModel build() {
            return new ShareModel(this);
        }

        public ShareModelBuilder setShareTargets(List<ShareTarget> shareTargets) {
            this.shareTargets = shareTargets;
            return this;
        }
    }

    /**
     * A null or empty builder list leaves the matching model list empty rather than null. Because
     * elements are copied, later changes to the builder's lists do not reach the model; for
     * example, passing ["a","b"] gives keywords of size 2.
     */
    private ShareModel(ShareModelBuilder shareModelBuilder) {
        if (!(shareModelBuilder.keywords == null || shareModelBuilder.keywords.isEmpty())) {
            keywords.addAll(shareModelBuilder.keywords);
        }

        if (!(shareModelBuilder.shareTargets == null || shareModelBuilder.shareTargets.isEmpty())) {
            shareTargets.addAll(shareModelBuilder.shareTargets);
        }

        enabled = shareModelBuilder.enabled;
    }

    /**
     * Returns the internal list, not a copy, so changes made by a caller are visible to every
     * other holder of this model.
     */
    public List<String> getKeywords() {
        return keywords;
    }

    public List<ShareTarget> getShareTargets() {
        return shareTargets;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
