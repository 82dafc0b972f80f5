/*
 * Shows text cut to a set number of lines, ending in an ellipsis and a clickable expand label, or
 * the full text followed by a collapse label, and switches between the two when a label is tapped.
 * Callers pass the text to setTextToCollapse. processText then measures it with a StaticLayout at
 * the current content width and picks plain text, the collapsed form or the expanded form from the
 * line count and the isExpanded flag. Measuring runs again after each changed layout and on width
 * changes. It needs a nonzero width, so text set before the first layout appears only once layout
 * runs. Touches are kept only when they land on a label span; all others are declined so the
 * parent gets them.
 */
package com.lanrobex.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.selsalor.shell.R;

/**
 * 智能折叠文本View，支持动态宽度适配的展开/收起功能
 * <p>
 * 核心功能：
 * 1. 自动根据View宽度计算可见文本范围
 * 2. 在末尾插入"更多"/"收起"操作标识
 * 3. 支持动态布局变化后的文本重新计算
 * 4. 独立点击区域处理，非操作区域的触摸交给父容器处理
 *
 */
public class SmartCollapseTextView extends AppCompatTextView {

    private static final String TAG = "SmartCollapseTextView";

    // 默认收起状态的最大行数
    private int collapseLines;

    // 展开操作文字颜色
    private int expandColor;

    // 收起操作文字颜色
    private int collapseColor;

    // 原始完整文本内容
    private CharSequence originalText;

    // 当前是否处于展开状态
    private boolean isExpanded;

    // 展开点击事件处理器
    private ClickableSpan expandSpan;

    // 收起点击事件处理器
    private ClickableSpan collapseSpan;

    // 布局变化监听器
    private View.OnLayoutChangeListener layoutChangeListener;

    // 定义使用的标识文字常量
    private static final String EXPAND_TEXT = "更多";
    private static final String COLLAPSE_TEXT = "收起";
    /**
     * ELLIPSIS, a space and EXPAND_TEXT are both what showCollapsedText appends and what
     * calculateBreakPoint measures, so any change to one must be matched in the other.
     */
    private static final String ELLIPSIS = "…";

    /**
     * 构造函数（代码实例化）
     */
    public SmartCollapseTextView(Context context) {
        this(context, null);
    }

