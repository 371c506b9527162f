/*
 * Turns text into a square QR bitmap: ZXing encodes a BitMatrix at the requested dp size converted
 * to pixels, and each module is copied into an ARGB_8888 Bitmap. Any exception during encoding
 * makes the method return null.
 */
package app.util3;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public final class QrCodeUtils {
    public static Bitmap createQrCode(String content, int sizeDp, int margin) {
        try {
            Map hints = new EnumMap(EncodeHintType.class);
            // UTF-8 lets non-ASCII text such as Chinese encode correctly, and MARGIN sets the
            // quiet border width.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, Integer.valueOf(margin));
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, DimenUtils.dpToPx(sizeDp), DimenUtils.dpToPx(sizeDp), hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                // Pixels are stored row by row, so index is y*width + x; at width 300 the point
                // (5,2) lands at 605.
                int rowOffset = y * width;
                for (int x = 0; x < width; x++) {
                    int index = rowOffset + x;
                    pixels[index] = matrix.get(x, y) ? -16777216 : -1;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            // Callers get null instead of an exception and must check for it.
            return null;
        }
    }
}
