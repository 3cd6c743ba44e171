package com.garlavio.p2p.classesification;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.haihang.bazaar.personalCenter.seller.goodsmanage.DSGoodsManageActivity;
import com.garlavio.p2p.utils.JumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

/** The category tree of goods management ("goodsmanage"): a third-level category narrows the shop's goods to it. */
@RunWith(RobolectricTestRunner.class)
public class ClassificationJobTest extends ShopTest {

    @Test
    public void aCategoryPickedInTheTreeNarrowsTheGoods() {
        Screens.loggedIn(server.newSession("5001"));
        JumpUtils.ToActivity("goodsmanage");
        DSGoodsManageActivity page = next(DSGoodsManageActivity.class);
        RecyclerView goods = (RecyclerView) page.findViewById(R.id.rv_goods_manage_list);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 6);

        page.findViewById(R.id.ll_all_goods).performClick();
        RecyclerView tree = (RecyclerView) page.findViewById(R.id.sList);
        waitFor(() -> tree.getAdapter() != null && tree.getAdapter().getItemCount() == 2);
        RecyclerView fruit = (RecyclerView) Screens.row(tree, 0).findViewById(R.id.thrGv);
        Screens.row(fruit, 1).findViewById(R.id.three_type).performClick();

        waitFor(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals("香蕉", Screens.text(page, R.id.tv_all_goods));
        assertEquals("进口香蕉 500g", Screens.text(Screens.row(goods, 0), R.id.tv_product_name));
    }
}
