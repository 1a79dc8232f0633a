/*
 * Turns three bracketed agreement titles inside the view's own text into clickable links, each
 * opening a page through LoginRouter.openUrl with its own title. applyAgreementLinks searches the
 * text for each title. addLinkSpan attaches the click span and records the matched range as a
 * Point. Afterwards every recorded range gets a shared text appearance. Titles that are not
 * present in the text are skipped.
 */
package com.talvetra.android.login.phone.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talvetra.android.R;
import com.talvetra.android.login.router2.LoginRouter;
import com.talvetra.android.login.utils.LoginStringUtils;
import com.talvetra.momo.UrlConstants;
import com.talvetra.momo.android.view.HandyTextView;

import info.xudshen.android.appasm.AppAssembler;

import java.util.ArrayList;
import java.util.List;

public class RegisterAgreementView extends HandyTextView {

    public RegisterAgreementView(Context context) {
        super(context);
    }

    public RegisterAgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAgreementLinks(this);
    }

    public RegisterAgreementView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAgreementLinks(this);
    }

    /**
     * Runs from the attribute constructors, so it sees the text set in XML. Empty or missing text
     * leaves the view untouched.
     */
    private void applyAgreementLinks(TextView textView) {
        String text = textView.getText() != null ? textView.getText().toString() : null;
        if (text == null || text.length() == 0) {
            return;
        }
        // Each Point holds a link's start in x and its exclusive end in y.
        List<Point> indexs = new ArrayList<>();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        addLinkSpan(text, indexs, builder,"《陌陌用户协议》", new ClickableSpan() {
            // The empty override stops ClickableSpan from applying its default link color and
            // underline, so the look comes only from the text appearance applied below.
            @Override
            public void updateDrawState(TextPaint ds) {
            }

            @Override
            public void onClick(View widget) {
                AppAssembler.getService(LoginRouter.class).openUrl(widget.getContext(), UrlConstants.USER_AGREEMENT,
                        "用户协议");
            }
        });
        addLinkSpan(text, indexs, builder,"《陌陌隐私权政策》", new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
            }

            @Override
            public void onClick(View widget) {
                AppAssembler.getService(LoginRouter.class).openUrl(widget.getContext(),
                        "https://s.vendor.example/fep/app/fep-web/privacy-policy/index"
                                + ".html?_bid=1000457&_wk=1",
                        "应用隐私权政策");

            }
        });

        addLinkSpan(text, indexs, builder,"《隐私政策摘要》", new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
            }

            @Override
            public void onClick(View widget) {
                AppAssembler.getService(LoginRouter.class).openUrl(widget.getContext(),
                        "https://s.vendor.example/fep/app/fep-web/privacy-policy/summary"
                                + ".html?_bid=1000457&_wk=1",
                        "隐私权政策摘要");
            }
        });

        // LinkMovementMethod is needed for the spans to receive taps. The transparent highlight
        // hides the color shown while a link is pressed.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder);
        textView.setHighlightColor(Color.TRANSPARENT);
        Point point;
        // Runs after setText, over the ranges in the order they were found.
        for (int i = 0; i < indexs.size(); i++) {
            point = indexs.get(i);
            if (point != null) {
                LoginStringUtils.applyTextAppearance(textView,
                        point.x, point.y, R.style.Style_Text_Line_Reg_Blue);
            }
        }
    }

    /**
     * Uses the first occurrence only. For example, an 8-character title at index 5 sets the span
     * [5, 13) and records Point(5, 13). A title that is not found gives start -1 and returns
     * before any span is set.
     */
    private void addLinkSpan(String text, List<Point> indexs, SpannableStringBuilder builder, String match, ClickableSpan listener) {
        int start = text.indexOf(match);
        int end = start + match.length();
        if (end > text.length()) {
            end = text.length();
        }
        if (start > end || start < 0) {
            return;
        }
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge out of the link.
        builder.setSpan(listener, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        indexs.add(new Point(start, end));
    }
}
