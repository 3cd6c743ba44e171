/*
 * Gson target for a page of system messages: data.total is the overall count, while data.listObj
 * holds only this page's messages, each with its own read flag.
 */
package com.garlavio.p2p.message.sysmessagelist;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * A page of the user's system messages (MESSAGE_LIST).
 */
public class SysMessageListBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        public int total;
        public List<Message> listObj;
    }

    public static class Message {
        public String id;
        public String title;
        public String content;
        public String createTimeStr;
        public boolean read;
    }
}
