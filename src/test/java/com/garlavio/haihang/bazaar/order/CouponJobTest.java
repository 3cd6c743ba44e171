package com.garlavio.haihang.bazaar.order;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.check.coupon.Coupon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTest;

/** My coupons (route "coupon"): binding one by its code; an unknown code is refused. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobTest extends ShopTest {

    @Before
    public void login() {
        OdyApplication.putValueByKey("token", server.newSession("5001"));
    }

    @Test
    public void bindACouponByItsCode() {
        ActivityController<DSCouponActivity> controller = Robolectric.buildActivity(DSCouponActivity.class).setup();
        DSCouponActivity coupons = controller.get();
        ListView list = (ListView) coupons.findViewById(R.id.lv_coupon);
        waitFor(() -> coupons.findViewById(R.id.tv_empty).isShown());

        coupons.findViewById(R.id.tv_add).performClick();
        DSAddCouponActivity add = next(DSAddCouponActivity.class);
        EditText code = (EditText) add.findViewById(R.id.et_coupon_code);
        code.setText("NOSUCH");
        add.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "优惠券号不存在".equals(ShadowToast.getTextOfLatestToast()));
        code.setText("CY5OFF");
        add.findViewById(R.id.btn_ok).performClick();
        waitFor(add::isFinishing);

        controller.pause().resume();
        waitFor(() -> list.getAdapter().getCount() == 1);
        Coupon coupon = (Coupon) list.getAdapter().getItem(0);
        assertEquals("朝阳门店满30减5", coupon.getThemeTitle());
        assertEquals("满30元可用", coupon.getMoneyRule());
        assertEquals(1, server.obj("userCoupons").getAsJsonArray("5001").size());
    }
}
