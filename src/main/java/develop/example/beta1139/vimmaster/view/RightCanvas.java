/*
 * A view that draws the target text the current problem should end with. It uses the same grid
 * layout as LeftCanvas but is fed from the after text, caret position and caret size. onMeasure
 * and onDraw both return early while ProblemData's problem order list is empty. onDraw must run
 * before drawText because it fills in mCharaWidth, mCharaHeight and mFontMetrics.
 */
package develop.example.beta1139.vimmaster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import develop.example.beta1139.vimmaster.model.ProblemData;
import develop.example.beta1139.vimmaster.util.Util;

public class RightCanvas extends View {

    private Paint mPaint;
    private int mCharaWidth;
    private int mCharaHeight;
    private Paint.FontMetrics mFontMetrics;

    /**
     * Horizontal inset in px shared by the glyph positions and the caret rectangles, which keeps
     * them aligned.
     */
    private int paddingX = 10;

    public RightCanvas(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public RightCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (ProblemData.mProblemOrderList.size() == 0) return;

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();

        mPaint.setTextSize(14 * dm.scaledDensity);
        mPaint.setTypeface(Typeface.MONOSPACE);

        mFontMetrics = mPaint.getFontMetrics();
        int charaHeight = (int) (mFontMetrics.bottom - mFontMetrics.top);

        // One extra line of height is reserved below the text. Since getLineNum ignores trailing
        // newlines, "ab\ncd\n" measures 2 + 1 = 3 rows.
        int lineNum = Util.getLineNum(ProblemData.getProblem(ProblemData.getLevel()).getmAfterText()) + 1;

        setMeasuredDimension(getMeasuredWidth(), charaHeight * lineNum);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (ProblemData.mProblemOrderList.size() == 0) return;

        canvas.drawColor(Color.argb(255,0,0,0)); // 背景

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();

        mPaint.setTextSize(14 * dm.scaledDensity);
        mPaint.setTypeface(Typeface.MONOSPACE);

        mFontMetrics = mPaint.getFontMetrics();
        // Cell width for every column. A monospaced face makes this equal for all characters, so
        // posX times it matches x.
        mCharaWidth = (int) mPaint.measureText(" ");
        // Metrics are rebuilt on each draw, so a font-scale change is picked up at the next
        // redraw.
        mCharaHeight = (int) (mFontMetrics.bottom - mFontMetrics.top);

        int cursorPosX = ProblemData.getProblem(ProblemData.getLevel()).getmAfterCaretPosX();
        int cursorPosY = ProblemData.getProblem(ProblemData.getLevel()).getmAfterCaretPosY();
        String str = ProblemData.getProblem(ProblemData.getLevel()).getmAfterText();
        ProblemData.CARET_SIZE caretSize = ProblemData.getProblem(ProblemData.getLevel()).getmAfterCaretSize();

        drawText(canvas, cursorPosX, cursorPosY, str, caretSize);
    }

    /**
     * posX and posY count columns and rows in the text, while x and y are the matching pixel
     * offsets. A newline resets the column and advances one row without drawing.
     */
    public void drawText(Canvas canvas, int cursorPosX, int cursorPosY, String text, ProblemData.CARET_SIZE caretSize) {

        int caretWidth = 2; // insert cursor
        int x = 0;
        int y = 0;
        int posX = 0;
        int posY = 0;

        for(int i=0; i < text.length(); i++) { // 1文字ずつ取り出す

            // 改行処理
            if (text.charAt(i) == '\n') {
                // 次の行に移動
                x = 0;
                y = y + mCharaHeight;
                posX = 0;
                posY++;

                continue;
            }

            // カーソル表示
            if (posX == cursorPosX && posY == cursorPosY) {
                if (caretSize == ProblemData.CARET_SIZE.FULL) {
                    // 描画色を緑に設定する
                    mPaint.setColor(Color.argb(255, 0, 255, 83));

                    // 文字を囲む長方形を描画する
                    Rect rect = new Rect(paddingX + mCharaWidth * posX, mCharaHeight * posY, paddingX + mCharaWidth * (posX + 1), mCharaHeight * (posY + 1));
                    canvas.drawRect(rect, mPaint);

                    // 文字を描画する
                    mPaint.setColor(Color.argb(255, 0, 0, 0));
                    canvas.drawText(String.valueOf(text.charAt(i)), paddingX + x, -mFontMetrics.top + y, mPaint);
                } else {

                    // dpi -> pxに変換
                    float scale = getResources().getDisplayMetrics().scaledDensity;
                    // Rounds half up when scaling, so density 2.625 gives 5.25 + 0.5, truncated to
                    // 5 px.
                    int caretWidthInPx = (int)(caretWidth * scale + 0.5f);

                    mPaint.setColor(Color.argb(255, 0, 255, 83));
                    // The thin caret sits on the left edge of the cell, so it reads as lying
                    // between the previous and current character.
                    Rect rect = new Rect(paddingX + mCharaWidth * posX, mCharaHeight * posY, paddingX + mCharaWidth * posX + caretWidthInPx, mCharaHeight * (posY + 1));
                    canvas.drawRect(rect, mPaint);

                    // 文字を描画する
                    mPaint.setColor(Color.argb(255, 255, 255, 255));
                    canvas.drawText(String.valueOf(text.charAt(i)), paddingX + x, -mFontMetrics.top + y, mPaint);
                }

            } else { // カーソル表示でないなら文字のみ描画
                // 文字を描画する
                mPaint.setColor(Color.argb(255, 255, 255, 255));
                canvas.drawText(String.valueOf(text.charAt(i)), paddingX + x, -mFontMetrics.top + y, mPaint);
            }

            x += mCharaWidth;
            posX += 1;
        }
    }
}