    /**
     * 构造函数（XML布局使用）
     */
    public SmartCollapseTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数（带样式参数）
     */
    public SmartCollapseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * 初始化核心方法
     *
     * @param attrs 自定义属性集
     */
    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.SmartCollapseTextView);
        try {
            // 获取自定义属性配置（按样式属性下标读取）
            collapseLines = typedArray.getInt(1, 1);
            expandColor = typedArray.getColor(2, Color.BLUE);
            collapseColor = typedArray.getColor(0, Color.GREEN);
        } finally {
            typedArray.recycle();
        }

        // 初始化可点击的展开操作
        expandSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                toggle();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {

                ds.setColor(expandColor);
                ds.setUnderlineText(false);
            }
        };

        // 初始化可点击的收起操作
        collapseSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                toggle();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {

                ds.setColor(collapseColor);
                ds.setUnderlineText(false);
            }
        };

        // 启用点击事件处理
        setMovementMethod(LinkMovementMethod.getInstance());

        // 移除默认点击效果
        setHighlightColor(Color.TRANSPARENT);

        // 设置基础文本颜色
        setTextColor(getTextColors().getDefaultColor());

        // 注册布局变化监听
        addLayoutChangeListener();
    }

    /**
     * 添加布局变化监听器，用于检测View尺寸变化
     */
    private void addLayoutChangeListener() {
        layoutChangeListener = new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 仅在宽度变化时触发重新计算
                if (right - left != oldRight - oldLeft) {
                    processText();
                }
            }
        };
        addOnLayoutChangeListener(layoutChangeListener);
    }

    /**
     * 公开方法：设置要折叠的文本内容
     *
     * @param text 要设置的完整文本
     */
    public void setTextToCollapse(CharSequence text) {
        originalText = text;
        // A new text always starts collapsed; if the view has no width yet, processText returns
        // and the text is built later from onLayout.
        isExpanded = false;
        processText();
    }

    /**
     * 重写布局方法，在布局发生变化后进行文本计算
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && !isInEditMode()) {
            // Posting makes the recalculation and its setText run after the current layout pass
            // instead of inside it.
            post(this::processText);
        }
    }

    /**
     * 核心文本处理方法，执行布局计算和文本截取
     */
    private void processText() {
        // 验证基础条件
        if (getWidth() == 0 || TextUtils.isEmpty(originalText)) {
            // Before the first layout the width is 0; both this and null or empty text leave
            // whatever text is already shown.
            Log.w(TAG, "Processing skipped due to invalid state");
            return;
        }

        try {
            // 计算有效显示宽度（排除内边距）
            int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            if (availableWidth <= 0) {
                Log.e(TAG, "Invalid available width: " + availableWidth);
                return;
            }

            // 创建静态布局用于测量文本行数
            StaticLayout layout = buildStaticLayout(originalText, availableWidth);
            Log.d(TAG, "Layout line count: " + layout.getLineCount());

            // 行数不足时直接显示完整文本
            if (layout.getLineCount() <= collapseLines) {
                setText(originalText);
            } else {
                // 更新文本显示状态
                updateTextDisplay(layout);
            }
        } catch (Exception e) {
            // Any failure while measuring or building falls back to the full plain text.
            Log.e(TAG, "Process text failed", e);
            setText(originalText);
        }
    }

    /**
     * 计算文本的最大可显示字符位置
     *
     * @param endIndex 当前行的结束字符位置
     * @return 调整后的字符位置
     */
    private int calculateBreakPoint(int endIndex) {
        TextPaint paint = getPaint();
        // 计算总可用显示宽度（多行）
        float availableWidth = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) * collapseLines;
        float actionWidth = paint.measureText(ELLIPSIS + " " + EXPAND_TEXT);
        float textWidth = paint.measureText(originalText, 0, endIndex);

        // 循环缩减文本长度直到能容纳操作标识
        while (textWidth + actionWidth > availableWidth && endIndex > 0) {
            endIndex--;
            textWidth = paint.measureText(originalText, 0, endIndex);
        }

        // The result is the shrunk endIndex, so the cut stays within the text and leaves room
        // for the label.
        return endIndex;
    }

    /**
     * 创建静态布局用于文本测量
     *
     * @param text     要测量的文本
     * @param maxWidth 布局的最大宽度
     * @return 构建好的StaticLayout对象
     */
    private StaticLayout buildStaticLayout(CharSequence text, int maxWidth) {
        // Measures with the view's own paint, so line counts use the same font and size the
        // TextView draws with.
        return new StaticLayout(
                text,
                getPaint(),
                maxWidth,
                Layout.Alignment.ALIGN_NORMAL,
                1.0f, // 行间距倍数
                0.0f, // 附加行间距
                true  // 包含行内边距
        );
    }

    /**
     * 根据当前状态更新文本显示
     *
     * @param layout 当前布局对象
     */
    private void updateTextDisplay(StaticLayout layout) {
        if (isExpanded) {
            showExpandedText();
        } else {
            showCollapsedText(layout);
        }
    }

    /**
     * 显示折叠状态（收起）的文本
     *
     * @param layout 当前布局对象
     */
    private void showCollapsedText(StaticLayout layout) {
        // 获取当前行的最后一个字符位置
        int lineEndIndex = layout.getLineEnd(collapseLines - 1);
        // 计算文本截断位置
        int breakPoint = calculateBreakPoint(lineEndIndex);

        // 构建带操作标识的文本
        SpannableStringBuilder builder = new SpannableStringBuilder()
                .append(originalText.subSequence(0, breakPoint)) // 原始文本部分
                .append(ELLIPSIS)                               // 省略号
                .append(" ")                                    // 间距
                .append(EXPAND_TEXT, expandSpan,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);      // 展开操作

        // Only the displayed text changes; originalText keeps the full content for later
        // recalculations and toggles.
        setText(builder);
    }

    /**
     * 显示展开状态（完整文本）
     */
    private void showExpandedText() {
        // The whole text is kept and followed by a space and the collapse label.
        SpannableStringBuilder builder = new SpannableStringBuilder(originalText)
                .append(" ")                                    // 间距
                .append(COLLAPSE_TEXT, collapseSpan,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);      // 收起操作

        setText(builder);
    }

    // 标记是否点击在操作区域
    private boolean isClickOnAction = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each event is tested on its own; declining ACTION_DOWN means this view gets no further
        // events of that gesture, so the parent handles them.
        isClickOnAction = isClickOnActionArea(event);
        if (isClickOnAction) {
            return super.dispatchTouchEvent(event); // 仅拦截操作区域触摸
        }
        return false; // 非操作区域不处理
    }

    /**
     * 判断点击是否发生在操作区域（"更多"/"收起"）
     */
    private boolean isClickOnActionArea(MotionEvent event) {
        Layout layout = getLayout();
        if (layout == null) return false;

        // 1. 获取有效内容区域坐标（含全部内边距）
        int totalPaddingLeft = getTotalPaddingLeft();
        int totalPaddingTop = getTotalPaddingTop();

        // 2. 计算触摸位置在文本中的偏移量
        int x = (int) event.getX() - totalPaddingLeft;
        int y = (int) event.getY() - totalPaddingTop;
        int line = layout.getLineForVertical(y);
        // getOffsetForHorizontal returns the nearest offset, so a tap to the right of the label on
        // the last line still maps to an offset at or after the label start.
        int offset = layout.getOffsetForHorizontal(line, x);

        // 4. 查找操作标识的起始位置
        int actionStart = -1;
        CharSequence content = getText();
        // The label is located by its span, so the same words inside the content are not matched.
        if (content instanceof Spanned) {
            // Each builder appends exactly one label, so at most one of these spans is present.
            actionStart = ((Spanned) content).getSpanStart(expandSpan); // 先找"更多"
            if (actionStart == -1) {
                actionStart = ((Spanned) content).getSpanStart(collapseSpan); // 再找"收起"
            }
        }

        // 5. 判断点击位置是否在操作标识范围内
        return actionStart != -1 && offset >= actionStart;
    }

    /**
     * 切换展开/收起状态，刷新文本显示
     */
    private void toggle() {
        isExpanded = !isExpanded;
        // The new state is rendered through the same measuring path, so the width is checked again
        // and the short-text case still applies.
        processText();

        // 通知无障碍服务状态变化
        announceForAccessibility(isExpanded ? "内容已展开" : "内容已收起");
        // The parent's click handling also runs whenever a label is tapped.
        if (getParent() instanceof View) {
            ((View) getParent()).performClick();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // 清理资源，移除监听器
        super.onDetachedFromWindow();
        // The listener is registered only in init, so after this call it stays off for the rest of
        // the view's life.
        removeOnLayoutChangeListener(layoutChangeListener);
    }


}
