/*
 * Encodes content into a ZXing bit matrix of exactly the requested size, then turns set modules
 * into the chosen colour and the rest into white pixels. It optionally scales a logo into the
 * centre and writes the bitmap as a full-quality PNG to filePath. Every failure, including an
 * unparsable colour or an unwritable path, ends in false rather than an exception.
 */
package com.jalverio.doctors.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Draws a QR code with ZXing, puts the logo in its centre and saves it as a PNG.
 */
public class QRCodeUtil {

    /**
     * color is a colour name or #RRGGBB for the dark modules; returns whether the file was written.
     */
    public static boolean createQRImage(Context context, String color, String content, int width, int height, Bitmap logo, String filePath) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return false;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H lets the code still be read while the logo covers its centre.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A one-module quiet zone keeps the code close to the bitmap edge.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Color.parseColor throws for an unknown name, which lands in the catch and returns
            // false.
            int dark = Color.parseColor(color);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major fill: pixel (x, y) sits at index y * width + x, matching the
                    // stride passed to setPixels.
                    pixels[y * width + x] = matrix.get(x, y) ? dark : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
                // Scales the logo to a fifth of the code width, keeping its aspect ratio; a 200 px
                // logo on a 500 px code gets scale 0.5.
                float scale = width / 5f / logo.getWidth();
                Canvas canvas = new Canvas(bitmap);
                // Scaling about the bitmap centre keeps the logo centred: the 200 px logo in the
                // example, drawn at (150, 150) unscaled, lands at (200, 200) and ends 100 px wide.
                canvas.scale(scale, scale, width / 2f, height / 2f);
                canvas.drawBitmap(logo, (width - logo.getWidth()) / 2f, (height - logo.getHeight()) / 2f, null);
            }
            FileOutputStream out = new FileOutputStream(filePath);
            // compress reports whether the PNG was written, and that result is what the method
            // returns.
            boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return saved;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
