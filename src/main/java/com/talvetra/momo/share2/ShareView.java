package com.talvetra.momo.share2;

/** A share board that the share router has opened. */
public interface ShareView {
}
