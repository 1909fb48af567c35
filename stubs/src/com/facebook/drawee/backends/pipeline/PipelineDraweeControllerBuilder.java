/* Stand-in for Fresco's PipelineDraweeControllerBuilder: collects the URI and listener of a DraweeController. */
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;

public class PipelineDraweeControllerBuilder {
    private Uri mUri;
    private ControllerListener mListener;

    public PipelineDraweeControllerBuilder setControllerListener(ControllerListener listener) {
        mListener = listener;
        return this;
    }

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        mUri = uri;
        return this;
    }

    /**
     * Keeps only the URI and listener; Fresco's builder also takes image requests, an old
     * controller and autoplay settings.
     */
    public DraweeController build() {
        return new DraweeController(mUri, mListener);
    }
}
