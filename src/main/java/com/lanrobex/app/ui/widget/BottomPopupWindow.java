/*
 * Shows a full-width bottom sheet listing the given strings, with a cancel button, over a dimmed
 * backdrop. The constructor builds the list, caps its height at half the screen, and sets up two
 * ways to cancel: the cancel button and a tap above the panel. Both run the slide-out animation in
 * popDismiss and then notify the optional cancel callback. Item taps go straight to the caller's
 * listener, which decides whether to close the sheet. showAtLocation plays the slide-in animation
 * on the panel.
 */
package com.lanrobex.app.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanrobex.app.ui.adapter.ChooseAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.UIUtils;

@SuppressLint("ClickableViewAccessibility")
public class BottomPopupWindow extends PopupWindow{
    private View view;
    /**
     * The panel that both the slide-in and slide-out animations run on.
     */
    LinearLayout linRoot;
    private cancleCallback cancleCallback;
    private Context mContext;

    public void setCancleCallback(cancleCallback cancleCallback) {
        this.cancleCallback = cancleCallback;
    }

    private Button chooseItem1, chooseItem2, chooseCancel;

    /**
     * itemText must be non-null, because its length sizes the list.
     */
    public BottomPopupWindow(Context context, AdapterView.OnItemClickListener itemClickListener, String[] itemText) {
        super(context);
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.choose_item_pop, null);
        linRoot = view.findViewById(R.id.pop_layout);
        ListView listView = view.findViewById(R.id.lv_choose);
        ChooseAdapter chooseAdapter = new ChooseAdapter(context,itemText);
        listView.setAdapter(chooseAdapter);
        listView.setOnItemClickListener(itemClickListener);
        chooseCancel = view.findViewById(R.id.bt_choose_cancel);
        //计算高度
        chooseCancel.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Row height is estimated from the cancel button's unconstrained height. For example, a
        // 120 px button and 10 items give 1200, and a 1920 px screen caps that to 960 below. An
        // empty array gives 0, so no cap is applied.
        int itemHeight = chooseCancel.getMeasuredHeight() * itemText.length;
        int maxHeight = UIUtils.getScreenHight() / 2;
        if (itemHeight > maxHeight) {
            // The cast requires the list's parent in the layout to be a LinearLayout. Under the
            // cap, the list scrolls.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
            layoutParams.height = maxHeight;
            listView.setLayoutParams(layoutParams);
        }
        chooseCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDismiss();
                if (cancleCallback!=null){
                    cancleCallback.cancled();
                }
            }
        });
        setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take focus, so the back key closes it.
        this.setFocusable(true);
        // The colour is ARGB, so this gives a translucent black backdrop behind the panel.
        ColorDrawable dw = new ColorDrawable(0x80000000);
        this.setBackgroundDrawable(dw);
        // Every touch on the root is consumed. Only a finger lifted above the panel's top edge
        // counts as a cancel, and other touches on the root do nothing.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y=(int) event.getY();
                if(event.getAction()== MotionEvent.ACTION_UP){
                    if(y<height){
                        popDismiss();
                        if (cancleCallback!=null){
                            cancleCallback.cancled();
                        }
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in);
        this.linRoot.startAnimation(animation);
    }

    /**
     * The real dismiss waits for the slide-out animation to end, so the panel is seen leaving. The
     * callers in this class fire the cancel callback right after this returns, before the window
     * is gone.
     */
    public void popDismiss() {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_out);
        linRoot.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Notified only when the user cancels, not when an item is chosen.
     */
    public interface cancleCallback{
        void cancled();
    }
}
