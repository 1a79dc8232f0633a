/*
 * Share request reply: allowed channel names, or a message when none.
 */
package com.talvetra.android.share.model;

import java.util.List;

public class ShareResult {

    public List<String> channels;
    public String message;
}
