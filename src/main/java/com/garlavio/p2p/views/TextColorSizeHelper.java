/*
 * Builds styled text from a plain string. Each SpanInfo names a substring, and the helper applies
 * a pixel text size and a colour to it, or a clickable colour when a click handler is set. Matches
 * are found in list order, with each forward search starting where the previous match ended.
 */
package com.garlavio.p2p.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class TextColorSizeHelper {

    /**
     * 返回一个String 不同颜色字体Size
     */
    public static SpannableStringBuilder getTextSpan(Context mContext, String strText,
                                                     List<SpanInfo> spants) {
        // Callers get null, not the plain text, when the context is null, the text is empty or
        // there are no span entries. The context is only checked here.
        if (mContext == null || TextUtils.isEmpty(strText) || spants == null
                || spants.size() == 0) {
            return null;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(strText);
        // With text "a-b-a" and two entries for "a", the first search finds 0 and sets fromIndex
        // to 1. The second search then finds 4, so repeated entries style successive occurrences.
        int fromIndex = 0;
        for (int i = 0; i < spants.size(); i++) {
            SpanInfo spanBean = spants.get(i);
            if (spanBean == null || TextUtils.isEmpty(spanBean.subText)) {
                continue;
            }

            // findFromEnd ignores fromIndex and takes the last occurrence, but it still moves
            // fromIndex for later entries.
            int start = spanBean.findFromEnd ? strText.lastIndexOf(spanBean.subText)
                    : strText.indexOf(spanBean.subText, fromIndex);
            // A missing substring is skipped and leaves fromIndex unchanged.
            if (start < 0) {
                continue;
            }
            int end = start + spanBean.subText.length();
            fromIndex = end;

            if (spanBean.subTextSize > 0) {
                //设置字体大小 单位像素
                builder.setSpan(new AbsoluteSizeSpan(spanBean.subTextSize), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // A colour of 0 means no colour, and then no click span is added either, even when a
            // handler is set.
            if (!(spanBean.subTextColor == 0)) {
                if (spanBean.clickableSpan != null) {
                    // For clicks to fire, the TextView showing this text needs a
                    // LinkMovementMethod.
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(@NonNull View widget) {
                            if (null != spanBean.clickableSpan) {
                                spanBean.clickableSpan.onClick(widget);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Only the colour is set and super is not called, so the default link
                            // colour and underline are not applied.
                            ds.setColor(spanBean.subTextColor);
                        }

                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    builder.setSpan(new ForegroundColorSpan(spanBean.subTextColor), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return builder;
    }
}
