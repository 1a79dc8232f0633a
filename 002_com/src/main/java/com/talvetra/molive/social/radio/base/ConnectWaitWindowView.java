/*
 * Draws a connect-and-wait button for a radio live room: a tip line on a background, plus either a
 * fixed icon or the avatar of a queued user. Connection status comes in through listeners added by
 * setStatusHolder or bindStatusHolder, which store it in connectStatus and then restyle. setIsBuz
 * and setIsAuction send setConnectStatus down separate branches, and buz is checked first. Queue
 * data enters through updateWaitState and setWaiting, which share avatarUrls and waitCount, or
 * through updateWaitInfo and applyWaitInfo, which share cachedUrls and waitCount. The constructor
 * inflates the layout and binds its four children before any other method can run.
 */
package com.talvetra.molive.social.radio.base;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetra.molive.connect.common.connect.StatusHolder;
import com.talvetra.molive.connect.common.connect.StatusHolder.Status;
import com.talvetra.mmutil.task.MainThreadExecutor;
import com.talvetra.molive.foundation.log.MoLiveLog;
import com.talvetra.molive.foundation.eventcenter.manager.EventCenter;
import com.talvetra.molive.foundation.util.ImageUtil;
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnHandleGuestureEvent;
import com.talvetra.molive.gui.common.view.MoliveImageView;
import com.talvetra.molive.sdk.R;

import java.util.List;

public class ConnectWaitWindowView extends RelativeLayout {

    private TextView tipText;
    private RelativeLayout bgLayout;
    private ImageView emptyImage;
    private MoliveImageView avatarImage;
    /**
     * Last status stored by a status listener. It starts at Normal and becomes null if a listener
     * receives null. applyStyle and refreshAvatarState read it to decide whether the avatar is
     * hidden.
     */
    private Status connectStatus = Status.Normal;
    /**
     * Queue avatars last passed to updateWaitState. setWaiting and the buz and auction branches
     * replay them, and only the list's last entry is ever loaded.
     */
    private List<String> avatarUrls;
    /**
     * These flags are volatile so that a write made on one thread is seen by the runnable that
     * setStatusHolder posts to the main thread.
     */
    private volatile boolean buzMode = false;
    private volatile boolean auctionMode = false;
    /**
     * True while the local user is queued. While it is set, the buz and auction branches skip
     * status styling and redraw the stored queue instead.
     */
    private volatile boolean waiting = false;
    /**
     * Both update families share this count. updateWaitState always overwrites it, while
     * updateWaitInfo and applyWaitInfo keep it when given a null list and a non-empty cache
     * exists.
     */
    private int waitCount;
    /**
     * Used only by updateWaitInfo and applyWaitInfo, and kept apart from avatarUrls, so
     * updateWaitState never sees this list and these methods never see that one. reset clears it.
     */
    private List<String> cachedUrls;

    public ConnectWaitWindowView(Context context) {
        this(context, null);
    }

    public ConnectWaitWindowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here, so each instance inflates and paints the idle
     * Normal style exactly once.
     */
    public ConnectWaitWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Used by the bindStatusHolder listener and ignores buz and auction modes. For Connected, only
     * the non-slave side gets the cancel-link look, so a slave view keeps whatever it showed
     * before. Connecting and Apply share the cancel look, and every other status, Normal included,
     * falls back to the idle author tip.
     */
    private void applyStatusStyle(boolean slave, Status connectStatus) {
        switch (connectStatus) {
            case Connected:
                if (!slave) {
                    applyStyle(
                            R.drawable.disconnect_audio_link_dark
                            , R.string.hani_connect_cancel_link
                            , R.color.white
                            , R.drawable.hani_connect_wait_view_radio_white_bg_dark);
                }
                break;
            case Connecting:
            case Apply:
                applyStyle(
                        R.drawable.disconnect_audio_link_dark
                        , R.string.hani_connect_cancel
                        , R.color.white
                        , R.drawable.hani_connect_wait_view_radio_white_bg_dark);
                break;
            default:
                applyStyle(
                        R.drawable.live_icon_link_mode_common
                        , R.string.hani_connect_wait_author_tip
                        , R.color.white
                        , R.drawable.hani_connect_wait_view_radio_white_bg_dark);
                break;
        }
    }

