/*
 * Builds one share-board cell. It inflates the share_item layout and sets the icon and label
 * either from a fixed key table or from a server ShareTarget's icon URL and name. It can also show
 * a highlight tag read from JSON stored in KV. A tap reports the item key and the label's primary
 * key, which is a string resource id, to the click listener.
 */
package com.talvetra.android.share.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetra.android.module.share.R;
import com.talvetra.android.share.appconfig.ShareItemTag;
import com.talvetra.android.share.appconfig.ShareItemTagKeys;
import com.talvetra.framework.kotlin.ImageLoader;
import com.talvetra.framework.imageloader.ImageLoadListener;
import com.talvetra.framework.storage.kv.KV;
import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.momo.android.view.EmoteTextView;
import com.talvetra.momo.share2.listeners.OnShareItemClickListener;
import com.talvetra.momo.util.ColorUtils;

public class ShareItemView {

	/**
	 * The constructor starts this as a standalone EmoteTextView. initViews replaces it with the
	 * inflated one, unless the key is empty, in which case the standalone view stays and rootView
	 * remains null.
	 */
	private EmoteTextView textView;
	private Context context;
	private String itemKey;
	private View rootView;
	private OnShareItemClickListener clickListener;

	private View tagBgView;
	private TextView hotTextView;
	private boolean showTag = false;
	private com.talvetra.momo.share3.data.ShareTarget shareData;

