/*
 * Draws a fixed-length password entry over a plain EditText: the text is typed normally but shown
 * as one filled dot per character, drawn either over a bordered grid with a highlighted focus cell
 * or over a short line under each cell. onSizeChanged works out the cell layout from the view
 * size. onTextChanged records how many characters exist and where the caret is, then invalidates
 * so onDraw repaints. When the text reaches maxCount characters, the registered listener is told
 * either that input is complete or whether it matches a stored comparison password.
 */
package com.garsafen.baselibrary.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.garsafen.baselibrary.R;

/**
 * @Description: 支付密码框
 */
public class PayPsdInputView extends AppCompatEditText {
    /**
     * Receives the completion callbacks; when null, reaching full length only triggers a redraw.
     */
    private onPasswordListener compareListener;

    /**
     * circleRadius starts at 10 px unless the radius attribute overrides it; the width, height and
     * cell sizes are filled in by onSizeChanged.
     */
    private int bottomLineWidth, bottomLineColor, viewWidth, circleColor, maxCount, viewHeight,
            cellWidth, dividerWidth, dividerColor, focusedColor, circleRadius = 10, borderColor;
    private Paint circlePaint, bottomLinePaint, borderPaint, dividerPaint;
    private float circleStep, centerY, currentX;

    private RectF borderRect = new RectF();     // 边框矩形
    private RectF focusRect = new RectF();      // 焦点框矩形

    /**
     * Number of characters currently in the text, which is how many dots drawCircles paints.
     */
    private int filledCount = 0;                // 已填密码数
    /**
     * 0 draws the bordered grid with a focus box, 1 draws underlines; any other value draws only
     * the dots.
     */
    private int psdType = 0;
    private int rectAngle = 0;
    private Context context;
    private String comparePassword = null;
    /**
     * Index of the cell just after the last edit; drawFocusBox outlines that cell.
     */
    private int cursorIndex = 0;

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        maxCount = 6;
        circleColor = Color.BLACK;
        bottomLineColor = Color.GRAY;
        dividerWidth = 2;
        dividerColor = Color.GRAY;
        focusedColor = Color.BLUE;

        // Attributes are read after the defaults are set, so each default survives when its
        // attribute is absent. They are read before initPaints and the length filter, so the
        // paints and the filter use the final colors and maxCount.
        readAttributes(attrs);

        initPaints();
        // set background in transparent and hide the cursor
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        // Capping the length at maxCount keeps filledCount from exceeding the cell count, so dots
        // never fall past the last cell.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PayPsdInputView);
        //循环的次数
        maxCount = typedArray.getInt(R.styleable.PayPsdInputView_maxCount, maxCount);
        circleColor = typedArray.getColor(R.styleable.PayPsdInputView_circleColor, circleColor);
        bottomLineColor = typedArray.getColor(R.styleable.PayPsdInputView_bottomLineColor, bottomLineColor);
        circleRadius = typedArray.getDimensionPixelOffset(R.styleable.PayPsdInputView_radius, circleRadius);
        dividerWidth = typedArray.getDimensionPixelSize(R.styleable.PayPsdInputView_divideLineWidth, dividerWidth);
        dividerColor = typedArray.getColor(R.styleable.PayPsdInputView_divideLineColor, dividerColor);
        psdType = typedArray.getInt(R.styleable.PayPsdInputView_psdType, psdType);
        rectAngle = typedArray.getDimensionPixelOffset(R.styleable.PayPsdInputView_rectAngle, rectAngle);
        focusedColor = typedArray.getColor(R.styleable.PayPsdInputView_focusedColor, focusedColor);
        // The border color comes from a color resource, not from a view attribute.
        borderColor = context.getResources().getColor(R.color.divider_color);

