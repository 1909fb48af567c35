/*
 * Divides its height into 27 equal cells, A to Z then "#", draws each letter centred in its cell
 * and maps a touch's y to a cell index. choose holds the highlighted index, which is -1 when no
 * finger is down. The listener and the text dialog are told only when the finger enters a new
 * cell, and lifting the finger hides the dialog.
 */
package com.jalverio.doctors.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A-Z index bar: the letter under the finger goes to the listener and shows in the text dialog.
 */
public class QuickLocationBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListener letterChangeListener;
    private TextView textDialog;
    /**
     * -1 means nothing is highlighted.
     */
    private int choose = -1;

    public interface OnTouchLetterChangeListener {
        void touchLetterChange(String letter);
    }

    public QuickLocationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLetterChangeListener(OnTouchLetterChangeListener letterChangeListener) {
        this.letterChangeListener = letterChangeListener;
    }

    public void setTextDialog(TextView textDialog) {
        this.textDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length;
        // Text fills 80 percent of a cell or of the width, whichever is smaller.
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? 0xffff5a5f : 0xff666666);
            // The baseline is the cell's bottom less half the spare space; with a 540 px height
            // each cell is 20 px, the text is 16 px, and the "A" baseline sits at 18.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - (cell - paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch at y 100 on a 540 px bar gives 100 / 540 * 27 = 5, the letter "F"; casting
        // truncates toward zero, so a point just above the top still maps to "A".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(GONE);
            }
        } else if (index >= 0 && index < LETTERS.length && index != choose) {
            choose = index;
            if (letterChangeListener != null) {
                letterChangeListener.touchLetterChange(LETTERS[index]);
            }
            if (textDialog != null) {
                textDialog.setText(LETTERS[index]);
                textDialog.setVisibility(VISIBLE);
            }
        }
        invalidate();
        // Returning true keeps the bar receiving the rest of the gesture.
        return true;
    }
}
