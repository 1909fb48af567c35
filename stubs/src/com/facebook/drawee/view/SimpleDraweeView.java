/* Stand-in for Fresco's SimpleDraweeView: an ImageView that downloads its URI with Glide, records the downloaded file in
 * Fresco's main file cache stand-in, shows it, and tells a controller's listener the image size or the failure. */
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.File;
import java.io.IOException;

public class SimpleDraweeView extends ImageView {
    private Uri mUri;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageURI(String uri) {
        setImageURI(uri == null ? null : Uri.parse(uri));
    }

    @Override
    public void setImageURI(Uri uri) {
        load(uri, null);
    }

    public void setController(DraweeController controller) {
        load(controller.mUri, controller.mListener);
    }

    private void load(Uri uri, ControllerListener listener) {
        mUri = uri;
        if (uri == null) {
            setImageDrawable(null);
            return;
        }
        Glide.with(getContext()).load(uri).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File file, GlideAnimation<? super File> animation) {
                if (!uri.equals(mUri)) return;
                Fresco.getImagePipelineFactory().getMainFileCache().insert(uri.toString(), file);
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), bounds);
                // Decodes the whole file at full size on the callback thread, whereas Fresco
                // decodes its images on background threads.
                setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                // The animatable is always null here, and onIntermediateImageSet is never called;
                // Fresco passes an Animatable for animated images.
                if (listener != null) listener.onFinalImageSet(uri.toString(), new ImageInfo(bounds.outWidth, bounds.outHeight), null);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (listener != null && uri.equals(mUri)) listener.onFailure(uri.toString(), e != null ? e : new IOException("cannot load " + uri));
            }
        });
    }
}
