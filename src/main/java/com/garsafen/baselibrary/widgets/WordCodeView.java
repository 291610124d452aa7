/*
 * Shows a row of single-character cells for codes or licence plates and fills them from on-screen
 * keyboard views instead of the system keyboard. The cells are TextViews created once the first
 * global layout reports the view's width; until then, setCarNum only stores its value in
 * pendingCarNum. currentIndex names the active cell, which is marked with cellBackgroundRes.
 * Tapping a cell selects it and shows a keyboard. The keyboard listeners write into the active
 * cell, move the marker and call checkComplete, which reports the joined text once every cell is
 * non-empty. Binding both the province and plate keyboards switches to plate mode: cell 0 takes
 * input from the province keyboard and later cells from the plate keyboard.
 */
package com.garsafen.baselibrary.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsafen.baselibrary.R;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * @Description: 自定义车牌输入框
 */
public class WordCodeView extends LinearLayout implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Stays 0 until the first onGlobalLayout; setEtInputNum checks it to decide whether cells can
     * be built yet.
     */
    private int viewWidth;
    // 定义个子项TextView的宽度和高度
    private int cellWidth;
    /**
     * Fixed cell height in pixels, 120 unless the height attribute is set.
     */
    private int cellHeight;

    // 定义默认输入数字的个数
    private int codeLength;

    // 定义当前输入的索引值
    private int currentIndex = 0;
    // A plate set before the first layout built the cells; it fills them once they exist.
    private String pendingCarNum;

    private Context context;
    // 定义默认颜色
    private int textColor;
    // 定义默认文字大小的值
    private float textSize;
    /**
     * Drawable that marks the active cell; setting background resource 0 removes the mark.
     */
    private int cellBackgroundRes;               //文字背景
    private int dividerColor;               //分割线颜色
    private int dividerWidth;               //分割线宽度
    private Paint dividerPaint;             //分割线画笔

    // 数字输入键盘
    private NumKeyBoard numKeyBoard;

    //车牌输入键盘
    private PlaceKeyBoard placeKeyBoard;
    /**
     * The plate and province keyboards are shown one at a time: cell 0 uses placeKeyBoard, every
     * later cell uses carNumKeyBoard.
     */
    private CarNumKeyBoard carNumKeyBoard;

    // 定义监听事件
    private OnCodeFinishListener finishListener;

    // 动态创建TextView保存
    private ArrayList<TextView> textViews = new ArrayList<>();

    /**
     * Reads the styled attributes. Without them the view has 4 cells, 120 px tall, with 16 sp text
     * converted to pixels.
     */
    public WordCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.vericationCodeView);

        // 初始化默认属性
        codeLength = typedArray.getInteger(R.styleable.vericationCodeView_vcv_et_number, 4);
        cellHeight = typedArray.getDimensionPixelSize(R.styleable.vericationCodeView_vcv_et_height, 120);
        textColor = typedArray.getColor(R.styleable.vericationCodeView_vcv_et_text_color, this.context.getResources().getColor(R.color.text_normal));
        textSize = typedArray.getDimensionPixelSize(R.styleable.vericationCodeView_vcv_et_text_size,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        cellBackgroundRes = typedArray.getResourceId(R.styleable.vericationCodeView_vcv_et_bg, R.drawable.rect_num_shape);
        dividerWidth = typedArray.getDimensionPixelSize(R.styleable.vericationCodeView_vcv_et_divider_width, 1);
        dividerColor = typedArray.getColor(R.styleable.vericationCodeView_vcv_et_text_color, Color.rgb(186, 192, 208));
        typedArray.recycle();

        // 初始化分割线画笔
        dividerPaint = new Paint();
    }

    public OnCodeFinishListener getOnCodeFinishListener() {
        return finishListener;
    }

    /**
     * 回调接口实现代码
     */
    public interface OnCodeFinishListener {
        /**
         * Receives the text of all cells joined in order; onCodeChanged follows each deletion.
         */
        void onCodeComplete(String code);

        void onCodeChanged();
    }

    /**
     * 修改为车牌输入键盘
     *
     * @param placeKeyBoard
     * @param carNumKeyBoard
     */
    public void bindKeyBoards(PlaceKeyBoard placeKeyBoard, CarNumKeyBoard carNumKeyBoard) {
        // Both keyboards must be non-null, because their listeners are attached immediately;
        // onClick uses plate mode only when both are set.
        this.placeKeyBoard = placeKeyBoard;
        this.carNumKeyBoard = carNumKeyBoard;
        setupPlaceAndCarNumListeners();
    }

    public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
        this.finishListener = onCodeFinishListener;
    }

    // 定制软盘
    public void setNumKeyBoard(NumKeyBoard numKeyBoard) {
        // Attaches the digit listener at once, so the keyboard must be non-null.
        this.numKeyBoard = numKeyBoard;
        setupNumListener();
    }

    // 当前布局填充完成后回调
    @Override
    protected void onFinishInflate() {
        // The listener removes itself on its first call, so the cells are built once, from the
        // first measured width.
        super.onFinishInflate();

        // 监听全局变化
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    // 车牌键盘监听
    private void setupPlaceAndCarNumListeners() {
        // 车牌键盘监听
        placeKeyBoard.setPlaceClickListener(new PlaceKeyBoard.PlaceClickListener() {
            // Writes the province into cell 0, swaps to the plate keyboard and moves the marker
            // one cell right. This needs at least two cells, because it reads textViews at
            // currentIndex after incrementing.
            @Override
            public void onKeyInput(@NotNull String text) {
                // 输入字符后
                textViews.get(0).setText(text);
                // 隐藏当前键盘
                placeKeyBoard.setVisibility(View.GONE);
                // 打开车牌输入键盘
                carNumKeyBoard.setVisibility(View.VISIBLE);
                currentIndex++;
                // 起始背景取消，下一个背景开启
                textViews.get(currentIndex - 1).setBackgroundResource(0);
                textViews.get(currentIndex).setBackgroundResource(cellBackgroundRes);
                checkComplete();
            }

            @Override
            public void onDelete() {
                // Any delete on the province keyboard returns to cell 0, clears it and moves the
                // marker back from cell 1.
                currentIndex = 0;
                textViews.get(0).setText("");
                textViews.get(currentIndex + 1).setBackgroundResource(0);
                textViews.get(currentIndex).setBackgroundResource(cellBackgroundRes);
                if (finishListener != null) {
                    finishListener.onCodeChanged();
                }
            }

            @Override
            public void onConfirm() {
                placeKeyBoard.setVisibility(View.GONE);
            }
        });

        carNumKeyBoard.setCarNumClickListener(new CarNumKeyBoard.CarNumClickListener() {

            @Override
            public void onKeyClick(@NotNull String text) {
                textViews.get(currentIndex).setText(text);
                // On the last cell the index stays put, so further keys overwrite the last
                // character; with 8 cells, index 7 remains 7.
                if (currentIndex < codeLength - 1) {
                    currentIndex++;
                    textViews.get(currentIndex - 1).setBackgroundResource(0);
                    textViews.get(currentIndex).setBackgroundResource(cellBackgroundRes);
                }
                checkComplete();
            }

            @Override
            public void onDeleteClick() {
                // At index 1 (or 0), stepping back reaches the province cell, so the province
                // keyboard returns. Each delete clears the cell at currentIndex and then moves the
                // marker and index one cell left.
                if (currentIndex <= 1) {
                    // 回到第 0 位时切换为省份键盘
                    placeKeyBoard.setVisibility(View.VISIBLE);
                    carNumKeyBoard.setVisibility(View.GONE);
                }
                textViews.get(currentIndex).setBackgroundResource(0);
                textViews.get(currentIndex - 1).setBackgroundResource(cellBackgroundRes);
                textViews.get(currentIndex).setText("");
                currentIndex--;
                if (finishListener != null) {
                    finishListener.onCodeChanged();
                }
            }

            @Override
            public void onOkClick() {
                carNumKeyBoard.setVisibility(View.GONE);
            }
        });

    }

    // 数字键盘监听
    private void setupNumListener() {
        // 设置监听
        numKeyBoard.setNumClickListener(new NumKeyBoard.NumClickListener() {
            @Override
            public void onNumberClick(@NotNull String text) {
                textViews.get(currentIndex).setText(text);
                // Same advance rule as the plate keyboard: the index never passes codeLength - 1.
                if (currentIndex < codeLength - 1) {
                    currentIndex++;
                    textViews.get(currentIndex - 1).setBackgroundResource(0);
                    textViews.get(currentIndex).setBackgroundResource(cellBackgroundRes);
                }

                // 数字输入完成判断
                checkComplete();
            }

            @Override
            public void onDelete() {
                // 删除
                if (currentIndex > 0) {
                    textViews.get(currentIndex).setBackgroundResource(0);
                    textViews.get(currentIndex - 1).setBackgroundResource(cellBackgroundRes);
                    textViews.get(currentIndex).setText("");
                    currentIndex--;
                } else {
                    currentIndex = 0;
                    textViews.get(currentIndex).setText("");
                }
                if (finishListener != null) {
                    finishListener.onCodeChanged();
                }
            }

            @Override
            public void onOk() {
                // 确定
                numKeyBoard.setVisibility(View.GONE);
                // Confirming hides the keyboard, resets the index to the first cell and removes
                // the marker from cell 0.
                currentIndex = 0;
                textViews.get(currentIndex).setBackgroundResource(0);
            }
        });
    }

    // 检查内容是否完全填写
    public void checkComplete() {
        // 当已经输入的数字个数等于内容个数的时候，表示输入完成，回调完成接口
        if (isAllFilled()) {
            // 获取数据
            getResult();
        }
    }

    // 获取输入的内容
    private void getResult() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < codeLength; i++) {
            // Reads the children rather than textViews. This relies on the first codeLength
            // children being the cells in order, as createTextViews adds them.
            TextView tvResult = (TextView) getChildAt(i);
            stringBuilder.append(tvResult.getText());
        }
        if (finishListener != null) {
            finishListener.onCodeComplete(stringBuilder.toString());
        }
    }

    /**
     * 是否全部输入判断
     *
     * @return true 代表已经全部输入数字了  false 代表没有全部输入数字
     */
    private boolean isAllFilled() {
        boolean isFilled = true;
        // Needs at least codeLength cells in textViews, so it can only run after the cells are
        // built.
        for (int i = 0; i < codeLength; i++) {
            if (TextUtils.isEmpty(textViews.get(i).getText())) {
                isFilled = false;
            }
        }
        return isFilled;
    }

    @SuppressLint("ResourceAsColor")
    private void createTextViews() {
        // 动态添加子项对象
        for (int i = 0; i < codeLength; i++) {
            TextView tvResult = new TextView(context);
            styleTextView(tvResult, i);
            addView(tvResult);
            textViews.add(tvResult);

            // The index tag lets onClick map a tapped view back to currentIndex.
            tvResult.setTag(R.id.word_code_id, i);
            // Eight-cell layouts use a different text color for every cell.
            if (codeLength == 8) {
                tvResult.setTextColor(getResources().getColor(R.color.color_16A868));
            }
            tvResult.setOnClickListener(this);
        }
    }

    // 修饰动态添加的子项对象
    private void styleTextView(TextView tv, int i) {
        // Each cell is 4 px narrower than cellWidth, with 2 px margins on both sides, so cell plus
        // margins fills one cellWidth. With 800 px and 8 cells, each cell is 96 px plus 2 + 2.
        LayoutParams layoutParams = new LayoutParams(cellWidth - 4, cellHeight);
        layoutParams.bottomMargin = 2;
        layoutParams.topMargin = 2;
        layoutParams.leftMargin = 2;
        layoutParams.rightMargin = 2;
        layoutParams.gravity = Gravity.CENTER;
        tv.setLayoutParams(layoutParams);
        // layoutParams参数设置后才可以进行下面参数设置
        tv.setGravity(Gravity.CENTER);
        // One em wide and one line, so each cell shows a single character.
        tv.setMaxEms(1);
        tv.setTextColor(textColor);
        // textSize already holds pixels from getDimensionPixelSize, so it is applied as PX to
        // avoid scaling it a second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setMaxLines(1);
        tv.setPadding(0, 0, 0, 0);
        tv.setText("");
    }

    // 控件状态发生改变之后，调用的是全局改变
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passes the enabled state to every cell, so disabled cells ignore taps.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    // 绘制
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        // 设置分割线画笔的颜色和宽度
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStrokeWidth(dividerWidth);
        // 各子项之间绘制分割线
        for (int i = 0; i < codeLength - 1; i++) {
            // Divider lines sit on the inner cell boundaries, codeLength - 1 of them, inset 9 px
            // from the top and bottom.
            canvas.drawLine(cellWidth * (i + 1), 9, cellWidth * (i + 1), height - 9, dividerPaint);
        }
    }

    // 点击事件
    @Override
    public void onClick(View view) {
        // 清除所有的背景颜色
        clearBackgrounds();

        // 将点击的TextView设置背景颜色
        TextView tvResult = (TextView) view;
        tvResult.setBackgroundResource(cellBackgroundRes);

        currentIndex = (int) tvResult.getTag(R.id.word_code_id);

        // Plate mode is used only when both plate keyboards are bound; otherwise the digit
        // keyboard is shown.
        if (placeKeyBoard != null && carNumKeyBoard != null) {
            if (currentIndex == 0) {
                placeKeyBoard.setVisibility(View.VISIBLE);
                carNumKeyBoard.setVisibility(View.GONE);
            } else {
                placeKeyBoard.setVisibility(View.GONE);
                carNumKeyBoard.setVisibility(View.VISIBLE);
            }
        } else {
            // 弹出软键盘
            numKeyBoard.setVisibility(View.VISIBLE);
        }
    }

    // 设置输入框的位数
    public void setEtInputNum(int etInputNum) {
        // Rebuilds the cells for the new count. The old cells and children are dropped, so their
        // text is lost.
        this.codeLength = etInputNum;
        textViews.clear();
        removeAllViews();
        if (viewWidth > 0) {   // before the first layout, onGlobalLayout builds the cells
            cellWidth = viewWidth / codeLength;
            createTextViews();
        }
        invalidate();
    }

    /**
     * 清除所有的背景颜色
     */
    private void clearBackgrounds() {
        for (TextView tv : textViews) {
            tv.setBackgroundResource(0);
        }
    }

    // 获取宽度事件
    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void onGlobalLayout() {
        // 取消当前监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Removing the listener makes the cell creation below run only once.
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        // 拿到当前控件的宽度,设置子项的宽度
        viewWidth = getWidth();
        // Integer division: 803 px across 8 cells gives 100 px each, and the leftover 3 px stay
        // unused.
        cellWidth = viewWidth / codeLength;

        // 创建子View
        createTextViews();
        // Applies a plate that was set before the cells existed; setCarNum then clears
        // pendingCarNum.
        if (pendingCarNum != null) {
            setCarNum(pendingCarNum);
        }
    }

    /**
     * 设置车牌号码
     *
     * @param carNum 车牌号码
     */
    @SuppressLint("SetTextI18n")
    public void setCarNum(@org.jetbrains.annotations.Nullable String carNum) {
        // With no cells yet, the value is kept in pendingCarNum for onGlobalLayout. Once cells
        // exist, pendingCarNum is cleared and the value is written directly.
        int childCount = textViews.size();
        pendingCarNum = childCount == 0 ? carNum : null;
        if (childCount == 0) {
            return;
        }
        // Cells beyond carNum's characters are left empty; extra characters are ignored.
        char[] carNumArr = carNum == null ? new char[0] : carNum.toCharArray();
        for (int i = 0; i < childCount; i++) {
            textViews.get(i).setText(i < carNumArr.length ? carNumArr[i] + "" : "");
        }
        // The last cell becomes active and is marked, whatever the length of the plate.
        currentIndex = childCount - 1;
        textViews.get(currentIndex).setBackgroundResource(cellBackgroundRes);
    }
}
