/*
 * Describes a view by walking its parents upward and recording each step as SimpleClassName[index
 * in parent]. The resulting path is prefixed with MATParamHelper's page id.
 */
package com.talvetra.autotracker.android.sdk.visual;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.talvetra.autotracker.android.sdk.bridge.MATParamHelper;
import com.talvetra.autotracker.android.sdk.visual.model.ViewNode;

/**
 * Gives the path of a view in its window, for views that have no id.
 */
public class ViewTreeStatusObservable {
    private static final ViewTreeStatusObservable sInstance = new ViewTreeStatusObservable();

    public static ViewTreeStatusObservable getInstance() {
        return sInstance;
    }

    /**
     * For example "com.example.MainActivity-LinearLayout[0]/Button[1]"; null for a view outside
     * any view tree.
     */
    public ViewNode getViewNode(View view) {
        // This catches a detached view, and a top view whose parent is not a ViewGroup.
        if (!(view.getParent() instanceof ViewGroup)) {
            return null;
        }
        StringBuilder path = new StringBuilder();
        View child = view;
        ViewParent parent = view.getParent();
        // Stops below the android.R.id.content frame, which is not added to the path, or at the
        // first parent that is not a ViewGroup.
        while (parent instanceof ViewGroup && child.getId() != android.R.id.content) {
            ViewGroup group = (ViewGroup) parent;
            // Prepending builds the path root-first. For example, a Button at index 1 gives
            // "Button[1]", then its LinearLayout at index 0 gives "LinearLayout[0]/Button[1]".
            path.insert(0, (path.length() > 0 ? "/" : "") + child.getClass().getSimpleName() + "[" + group.indexOfChild(child) + "]");
            child = group;
            parent = group.getParent();
        }
        String originalPath = path.toString();
        return new ViewNode(MATParamHelper.getPageId(view) + "-" + originalPath, originalPath);
    }
}
