/* Stands in for the ultra-ptr fork with load-more: header.MaterialHeader, a plain progress indicator: an arc that grows
 * with the pull and spins through the colour scheme while refreshing. */
package in.srain.cube.views.ptr.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

public class MaterialHeader extends View implements PtrUIHandler {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int[] mColors = {Color.BLUE};
    private float mPercent;
    private boolean mRefreshing;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setColorSchemeColors(int... colors) {
        mColors = colors;
        invalidate();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, float percent, boolean refreshing) {
        mPercent = Math.min(percent, 1);
        mRefreshing = refreshing;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Height is 40dp plus padding, but resolveSize lets an exact or at-most spec from the
        // parent win, unlike the library header, which forces its drawable's height plus padding.
        int size = (int) (40 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(size, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight() - getPaddingTop() - getPaddingBottom(), r = h / 2 - mPaint.getStrokeWidth();
        float cx = getWidth() / 2f, cy = getPaddingTop() + h / 2;
        long t = SystemClock.uptimeMillis();
        mOval.set(cx - r, cy - r, cx + r, cy + r);
        mPaint.setColor(mColors[mRefreshing ? (int) (t / 1000 % mColors.length) : 0]);
        canvas.drawArc(mOval, mRefreshing ? t % 1000 * 0.36f : -90, mRefreshing ? 270 : 300 * mPercent, false, mPaint);
        if (mRefreshing) postInvalidateOnAnimation();
    }
}
