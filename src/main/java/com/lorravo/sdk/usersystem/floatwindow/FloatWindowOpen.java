/*
 * Builds the expanded float menu from the gameboss_float_open layout and acts on its four items.
 * Each click first removes this window through FloatWindowManager. It then asks GBSdkAPI for
 * account info, the password screen or the notice, or opens the fans page in whatever app handles
 * the link.
 */
package com.lorravo.sdk.usersystem.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lorravo.http.engine.GBHttpHelper;
import com.lorravo.sdk.core.GBSdkAPI;
import com.lorravo.sdk.util.ResourceUtil;

/**
 * The big float window: account info, password, notice and fans page. Choosing an item closes it.
 */
public class FloatWindowOpen extends LinearLayout implements View.OnClickListener {

    /**
     * Static, so they describe the last window built. They hold the layout's declared width and
     * height, which are negative when the layout uses match_parent or wrap_content instead of a
     * size.
     */
    public static int viewWidth;
    public static int viewHeight;

    private final int accountId;
    private final int passwordId;
    private final int noticeId;

    public FloatWindowOpen(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "gameboss_float_open"), this);
        View view = findViewById(ResourceUtil.getId(context, "gameboss_float_open_layout"));
        viewWidth = view.getLayoutParams().width;
        viewHeight = view.getLayoutParams().height;
        accountId = ResourceUtil.getId(context, "gameboss_float_account");
        passwordId = ResourceUtil.getId(context, "gameboss_float_password");
        noticeId = ResourceUtil.getId(context, "gameboss_float_notice");
        findViewById(accountId).setOnClickListener(this);
        findViewById(passwordId).setOnClickListener(this);
        findViewById(noticeId).setOnClickListener(this);
        findViewById(ResourceUtil.getId(context, "gameboss_float_fans")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        FloatWindowManager.removeBigWindow(getContext());
        int id = v.getId();
        if (id == accountId) {
            GBSdkAPI.getInstance().getPersonalInfo();
        } else if (id == passwordId) {
            GBSdkAPI.getInstance().updatePassword();
        } else if (id == noticeId) {
            GBSdkAPI.getInstance().readNotice();
        } else {
            String fansUrl = GBHttpHelper.getInstance().fansUrl;
            if (!TextUtils.isEmpty(fansUrl)) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fansUrl)));
            }
        }
    }
}
