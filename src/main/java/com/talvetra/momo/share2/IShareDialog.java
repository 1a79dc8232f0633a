package com.talvetra.momo.share2;

/** A share board shown as a dialog. */
public interface IShareDialog extends ShareView {
}
