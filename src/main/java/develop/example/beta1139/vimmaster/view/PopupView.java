/*
 * A floating image of a list item, added straight to the window manager so it can be dragged over
 * other views. startDrag snapshots the item and adds the window, doDrag moves it, and stopDrag
 * removes it. Only the y position ever follows the finger. baseY and itemLocation are shared
 * between the calls to turn later touch positions into offsets from the item's place in the
 * window.
 */
package develop.example.beta1139.vimmaster.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

public class PopupView extends ImageView {

    private static final Bitmap.Config DRAG_BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private static final int BACKGROUND_COLOR = Color.argb(128, 255, 255, 255);

    private boolean dragging = false;
    private int[] itemLocation = new int[2];

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private int baseY;

    private boolean mIsFirstDragging = true;

    public PopupView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        initLayoutParams();
    }

    public void startDrag(int x, int y, View itemView, int pos) {
        if (dragging) {
            // Ending any earlier drag first keeps this view from being added to the window manager
            // twice.
            stopDrag();
        }

        // updateLayoutParams cancels baseY out here, so an item whose top is at 300 gives a popup
        // at y 300 whatever baseY is.
        baseY = y + (itemView.getHeight() * pos);

        itemView.getLocationInWindow(itemLocation);
        setBitmap(itemView);

        // baseY = y座標 + (アイテムの高さ * pos)
        updateLayoutParams(0, baseY);
        windowManager.addView(this, layoutParams);
        dragging = true;
    }

    public void doDrag(int x, int y) {
        if (dragging) {
            if (mIsFirstDragging) {
                mIsFirstDragging = false;
                // The first move re-bases on its own y, so the popup starts at the item's top and
                // then shifts by how far y moves. A y of 500 followed by 540 puts it 40 px below
                // the item.
                baseY = y;
            }

            updateLayoutParams(x, y);
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    public void stopDrag() {
        if (dragging) {
            windowManager.removeView(this);
            dragging = false;
            mIsFirstDragging = true;
        }
    }




    private void setBitmap(View itemView) {
        // The item must already be laid out, because Bitmap.createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(itemView.getWidth(), itemView.getHeight(), DRAG_BITMAP_CONFIG);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        // 色に第1引数を乗算し、第2引数を加算するフィルタを生成
        LightingColorFilter filter = new LightingColorFilter(0xBBBBBBBB, 0xFF0000ff);

        // bitmapのキャンバスにviewを描画する
        itemView.draw(canvas);

        setImageBitmap(bitmap);
        setBackgroundColor(BACKGROUND_COLOR);
        setColorFilter(filter);
    }


    private void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not focusable and not touchable, so touches keep going to the views underneath. The
        // layout flags let the window be placed by raw screen position.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = 0;
    }

    private void updateLayoutParams(int x, int y) {
        Log.e("dbg", "location[1]: " + itemLocation[1] + ", baseY: " + baseY + ", y: " + y);
        layoutParams.x = 0;
        layoutParams.y = itemLocation[1] - baseY + y;
    }
}
