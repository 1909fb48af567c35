/* Stand-in for Fresco's DraweeController: the URI a SimpleDraweeView loads and the listener it reports to. */
package com.facebook.drawee.interfaces;

import android.net.Uri;

import com.facebook.drawee.controller.ControllerListener;

public class DraweeController {
    public final Uri mUri;
    public final ControllerListener mListener;

    public DraweeController(Uri uri, ControllerListener listener) {
        mUri = uri;
        mListener = listener;
    }
}
