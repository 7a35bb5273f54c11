/*
 * A view that renders the current problem's starting text in a monospaced font on black, marking
 * the caret cell with either a full block or a thin bar. Both onMeasure and onDraw read the
 * problem for the current level from static ProblemData state and do nothing while the problem
 * order list is empty. onMeasure sizes the height to the text's line count plus one. onDraw sets
 * up the paint and character metrics that drawText then uses to place each character on a fixed
 * grid.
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

/**
 * View class for drawing vim-condition on leftcanvas
 */
public class LeftCanvas extends View {

    private Paint mPaint;
    private int mCharaWidth;
    private int mCharaHeight;
    private Paint.FontMetrics mFontMetrics;

    /**
     * Left inset in pixels added to every character and caret rectangle, so the grid starts 10 px
     * from the view's edge.
     */
    private int paddingX = 10;

    public LeftCanvas(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public LeftCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (ProblemData.mProblemOrderList.size() == 0) return;

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics(); // 画面サイズ

        // 描画設定
        mPaint.setTextSize(14 * dm.scaledDensity);
        mPaint.setTypeface(Typeface.MONOSPACE);

        mFontMetrics = mPaint.getFontMetrics();
        // Line height is the font's top-to-bottom span; top -40 and bottom 10 give 50 px per line.
        int charaHeight = (int) (mFontMetrics.bottom - mFontMetrics.top);

        int lineNum = Util.getLineNum(ProblemData.getProblem(ProblemData.getLevel()).getmBeforeText()) + 1; // +1 is margin

        // Width stays whatever super measured. Height is lines times line height, so two text
        // lines plus the margin line at 50 px give 150 px.
        setMeasuredDimension(getMeasuredWidth(), charaHeight * lineNum);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (ProblemData.mProblemOrderList.size() == 0) return;

        canvas.drawColor(Color.argb(255,0,0,0)); // 背景

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();

        // 描画設定
        mPaint.setTextSize(14 * dm.scaledDensity);
        mPaint.setTypeface(Typeface.MONOSPACE);

        // フォントサイズ取得
        mFontMetrics = mPaint.getFontMetrics();
        // The width of a space serves as the fixed cell width. This works because the typeface is
        // monospaced, so every character advances the same amount.
        mCharaWidth = (int) mPaint.measureText(" ");
        mCharaHeight = (int) (mFontMetrics.bottom - mFontMetrics.top);

        int cursorPosX = ProblemData.getProblem(ProblemData.getLevel()).getmBeforeCaretPosX();
        int cursorPosY = ProblemData.getProblem(ProblemData.getLevel()).getmBeforeCaretPosY();
        String str = ProblemData.getProblem(ProblemData.getLevel()).getmBeforeText();
        ProblemData.CARET_SIZE caretSize = ProblemData.getProblem(ProblemData.getLevel()).getmBeforeCaretSize();

        drawText(canvas, cursorPosX, cursorPosY, str, caretSize); // for left canvas
    }

    /**
     * Walks the text one char at a time, keeping a pixel pen (x, y) and a grid cell (posX, posY).
     * The caret is drawn only when a visible character sits at the caret cell, so a caret placed
     * on a newline or past a line's end draws nothing. onDraw must first set the character size
     * and font metrics.
     */
    public void drawText(Canvas canvas, int cursorPosX, int cursorPosY, String text, ProblemData.CARET_SIZE caretSize) {

        int caretWidth = 2; // insert cursor
        int x = 0; // 描画開始X座標
        int y = 0; // 描画開始Y座標
        int posX = 0; // 現在の文字の列
        int posY = 0; // 現在の文字の行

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

            // カーソル表示処理
            if (posX == cursorPosX && posY == cursorPosY) {

                if (caretSize == ProblemData.CARET_SIZE.FULL) {
                    // 描画色を緑に設定する
                    mPaint.setColor(Color.argb(255, 0, 255, 83));

                    // 文字を囲む長方形を描画する
                    Rect rect = new Rect(paddingX + mCharaWidth * posX, mCharaHeight * posY, paddingX + mCharaWidth * (posX + 1), mCharaHeight * (posY + 1));
                    canvas.drawRect(rect, mPaint);

                    // 文字を描画する
                    mPaint.setColor(Color.argb(255, 0, 0, 0));
                    // The baseline is y minus the negative font top, so the glyph's top touches
                    // the cell's top edge.
                    canvas.drawText(String.valueOf(text.charAt(i)), paddingX + x, -mFontMetrics.top + y, mPaint);
                } else {

                    // dpi -> pxに変換
                    float scale = getResources().getDisplayMetrics().scaledDensity;
                    // Converts the 2-unit bar width by scaled density with rounding, so density 3
                    // gives (int)(6.5) = 6 px.
                    int caretWidthInPx = (int)(caretWidth * scale + 0.5f);

                    mPaint.setColor(Color.argb(255, 0, 255, 83));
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

            //カーソルの座標を動かす
            x += mCharaWidth;
            posX++;
        }
    }
}
