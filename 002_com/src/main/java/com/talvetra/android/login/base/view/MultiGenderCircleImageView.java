/*
 * A composite view that inflates one layout holding an avatar image and two gender badge images,
 * then drives all three. onMeasure sizes the avatar to the whole view and scales both badges from
 * the measured size. loadAvatar draws a circle-cropped image into the avatar. setGender decides
 * which badge shows, and getGenderIcon reports which one is currently visible.
 */
package com.talvetra.android.login.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talvetra.android.R;
import com.talvetra.framework.kotlin.ImageLoader;
import com.talvetra.framework.kotlin.ImageType;
import com.talvetra.momo.android.view.dialog.Gender;

public class MultiGenderCircleImageView extends RelativeLayout {

    private ImageView avatarView;
    private ImageView femaleIcon;
    private ImageView maleIcon;

    /**
     * Layout params shared by both badges. They stay null until the first onMeasure, so loadAvatar
     * reads null as "this view has not been measured yet".
     */
    private MarginLayoutParams genderParams;


    public MultiGenderCircleImageView(Context context) {
        super(context);
        initViews();

    }

    public MultiGenderCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }


    public MultiGenderCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    /**
     * Every constructor calls this, so the avatar and badge fields are set before any other method
     * can use them.
     */
    private void initViews() {
        inflate(getContext(), R.layout.layout_multi_gender_circle_imageview, this);
        avatarView = findViewById(R.id.icon);
        femaleIcon = findViewById(R.id.user_gender_female);
        maleIcon = findViewById(R.id.user_gender_male);
    }


    /**
     * If the view has never been measured, this forces a measure pass with w and h first, so the
     * badges get sized by onMeasure.
     */
    public void loadAvatar(String avatar, int w, int h) {
        if (genderParams == null) {
            measure(w, h);
        }
        ImageLoader.load(avatar)
                .imageType(ImageType.ALBUM_SMALL).size(w, h).asCircle()
                .into(avatarView);
    }

    /**
     * The female badge is checked first. The method returns null when both badges are hidden, for
     * example after setGender(null) or setGender(ALL).
     */
    public View getGenderIcon() {
        if (femaleIcon.getVisibility() == VISIBLE) {
            return femaleIcon;
        } else if (maleIcon.getVisibility() == VISIBLE) {
            return maleIcon;
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both badges are given the same params object, so they always share one width and height.
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        avatarView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        // gender badges take a third of the view's size
        genderParams = (MarginLayoutParams) femaleIcon.getLayoutParams();
        genderParams.width = w / 3;
        genderParams.height = h / 3;
        femaleIcon.setLayoutParams(genderParams);
        maleIcon.setLayoutParams(genderParams);

        // Worked example: a 90x90 view gives 30x30 badges with 6 px padding on each side, leaving
        // an 18x18 area for the icon.
        femaleIcon.setPadding(w /15, h / 15, w /15, h / 15);
        maleIcon.setPadding(w /15, h / 15, w /15, h / 15);
    }

    public void setGender(Gender gender) {

        // A null gender and ALL are treated alike: both badges are hidden and no badge is shown.
        if (gender == null || gender == Gender.ALL) {
            femaleIcon.setVisibility(GONE);
            maleIcon.setVisibility(GONE);
            return;
        }

        switch (gender) {
            case MALE:
                femaleIcon.setVisibility(GONE);
                maleIcon.setVisibility(VISIBLE);
                break;
            case FEMALE:
                femaleIcon.setVisibility(VISIBLE);
                maleIcon.setVisibility(GONE);
                break;
            // Any other enum value leaves both badges as they were.
            default:
                break;

        }
    }


}
