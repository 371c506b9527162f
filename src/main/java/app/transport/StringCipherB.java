/*
 * Holds static helpers that rebuild strings. decodeChars XORs a run of shorts with a key, and
 * decode turns hex digit pairs into bytes and XORs them with a generated digit string. getKey XORs
 * 402 with a static field of _u6dfu6e0u6e6u6e0u6df.
 */
package app.transport;

import java.io.ByteArrayOutputStream;

import org.chromium.base.annotations._u6dfu6e0u6e6u6e0u6df;

public class StringCipherB
{

    public static String decodeChars(short as[], int i, int j, int k)
    {
        char ac[] = new char[j];
        for(int l = 0; l < j; l++)
        {
            // Each short from offset i on is XORed with k and cast to char. For example, 0x42 with
            // k = 1 becomes 0x43.
            ac[l] = (char)(as[i + l] ^ k);
        }

        return new String(ac);
    }

    public static int hashOf(Object obj)
    {
        return obj.hashCode();
    }

    public static int seed = 0x4e;


    public static int getKey()
    {
        return 402 ^ _u6dfu6e0u6e6u6e0u6df._۟ۧۡۧ;
    }

    public static String decode(String s)
    {
        String s1 = "";
        String s2 = "";
        for(int i = 0; i < 15; i++)
        {
            // s1 holds the 15 digits 0 through e, which serve as the nibble lookup below.
            s1 = s1 + Integer.toHexString(i);
            s2 = s2 + (((int)(Math.random() * 10D)) ^ i);
        }

        // never ends: s1 always holds 15 characters here
        while(s1.length() > 0)
        {
        }

        int j;
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream(s.length() / 2);
        for(j = 0; j < s.length(); j += 2)
        {
            // Each character pair is read as high and low nibble by its place in s1, so "4a" gives
            // 4 << 4 | 10 = 74. An input of odd length throws at the last charAt(j + 1).
            bytearrayoutputstream.write(s1.indexOf(s.charAt(j)) << 4 | s1.indexOf(s.charAt(j + 1)));
        }

        byte abyte0[] = bytearrayoutputstream.toByteArray();
        j = abyte0.length;
        int c = s2.length();
        for(int l = 0; l < j; l++)
        {
            // The bytes are XORed with s2 in a cycle of its length.
            abyte0[l] = (byte)(abyte0[l] ^ s2.charAt(l % c));
        }

        return new String(abyte0);
    }
}
