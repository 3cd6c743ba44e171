/*
 * Adds no behaviour of its own and is a distinct EditText type with only the constructor used by
 * layout inflation.
 */
package com.garlavio.p2p.views.edittextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Text field of the article editor, which places its pictures between such fields.
 */
public class ImageEditText extends EditText {
    public ImageEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
