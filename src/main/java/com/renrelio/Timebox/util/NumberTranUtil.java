/*
 * Adds 0.1 to, or subtracts it from, a decimal string using BigDecimal so the result is exact
 * before it becomes a double. For example, "0.2" plus gives 0.3, not 0.30000000000000004. A
 * non-numeric string throws NumberFormatException.
 */
package com.renrelio.Timebox.util;

import java.math.BigDecimal;

public class NumberTranUtil {

    private static String value = Double.toString(0.1);

    public static double numberToDoubleAdd(String str1){

        BigDecimal b1 = new BigDecimal(str1);
        BigDecimal b2 = new BigDecimal(value);
        BigDecimal resultValue = b1.add(b2);
        return resultValue.doubleValue();
    }

    public static double numberToDoubleSub(String str1){

        BigDecimal b1 = new BigDecimal(str1);
        BigDecimal b2 = new BigDecimal(value);
        BigDecimal resultValue = b1.subtract(b2);
        return resultValue.doubleValue();
    }
}
