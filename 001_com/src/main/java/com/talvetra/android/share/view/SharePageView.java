/*
 * Lays out share items as a vertical stack of rows with up to five cells per row. The row count
 * comes from the config's layout type, not from the number of items. A "分享到" heading goes above
 * the first row when any platform key is present, and a divider goes before the second row. Each
 * item becomes a SharePanel, which is given the server ShareTarget with the same key when one
 * exists.
 */
package com.talvetra.android.share.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetra.android.module.share.R;
import com.talvetra.android.share.model.SharePanel;
import com.talvetra.android.share.model.ShareItemList;
import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.momo.share2.listeners.OnShareItemClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SharePageView extends LinearLayout {

	@SuppressWarnings("rawtypes")
	private List<SharePanel> shareItems = new ArrayList<SharePanel>(10);
	private ShareItemList shareConfig;

	protected Activity activity;
	private OnShareItemClickListener listener;
	private boolean showTag = false;
	private static final int topMargin = DisplayUtils.dpToPx(13.0F);
	private static final int bottomMargin = DisplayUtils.dpToPx(20.0F);
	private static final int itemHeight = DisplayUtils.dpToPx(70.0F);
	private List<com.talvetra.momo.share3.data.ShareTarget> shareDataList;

	public SharePageView(Activity activity, ShareItemList shareConfig, OnShareItemClickListener listener, boolean showTag, List<com.talvetra.momo.share3.data.ShareTarget> dataList) {
		super(activity);
		this.activity = activity;
		this.shareConfig = shareConfig;
		this.listener = listener;
		this.showTag = showTag;
		shareDataList = dataList;
		initLayout();
		buildItems();
	}
	
	/**
	 * Returns the first target whose key matches, compared null-safely. A null list or no match
	 * returns null, and the SharePanel then gets no target.
	 */
	private com.talvetra.momo.share3.data.ShareTarget findShareItem(String target) {
		if (shareDataList != null) {
			for (com.talvetra.momo.share3.data.ShareTarget item : shareDataList) {
				if (TextUtils.equals(item.key, target)) {
					return item;
				}
			}
		}
		return null;
	}

	private void initLayout() {
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		setClickable(false);
		setOrientation(VERTICAL);
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	private void buildItems() {
		shareItems.clear();
		final int lineCount = shareConfig.getItems().size();
		// With no items, no rows, heading or divider are added at all.
		if (lineCount <= 0) return;
		int lines = shareConfig.getLayoutType();
		List<LinearLayout> llviews = new ArrayList<LinearLayout>();
		// Exactly layoutType rows are created, each itemHeight tall with top and bottom margins,
		// even when fewer items would fill them.
		for (int i = 0; i < lines; i++) {
			LinearLayout lv = new LinearLayout(activity);
			lv.setOrientation(LinearLayout.HORIZONTAL);
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
			lp.bottomMargin = bottomMargin;
			lp.topMargin = topMargin;
			llviews.add(lv);
			if (i == 0 && hasTopItem()) {
				View tv = getTopTextView();
				addView(tv);
			}
			// This condition is simply i == 1, so the divider sits between the first and second
			// rows.
			if (i > 0 && i == 1) {
				addView(getDividerView());
			}
			addView(lv, lp);	
		}

		for (int i = 0; i < lineCount; i++) {
			SharePanel ir = new SharePanel(activity, shareConfig.getItem(i), listener, showTag, findShareItem(shareConfig.getItem(i)));
			shareItems.add(ir);
			// 每行5个
			LinearLayout ll = llviews.get(i / 5);
			android.widget.LinearLayout.LayoutParams lp_item = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			lp_item.setMargins(0, 0, 0, 0);
			// Every cell has weight 1, so cells split their row's width equally. A row holding two
			// items gives each of them half.
			lp_item.weight = 1;
			ll.addView(ir.getView(), lp_item);
		}
	}

	public int getLines() {
		return shareConfig.getLayoutType();
	}

	/**
	 * Returns true as soon as any configured key is one of the seven platform keys below.
	 * Menu-only boards therefore get no heading.
	 */
	private boolean hasTopItem() {
		for (Iterator iterator = this.shareConfig.getItems().iterator(); iterator.hasNext();) {
			String item = (String) iterator.next();
			switch (item) {
				case "weixin":
				case "forward_feed":
				case "qq":
				case "qzone":
				case "momo_contacts":
				case "weixin_friend":
				case "share_friends":
					return true;
				default:
					break;
			}
		}

		return false;
	}

	private View getDividerView() {
		View dv = new View(getContext());
		dv.setBackgroundColor(getContext().getResources().getColor(R.color.share_divider_color));
		// A 1 px line inset by 12 dp on each side.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
		lp.leftMargin = DisplayUtils.dpToPx(12F);
		lp.rightMargin = DisplayUtils.dpToPx(12F);
		dv.setLayoutParams(lp);
		return dv;
	}

	/**
	 * 返回上面那个分享到文字TextView
	 *
	 * @return
	 */
	private TextView getTopTextView() {
		TextView tv = new TextView(getContext());
		tv.setText("分享到");
		tv.setTextSize(12f);
		tv.setTextColor(Color.parseColor("#323333"));
		tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(32F));
		tv.setLayoutParams(lp);
		return tv;
	}

	/**
	 * This constructor leaves shareConfig null and never calls buildItems, so the view has no rows
	 * and getModelList returns an empty list.
	 */
	public SharePageView(Context context) {
		super(context);
		initLayout();
	}

	@SuppressWarnings("rawtypes")
	public List getModelList() {
		return shareItems;
	}

}
