package com.talvetra.momo.share2.base;

import com.talvetra.momo.share2.listeners.ShareListener;

/** A share listener that takes only the clicks it overrides. */
public abstract class SimpleShareClickListener implements ShareListener {
}
