/*
 * A cement list model for one device row. DeviceItemBinder looks up the row's views once per
 * holder, and bindData fills them from the DeviceEntry each time the row is bound. The remove view
 * is exposed through getRemoveView so the screen's click handling can attach to it, and this model
 * sets no listener of its own.
 */
package com.talvetra.android.login.auth.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetra.android.R;
import com.talvetra.android.login.auth.device.AuthDeviceSettings.DeviceEntry;
import com.talvetra.framework.cement.CementAdapter;
import com.talvetra.framework.cement.CementModel;
import com.talvetra.framework.cement.CementViewHolder;
import com.talvetra.framework.kotlin.ImageLoader;

/** A verified device: its icon, name and last login, and a remove button; the last one has no divider. */
public class DeviceItem extends CementModel<DeviceItem.DeviceItemBinder> {
    private final DeviceEntry device;
    /**
     * Decided by whoever builds the list. bindData reads it to hide the divider.
     */
    private final boolean last;

    public DeviceItem(DeviceEntry device, boolean last) {
        this.device = device;
        this.last = last;
    }

    /**
     * Lets a click handler on the remove view find which device the row shows.
     */
    public DeviceEntry getDevice() {
        return device;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_auth_device;
    }

    @Override
    public CementAdapter.IViewHolderCreator<DeviceItemBinder> getViewHolderCreator() {
        return DeviceItemBinder::new;
    }

    @Override
    public void bindData(DeviceItemBinder holder) {
        holder.name.setText(device.deviceName);
        holder.time.setText(device.lastLogin);
        ImageLoader.load(device.iconUrl).into(holder.icon);
        // Set on every bind because a reused holder keeps the divider visibility of the row it
        // showed before.
        holder.divider.setVisibility(last ? View.GONE : View.VISIBLE);
    }

    public static class DeviceItemBinder extends CementViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView time;
        final View remove;
        final View divider;

        public DeviceItemBinder(View view) {
            super(view);
            icon = view.findViewById(R.id.device_icon);
            name = view.findViewById(R.id.device_name);
            time = view.findViewById(R.id.device_time);
            remove = view.findViewById(R.id.device_remove);
            divider = view.findViewById(R.id.divider);
        }

        /**
         * The only binder view exposed outside this file. The other views are package-private and
         * filled by bindData.
         */
        public View getRemoveView() {
            return remove;
        }
    }
}