    /**
     * Changes only the tip text, its color and the background, never the images. With isNeedReplay
     * it acts only when isApply is true. Otherwise, for an applied user, self picks the slave wait
     * tip or the cancel-link text. With no application, the idle tip is restored only when
     * connectStatus is null or Normal, so a Connected or Connecting view keeps its text.
     */
    private void applyConnectTip(boolean self, boolean isApply, boolean isNeedReplay, int waitCount) {
        if (isNeedReplay) {
            if (isApply) {
                tipText.setText(R.string.hani_connect_cancel);
                tipText.setTextColor(Color.parseColor("#ffffff"));
                bgLayout.setBackgroundResource(R.drawable.hani_connect_wait_view_radio_white_bg_dark);
            }
        } else {
            if (isApply) {
                if (self) {
                    tipText.setTextColor(Color.parseColor("#ffffff"));
                    bgLayout.setBackgroundResource(R.drawable.hani_connect_wait_view_radio_white_bg_dark);
                    tipText.setText(R.string.hani_connect_wait_slave_tip);
                } else {
                    tipText.setText(R.string.hani_connect_cancel_link);
                    tipText.setTextColor(Color.parseColor("#ffffff"));
                    bgLayout.setBackgroundResource(R.drawable.hani_connect_wait_view_radio_white_bg_dark);
                }
            } else {

                if (connectStatus == null || connectStatus == Status.Normal) {
                    tipText.setText(R.string.hani_connect_wait_author_tip);
                    tipText.setTextColor(Color.parseColor("#ffffff"));
                    bgLayout.setBackgroundResource(R.drawable.hani_connect_wait_view_radio_white_bg_dark);
                }

            }
        }
    }

    /**
     * Makes the same choices as applyConnectTip for the non-self side, but the self side always
     * shows the queue. A waitCount of 3 is formatted into the wait-number string, and 0 or less
     * shows the plain slave tip.
     */
    private void updateWaitText(boolean self, boolean isApply, boolean isNeedReplay, int waitCount) {

        if (self) {
            tipText.setTextColor(Color.parseColor("#ffffff"));
            bgLayout.setBackgroundResource(R.drawable.hani_connect_wait_view_radio_white_bg_dark);
            if (waitCount > 0) {
                tipText.setText(String.format(ImageUtil.getString(R.string.hani_connect_wait_wait_number_tip),
                        waitCount));
            } else {
                tipText.setText(R.string.hani_connect_wait_slave_tip);
            }
        } else {

            if (isNeedReplay) {
                if (isApply) {
                    tipText.setText(R.string.hani_connect_cancel);
                    tipText.setTextColor(Color.parseColor("#ffffff"));
                    bgLayout.setBackgroundResource(R.drawable.hani_connect_wait_view_radio_white_bg_dark);
                }

            } else {
                if (isApply) {
                    tipText.setText(R.string.hani_connect_cancel_link);
                    tipText.setTextColor(Color.parseColor("#ffffff"));
                    bgLayout.setBackgroundResource(R.drawable.hani_connect_wait_view_radio_white_bg_dark);
                } else {

                    if (connectStatus == null || connectStatus == Status.Normal) {
                        tipText.setText(R.string.hani_connect_wait_author_tip);
                        tipText.setTextColor(Color.parseColor("#ffffff"));
                        bgLayout.setBackgroundResource(R.drawable.hani_connect_wait_view_radio_white_bg_dark);
                    }

                }
            }
        }
    }

    /**
     * Has to run after inflation, because it looks the children up in the layout just added to
     * this view.
     */
    private void bindViews() {
        avatarImage = (MoliveImageView) findViewById(R.id.avator_one_wait);
        emptyImage = (ImageView) findViewById(R.id.empty_wait);
        tipText = (TextView) findViewById(R.id.tv_wait_connect);
        bgLayout = (RelativeLayout) findViewById(R.id.rl_rank_wait_window_bg);
    }

