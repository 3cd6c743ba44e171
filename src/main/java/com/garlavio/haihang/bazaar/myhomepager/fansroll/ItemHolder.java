/*
 * Holds the name view of a child row so FansRollAdapter can reuse it.
 */
package com.garlavio.haihang.bazaar.myhomepager.fansroll;

import android.widget.TextView;

class ItemHolder {
    public TextView tv_fansroll_name;
}
