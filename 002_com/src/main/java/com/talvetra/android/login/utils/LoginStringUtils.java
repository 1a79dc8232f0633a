/*
 * Static helpers for login screens: pulling ASCII digits out of typed text, styling a range of a
 * TextView, reading and matching country codes from a string-array resource, and lowercase hex MD5
 * hashing. The country-code helpers work together: findCountryCode normalizes each resource entry
 * with formatCountryCode and returns the first one that starts the phone string.
 */
package com.talvetra.android.login.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import com.talvetra.android.R;
import com.talvetra.framework.utils.ResourceUtils;
import com.talvetra.mmutil.StringUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LoginStringUtils {

    public static String extractDigits(String s) {

        //去掉首尾空白后，提取字符串中的‘数字’部分

        if (s == null) return "";
        String sTrimmed = s.trim();
        String result = "";
        if (!TextUtils.isEmpty(sTrimmed)) {
            for (int i = 0; i < sTrimmed.length(); ++i) {
                // Only '0' to '9' are kept, so " +86 138-0000 " yields "861380000".
                if (sTrimmed.charAt(i) >= '0' && sTrimmed.charAt(i) <= '9') result += sTrimmed.charAt(i);
            }
        }
        return result;
    }

    public static void applyTextAppearance(TextView targetTextView, int start, int end, int styleId) {
        SpannableStringBuilder styledText = new SpannableStringBuilder(targetTextView.getText());
        // start and end must lie within the current text; the span covers start inclusive to end
        // exclusive.
        styledText.setSpan(new TextAppearanceSpan(targetTextView.getContext(), styleId), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        targetTextView.setText(styledText);
    }

    public static String[] getCountryCodes() {
        return ResourceUtils.getResources().getStringArray(R.array.login_country_codes);
    }

    public static String findCountryCode(String phone) {

        String[] codes = getCountryCodes();
        for (String code : codes) {
            String codeFormatted = formatCountryCode(code);
            // Matches only at the start of the phone string; returns "" when no entry matches.
            if (phone.indexOf(codeFormatted) == 0) return codeFormatted;
        }
        return "";
    }

    public static String formatCountryCode(String code) {
        //不含‘+’号时，取括号内的部分并加上‘+’前缀
        if (StringUtils.isEmpty(code) || !code.contains("+")) {
            code = "+" + code.substring(code.indexOf("(") + 1, code.length() - 1);
        }
        return code;
    }

    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        String md5 = string;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            digest.update(string.getBytes());
            byte[] bytes = digest.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF makes each byte unsigned, and the padding keeps two hex digits
                // per byte, so 0x0A becomes "0a" and the result is 32 characters.
                StringBuilder temp = new StringBuilder(Integer.toHexString(bytes[i] & 0xFF));
                while (temp.length() < 2) {
                    temp.insert(0, "0");
                }

                sb.append(temp);
            }
            md5 = sb.toString();
        } catch (NoSuchAlgorithmException ignored) {
        }
        // If MD5 is unavailable, the input string is returned unchanged.
        return md5;
    }
}