    /**
     * While waiting, the status is ignored and the stored queue is redrawn as the user's own, with
     * count text from showWaitNumber. Otherwise the status picks the style first. updateWaitState
     * then runs with self false: for Connected, isApply is true, so it only stores the values. For
     * any other status it swaps icon and avatar by waitCount.
     */
    private void setAuctionConnectStatus(Status connectStatus) {
        if (waiting) {
            updateWaitState(true, true, waitCount, avatarUrls);
            return;
        }
        switch (connectStatus) {
            case Connected:
                applyStyle(
                        R.drawable.disconnect_audio_link_dark
                        , R.string.hani_connect_cancel_link
                        , R.color.white
                        , R.drawable.hani_connect_wait_view_radio_white_bg_dark);
                break;
            case Connecting:
            case Apply:
                applyStyle(
                        R.drawable.disconnect_audio_link_dark
                        , R.string.hani_connect_cancel
                        , R.color.white
                        , R.drawable.hani_connect_wait_view_radio_white_bg_dark);
                break;
            default:
                applyStyle(
                        R.drawable.live_icon_link_mode_common
                        , waiting ? R.string.hani_auction_wait : R.string.hani_auction_apply
                        , R.color.white
                        , R.drawable.hani_connect_wait_view_radio_white_bg_dark);
                break;
        }
        updateWaitState(false, connectStatus == Status.Connected, waitCount, avatarUrls);
    }

    /**
     * Follows the same flow as setAuctionConnectStatus, using the general connect strings instead
     * of the auction ones.
     */
    private void setBuzConnectStatus(Status connectStatus) {
        if (waiting) {
            updateWaitState(true, true, waitCount, avatarUrls);
            return;
        }

        switch (connectStatus) {
            case Connected:
                applyStyle(
                        R.drawable.disconnect_audio_link_dark
                        , R.string.hani_connect_cancel_link
                        , R.color.white
                        , R.drawable.hani_connect_wait_view_radio_white_bg_dark);
                break;
            case Connecting:
            case Apply:
                applyStyle(
                        R.drawable.disconnect_audio_link_dark
                        , R.string.hani_connect_cancel
                        , R.color.white
                        , R.drawable.hani_connect_wait_view_radio_white_bg_dark);
                break;
            default:
                applyStyle(
                        R.drawable.live_icon_link_mode_common
                        , waiting ? R.string.hani_connect_wait_slave_tip : R.string.hani_connect_wait_author_tip
                        , R.color.white
                        , R.drawable.hani_connect_wait_view_radio_white_bg_dark);
                break;
        }
        updateWaitState(false, connectStatus == Status.Connected, waitCount, avatarUrls);
    }

    /**
     * Single entry point for status-driven restyling. When both mode flags are set, buz wins. The
     * plain branch restyles without touching the queue avatar. Callers in this class pass either
     * Normal or a listener state already checked for null, since switching on null would throw.
     */
    private void setConnectStatus(Status connectStatus) {

        if (buzMode) {
            setBuzConnectStatus(connectStatus);
            return;
        }

        if (auctionMode) {
            setAuctionConnectStatus(connectStatus);
            return;
        }

        switch (connectStatus) {
            case Connected:
                applyStyle(
                        R.drawable.disconnect_audio_link_dark
                        , R.string.hani_connect_cancel_link
                        , R.color.white
                        , R.drawable.hani_connect_wait_view_radio_white_bg_dark);
                break;
            case Connecting:
            case Apply:
                applyStyle(
                        R.drawable.disconnect_audio_link_dark
                        , R.string.hani_connect_cancel
                        , R.color.white
                        , R.drawable.hani_connect_wait_view_radio_white_bg_dark);
                break;
            default:
                applyStyle(
                        R.drawable.live_icon_link_mode_common
                        , R.string.hani_connect_wait_author_tip
                        , R.color.white
                        , R.drawable.hani_connect_wait_view_radio_white_bg_dark);
                break;
        }
    }

