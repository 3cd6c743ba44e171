/*
 * Extends CustomDialog into an agreement dialog that cannot be cancelled, whose content text
 * carries clickable links and whose two buttons get labels the caller chooses. setContentTextColor
 * builds the spans, hands the text to the base dialog and turns on link movement so that taps
 * reach the spans.
 */
package com.garlavio.p2p.views.ProgressDialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garlavio.p2p.data.TextColorUrlBean;
import com.garlavio.p2p.utils.JumpUtils;

import java.util.List;

/**
 * Agreement dialog: the content names the agreements as links that open their pages; the user can
 * only leave it through one of the two buttons.
 */
public class UserPrivacyAgreementDialog extends CustomDialog {

    public UserPrivacyAgreementDialog(Context context, String title, int type) {
        super(context, title, type);
        setCancelable(false);
    }

    /** Makes each bean's text, where it occurs in the content, a link to the bean's URL. */
    public void setContentTextColor(String content, List<TextColorUrlBean> links) {
        SpannableString text = new SpannableString(content);
        for (final TextColorUrlBean link : links) {
            // Only the first occurrence of each bean's text is linked, and a bean whose text is
            // not found in the content is skipped.
            int start = content.indexOf(link.getTextStr());
            if (start < 0) continue;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the web page for the bean captured by this span.
                    JumpUtils.ToWebActivity(mContext, link.getUrl());
                }
            }, start, start + link.getTextStr().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setContentText(text);
        // Without LinkMovementMethod the ClickableSpans would still be drawn, but taps would never
        // reach their onClick.
        contentMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setButtonText(String cancel, String confirm) {
        tv_dialog_cancel.setText(cancel);
        tv_dialog_confirm.setText(confirm);
    }
}
