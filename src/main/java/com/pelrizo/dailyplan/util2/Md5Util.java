/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the digest as lowercase hex, two characters
 * per byte, so a successful md5 call gives 32 characters.
 */
package com.pelrizo.dailyplan.util2;

import java.security.MessageDigest;

public class Md5Util {
    private static final String[] hexDigits = {
            "0", "1", "2", "3", "4", "5", "6", "7",
            "8", "9", "a", "b", "c", "d", "e", "f"};

    public static String toHexString(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            int n = b[i];
            // Java bytes are signed, so -1 becomes 255 here and is written as "ff".
            if (n < 0)
                n = 256 + n;
            int d1 = n / 16;
            int d2 = n % 16;
            resultSb.append(hexDigits[d1] + hexDigits[d2]);
        }
        return resultSb.toString();
    }

    public static String md5(String origin) {
        String resultString = null;
        // If any step throws, the catch leaves resultString as the copied input, or null when
        // origin is null.
        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance("MD5");
            resultString = toHexString(md.digest(resultString.getBytes("UTF-8")));
        } catch (Exception ex) {
        }
        return resultString;
    }
}
