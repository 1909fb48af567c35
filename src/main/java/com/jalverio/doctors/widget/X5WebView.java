/*
 * WebView that turns on scripting, DOM storage and wide-viewport settings, and sends page progress
 * and file-chooser requests outward. Both go through chromeClient, so they only work once that
 * client is set on the view. The progress bar comes from setProgressBar and the chooser handler
 * from openPhotoListener.
 */
package com.jalverio.doctors.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * WebView of the app's H5 pages: page progress goes to the attached ProgressBar and the page's
 * file choosers go to openPhotoListener.
 */
public class X5WebView extends WebView {

    private ProgressBar progressBar;
    public OpenPhotoListener openPhotoListener;

    public interface OpenPhotoListener {
        void onpenPhoto(ValueCallback valueCallback);

        void onpenPhoto5(ValueCallback<Uri[]> valueCallback);
    }

    /**
     * Public so a caller can install it with setWebChromeClient. It reads progressBar and
     * openPhotoListener each time it is called, so either can be set after the client is
     * installed.
     */
    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                // Progress runs from 0 to 100, which matches setMax in setProgressBar. The bar
                // hides at 100 and shows again as soon as a later load reports less.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true obliges the listener to answer filePathCallback later. With no
            // listener, false leaves the chooser to the WebView.
            if (openPhotoListener == null) {
                return false;
            }
            openPhotoListener.onpenPhoto5(filePathCallback);
            return true;
        }

        // Called by WebViews before Android 5.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            if (openPhotoListener != null) {
                openPhotoListener.onpenPhoto(uploadMsg);
            }
        }
    };

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        progressBar.setMax(100);
    }

    public void initWebViewSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
    }
}