    /**
     * Inflating with this view as root attaches the layout as its child. The children must be
     * bound before setConnectStatus, because applyStyle dereferences them.
     */
    private void initView() {
        View.inflate(getContext(), R.layout.hani_radio_connect_wait_window_view, this);
        bindViews();
        setConnectStatus(Status.Normal);

    }

    /**
     * Clears only the stored count, cache and status. The views keep their content until the next
     * update, and avatarUrls stays as it is. A later updateWaitInfo with a null list will then
     * reset the count to 0, because the cache is empty.
     */
    public void reset() {
        this.waitCount = 0;
        this.cachedUrls = null;
        this.connectStatus = Status.Normal;
    }

    /**
     * Sets the icon drawable, the tip text, a text color looked up from a color resource, and the
     * background drawable. The avatar is hidden only when the stored connectStatus is Connected,
     * whatever icon is passed. Both listeners therefore store the state before they restyle.
     */
    public void applyStyle(
            final int emptyImageRes
            , final int tipTextRes
            , final int tipTextColor
            , final int bgColor) {

        this.tipText.setText(tipTextRes);
        this.emptyImage.setImageResource(emptyImageRes);
        this.tipText.setTextColor(getResources().getColor(tipTextColor));
        this.bgLayout.setBackgroundResource(bgColor);
        if (connectStatus == Status.Connected) {
            this.avatarImage.setVisibility(GONE);
            this.emptyImage.setVisibility(VISIBLE);
        }
    }

    /**
     * Works from its arguments plus the stored status. Connected always shows the icon, and a null
     * status leaves both images untouched. Otherwise a positive count shows the last URL once the
     * list is non-empty and its first entry is non-empty: waitCount 2 with [a, b] loads b. If the
     * list fails that check, the images keep their state. A count of 0 shows the icon.
     */
    public void refreshAvatarState(int waitCount, List<String> avatarUrls) {

        if (connectStatus == Status.Connected) {
            this.avatarImage.setVisibility(GONE);
            this.emptyImage.setVisibility(VISIBLE);

        } else if (connectStatus != null) {
            if (waitCount > 0) {
                if (avatarUrls != null && avatarUrls.size() > 0 && !TextUtils.isEmpty(avatarUrls.get(0))) {
                    String url = avatarUrls.get(avatarUrls.size() - 1);
                    this.avatarImage.setImageURI(Uri.parse(ImageUtil.getImageUrl(url)));
                    this.avatarImage.setVisibility(VISIBLE);
                    this.emptyImage.setVisibility(GONE);
                }
            } else {
                this.avatarImage.setVisibility(GONE);
                this.emptyImage.setVisibility(VISIBLE);
            }
        }

    }

    /**
     * Turning waiting on writes the auction or general wait tip. If updateWaitState has stored a
     * non-empty queue, that queue is redrawn as the user's own, and showWaitNumber replaces the
     * tip with the count text when waitCount is positive. Turning it off restores only the apply
     * or author tip and leaves the images alone.
     */
    public void setWaiting(boolean waiting) {
        this.waiting = waiting;
        if (waiting) {
            this.tipText.setText(auctionMode ? R.string.hani_auction_wait : R.string.hani_connect_wait_slave_tip);
            if (avatarUrls != null && avatarUrls.size() > 0) {
                updateWaitState(true, true, waitCount, avatarUrls);
            }
        } else {
            this.tipText.setText(auctionMode ? R.string.hani_auction_apply : R.string.hani_connect_wait_author_tip);
        }
    }

    /**
     * Adds a listener that stores each status and restyles inside the callback itself, without
     * posting to the main thread, using the slave flag captured here. Each call adds one more
     * listener, and none is removed in this class.
     */
    public void bindStatusHolder(final boolean slave, StatusHolder statusHolder) {
        if (statusHolder != null) {
            statusHolder.addStatusListener(new StatusHolder.StatusListener() {
                @Override
                public void onStatusChanged(Status oldState, final Status state) {
                    connectStatus = state;
                    if (state != null) {
                        applyStatusStyle(slave, state);
                    }
                }
            });
        }
    }

