/*
 * Does decimal arithmetic on numeric strings with BigDecimal and returns the results as strings.
 * Null or empty input counts as "0". Rounding always cuts digits toward zero (ROUND_DOWN). A
 * non-numeric string makes the BigDecimal constructor throw NumberFormatException.
 */
package com.example.tata_shop.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class BigDecimalUtils {

    public  static String  add(String a,String b){

        if (TextUtils.isEmpty(a)){
            a="0";
        }

        if (TextUtils.isEmpty(b)){
            b="0";
        }

        BigDecimal aa=new BigDecimal(a);
        BigDecimal bb=new BigDecimal(b);
        aa= aa.add(bb);
        // Cuts to two decimals, for example "1.239" plus "2" gives 3.239, which becomes "3.23".
        aa=aa.setScale(2, BigDecimal.ROUND_DOWN);   //保留两位小数，多余部分直接舍去

        return aa.toString();
    }


    /**
     * Subtracts b from a and returns a whole number.
     */
    public  static String  jian(String a,String b){

        if (TextUtils.isEmpty(a)){
            a="0";
        }

        if (TextUtils.isEmpty(b)){
            b="0";
        }

        BigDecimal aa=new BigDecimal(a);
        BigDecimal bb=new BigDecimal(b);
        aa= aa.subtract(bb);

        // The fraction is cut toward zero, for example "5.9" minus "1.2" gives 4.7, which becomes
        // "4", and a result of -1.5 becomes "-1".
        return aa.setScale(0, BigDecimal.ROUND_DOWN).toString();   //只保留整数，小数部分直接舍去
    }


    public  static String  cheng(String a,String b){

        if (TextUtils.isEmpty(a)){
            a="0";
        }

        if (TextUtils.isEmpty(b)){
            b="0";
        }

        BigDecimal aa=new BigDecimal(a);
        BigDecimal bb=new BigDecimal(b);
        aa= aa.multiply(bb);
        // For example, "1.5" times "2.333" gives 3.4995, which becomes "3.49".
        aa= aa.setScale(2, BigDecimal.ROUND_DOWN);   //保留两位小数，多余部分直接舍去

        return aa.toString();
    }
    public  static String  chu(String a,String b){     // 除数不能为0

        if (TextUtils.isEmpty(a)){
            a="0";
        }

        if (TextUtils.isEmpty(b)){
            b="0";
        }
        BigDecimal aa=new BigDecimal(a);
        BigDecimal bb=new BigDecimal(b);

        // For example, "10" divided by "3" gives "3.33". An empty or zero b makes divide throw
        // ArithmeticException.
        aa=  aa.divide(bb,2,BigDecimal.ROUND_DOWN);

        return aa.toString();
    }

    /*比较大小*/
    public static int compare(String a, String b) {

        if (TextUtils.isEmpty(a)) {
            a = "0";
        }

        if (TextUtils.isEmpty(b)) {
            b = "0";
        }
        BigDecimal aa = new BigDecimal(a);
        BigDecimal bb = new BigDecimal(b);
        // Returns -1, 0 or 1. compareTo ignores scale, so "2.0" and "2" compare as 0.
        return aa.compareTo(bb);
    }
}
