/*
 * Makes a LinearLayout that the user can drag around inside its parent; it can snap to the nearer
 * left or right edge when released. Touch-down records the finger position and the parent's size
 * and window top. Each move shifts the view by the finger's delta, clamped inside the parent.
 * Release may animate the snap. Once a drag is detected, the gesture is kept from completing as a
 * click.
 */
package com.lanrobex.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.selsalor.shell.R;

public class FloatLinearLayout extends LinearLayout {

    private final String TAG = "FloatLinearLayout";
    /**
     * Set on touch-down and latched true once a single move step reaches 2 pixels; it decides
     * whether the gesture counts as a drag or a normal touch.
     */
    private boolean isDrug = false;// 是否拖动过
    private boolean customIsAttach;//是否自动吸附到边界
    private boolean customIsDrag;//是否可移动
    private float mLastRawX;
    private float mLastRawY;
    /**
     * These three values stay at zero until the first touch-down where the view has a parent.
     */
    private int mRootMeasuredWidth = 0;//在onTouchEvent 按下时初始化
    private int mRootMeasuredHeight = 0;//在onTouchEvent 按下时初始化
    private int mRootTopY = 0;//在onTouchEvent 按下时初始化

    public FloatLinearLayout(Context context) {
        this(context, null);
    }

    public FloatLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clickable makes the base onTouchEvent accept the down event, so the later move and up
        // events keep arriving.
        setClickable(true);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatLinearLayout);
        // Index 0 and index 1 are the first two attributes of the styleable; both default to true
        // when unset.
        customIsAttach = a.getBoolean(0, true);
        customIsDrag = a.getBoolean(1, true);
        a.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true claims every event, including ones children handled, so this layout keeps
        // receiving the whole gesture.
        super.dispatchTouchEvent(event);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if(customIsDrag){
            float mCurrentRawX = event.getRawX();
            float mCurrentRawY = event.getRawY();

            switch (event.getAction()) {
                //1.按下
                case MotionEvent.ACTION_DOWN:
                    isDrug = false;
                    mLastRawX = mCurrentRawX;
                    mLastRawY = mCurrentRawY;
                    ViewGroup rootCustom = (ViewGroup) getParent();
                    if (rootCustom != null) {
                        //getLocationOnScreen(int[] location)->得到的是该View左上角相对于屏幕左上角的x、y坐标值(location[0],location[1])，
                        // 如果该View在状态栏中，则Y坐标值会包含状态栏的高度。
                        //getLocationInWindow(int[] location)->得到的是该View在当前窗口中左上角的x、y坐标值(location[0],location[1])，
                        // 此时状态栏高度不会被计算进去。
                        int[] location = new int[2];
                        rootCustom.getLocationInWindow(location);

                        mRootMeasuredHeight = rootCustom.getMeasuredHeight();
                        mRootMeasuredWidth = rootCustom.getMeasuredWidth();
                        mRootTopY = location[1];
                    }
                    break;
                //2.移动
                case MotionEvent.ACTION_MOVE:

                    // Moves whose raw coordinates fall outside the parent's width or its vertical
                    // span in the window are ignored, and the last position is not updated.
                    if (mCurrentRawX < 0 || mCurrentRawX > mRootMeasuredWidth) {
                        break;
                    }

                    if (mCurrentRawY < mRootTopY || mCurrentRawY > mRootTopY + mRootMeasuredHeight) {
                        break;
                    }

                    float deltaX = mCurrentRawX - mLastRawX;
                    float deltaY = mCurrentRawY - mLastRawY;

                    // Deltas are measured from the previous move, so the threshold applies per
                    // step: a step of (1, 1) gives about 1.41 and is not a drag, while (3, 4)
                    // gives 5 and is.
                    if (!isDrug) {
                        double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
                        if (distance < 2) {
                            isDrug = false;
                        } else {
                            isDrug = true;
                        }
                    }

                    float x = getX() + deltaX;
                    float y = getY() + deltaY;
                    // The view's left edge stays within 0..w; for example, with parent width 1080
                    // and view width 200, w is 880 and an x of 950 is clamped to 880.
                    float w = mRootMeasuredWidth - getWidth();
                    float h = mRootMeasuredHeight - getHeight();

                    if (x < 0) {
                        x = 0;
                    } else if (x > w) {
                        x = w;
                    }

                    if (y < 0) {
                        y = 0;
                    } else if (y > h) {
                        y = h;
                    }

                    setX(x);
                    setY(y);
                    mLastRawX = mCurrentRawX;
                    mLastRawY = mCurrentRawY;
                    break;
                //3.抬起
                case MotionEvent.ACTION_UP:
                    if (customIsAttach&&isDrug) {
                        // With width 1080 the middle is 540, so a last X of 300 slides the view to
                        // 0 and a last X of 700 slides it to 880, in 300 ms.
                        float middle = mRootMeasuredWidth / 2;
                        // 吸附到较近的左右边界
                        if (mLastRawX <= middle) {
                            animate().setInterpolator(new LinearInterpolator()).setDuration(300).x(0).start();
                        } else {
                            animate().setInterpolator(new LinearInterpolator()).setDuration(300).x(mRootMeasuredWidth - getWidth()).start();
                        }
                    }
                    break;
                default:
            }
        }

        // Without a drag, the base class handles the event, so presses and clicks behave normally.
        if (!isDrug) {
            return super.onTouchEvent(event);
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // After a drag, a cancelled copy of the up event clears the pressed state without
            // performing a click; the copy is recycled afterwards.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }

        return isDrug;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
