package com.garlavio.haihang.bazaar.myhomepager.report_forms;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.p2p.utils.JumpUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shop's report forms (route "reportforms"): the visit figures and the month's most visited products, one of which opens. */
@RunWith(RobolectricTestRunner.class)
public class ReportFormsTest extends ShopTest {

    @Test
    public void visitsAndTopProductsOfTheShop() {
        Screens.loggedIn(server.newSession("5001"));
        JumpUtils.ToActivity("reportforms");
        ReportFormsActivity page = next(ReportFormsActivity.class);
        FlowStatisticsFragment visits = (FlowStatisticsFragment) page.getSupportFragmentManager().getFragments().get(0);
        assertEquals(0, visits.mType);
        View flow = visits.getView();
        ListView top = (ListView) flow.findViewById(R.id.recycle_report);
        waitFor(() -> top.getAdapter().getCount() == 6 && Screens.screenTexts(flow).contains("1280"));
        List<String> texts = Screens.screenTexts(flow);
        int clicks = texts.indexOf("点击量");
        assertEquals("[点击量, 56, 48, 320, 1280]", texts.subList(clicks, clicks + 5).toString());

        View first = top.getAdapter().getView(0, null, top);
        assertTrue(Screens.texts(first).contains("红富士苹果 1kg"));
        first.findViewById(R.id.linear_skiptodetile).performClick();
        Intent detail = Screens.nextStarted();
        assertEquals("30001", detail.getStringExtra("mpId"));
    }
}
