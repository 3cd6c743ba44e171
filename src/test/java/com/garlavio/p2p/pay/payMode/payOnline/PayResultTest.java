/*
 * Checks how PayResult splits an Alipay answer into its braced key={value} parts.
 */
package com.garlavio.p2p.pay.payMode.payOnline;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Alipay's pay answer taken apart: status and result, a result holding ';' and '}', missing parts. */
public class PayResultTest {

    @Test
    public void takesTheAnswerApart() {
        // The result value itself holds ';' and nested braces, yet it comes back whole, up to its
        // final closing brace.
        PayResult paid = new PayResult("resultStatus={9000};memo={};result={out_trade_no=\"301\";sign={x;y}}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("out_trade_no=\"301\";sign={x;y}", paid.getResult());

        PayResult cancelled = new PayResult("resultStatus={6001};memo={用户取消}");
        assertEquals("6001", cancelled.getResultStatus());
        // A missing part reads as an empty string.
        assertEquals("", cancelled.getResult());

        // A null answer gives empty strings as well, not an exception.
        assertEquals("", new PayResult(null).getResultStatus());
    }
}
