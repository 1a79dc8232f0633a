/*
 * Keeps a tree of room components whose attach state moves together. Attaching a node registers it
 * with the shared CmpDispatcher and then attaches its children, and detaching undoes this with the
 * children first. A child added to an attached parent is attached at once, while one added earlier
 * waits for the parent's attach.
 */
package com.talvetra.molive.common.component.common;

import android.app.Activity;

import com.talvetra.molive.common.component.common.dispatcher.CmpDispatcher;
import com.talvetra.molive.foundation.lifecycle.ActivityHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A part of a live room: it drives its view, receives the room's events and calls through its
 * annotated methods while attached (CmpDispatcher), and attaches its children with itself.
 */
public abstract class AbsComponent<V extends IView> implements ActivityHolder {
    private Activity activity;
    private V view;
    private final List<AbsComponent<?>> children = new ArrayList<>();
    private AbsComponent<?> parent;
    /**
     * Guards attach and detach, so repeated calls do nothing and the component is registered at
     * most once.
     */
    private boolean attached;

    /** The activity comes from the parent it is attached to. */
    public AbsComponent() {
    }

    public AbsComponent(Activity activity, V view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    public V getView() {
        return view;
    }

    public void setView(V view) {
        this.view = view;
    }

    /** The top of the component tree this one is in. */
    public AbsComponent<?> getRootComponent() {
        return parent == null ? this : parent.getRootComponent();
    }

    public CmpDispatcher getDispatcher() {
        return CmpDispatcher.getInstance();
    }

    public boolean isAttached() {
        return attached;
    }

    @Override
    public boolean isAlive() {
        // Returns false after detach, before any activity is given, or while the activity is
        // finishing.
        return attached && activity != null && !activity.isFinishing();
    }

    public void attachChild(AbsComponent<?> child) {
        if (child == null || children.contains(child)) {
            return;
        }
        // A child without its own activity takes the parent's activity as it is now, and it stays
        // null if the parent has none yet.
        if (child.activity == null) {
            child.activity = activity;
        }
        children.add(child);
        child.parent = this;
        if (attached) {
            child.attach();
        }
    }

    public void detachChild(AbsComponent<?> child) {
        if (child != null && children.remove(child)) {
            child.detach();
        }
    }

    public void attach() {
        if (attached) {
            return;
        }
        // Set first, so a repeated attach from inside onAttach or from a sticky handler returns at
        // once.
        attached = true;
        onAttach();
        CmpDispatcher.getInstance().register(this);
        // Iterates a copy, so a child attached or detached during this loop does not disturb it.
        for (AbsComponent<?> child : new ArrayList<>(children)) {
            child.attach();
        }
    }

    public void detach() {
        if (!attached) {
            return;
        }
        // Children leave first, then this component stops getting events, and then onDetach runs
        // with attached already false.
        for (AbsComponent<?> child : new ArrayList<>(children)) {
            child.detach();
        }
        CmpDispatcher.getInstance().unregister(this);
        attached = false;
        onDetach();
    }

    protected void onAttach() {
    }

    protected void onDetach() {
    }
}