        typedArray.recycle();
    }

    private void initPaints() {
        circlePaint = createPaint(5, Paint.Style.FILL, circleColor);
        bottomLinePaint = createPaint(2, Paint.Style.FILL, bottomLineColor);
        borderPaint = createPaint(3, Paint.Style.STROKE, borderColor);
        dividerPaint = createPaint(dividerWidth, Paint.Style.FILL, dividerColor);
    }

    private Paint createPaint(int strokeWidth, Paint.Style style, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
        // Integer division: a 600 px wide view with 6 cells gives cellWidth 100, circleStep 50 and
        // bottomLineWidth 600/8 = 75, so dot and underline i are centred at 50 + 100*i.
        cellWidth = w / maxCount; // 计算每个格子的宽度
        circleStep = w / maxCount / 2;
        centerY = h / 2;
        bottomLineWidth = w / (maxCount + 2);
        borderRect.set(0, 0, viewWidth, viewHeight); // 设置边框矩形
    }

    @Override
    protected void onDraw(Canvas canvas) {
        switch (psdType) {
            // 带边框和分隔线的模式
            case 0:
                drawDividers(canvas);
                drawFocusBox(canvas,cursorIndex);
                break;
            // 带底部线的模式
            case 1:
                drawBottomLines(canvas);
                break;

            default:
                break;
        }
        // 绘制黑点
        drawCircles(canvas);
    }

    /**
     * 绘制边框
     *
     * @param canvas
     */
    private void drawDividers(Canvas canvas) {
        canvas.drawRoundRect(borderRect, rectAngle, rectAngle, borderPaint);
        // 绘制分割线
        for (int i = 0; i < maxCount - 1; i++) {
            // Draws maxCount - 1 vertical lines on the inner cell boundaries, inset 9 px from the
            // top and bottom.
            canvas.drawLine(cellWidth * (i + 1), 9, cellWidth * (i + 1), viewHeight - 9, dividerPaint);
        }
    }

    private void drawFocusBox(Canvas canvas, int cursorIndex) {
        // Once every cell is filled, cursorIndex equals maxCount, so no focus box is drawn.
        if (cursorIndex > maxCount - 1) {
            return;
        }
        focusRect.set(cellWidth * cursorIndex, 0, (cursorIndex + 1) * cellWidth, viewHeight);

        canvas.drawRoundRect(focusRect, rectAngle, rectAngle, createPaint( 3, Paint.Style.STROKE,focusedColor));
    }

    /**
     * 绘制底部线
     *
     * @param canvas
     */
    private void drawBottomLines(Canvas canvas) {
        for (int i = 0; i < maxCount; i++) {
            currentX = circleStep + i * 2 * circleStep;
            canvas.drawLine(currentX - bottomLineWidth / 2, viewHeight, currentX + bottomLineWidth / 2, viewHeight, bottomLinePaint);
        }
    }

    // 绘制黑点
    private void drawCircles(Canvas canvas) {
        for (int i = 0; i < filledCount; i++) {
            canvas.drawCircle(circleStep + i * 2 * circleStep, centerY, circleRadius, circlePaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // start + lengthAfter is the caret position after the edit. Typing the third character
        // gives start 2 and lengthAfter 1, so the box moves to cell 3; deleting it gives start 2
        // and lengthAfter 0, so the box moves back to cell 2.
        cursorIndex = start + lengthAfter;
        filledCount = text.toString().length();
        // Callbacks fire only when the length equals maxCount and a listener is set. With no
        // comparison password (null or empty) the entry is reported as complete; otherwise the
        // trimmed text is compared with it.
        if (filledCount == maxCount && compareListener != null) {
            if (TextUtils.isEmpty(comparePassword)) {
                compareListener.onInputComplete(getPasswordString());
            } else {
                if (TextUtils.equals(comparePassword, getPasswordString())) {
                    compareListener.onPasswordMatched(getPasswordString());
                } else {
                    compareListener.onPasswordMismatch(comparePassword, getPasswordString());
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A collapsed caret is pushed to the end of the text, so new characters always append and
        // the focus box follows the last cell; a range selection is left alone.
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }

    public String getPasswordString() {
        // Trimmed, so surrounding spaces are left out of both the comparison and the value passed
        // to the listener.
        return getText().toString().trim();
    }

    /**
     * 设置比较密码，并设置完成回调
     *
     * @param psStr
     */
    public void setComparePasswordWithListener(String psStr, onPasswordListener listener) {
        this.comparePassword = psStr;
        this.compareListener = listener;
    }

    /**
     * Replaces only the listener; a comparison password set earlier is kept.
     */
    public void setComparePassword(onPasswordListener listener) {
        this.compareListener = listener;
    }

    /**
     * 设置比较密码，不设置完成回调
     *
     * @param comparePassword
     */
    public void setComparePassword(String comparePassword) {
        this.comparePassword = comparePassword;
    }

    /**
     * Exactly one of these methods is called each time the text reaches full length while a
     * listener is set.
     */
    public interface onPasswordListener {
        //密码匹配时回调
        void onPasswordMatched(String psdStr);

        //密码不匹配时回调
        void onPasswordMismatch(String comparedStr, String currentStr);

        // 未设置比较密码时，输入完成回调
        void onInputComplete(String psdStr);

    }
}
