package bridetix.technology.rru.base;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes. Both methods work on pixel arrays, so they need no Canvas.
 */
public class EncodingUtils {

    /**
     * A QR code of the content in the given colour on white. Error correction is high so a logo
     * in the middle still scans. Returns null for empty content or a size below one pixel.
     */
    public static Bitmap createQRCode(String content, int width, int height, int color) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        // The matrix is at least the requested size; it is larger when the code needs more room.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = matrix.get(x, y) ? color : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * A copy of the code with the logo scaled to a fifth of its width, in the centre. A null logo
     * returns the code as it is.
     */
    public static Bitmap addLogo(Bitmap qr, Bitmap logo) {
        if (qr == null) {
            return null;
        }
        if (logo == null) {
            return qr;
        }
        int qw = qr.getWidth();
        int qh = qr.getHeight();
        int lw = logo.getWidth();
        int lh = logo.getHeight();
        int dw = Math.max(1, qw / 5);
        int dh = Math.max(1, Math.min(qh, lh * dw / lw));
        int[] pixels = new int[qw * qh];
        qr.getPixels(pixels, 0, qw, 0, 0, qw, qh);
        int[] logoPixels = new int[lw * lh];
        logo.getPixels(logoPixels, 0, lw, 0, 0, lw, lh);
        int left = (qw - dw) / 2;
        int top = (qh - dh) / 2;
        // Nearest-neighbour scaling; the logo's transparent pixels leave the code showing.
        for (int y = 0; y < dh; y++) {
            for (int x = 0; x < dw; x++) {
                int logoPixel = logoPixels[(y * lh / dh) * lw + x * lw / dw];
                if (Color.alpha(logoPixel) != 0) {
                    pixels[(top + y) * qw + left + x] = logoPixel;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(qw, qh, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, qw, 0, 0, qw, qh);
        return bitmap;
    }
}