    /**
     * Stores the arguments before anything else, so even an early return still feeds later
     * setWaiting and mode repaints. self false with isApply true stops there. A count of 0 or less
     * shows the icon: the idle link icon only for the non-self side before applying, and the
     * disconnect icon for self. A positive count loads the last avatar when the first entry is
     * non-empty and hides the icon either way. If the list fails that check, the avatar keeps its
     * visibility.
     */
    public void updateWaitState(final boolean self, final boolean isApply, final int waitCount, final List<String> avatars) {

        this.avatarUrls = avatars;
        this.waitCount = waitCount;
        if (!self && isApply) {
            return;
        }

        if (waitCount <= 0) {
            this.emptyImage.setVisibility(VISIBLE);
            this.avatarImage.setVisibility(GONE);
            if (!self) {
                if (!isApply) {
                    emptyImage.setImageResource(R.drawable.live_icon_link_mode_common);
                } else {
                    emptyImage.setImageResource(R.drawable.disconnect_audio_link_dark);
                }
            } else {
                emptyImage.setImageResource(R.drawable.disconnect_audio_link_dark);
            }
        } else {
            if (avatars != null && avatars.size() > 0 && !TextUtils.isEmpty(avatars.get(0))) {
                String url = avatars.get(avatars.size() - 1);
                this.avatarImage.setImageURI(Uri.parse(ImageUtil.getImageUrl(url)));
                this.avatarImage.setVisibility(VISIBLE);
            }
            this.emptyImage.setVisibility(GONE);
        }
        // Only the self side rewrites the tip, with either the count text or the slave tip.
        if (self) {
            showWaitNumber(waitCount, avatars);
        }
    }

    /**
     * @param self        标记身份是否是 连麦者 true=连麦者 false=主播
     * @param isApply     是否已经申请连麦 true=提交过申请
     * @param isNeedReplay  当前身份是否是 与白名单有连麦关系
     */
    public void updateWaitInfo(final boolean self, final boolean isApply, final boolean isNeedReplay, final int waitCount,
                               List<String> avatarUrls) {
        // a null list keeps the cached values unless nothing is cached yet
        if (avatarUrls == null) {
            if (cachedUrls == null || cachedUrls.isEmpty()) {
                this.waitCount = 0;
                this.cachedUrls = null;
            }
        } else {
            // A non-null list, even an empty one, replaces both the cache and the count, so the
            // next null call resets the count to 0.
            this.waitCount = waitCount;
            this.cachedUrls = avatarUrls;
        }
        // Both helpers read the stored count, not the argument. With [a, b] cached at count 2, a
        // call passing 5 and a null list keeps 2 and still shows b.
        updateAvatar(self, isApply, this.waitCount, cachedUrls);

        updateWaitText(self, isApply, isNeedReplay, this.waitCount);
    }

    /**
     * For a positive count, fills the wait-number format with it and shows the last avatar if the
     * first entry is non-empty. For 0 or less, shows the slave tip and the icon. Only the icon's
     * visibility changes here, never its drawable.
     */
    public void showWaitNumber(final int waitCount, List<String> avatars) {
        if (waitCount > 0) {
            this.tipText.setText(String.format(ImageUtil.getString(R.string.hani_connect_wait_wait_number_tip),
                    waitCount));
            if (avatars != null && avatars.size() > 0 && !TextUtils.isEmpty(avatars.get(0))) {
                String url = avatars.get(avatars.size() - 1);
                this.avatarImage.setImageURI(Uri.parse(ImageUtil.getImageUrl(url)));
                this.avatarImage.setVisibility(VISIBLE);
                this.emptyImage.setVisibility(GONE);
            }
        } else {
            this.tipText.setText(R.string.hani_connect_wait_slave_tip);
            this.emptyImage.setVisibility(VISIBLE);
            this.avatarImage.setVisibility(GONE);
        }
    }

