/*
 * Formats numbers as strings with exactly two decimal places, optionally with a leading yuan sign.
 * Each call builds its own DecimalFormat with pattern "#0.00" and the default locale's symbols.
 */
package com.garlavio.p2p.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtils {
    /**
     * 将后台传过来的double类型转换成人民币符号开头，保留两位小数的字符串
     * content:123 --> ￥:"123.00"
     *
     * @param content 后台传过来的待转double
     * @return 货币字符串
     */
    public static String getMoneyDecimals(double content) {

        DecimalFormat df = new DecimalFormat();
        // The pattern keeps at least one integer digit and always two fraction digits, so 0.5
        // becomes "0.50".
        df.applyPattern("#0.00");
        return "¥" + df.format(content);
    }

    /**
     * 将后台传过来的price格式转换成保留两位小数的字符串
     * content:10.1 --> double: "10.10"
     *
     * @param content 后台传过来的待转double
     * @return 保留两位小数的字符串
     */
    public static String getDecimals(double content) {
        DecimalFormat df = new DecimalFormat();
        df.applyPattern("#0.00");
        return df.format(content);
    }

    public static String getDecimals(String priceStr) {

        if (!TextUtils.isEmpty(priceStr)) {
            DecimalFormat df = new DecimalFormat();
            df.applyPattern("#0.00");
            // BigDecimal keeps the exact decimal value of the text. Half-even rounding turns
            // "2.125" into "2.12". Non-numeric text throws NumberFormatException.
            BigDecimal decimal = new BigDecimal(priceStr);
            return df.format(decimal);
        }
        // Null or empty input gives "0.00" instead of throwing.
        return "0.00";
    }
}
