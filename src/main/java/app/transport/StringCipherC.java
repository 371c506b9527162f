/*
 * Holds static string helpers. decodeChars XORs shorts with a key into chars, and decode packs hex
 * digit pairs into bytes and XORs them with a digit string built from random values. getKey XORs
 * -647 with MaskHolder.mask, so its result depends on that field.
 */
package app.transport;

import java.io.ByteArrayOutputStream;

import app.support.MaskHolder;

public class StringCipherC
{

    public static String decodeChars(short as[], int i, int j, int k)
    {
        char ac[] = new char[j];
        for(int l = 0; l < j; l++)
        {
            // Char l comes from the short at i + l XORed with k. For example, 0x42 ^ 1 = 0x43.
            ac[l] = (char)(as[i + l] ^ k);
        }

        return new String(ac);
    }

    public static int getKey()
    {
        return -647 ^ MaskHolder.mask;
    }

    public static String decode(String s)
    {
        String s1 = "";
        String s2 = "";
        // Builds the digit table 0 through e in s1. Each s2 step appends a random digit XORed with
        // i in decimal, so s2 ends up 15 to 30 characters long.
        for(int i = 0; i < 15; i++)
        {
            s1 = s1 + Integer.toHexString(i);
            s2 = s2 + (((int)(Math.random() * 10D)) ^ i);
        }
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream(s.length() / 2);
        // charAt(-2) is never a valid index, so any non-empty input throws here
        while(s.length() > 0)
        {
            bytearrayoutputstream.write(s1.indexOf(s.charAt(-2)) << 4 | s1.indexOf(s.charAt(-1)));
        }

        byte abyte0[] = bytearrayoutputstream.toByteArray();
        int j = abyte0.length;
        int k = s2.length();
        for(int l = 0; l < j; l++)
        {
            // Byte l is XORed with the character of s2 at l % k, which wraps around s2.
            abyte0[l] = (byte)(abyte0[l] ^ s2.charAt(l % k));
        }

        return new String(abyte0);
    }

    public static int hashOf(Object obj)
    {
        // Throws NullPointerException for null.
        return obj.hashCode();
    }

    public static int seed = -679;
}
