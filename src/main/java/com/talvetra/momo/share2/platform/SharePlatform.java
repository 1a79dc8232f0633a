package com.talvetra.momo.share2.platform;

import com.talvetra.momo.share2.listeners.ShareListener;
import com.talvetra.momo.share2.listeners.ShareMenu;

/** What the caller of a share board does with a picked channel or action. */
public interface SharePlatform extends ShareListener, ShareMenu.Listener {
}
