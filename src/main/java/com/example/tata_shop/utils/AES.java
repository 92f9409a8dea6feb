/*
 * Encodes a string by turning its UTF-8 bytes into one char per byte, XOR-ing each char with a
 * character of secretKey, and writing every result as two lowercase hex digits. The key position
 * starts at 0 and wraps back to 0 after 23 characters. decrypt runs the same steps in reverse
 * order: parse the hex pairs, XOR with the same cycling key position, then rebuild the UTF-8 text.
 */
package com.example.tata_shop.utils;

public class AES {

    private static final String secretKey = "";     //自己设置加密的秘钥以及密码

    /**
     * 异或加密，结果转换成十六进制存储
     *
     * @param data 要加密的数据
     * @return 加密好的十六进制字符串
     */
    public static String encrypt(String data) {
        try {
            // Re-reading the UTF-8 bytes as ISO-8859-1 gives one char per byte, each in 0–255. If
            // the conversion throws, the exception is swallowed and the original chars are
            // encoded.
            data = new String(data.getBytes("UTF-8"), "iso-8859-1");
        } catch (Exception e) {
        }
        char res[] = new char[data.length()];
        int index = 0;
        String s1 = "";
        for (int i = 0; i < data.length(); i++) {
            // 秘钥按 23 位循环使用
            if (index == 23) {
                index = 0;
            }
            // The key index resets after 23 uses, so character i is XOR-ed with key position i %
            // 23.
            res[i] = (char) (data.charAt(i) ^ secretKey.charAt(index++));
            String hexString = Integer.toHexString(res[i]);

            // Values below 16 are padded so that each char always takes exactly two hex digits.
            // For example, 0x0a gives "a", which is written as "0a"; decrypt relies on this fixed
            // width.
            if (hexString.length() == 1) {
                s1 += "0" + hexString;
            } else {
                s1 += hexString;
            }
        }
        return s1;
    }

    /**
     * 十六进制数据异或解密
     *
     * @param jiamiWen 加密文
     * @return 解密好的字符串
     */
    public static String decrypt(String jiamiWen) {
        // Only whole hex pairs are read. A trailing odd digit is dropped, because the length is
        // halved with integer division.
        char res[] = new char[jiamiWen.length() / 2];
        int index = 0;
        for (int i = 0; i < jiamiWen.length() / 2; i++) {
            // 秘钥按 23 位循环使用
            if (index == 23) {
                index = 0;
            }
            // The hex pair for char i sits at positions 2i and 2i+1. A non-hex pair makes
            // Integer.valueOf throw NumberFormatException.
            int temp = Integer.valueOf(jiamiWen.substring(2 * i, 2 * i + 2), 16);
            res[i] = (char) (temp);
            // The key index cycles exactly as in encrypt, so each byte is XOR-ed with the same key
            // character it was encoded with.
            res[i] = (char) (res[i] ^ secretKey.charAt(index++));
        }
        //相反过程，按 UTF-8 还原字符串
        String s = String.valueOf(res);
        String data = "";
        try {
            // The byte chars are turned back into bytes and decoded as UTF-8. If this throws, the
            // empty string set above is returned.
            data = new String(s.getBytes("iso-8859-1"), "UTF-8");
        } catch (Exception e) {
        }
        return data;
    }

}
