/*
 * Shows and hides two floating overlay views, a small one and an expanded one, and keeps them in
 * static fields so each exists at most once per process. Each create method builds and adds its
 * view only while its field is null. Each remove method takes the view off the screen and clears
 * the field, so a later create call builds it again. The window type is picked by API level the
 * same way for both views, and the two query methods answer from the fields alone.
 */
package com.lorravo.sdk.usersystem.floatwindow;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

public class FloatWindowManager
{
    /**
     * Filled on first use by getWindowManager and then reused by the remove methods and
     * createBigWindow.
     */
    private static WindowManager mWindowManager;
    private static ActivityManager mActivityManager;
    private static FloatWindowSmall smallWindow;
    private static FloatWindowOpen openWindow;
    private static LayoutParams smallWindowParams;
    private static LayoutParams openWindowParams;
    /**
     * Starting y offset of the small window from the top of the screen.
     */
    private static int close_height=100;

    /**
     * Does nothing if the small view already exists. The view gets the same params object that it
     * is added with.
     */
    @SuppressLint("NewApi")
    public static void createSmallWindow(Context context)
    {

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (smallWindow == null)
        {
            smallWindow = new FloatWindowSmall(context);
            smallWindowParams = new LayoutParams();
            // From API 26, app overlays must use TYPE_APPLICATION_OVERLAY. API 24–25 use
            // TYPE_PHONE, and older levels use TYPE_TOAST.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                smallWindowParams.type= LayoutParams.TYPE_APPLICATION_OVERLAY;
                Log.e("CH_log", "4.5_创建浮标：8.0");
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                smallWindowParams.type= LayoutParams.TYPE_PHONE;
                Log.e("CH_log", "4.5_创建浮标：7.0");
            } else {
                smallWindowParams.type= LayoutParams.TYPE_TOAST;
                Log.e("CH_log", "4.5_创建浮标：7.0以下");
            }
            smallWindowParams.format = PixelFormat.RGBA_8888;
            // Touches outside the view go to the windows below it, and the view never takes key
            // focus, so the app underneath keeps its input.
            smallWindowParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | LayoutParams.FLAG_NOT_FOCUSABLE;
            // With left and top gravity, x and y are offsets from the top-left corner, so the
            // window starts at (10, 100).
            smallWindowParams.gravity = Gravity.LEFT|Gravity.TOP;
            smallWindowParams.width = FloatWindowSmall.viewWidth;
            smallWindowParams.height = FloatWindowSmall.viewHeight;
            smallWindowParams.x = 10;
            smallWindowParams.y = close_height;
            smallWindow.setParams(smallWindowParams);
            windowManager.addView(smallWindow, smallWindowParams);
        }
    }
    /**
     * Uses the application context, so the cached manager holds no activity.
     */
    private static WindowManager getWindowManager(Context context) {
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }
    /**
     * Does nothing when no small view is shown; the view is removed at once instead of on a later
     * frame.
     */
    public static void removeSmallWindow(Context context) {
        if (smallWindow != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeViewImmediate(smallWindow);
            smallWindow.removeFloatWindowSmall();
            smallWindow = null;
        }
    }
    /**
     * x and y are only read when the params are built. removeBigWindow clears the params, so each
     * new show is placed from fresh coordinates.
     */
    public static void createBigWindow(Context context,int x,int y)
    {
        WindowManager windowManager = getWindowManager(context);
        if (openWindow == null)
        {
            openWindow = new FloatWindowOpen(context);
            if (openWindowParams == null)
            {
                openWindowParams = new LayoutParams();
                openWindowParams.flags =  LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | LayoutParams.FLAG_NOT_FOCUSABLE;
                // place the open window beside the given touch position
                openWindowParams.x = x+10;
                // The division is integer. For example, with x=200, y=500 and a view height of 60,
                // the window goes to (210, 500).
                openWindowParams.y = y - FloatWindowSmall.viewHeight / 2 + 30;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    openWindowParams.type= LayoutParams.TYPE_APPLICATION_OVERLAY;
                }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    openWindowParams.type= LayoutParams.TYPE_PHONE;
                } else {
                    openWindowParams.type= LayoutParams.TYPE_TOAST;
                }
                openWindowParams.format = PixelFormat.RGBA_8888;
                openWindowParams.gravity =  Gravity.LEFT|Gravity.TOP;
                openWindowParams.width = FloatWindowOpen.viewWidth;
                openWindowParams.height = FloatWindowOpen.viewHeight;
            }
            windowManager.addView(openWindow, openWindowParams);
        }
    }

    /**
     * Clears the params as well as the view, so the next show is placed again.
     */
    public static void removeBigWindow(Context context)
    {
        if (openWindow != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeViewImmediate(openWindow);
            openWindow = null;
            openWindowParams = null;
        }
    }

    /**
     * Drops only the small window's params; the view stays on screen.
     */
    public static void removeParams()
    {
        smallWindowParams = null;
    }

    /**
     * True while either view is added through this class.
     */
    public static boolean isWindowShowing()
    {
        return smallWindow != null || openWindow != null;
    }

    public static boolean isOpenShow()
    {
        return openWindow != null;
    }

}
