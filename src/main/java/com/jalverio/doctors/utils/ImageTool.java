/*
 * Produces Bitmaps or byte arrays from two sources: a file already held in Fresco's main disk
 * cache, or a direct HTTP GET. getBitmap reads the cached file, shrinks it with scaleBitmap and
 * encodes it as PNG. getImageBytes chains requestImage and tintBitmap and encodes JPEG at quality
 * 90. requestPic returns the downloaded bytes without decoding them. The helpers recycle the
 * Bitmap passed to them, so a caller must not use that bitmap afterwards; a cache miss, a non-200
 * reply or a caught exception comes back as null.
 */
package com.jalverio.doctors.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.util.Log;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/*
* 图片工具类
* */
public class ImageTool {
    /**
     * 从Fresco加载图片获取二进制byte[]数据
     * @param url
     * @return
     */
    public static byte[] getBitmap(String url) {
        Uri uri = Uri.parse(url);
        // The disk cache is looked up with a key built from the URI string; nothing is downloaded
        // here, so an image Fresco has not cached yet gives null.
        FileBinaryResource resource = (FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache().getResource(new SimpleCacheKey(uri.toString()));
        if (resource == null) {
            return null;
        }
        File file = resource.getFile();
        try {
            FileInputStream inputStream = new FileInputStream(file);
            // decodeStream gives null for data it cannot decode; scaleBitmap then returns null,
            // and so does this method.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Both sides are forced to 200 pixels, so a non-square image is stretched: 400x100 is
            // scaled by 0.5 horizontally and 2.0 vertically.
            Bitmap scaled = scaleBitmap(bitmap, 200, 200);
            if (scaled == null) {
                return null;
            }
            // PNG is lossless, so the quality argument of 100 does not change the output.
            scaled.compress(Bitmap.CompressFormat.PNG, 100, baos);
            return baos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 对图片进行缩放的方法
     * @param bitmap 需要缩放的位图对象
     * @param newWidth 缩放后的宽度
     * @param newHeight 缩放后的高度
     * @return 缩放后的位图对象
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null) {
            return null;
        }
        Bitmap scaled = null;
        // 原始位图的宽和高
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        // 计算缩放率
        float widthScale = (float) newWidth / width;
        float heightScale = (float) newHeight / height;
        // 创建操作图片的Matrix, 并设置缩放率
        Matrix matrix = new Matrix();
        matrix.postScale(widthScale, heightScale);
        // 进行缩放
        scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * 传入路径调用这个方法，直接返回byte[]
     * @param imagePath
     * @return
     */
    public static byte[] getImageBytes(String imagePath) {
        Bitmap bitmap = requestImage(imagePath);
        // A failed download leaves bitmap null, which skips tinting and makes the method return
        // null.
        Bitmap tinted = bitmap == null ? null : tintBitmap(bitmap);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer;
        if (tinted == null) {
            buffer = null;
        } else {
            tinted.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            buffer = baos.toByteArray();
        }
        return buffer;
    }

    /**
     * bimate图片处理
     * @param inBitmap
     * @return
     */
    public static Bitmap tintBitmap(Bitmap inBitmap) {
        // Redraws the image into a new RGB_565 bitmap, which has 16 bits per pixel and no alpha
        // channel, so any transparency is lost before getImageBytes encodes JPEG.
        Bitmap outBitmap = Bitmap.createBitmap(inBitmap.getWidth(),
                inBitmap.getHeight(), Bitmap.Config.RGB_565);
        // empty background
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        // draw bitmap
        canvas.drawBitmap(inBitmap, 0, 0, paint);
        // The input is recycled once it has been drawn, so callers must not touch it afterwards.
        inBitmap.recycle();
        return outBitmap;
    }

    /**
     * 请求目标URL，将返回的数据解码为Bitmap
     * @param path 图片URL
     * @return Bitmap对象，失败时为null
     */
    public static Bitmap requestImage(String path) {
        try {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // Connect and read each time out after 5000 ms; the resulting exception is caught
            // below and the method returns null.
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(5 * 1000);
            conn.setRequestProperty("charset", "UTF-8");
            StringBuilder sb = new StringBuilder();
            // Any other status code yields null.
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                conn.disconnect();
                return bitmap;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据图片的URL路径获得byte[]字节数据
     * @param path
     * @return
     */
    public static byte[] requestPic(String path) {
        try {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(5 * 1000);
            conn.setRequestProperty("charset", "UTF-8");
            StringBuilder sb = new StringBuilder();
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();
                int availables = 0;
                long newTime = System.currentTimeMillis();
                // Spins until some bytes are reported as available, then reads the stream to its
                // end so the whole image is returned.
                while (availables == 0) {
                    availables = is.available();
                }
                Log.d("Xing", "有效字节数：" + is.available());
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The buffer is sized by the first nonzero available() count; a small count only
                // means more passes through the copy loop below, since reading continues until
                // read returns -1.
                byte[] buffer = new byte[availables];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                is.close();
                conn.disconnect();
                return baos.toByteArray();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
