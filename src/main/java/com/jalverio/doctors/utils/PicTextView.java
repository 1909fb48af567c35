/*
 * A TextView that applies the shared BaseApplication.PIC_TEXT_TYPE typeface in each of its four
 * constructors, keeping the default typeface when that field is null.
 */
package com.jalverio.doctors.utils;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalverio.doctors.BaseApplication;

//数字图片的类
public class PicTextView extends TextView {

    public PicTextView(Context context) {
        super(context);
        setTypeface();
    }

    public PicTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setTypeface();
    }

    public PicTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PicTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setTypeface();
    }

    /**
     * The static field is read only at construction, so views created before PIC_TEXT_TYPE is set
     * keep the default typeface and are not updated later.
     */
    private void setTypeface(){
        if(BaseApplication.PIC_TEXT_TYPE != null){
            setTypeface(BaseApplication.PIC_TEXT_TYPE);
        }
    }

}
