/*
 * Header row for the multi-account list, with a title chosen by mode. Mode 0 shows the
 * account-choice title. Any other value shows a note that turning off notifications stops message
 * alerts. The same mode values drive the account rows.
 */
package com.talvetra.android.login.multi.accountlist;

import android.view.View;
import android.widget.TextView;

import com.talvetra.android.R;
import com.talvetra.framework.cement.CementAdapter;
import com.talvetra.framework.cement.CementModel;
import com.talvetra.framework.cement.CementViewHolder;

public class MultiAccountHeaderModel extends CementModel<MultiAccountHeaderModel.HeaderHolder> {

    private int mode = 0;

    /**
     * Only stores the value. The title changes on the next bindData, so the caller must trigger a
     * rebind.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void bindData(HeaderHolder headerHolder) {
        if (mode == 0) {
         headerHolder.titleText.setText("选择账号");
        } else {
            headerHolder.titleText.setText("关闭通知后，将不会收到消息提醒");
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_multi_account_list_header;
    }

    @Override
    public CementAdapter.IViewHolderCreator<HeaderHolder> getViewHolderCreator() {
        return new CementAdapter.IViewHolderCreator<HeaderHolder>() {
            @Override
            public HeaderHolder create(View view) {
                return new HeaderHolder(view);
            }
        };
    }

    public class HeaderHolder extends CementViewHolder {

        private TextView titleText;

        public HeaderHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.title);
        }
    }
}
