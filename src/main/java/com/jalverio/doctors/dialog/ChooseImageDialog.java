/*
 * Shows a dialog docked at the bottom with take-photo, choose-from-album and cancel buttons, and
 * forwards the first two taps to the listeners set by setPhotoOnClick and setAlbumOnClick.
 * onCreate inflates the layout, binds the buttons and calls init. init pins the window to the
 * bottom at full screen width and wires the clicks. Every button closes the dialog, after its
 * listener runs where there is one.
 */
package com.jalverio.doctors.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;

public class ChooseImageDialog extends Dialog {

    private Context context;

    private OnClickPhotoListener onClickPhotoListener;
    private OnClickAlbumListener onClickAlbumListener;


    @BindView(R.id.take_photo_button)
    Button take_photo_button;

    @BindView(R.id.choose_from_album_button)
    Button choose_from_album_button;

    @BindView(R.id.cancel_button)
    Button cancel_button;

    public ChooseImageDialog(@NonNull Context context) {
        // A theme id of 0 lets Dialog fall back to the default dialog theme of the context.
        this(context, 0);
    }


    public ChooseImageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 去掉Dialog上方的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The layout is inflated with no parent, then the buttons are bound against that same
        // view, so the button fields are set before init uses them.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_image, null);
        setContentView(view);

        ButterKnife.bind(this, view);

        init(view);

    }


    /**
     * 初始化View相关
     *
     * @param view
     */
    private void init(View view) {

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        // 获取窗口出中的WindowManager.LayoutParams对象，就是通过它来设置窗口的大小以及位置的。
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // 获取屏幕尺寸
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Setting the width to the display width in pixels makes the dialog span the screen, while
        // the height keeps the window's existing setting.
        lp.width = displayMetrics.widthPixels;

        // The changed attributes take effect only once they are written back to the window.
        dialogWindow.setAttributes(lp);


        take_photo_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                onClickPhotoListener.onClick(v);
                dismiss();
            }
        });

        choose_from_album_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onClickAlbumListener.onClick(v);
                dismiss();
            }
        });

        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }



    /**
     * The click handlers read this field at tap time, so setting it after show still takes effect.
     */
    public void setPhotoOnClick(OnClickPhotoListener onClickPhotoListener){

        this.onClickPhotoListener = onClickPhotoListener;
    }

    public void setAlbumOnClick(OnClickAlbumListener onClickAlbumListener){

        this.onClickAlbumListener = onClickAlbumListener;
    }


    public interface OnClickPhotoListener{

        void onClick(View v);
    }

    public interface OnClickAlbumListener{

        void onClick(View v);
    }

}
