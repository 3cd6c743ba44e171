/*
 * A read-only answer type that is read through getData and then getUnReadMsgCount, since neither
 * class here has setters.
 */
package com.garlavio.p2p.message;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * Message summary answer: the number of unread messages.
 */
public class MessageCenterBean extends BaseRequestBean {
    /**
     * getData can return null, because no member here ever assigns this field.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int unReadMsgCount;

        /**
         * A count that was never set reads as 0, the default value of an int field.
         */
        public int getUnReadMsgCount() {
            return unReadMsgCount;
        }
    }
}
