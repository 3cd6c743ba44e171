/*
 * Shared response body for two requests: the list request fills data.cards and the spending
 * request fills data.records, and the other list goes unused. Amounts and dates stay strings and
 * are formatted where they are shown.
 */
package com.garlavio.p2p.check.giftcard;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * The user's gift cards (GIFT_CARD_LIST; selected 1: the order being confirmed pays with it) or one
 * card's spending (GIFT_CARD_CONSUME_LIST).
 */
public class GiftCardBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        public List<Card> cards;
        public List<Record> records;
    }

    public static class Card {
        public String cardId;
        public String cardNo;
        public String name;
        public String balance;
        public String endTime;
        public int selected;
    }

    public static class Record {
        public String orderCode;
        public String amount;
        public String time;
    }
}
