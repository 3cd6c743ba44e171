/*
 * Holds the typed digits in a StringBuilder and copies its state into six TextView boxes after
 * every change. The keypad is a GridView over KEYS, so a key's grid position is also its index
 * into KEYS. Both listeners are optional and null-checked. Callers read the digits with
 * getStrPassword and reset them with clearText, for example after a wrong password.
 */
package com.garlavio.p2p.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.p2p.R;

/**
 * Six-digit pay-password pad: six boxes that show a dot per digit and a number keypad. The sixth
 * digit reports the input as finished; more digits are ignored until the text is cleared.
 */
public class PasswordView extends LinearLayout {
    private static final int LENGTH = 6;
    /**
     * Keys are in grid order: position 9 is the blank key and 11 is delete, matching the constants
     * below. Reordering KEYS means updating those constants too.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "←"};
    private static final int KEY_DELETE = 11;
    private static final int KEY_BLANK = 9;

    /**
     * Filled in constructor order from the six layout ids, so the number of ids must equal LENGTH.
     */
    private final TextView[] boxes = new TextView[LENGTH];
    /**
     * The only copy of the digits; the boxes only ever show dots.
     */
    private final StringBuilder password = new StringBuilder();
    private OnPasswordInputFinish onFinish;
    private onPasswordClick onPasswordClick;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.views_password, this);
        int[] ids = {R.id.tv_pass1, R.id.tv_pass2, R.id.tv_pass3, R.id.tv_pass4, R.id.tv_pass5, R.id.tv_pass6};
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = (TextView) view.findViewById(ids[i]);
        }
        GridView keys = (GridView) view.findViewById(R.id.gv_keybord);
        keys.setAdapter(new ArrayAdapter<>(context, R.layout.views_password_key, KEYS));
        keys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (position == KEY_DELETE) {
                    // Delete on empty input leaves nothing to remove, but the boxes are still
                    // redrawn.
                    if (password.length() > 0) password.deleteCharAt(password.length() - 1);
                    showBoxes();
                } else if (position != KEY_BLANK && password.length() < LENGTH) {
                    password.append(KEYS[position]);
                    showBoxes();
                    // Fires each time the length reaches six, so deleting a digit and typing
                    // another fires it again.
                    if (password.length() == LENGTH && onFinish != null) onFinish.inputFinish();
                }
            }
        });
        view.findViewById(R.id.img_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPasswordClick != null) onPasswordClick.onImgCancel();
            }
        });
        view.findViewById(R.id.tv_forget_pwd).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPasswordClick != null) onPasswordClick.onForgetPwd();
            }
        });
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinish) {
        this.onFinish = onFinish;
    }

    public void setOnPasswordClick(onPasswordClick onPasswordClick) {
        this.onPasswordClick = onPasswordClick;
    }

    public String getStrPassword() {
        return password.toString();
    }

    public void clearText() {
        // setLength(0) empties the digits, and the finish callback is not called.
        password.setLength(0);
        showBoxes();
    }

    private void showBoxes() {
        for (int i = 0; i < LENGTH; i++) {
            // Boxes below the current length show a dot and the rest are blank: with "123", boxes
            // 0 to 2 get dots.
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }

    /**
     * Events for the cancel image and the forgot-password text; clicks are ignored while no
     * listener is set.
     */
    public interface onPasswordClick {
        void onImgCancel();

        void onForgetPwd();
    }
}
