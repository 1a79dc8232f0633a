package com.talvetra.autotracker.android.sdk.visual.model;

/**
 * Where a view without an id sits in its window: the page-qualified path that element configs name,
 * and the plain path of class names and child indexes.
 */
public class ViewNode {
    private final String mViewPath;
    private final String mViewOriginalPath;

    public ViewNode(String viewPath, String viewOriginalPath) {
        mViewPath = viewPath;
        mViewOriginalPath = viewOriginalPath;
    }

    public String getViewPath() {
        return mViewPath;
    }

    public String getViewOriginalPath() {
        return mViewOriginalPath;
    }
}
