/*
 * A single no-argument callback; the listener fetches the digits with PasswordView.getStrPassword.
 */
package com.garlavio.p2p.views;

/**
 * Called by {@link PasswordView} once all six digits are in.
 */
public interface OnPasswordInputFinish {
    void inputFinish();
}
