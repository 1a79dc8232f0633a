package com.talvetra.molive.social.live.component.newPal.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetra.molive.api.beans.EmotionListEntity;
import com.talvetra.molive.api.beans.RoomProfileExt;
import com.talvetra.molive.api.beans.RoomProfileLink;
import com.talvetra.molive.connect.common.connect.ConnectCodec;
import com.talvetra.molive.connect.mute.ConnectMuteHelper;
import com.talvetra.molive.connect.window.AbsWindowView;
import com.talvetra.molive.impb.bean.DownProtos;

import java.util.List;

/**
 * A seat window of the full-time pal room: the seated user's video (their surface), name, score,
 * mute state, label (rank, trophy or danger), contributors' avatars and effects; an empty seat
 * shows its add-online text.
 */
public class FTPalWindowView extends AbsWindowView {
    public static final int LABEL_NONE = 0;
    public static final int LABEL_RANK = 1;

    private final FrameLayout surfaceLayout;
    private final TextView addOnlineView;
    private final TextView nameView;
    private final TextView scoreView;
    private final TextView labelView;
    private final TextView stateView;
    private final TextView operateView;
    private RoomProfileLink.DataEntity.ConferenceItemEntity entity;
    private SurfaceView surfaceView;
    private int position;
    private int mute;
    private long score;
    private boolean host;
    private boolean master;
    private boolean haveOtherLabel;
    private boolean guestLabelHidden;
    private String hourText;
    private List<String> thumbRank;
    private String emotion;
    private String achieveEffect;
    private DownProtos.FriendGuardState guardState;

    public FTPalWindowView(Context context) {
        super(context);
        surfaceLayout = new FrameLayout(context);
        addView(surfaceLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addOnlineView = new TextView(context);
        addOnlineView.setTextColor(Color.WHITE);
        addView(addOnlineView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout info = new LinearLayout(context);
        info.setOrientation(LinearLayout.VERTICAL);
        nameView = text(info);
        scoreView = text(info);
        labelView = text(info);
        stateView = text(info);
        addView(info, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        operateView = new TextView(context);
        operateView.setText("···");
        operateView.setTextColor(Color.WHITE);
        operateView.setVisibility(GONE);
        addView(operateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setBackgroundColor(0xFF2B2540);
        reset();
    }

    private TextView text(ViewGroup parent) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        parent.addView(view);
        return view;
    }

    /** Readies an empty window (its add-online text shown). */
    public void prepare() {
        addOnlineView.setVisibility(VISIBLE);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setHost(boolean host) {
        this.host = host;
    }


    /** The window of the room's master stream (its video comes from the room's own stream). */
    public void markAsMaster() {
        master = true;
    }


    public TextView getAddOnlineView() {
        return addOnlineView;
    }

    public RoomProfileLink.DataEntity.ConferenceItemEntity getEntity() {
        return entity;
    }

    public String getMomoId() {
        return entity == null ? null : entity.momoid;
    }

    public String getEncryptId() {
        return entity == null ? null : entity.agora_momoid;
    }

    /** Seats a user: name, score and state come from the conference item (which also tells the user's encrypted id). */
    public void setData(RoomProfileLink.DataEntity.ConferenceItemEntity entity) {
        this.entity = entity;
        ConnectCodec.getInstance().putEncryptId(entity.momoid, entity.agora_momoid);
        addOnlineView.setVisibility(GONE);
        nameView.setText(entity.nickname);
        refresh();
    }

    /** Empties the seat. */
    public void reset() {
        entity = null;
        score = 0;
        mute = 0;
        guestLabelHidden = false;
        hourText = null;
        thumbRank = null;
        emotion = null;
        achieveEffect = null;
        guardState = null;
        detachSurfaceView();
        nameView.setText(null);
        operateView.setVisibility(GONE);
        addOnlineView.setVisibility(VISIBLE);
        refresh();
    }

    /** Redraws the seat's texts from its state. */
    public void refresh() {
        boolean seated = entity != null;
        scoreView.setText(seated ? String.valueOf(score) : null);
        stateView.setText(seated && ConnectMuteHelper.isMuted(mute) ? "静音" : null);
        if (!seated) {
            labelView.setText(null);
        }
    }

    public int getMute() {
        return mute;
    }

    /** The seat's mute type (1 or 3 muted). */
    public void setMute(int mute) {
        this.mute = mute;
        if (entity != null) {
            entity.mute_type = mute;
        }
        refresh();
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
        if (entity != null) {
            entity.score = score;
        }
        refresh();
    }


    /** The hour list's text, on the window of its holder (null on the others). */
    public void setHourText(String hourText) {
        this.hourText = hourText;
    }

    /** A paused guest's seat shows its state instead of the video. */
    public void setLinkStatus(boolean paused) {
        surfaceLayout.setVisibility(paused ? INVISIBLE : VISIBLE);
    }


    public void setThumbRank(List<String> thumbRank) {
        this.thumbRank = thumbRank;
    }

    public void showOperateView() {
        operateView.setVisibility(VISIBLE);
    }

    public void hideOperateView() {
        operateView.setVisibility(GONE);
    }


    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    /** Shows the user's video surface in the seat (taken from a parent it may still have). */
    public void attachSurfaceView(SurfaceView view) {
        if (view == null || view == surfaceView) {
            return;
        }
        detachSurfaceView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        surfaceView = view;
        surfaceLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void detachSurfaceView() {
        if (surfaceView != null) {
            surfaceLayout.removeView(surfaceView);
            surfaceView = null;
        }
    }

    /** Whether another window holds the rank label (this one's guest label gives way to it). */
    public void setHaveOtherLabel(boolean haveOtherLabel) {
        this.haveOtherLabel = haveOtherLabel;
    }

    /**
     * The seat's label: its own rank label first, else the trophy of the top score or the danger
     * label of the lowest, else the guest label unless another window holds the rank label.
     */
    public void updateLabels(String trophyMomoId, RoomProfileExt.DataEntity.TrophuyLevelBean trophyLevel,
                             String dangerMomoId, RoomProfileExt.DataEntity.DangerLabelBean dangerLabel) {
        String label = null;
        if (entity != null) {
            if (entity.labelType == LABEL_RANK) {
                label = entity.labelText;
            } else if (trophyLevel != null && TextUtils.equals(trophyMomoId, entity.momoid)) {
                label = "trophy " + trophyLevel.type;
            } else if (dangerLabel != null && TextUtils.equals(dangerMomoId, entity.momoid)) {
                label = dangerLabel.text;
            } else if (!haveOtherLabel && !guestLabelHidden) {
                label = entity.rankText;
            }
        }
        labelView.setText(label);
    }

    public CharSequence getLabelText() {
        return labelView.getText();
    }

    /** The guest label's show time ended. */
    public void hideGuestLabel() {
        guestLabelHidden = true;
        if (entity != null && entity.labelType != LABEL_RANK) {
            labelView.setText(null);
        }
    }

    public void setFriendGuardState(DownProtos.FriendGuardState state) {
        guardState = state;
    }


    /** Shows the chosen emotion on the seat. */
    public void showEmotion(EmotionListEntity.DataBean.EmotionsBean emotion) {
        this.emotion = emotion.url;
    }


    /** Plays the achievement effect count times (kept as the seat's current effect). */
    public void playAchieveEffect(String effectUrl, int count) {
        achieveEffect = effectUrl;
    }

    public String getAchieveEffect() {
        return achieveEffect;
    }
}
