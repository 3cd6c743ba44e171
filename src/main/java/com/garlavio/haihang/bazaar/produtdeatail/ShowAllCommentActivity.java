package com.garlavio.haihang.bazaar.produtdeatail;

/**
 * All comments of a product (route "activity_show_all_comment"): the DjProductCommentActivity screen.
 */
public class ShowAllCommentActivity extends DjProductCommentActivity {
}
