/*
 * A view that paints a gray track and fills it from the left with the accent color in proportion
 * to mNow out of mMax. The fill is scaled to the device's full display width, which is read once
 * at construction, so the context passed in must be an Activity. setMax, setNow and incNow only
 * change state, and redraw must be called to show the change.
 */
package develop.example.beta1139.vimmaster.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import develop.example.beta1139.vimmaster.R;
import develop.example.beta1139.vimmaster.util.Util;

/**
 * 自作プログレスバークラス
 */
public class CustomProgressBar extends View {
    private Point mDisplaySize;
    private Paint mPaint = new Paint();

    private int mNow; // 現在の値
    private int mMax; // 最大値

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint.setColor(context.getResources().getColor(R.color.colorAccent));
        mDisplaySize = Util.getRealSize((Activity) context);
    }

    public void setMax(int val) {
        mMax = val;
    }

    public void setNow(int val) {
        mNow = val;
    }

    public int getNow() {
        return mNow;
    }

    public void incNow() {
        if (mNow < mMax) mNow++;
    }

    public void redraw() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = 0;

        if (mMax != 0) {
            // Multiplying before dividing keeps integer precision: mNow 3, mMax 10 and a display
            // width of 1080 give 324 px.
            width = mNow * mDisplaySize.x / mMax;
        }

        canvas.drawColor(Color.argb(255, 187, 187, 187)); // gray

        canvas.drawRect(0, 0, width, getHeight(), mPaint);
    }
}