	public ShareItemView(Context context, String key, boolean needShowTag, com.talvetra.momo.share3.data.ShareTarget item) {
		this.context = context;
		itemKey = key;
		showTag = needShowTag;
		shareData = item;
		textView = new EmoteTextView(context);
		initViews();
		// The listener is attached after initViews, so it lands on the inflated label. It reads
		// getPrimaryKey at tap time, which ShareDialog matches against its resource ids.
		textView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onItemClick(itemKey, v, textView.getPrimaryKey());
				}
			}
		});
	}

	private void setupItem(String key, int iconRes, int textRes) {
		// The key is matched ignoring case. The tag section below runs on every call whether or
		// not the key matched, so each call re-reads and re-parses the stored tag.
		if (itemKey.equalsIgnoreCase(key)) {
			textView.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(iconRes), null, null);
			textView.setText(textRes);
			textView.setPrimaryKey(textRes);
		}

		tagBgView.setVisibility(View.GONE);
		if (showTag) {
			String item = KV.getString(ShareItemTagKeys.shareItemTagKey, (String) null);
			ShareItemTag tag = ShareItemTag.fromJson2(item);
			if (null != tag) {
				// The tag name is compared case-sensitively with the item key. A missing or
				// unparseable stored tag leaves the tag view hidden.
				if (itemKey.equals(tag.getName())) {
					// The red-orange background and white text colors are passed as defaults for
					// when the stored color strings do not parse.
					tagBgView.setBackgroundColor(ColorUtils.parseColor(tag.getBgColor(), Color.rgb(248, 85, 67)));
					hotTextView.setTextColor(ColorUtils.parseColor(tag.getTitleColor(), Color.rgb(255, 255, 255)));
					hotTextView.setText(tag.getTitle());
					tagBgView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	private void initViews() {
		// With an empty or null key nothing is inflated, getView returns null and the tag views
		// stay unset.
		if (TextUtils.isEmpty(itemKey)) {
			return;
		}
		rootView = LayoutInflater.from(context).inflate(R.layout.share_item, null);
		textView = rootView.findViewById(R.id.share_text_view);
		tagBgView = rootView.findViewById(R.id.tag_bg);
		hotTextView = rootView.findViewById(R.id.hot_text_view);
		// A "dimen" item keeps its cell in the row but hides its label, so it only takes up space.
		if (itemKey.equalsIgnoreCase("dimen")) {
			textView.setVisibility(View.INVISIBLE);
		}

		setupItem("alipay_friend", R.drawable.ic_shareboard_ali_friend_share, R.string.share_alipay_friend);
		setupItem("momo_contacts", R.drawable.ic_setting_momofriend_share, R.string.share_momofriend_title);
		setupItem("qzone", R.drawable.ic_publish_qzone_selected_share, R.string.share_qq_zone);
		setupItem("weixin", R.drawable.ic_shareboard_weixin_quan_share, R.string.share_weixin_group);
		setupItem("weixin_friend", R.drawable.ic_wechat_share, R.string.share_weixin_friend);
		setupItem("qq", R.drawable.ic_addfriend_qq_share, R.string.share_qq_friend);
		setupItem("momo_feed", R.drawable.ic_friend_feed_share, R.string.share_momo_feed);
		setupItem("browser", R.drawable.ic_publish_browser_normal_share, R.string.share_browser);
		setupItem("report", R.drawable.ic_report_share, R.string.share_report);
		setupItem("not_intersted", R.drawable.ic_not_intersted_share, R.string.share_not_insterted);
		setupItem("clear_history", R.drawable.ic_clear_history_share, R.string.share_clear_history);
		setupItem("not_watch_feed", R.drawable.ic_not_watch_feed, R.string.share_not_watch_feed);
		setupItem("follow", R.drawable.ic_follow, R.string.share_follow);
		setupItem("not_follow", R.drawable.ic_not_follow, R.string.share_not_follow);
		setupItem("owner_watch", R.drawable.ic_owner_watch, R.string.share_owner_watch);
		setupItem("public_feed", R.drawable.ic_share_public, R.string.share_public_feed);
		setupItem("delete", R.drawable.ic_delete, R.string.share_delete);
		setupItem("set_top", R.drawable.ic_set_top, R.string.share_set_top);
		setupItem("cancel_set_top", R.drawable.ic_cancel_set_top, R.string.share_cancel_set_top);
		setupItem("save_photo", R.drawable.ic_save_photo, R.string.share_save_photo);
		setupItem("shield_ad", R.drawable.ic_shield_ad, R.string.share_shield_ad);
		setupItem("self_feed", R.drawable.ic_my_feed, R.string.share_myself_feed);
		setupItem("forward_feed", R.drawable.ic_feed_profile_forward, R.string.share_forward_feed);
		// "share_friends" uses the same icon and label resource as "momo_contacts", so a tap on
		// either reaches onMomoContactsClick in ShareDialog.
		setupItem("share_friends", R.drawable.ic_setting_momofriend_share, R.string.share_momofriend_title);
		setupItem("notice_follower", R.drawable.ic_share_notice_follower, R.string.share_notice_follower);
		setupItem("call_follower", R.drawable.ic_share_call_follower, R.string.share_call_follower);
		setupItem("paging_service", R.drawable.ic_paging, R.string.share_paging);
		setupItem("friend_playing", R.drawable.ic_share_friend_playing, R.string.share_friend_playing);
		setupItem("generalize_follower", R.drawable.wolfgame_generalize_follower_light_ic, R.string.share_follower_generalize);
		// This runs last, so a server ShareTarget's name replaces the table label. The primary key
		// set by setupItem stays unchanged, and dispatch still works.
		bindShareData();
	}

	private void bindShareData() {
		if (shareData == null) {
			return;
		}
		// The result is half the density times 48, rounded. For example, a density of 3.0 gives
		// 1.5 × 48 + 0.5 = 72.5, which becomes 72 px.
		int width = (int) (DisplayUtils.getDensity() / 2.0f * 48 + 0.5F);

		ImageLoadListener imageLoadingListener = new ImageLoadListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, Object failReason) {
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				textView.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(context.getResources(), loadedImage), null, null);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		};

		// The ImageView is a throwaway target. Only onLoadingComplete uses the bitmap, setting it
		// as the top drawable, so a failed load leaves the table icon, if any.
		ImageLoader.load(shareData.iconUrl).size(width, width).listener(imageLoadingListener).into(new ImageView(context));
		textView.setText(shareData.name);

		// The tag is evaluated again here with the same rule, this time for items backed by a
		// ShareTarget.
		tagBgView.setVisibility(View.GONE);
		if (showTag) {
			String item = KV.getString(ShareItemTagKeys.shareItemTagKey, (String) null);
			ShareItemTag tag = ShareItemTag.fromJson2(item);
			if (null != tag) {
				if (itemKey.equals(tag.getName())) {
					tagBgView.setBackgroundColor(ColorUtils.parseColor(tag.getBgColor(), Color.rgb(248, 85, 67)));
					hotTextView.setTextColor(ColorUtils.parseColor(tag.getTitleColor(), Color.rgb(255, 255, 255)));
					hotTextView.setText(tag.getTitle());
					tagBgView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	public View getView() {
		return rootView;
	}

	public void setClickListener(OnShareItemClickListener listener) {
		clickListener = listener;
	}
}
