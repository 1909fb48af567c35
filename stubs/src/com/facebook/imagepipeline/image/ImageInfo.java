/* Stand-in for Fresco's ImageInfo: the pixel size of a loaded image. */
package com.facebook.imagepipeline.image;

public class ImageInfo {
    private final int mWidth, mHeight;

    public ImageInfo(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
