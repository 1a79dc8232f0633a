/*
 * List row model for one account in a multi-account list, shown in one of two modes. Mode 0 is the
 * choosing view, where a row marks the current user, an account with notifications off, or the
 * unread state. Any other mode is an editing view, with a notification toggle label and a delete
 * icon. The holder looks up its child views once per inflated row. bindData then sets every view's
 * state from the account and the shared current-user id, and writes a debug log.
 */
package com.talvetra.android.login.multi.accountlist;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cosmos.mdlog.MDLog;
import com.talvetra.android.R;
import com.talvetra.android.login.base.view.MultiGenderCircleImageView;
import com.talvetra.framework.cement.CementAdapter;
import com.talvetra.framework.cement.CementModel;
import com.talvetra.framework.cement.CementViewHolder;
import com.talvetra.framework.utils.ResourceUtils;
import com.talvetra.moarch.account.AccountManager;
import com.talvetra.moarch.account.AccountUser;
import com.talvetra.momo.android.view.HandyImageView;

public class AccountItemModel extends CementModel<AccountItemModel.AccountItemHolder> {

    /**
     * The row identity comes from this object's hashCode, set in the constructor, so the adapter
     * treats rows with equal-hashing accounts as the same item.
     */
    public final AccountUser account;
    /**
     * 0 selects the normal layout. Any other value selects the editing layout. The field is public
     * and mutable, so a caller can change it and rebind the row.
     */
    public int mode = 0;
    public int index = 0;

    public AccountItemModel(AccountUser account, int mode, int index) {
        this.account = account;
        this.mode = mode;
        this.index = index;
        // Two models built from accounts with the same hashCode get the same id. A null account
        // throws a NullPointerException here.
        setId(account.hashCode());
    }

    /**
     * Logs only whether the session and the password-free login token are non-empty, not their
     * values, along with the id and avatar, between separator lines.
     */
    private void logAccountInfo(){
        MDLog.d("log_module","————————————————————");
        MDLog.d("log_module","multi userId:"+account.getId());
        MDLog.d("log_module","multi hasSession:"+!TextUtils.isEmpty(account.getSession()));
        MDLog.d("log_module","multi hasLoginToken:"+!TextUtils.isEmpty(account.getLoginWithoutPwdToken()));
        MDLog.d("log_module","multi avatar:"+account.getAvatar());
        MDLog.d("log_module","————————————————————");
    }

    @Override
    public void bindData(AccountItemHolder accountItemHolder) {
        accountItemHolder.momoIdText.setText("陌陌号：" + account.getId());
        accountItemHolder.nameText.setText(account.getDisplayName());
        // Passes the avatar view's current measured size, which is 0 until that view has been
        // through a measure pass.
        accountItemHolder.avatarView.loadAvatar(account.getAvatar(),
                accountItemHolder.avatarView.getMeasuredWidth(), accountItemHolder.avatarView.getMeasuredHeight());

        // The branches are checked in order of priority: the current user gets the selected icon,
        // then an account with notifications off gets the unavailable icon, then the unread state
        // is shown. Every branch sets both unreadView and iconTypeView, because holders are reused
        // across rows.
        if (mode == 0) {
            accountItemHolder.normalLayout.setVisibility(View.VISIBLE);
            accountItemHolder.noticeText.setVisibility(View.GONE);
            accountItemHolder.deleteIcon.setVisibility(View.GONE);
            if (TextUtils.equals(account.getId(), AccountManager.getInstance().getCurrentUserId())) {
                accountItemHolder.iconTypeView.setVisibility(View.VISIBLE);
                accountItemHolder.iconTypeView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_multi_account_selected));
                accountItemHolder.unreadView.setVisibility(View.GONE);
            } else if (!account.isReceiptNotification()) {
                accountItemHolder.iconTypeView.setVisibility(View.VISIBLE);
                accountItemHolder.iconTypeView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_multi_account_notice_unavailable));
                accountItemHolder.unreadView.setVisibility(View.GONE);
            } else if (account.isReceiptNotification()) {
                accountItemHolder.unreadView.setVisibility(account.getUnReadMessage() == 1 ? View.VISIBLE : View.GONE);
                accountItemHolder.iconTypeView.setVisibility(account.getUnReadMessage() == 1 ? View.VISIBLE : View.GONE);
                accountItemHolder.iconTypeView.setImageDrawable(null);
                accountItemHolder.unreadTipText.setText(account.getUnReadTip());
            }
        } else {
            accountItemHolder.normalLayout.setVisibility(View.GONE);
            accountItemHolder.noticeText.setVisibility(View.VISIBLE);
            accountItemHolder.deleteIcon.setVisibility(View.VISIBLE);
            // The current account gets no toggle label. For other accounts the label names the
            // opposite of the current state, so an account that receives notifications shows the
            // option to turn them off.
            if(!TextUtils.equals(AccountManager.getInstance().getCurrentUserId(), account.getId())){
                accountItemHolder.noticeText.setVisibility(View.VISIBLE);
                accountItemHolder.noticeText.setText(account.isReceiptNotification() ? "关闭通知" : "打开通知");
            }else{
                accountItemHolder.noticeText.setVisibility(View.GONE);
            }
        }
        // Runs on every bind, so each rebind while scrolling writes another block of log lines.
        logAccountInfo();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_multi_account_list_item;
    }

    @Override
    public CementAdapter.IViewHolderCreator<AccountItemHolder> getViewHolderCreator() {
        return new CementAdapter.IViewHolderCreator<AccountItemHolder>() {
            @Override
            public AccountItemHolder create(View view) {
                return new AccountItemHolder(view);
            }
        };
    }

    /**
     * An inner class, so each holder is tied to the model instance whose creator built it.
     */
    public class AccountItemHolder extends CementViewHolder {

        private HandyImageView iconTypeView;
        private View unreadView;
        public TextView unreadTipText;
        private View dividerView;
        private MultiGenderCircleImageView avatarView;

        public TextView momoIdText;
        public TextView nameText;
        public TextView noticeText;
        private View normalLayout;
        public ImageView deleteIcon;


        /**
         * Each lookup runs once per inflated view, which keeps bindData to setting state only.
         */
        public AccountItemHolder(View view) {
            super(view);
            unreadView = view.findViewById(R.id.unread);
            unreadTipText = view.findViewById(R.id.unread_tip);
            dividerView = view.findViewById(R.id.divider);

            momoIdText = view.findViewById(R.id.momoid);
            nameText = view.findViewById(R.id.name);
            noticeText = view.findViewById(R.id.notice);

            normalLayout = view.findViewById(R.id.layout_normal);

            avatarView = view.findViewById(R.id.avatar);
            iconTypeView = view.findViewById(R.id.icon_type);

            deleteIcon = view.findViewById(R.id.delete);
        }
    }
}
