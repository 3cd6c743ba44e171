/*
 * Wraps the list of evaluation entries, one per product; the getter returns the list itself, not a
 * copy.
 */
package com.garlavio.p2p.check.orderlist;

import java.util.List;

/**
 * An order's products to evaluate, as the server lists them and as the screen sends them back.
 */
public class CommitEvaluateData {
    private List<EvaluateData> userMPCommentVOList;

    public List<EvaluateData> getUserMPCommentVOList() {
        return userMPCommentVOList;
    }
}
