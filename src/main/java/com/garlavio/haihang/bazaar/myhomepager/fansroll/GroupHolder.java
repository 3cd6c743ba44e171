/*
 * Holds the title and arrow views of a group row so FansRollAdapter can reuse them.
 */
package com.garlavio.haihang.bazaar.myhomepager.fansroll;

import android.widget.ImageView;
import android.widget.TextView;

class GroupHolder {
    public TextView tv_fansroll_itme_title;
    public ImageView img_fansroll_item;
}
