// Stand-in for the UnionPay payment plugin (not served by any registry): no plugin here, so it starts nothing, returns -1 and the order stays unpaid.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        return -1;
    }
}
