/*
 * A fixed list row for the cement adapter: it gives the footer layout and builds a plain
 * CementViewHolder for it. There is no bindData override, so the row shows only what its layout
 * holds.
 */
package com.talvetra.android.login.auth.item;

import com.talvetra.android.R;
import com.talvetra.framework.cement.CementAdapter;
import com.talvetra.framework.cement.CementModel;
import com.talvetra.framework.cement.CementViewHolder;

/** The note under the verified devices. */
public class AuthDeviceFooter extends CementModel<CementViewHolder> {
    @Override
    public int getLayoutRes() {
        return R.layout.item_auth_device_footer;
    }

    @Override
    public CementAdapter.IViewHolderCreator<CementViewHolder> getViewHolderCreator() {
        return CementViewHolder::new;
    }
}
