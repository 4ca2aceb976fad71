/*
 * Draws the small float button from the gameboss_float_small layout and moves it with the finger
 * by updating its WindowManager layout parameters. A press that ends within TAP_SLOP pixels of
 * where it started counts as a tap, and performClick toggles the big window through
 * FloatWindowManager. setParams has to be called before any touch arrives, since every touch reads
 * and writes those parameters.
 */
package com.lorravo.sdk.usersystem.floatwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lorravo.sdk.util.ResourceUtil;

/**
 * The small float window: dragging moves it, a tap opens the big window beside it or closes it.
 */
public class FloatWindowSmall extends LinearLayout {

    public static int viewWidth;
    public static int viewHeight;

    /** Moves shorter than this, in pixels, count as a tap. */
    private static final int TAP_SLOP = 10;

    private final WindowManager windowManager;
    private WindowManager.LayoutParams mParams;
    /**
     * Finger position in screen coordinates at the last ACTION_DOWN; raw coordinates keep the drag
     * steady while the window itself moves.
     */
    private float xDownInScreen;
    private float yDownInScreen;
    /**
     * Window position at the same down event, the base that the drag offset is added to.
     */
    private int xDownWindow;
    private int yDownWindow;

    public FloatWindowSmall(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "gameboss_float_small"), this);
        View view = findViewById(ResourceUtil.getId(context, "gameboss_float_small_layout"));
        viewWidth = view.getLayoutParams().width;
        viewHeight = view.getLayoutParams().height;
    }

    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY();
                xDownWindow = mParams.x;
                yDownWindow = mParams.y;
                break;
            case MotionEvent.ACTION_MOVE:
                // The new position is the start plus the finger offset. With the finger down at
                // (100, 200), the window at (0, 50) and a move to (130, 260), the window goes to
                // (30, 110).
                mParams.x = xDownWindow + (int) (event.getRawX() - xDownInScreen);
                mParams.y = yDownWindow + (int) (event.getRawY() - yDownInScreen);
                windowManager.updateViewLayout(this, mParams);
                break;
            case MotionEvent.ACTION_UP:
                // Both axes must stay under 10 pixels, so a move of 9 by 9 is a tap and a move of
                // 10 by 0 is a drag.
                if (Math.abs(event.getRawX() - xDownInScreen) < TAP_SLOP
                        && Math.abs(event.getRawY() - yDownInScreen) < TAP_SLOP) {
                    performClick();
                }
                break;
            default:
                break;
        }
        // Consuming every event, including the down, is what makes the later move and up events
        // arrive here.
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (FloatWindowManager.isOpenShow()) {
            FloatWindowManager.removeBigWindow(getContext());
        } else {
            // The big window opens at the small one's right edge, x plus viewWidth, at the same y.
            FloatWindowManager.createBigWindow(getContext(), mParams.x + viewWidth, mParams.y);
        }
        return true;
    }

    /** Drops the input events still queued for this window once it is removed. */
    public void removeFloatWindowSmall() {
        cancelPendingInputEvents();
    }
}
