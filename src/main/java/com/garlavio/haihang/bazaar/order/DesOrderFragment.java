/*
 * Order list fragment that adds nothing to the base OrderFragment.
 */
package com.garlavio.haihang.bazaar.order;

import com.garlavio.p2p.check.orderlist.OrderFragment;

public class DesOrderFragment extends OrderFragment {

}
