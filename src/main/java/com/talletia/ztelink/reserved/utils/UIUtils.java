/*
 * Helpers for UI code: measuring a layout's natural height, coloring part of a TextView's text,
 * showing toasts, choosing a locale-dependent separator, and parsing comma-separated date strings.
 * The methods are independent, except that both parse methods use the static timeFormat.
 */
package com.talletia.ztelink.reserved.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UIUtils {
    private static final String TAG = "UIUtils";
    /**
     * The pattern is two-digit year, month, day, hour, minute and second separated by commas; both
     * parse methods share this one instance.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yy,MM,dd,HH,mm,ss", Locale.getDefault());

    /**
      * @param rl_parents 布局
      * @Description: 获取对应布局的适应的高度
     */
    public static int getLayoutHeight(ViewGroup rl_parents) {
        if (rl_parents == null) {
            return 0;
        }

        if ((rl_parents.getVisibility() == View.GONE) || (rl_parents.getVisibility() == View.INVISIBLE)) {
            return 0;
        }

        // An UNSPECIFIED spec with size 0 lets the view measure to its content height regardless
        // of its parent; GONE and INVISIBLE views have already returned 0 before this point.
        int spec_WC = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rl_parents.measure(spec_WC, spec_WC);
        return rl_parents.getMeasuredHeight();
    }

    public static boolean isPPPConncted(String code) {
        // True for exactly these three status strings in any letter case, so "PPP_CONNECTED" also
        // counts.
        return "ppp_connected".equalsIgnoreCase(code) || "ipv6_connected".equalsIgnoreCase(code) || "ipv4_ipv6_connected".equalsIgnoreCase(code);
    }
 
    /**
      * @Description: 实现范围内的内容字体换色
     */
    public static void setAppendRange(TextView fromTextView) {
        if (fromTextView == null) {
            SDKLog.e(TAG, "setAppendRang Parameters is Wrong!");
            return;
        }
        String input = fromTextView.getText().toString();
        // Only the text before the first line break is colored, or all of it when there is none.
        int range = input.indexOf("\n");
        if (range < 0) {
            range = input.length();
        }
        if (input.isEmpty()) {
            return;
        }
        SpannableString spanText = new SpannableString(input);
        // Colors from index 0 up to but not including range, so "Title\nbody" colors only "Title".
        spanText.setSpan(new ForegroundColorSpan(Color.rgb(224, 67, 19)), 0, range, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        fromTextView.setText(spanText);
    }


    /**
      * @Description: 字符串上红色星号标志
     */
    public static void setAppendRedStar(TextView fromTextView) {
        if (fromTextView == null) {
            SDKLog.e(TAG, "setAppendRedStar Parameters is Wrong!");
            return;
        }
        String starTag = "*";
        // The star is appended before the text is set again, so each call adds one more star; only
        // that last character is colored red.
        String input = fromTextView.getText().toString() + starTag;
        int range1 = input.lastIndexOf(starTag);
        int range2 = input.length();
        if (input.isEmpty()) {
            return;
        }
        if (range1 != range2 - 1) return;
        SpannableString spanText = new SpannableString(input);
        spanText.setSpan(new ForegroundColorSpan(Color.rgb(255, 0, 0)), range1, range2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        fromTextView.setText(spanText);
    }



    /**
      * @Description: 提示信息
     */
    public static void showErrorMessage(String msg, Context context) {
        if (null == msg || msg.isEmpty() || null == context) {
            SDKLog.e(TAG, "showErrorMessage Parameters is Wrong!");
            return;
        }

        // String messages use a long toast and the resource overload a short one; a null or empty
        // message only logs an error.
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        return;
    }

    public static void showErrorMessage(int resId, Context context) {
        if (null == context) {
            SDKLog.e(TAG, "showAdditionMessage Parameters is Wrong!");
            return;
        }

        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        return;
    }

    /**
      * @Description: 获取分号符（根据语言自适应）
     */
    public static String getDivider() {
        // A Chinese default locale gets the full-width semicolon, and every other language gets
        // the ASCII one.
        if (Locale.getDefault().getLanguage().equalsIgnoreCase("zh")) {
            return "；";
        } else {
            return ";";
        }
    }


    public static Date parseString2Date(String strDate) {
        Date date;
        try {
            date = timeFormat.parse(strDate);
        } catch (ParseException e) {
            // Unparseable input gives null here but 0 from parseString2Time, so callers must check
            // the value that each method returns.
            date = null;
        }
        return date;
    }


    public static long parseString2Time(String strDate) {
        long time;
        try {
            time = timeFormat.parse(strDate).getTime();
        } catch (ParseException e) {
            time = 0;
        }
        return time;
    }

}
