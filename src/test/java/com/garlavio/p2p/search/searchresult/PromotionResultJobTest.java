/*
 * Drives the promotion page the way the app reaches it: open puts the store id, the promotion id
 * and the content type into a bundle and jumps to the "searchresult" route, then takes the started
 * JKLSearchResultActivity through next. Each test then uses waitFor until the list and texts from
 * the server are filled in, and reads them through the Screens helpers.
 */
package com.garlavio.p2p.search.searchresult;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.haihang.bazaar.search.JKLSearchResultActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.utils.JumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.ShopTest;

/** A promotion's page ("searchresult" with promotionid): its goods, its rule, how far the cart is from it as goods are added, and the coupons a gift promotion gives. */
@RunWith(RobolectricTestRunner.class)
public class PromotionResultJobTest extends ShopTest {

    /**
     * merchantId is stored before the jump, so the page opens for store 1001; contentType is
     * passed through as given, "1" for the plain promotion and "4" for the gift one.
     */
    private static JKLSearchResultActivity open(String promotionId, String contentType) {
        OdyApplication.putValueByKey("merchantId", "1001");
        Bundle bundle = new Bundle();
        bundle.putString("promotionid", promotionId);
        bundle.putString("contentType", contentType);
        JumpUtils.ToActivity("searchresult", bundle);
        return next(JKLSearchResultActivity.class);
    }

    @Test
    public void promotionPageListsItsGoodsAndFollowsTheCart() {
        JKLSearchResultActivity page = open("501", "1");
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_seachreuslt);
        // One wait covers three conditions at once: the adapter exists and has three rows, and
        // both promotion texts are non-empty. Reading them right after the jump would find them
        // not yet filled.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3
                && Screens.text(page, R.id.tv_de_content).length() > 0 && Screens.text(page, R.id.tv_promotion_content).length() > 0);
        assertEquals("热门活动", Screens.text(page, R.id.txt_brandname));
        assertEquals("活动说明：满30元减5元", Screens.text(page, R.id.tv_promotion_content));
        assertEquals("再购30.00元可享满30元减5元", Screens.text(page, R.id.tv_de_content));

        // Adding the first row's item once lowers the shortfall from 30.00 to 17.20, so that item
        // adds 12.80 to the cart total. The wait ends only once the text has been rebuilt from the
        // new cart.
        Screens.row(list, 0).findViewById(R.id.iv_add_cart).performClick();
        waitFor(() -> Screens.text(page, R.id.tv_de_content).equals("再购17.20元可享满30元减5元"));
    }

    @Test
    public void giftPromotionShowsTheCouponsItGives() {
        JKLSearchResultActivity page = open("502", "4");
        waitFor(() -> Screens.text(page, R.id.tv_promotion_content).length() > 0);

        // tv_look_pro opens a popup window, so the coupon list can only be found in the latest
        // popup after this click.
        page.findViewById(R.id.tv_look_pro).performClick();
        RecyclerView coupons = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recyclerview_changegif_list);
        // Each row is read as its texts in view order: threshold, coupon name, amount. A coupon
        // with no threshold shows 满0.00元可用.
        assertEquals("[[满30.00元可用, 朝阳门店满30减5, 5.00], [满0.00元可用, 无门槛3元券, 3.00]]", Screens.rows(coupons).toString());
    }
}