    /**
     * @param self        标记身份是否是 连麦者 true=连麦者 false=主播
     * @param isApply     是否已经申请连麦 true=提交过申请
     * @param isNeedReplay  当前身份是否是 与白名单有连麦关系
     */
    public void applyWaitInfo(final boolean self, final boolean isApply, final boolean isNeedReplay, final int waitCount,
                              List<String> avatarUrls) {
        // Uses the same caching rule as updateWaitInfo, but ends with applyConnectTip instead of
        // updateWaitText, so the count is never written into the tip.
        if (avatarUrls == null) {
            if (cachedUrls == null || cachedUrls.isEmpty()) {
                this.waitCount = 0;
                this.cachedUrls = null;
            }
        } else {
            this.waitCount = waitCount;
            this.cachedUrls = avatarUrls;
        }
        updateAvatar(self, isApply, this.waitCount, cachedUrls);
        applyConnectTip(self, isApply, isNeedReplay, this.waitCount);
    }

    /**
     * Uses the same image logic as updateWaitState, without the early return or any tip change.
     * When the self side has no queue, this shows the idle link icon, where updateWaitState shows
     * the disconnect icon.
     */
    private void updateAvatar(boolean self, boolean isApply, int waitCount, List<String> avatarUrls) {
        if (waitCount <= 0) {
            this.emptyImage.setVisibility(VISIBLE);
            this.avatarImage.setVisibility(GONE);
            if (!self) {
                if (!isApply) {
                    emptyImage.setImageResource(R.drawable.live_icon_link_mode_common);
                } else {
                    emptyImage.setImageResource(R.drawable.disconnect_audio_link_dark);
                }
            } else {
                emptyImage.setImageResource(R.drawable.live_icon_link_mode_common);
            }
        } else {
            if (avatarUrls != null && avatarUrls.size() > 0 && !TextUtils.isEmpty(avatarUrls.get(0))) {
                String url = avatarUrls.get(avatarUrls.size() - 1);
                this.avatarImage.setImageURI(Uri.parse(ImageUtil.getImageUrl(url)));
                this.avatarImage.setVisibility(VISIBLE);
            }
            this.emptyImage.setVisibility(GONE);
        }
    }

    /**
     * Turning the mode on repaints the idle auction style with Normal, whatever status is stored.
     * Turning it off repaints nothing, so the auction text remains until the next status change.
     */
    public void setIsAuction(boolean isAuction) {
        this.auctionMode = isAuction;
        if (auctionMode) {
            setConnectStatus(Status.Normal);
        }
    }

    /**
     * Works like setIsAuction for buz mode. Because setConnectStatus checks buz first, enabling
     * buz while auction is on paints the buz style.
     */
    public void setIsBuz(boolean isBuz) {
        this.buzMode = isBuz;
        if (buzMode) {
            setConnectStatus(Status.Normal);
        }
    }

    /**
     * Every assignment, including a null listener, also posts an OnHandleGuestureEvent carrying
     * this view.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        EventCenter.post(new OnHandleGuestureEvent(this));
    }

    /**
     * Stores the new status inside the callback but defers the restyle to the main thread through
     * MainThreadExecutor. When the runnable finally runs, applyStyle reads the field, which may
     * already hold a newer status. A null status is stored, which makes refreshAvatarState do
     * nothing, but nothing is painted for it. Each call adds another listener.
     */
    public void setStatusHolder(StatusHolder statusHolder) {
        if (statusHolder != null) {
            statusHolder.addStatusListener(new StatusHolder.StatusListener() {

                @Override
                public void onStatusChanged(Status oldState, final Status state) {
                    connectStatus = state;
                    MoLiveLog.d("ConnectWaitWindowView", "state===" + state);
                    if (state != null) {
                        MainThreadExecutor.post(new Runnable() {
                            @Override
                            public void run() {
                                setConnectStatus(state);
                            }
                        });
                    }
                }
            });
        }
    }

}
