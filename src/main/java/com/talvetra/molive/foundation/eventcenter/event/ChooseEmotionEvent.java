package com.talvetra.molive.foundation.eventcenter.event;

import com.talvetra.molive.api.beans.EmotionListEntity;

/**
 * A linked user chose an emotion to show on their window.
 */
public class ChooseEmotionEvent {
    public final EmotionListEntity.DataBean.EmotionsBean emotion;

    public ChooseEmotionEvent(EmotionListEntity.DataBean.EmotionsBean emotion) {
        this.emotion = emotion;
    }

    public EmotionListEntity.DataBean.EmotionsBean getEmotion() {
        return emotion;
    }
}
