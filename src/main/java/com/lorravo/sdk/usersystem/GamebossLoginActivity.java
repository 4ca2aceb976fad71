/*
 * Shows one of three account screens, chosen by the login_key intent extra: a read-only notice, a
 * login form or a change-password form. The notice screen shows the notice that GBHttpHelper
 * fetched earlier. The two forms share the gameboss_form layout and differ only in title and
 * hints. Submitting sends the two trimmed fields to GBHttpHelper, and ScreenCallback handles the
 * answer: success runs the form's own step and closes the screen, while a refusal or a connection
 * error keeps it open.
 */
package com.lorravo.sdk.usersystem;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorravo.http.engine.GBHttpHelper;
import com.lorravo.sdk.callback.IGBCallback;
import com.lorravo.sdk.callback.Result;
import com.lorravo.sdk.core.GBSdkAPI;
import com.lorravo.sdk.util.CustomerToast;
import com.lorravo.sdk.util.ResourceUtil;
import com.lorravo.sdk.util.ShareFileUtil;

/**
 * The SDK's account screens, chosen by the extra "login_key": "login", "notice" or
 * "update_password".
 */
public class GamebossLoginActivity extends Activity {

    /**
     * The shared helper; this screen reads its notice and sets its isLogin flag.
     */
    private final GBHttpHelper httpHelper = GBHttpHelper.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String key = getIntent().getStringExtra("login_key");
        if ("notice".equals(key)) {
            TextView noticeView = new TextView(this);
            // Padding is given in pixels, so it looks smaller on denser screens.
            noticeView.setPadding(32, 32, 32, 32);
            // notice stays null until a /notice answer arrives, and null or empty shows the
            // gameboss_no_notice string instead.
            noticeView.setText(TextUtils.isEmpty(httpHelper.notice)
                    ? ResourceUtil.getStrByRes(this, "gameboss_no_notice") : httpHelper.notice);
            setContentView(noticeView);
            return;
        }
        // Any key other than notice or login, including a missing extra, gets the change-password
        // form.
        final boolean login = "login".equals(key);
        setContentView(ResourceUtil.getLayoutId(this, "gameboss_form"));
        final EditText firstField = findViewById(ResourceUtil.getId(this, "gameboss_first"));
        final EditText secondField = findViewById(ResourceUtil.getId(this, "gameboss_second"));
        Button submit = findViewById(ResourceUtil.getId(this, "gameboss_submit"));
        if (login) {
            setTitle(ResourceUtil.getStrByRes(this, "gameboss_login"));
            firstField.setHint(ResourceUtil.getStrByRes(this, "gameboss_account"));
            secondField.setHint(ResourceUtil.getStrByRes(this, "gameboss_password"));
        } else {
            setTitle(ResourceUtil.getStrByRes(this, "gameboss_update_password"));
            firstField.setHint(ResourceUtil.getStrByRes(this, "gameboss_old_password"));
            secondField.setHint(ResourceUtil.getStrByRes(this, "gameboss_new_password"));
        }
        // The button repeats the title just set from the same resource.
        submit.setText(getTitle());
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String first = firstField.getText().toString().trim();
                String second = secondField.getText().toString().trim();
                // Input made only of whitespace counts as empty after trim, so it shows the
                // input-empty toast and sends no request.
                if (first.isEmpty() || second.isEmpty()) {
                    CustomerToast.showToast(GamebossLoginActivity.this,
                            ResourceUtil.getStringId(GamebossLoginActivity.this, "gameboss_input_empty"));
                } else if (login) {
                    httpHelper.loginRequest(first, second, new ScreenCallback() {
                        @Override
                        void onSuccess(Result result) {
                            httpHelper.isLogin = true;
                            // The token is saved under the key that request reads for every later
                            // call, so requests sent after this go out with the user's token.
                            ShareFileUtil.setValue(GamebossLoginActivity.this, "account", first);
                            ShareFileUtil.setValue(GamebossLoginActivity.this, "token", result.getToken());
                            // Listeners get the LOGIN result only after the flag and the saved
                            // values are in place.
                            GBSdkAPI.notifyChanged(result);
                        }
                    });
                } else {
                    httpHelper.updatePasswordRequest(first, second, new ScreenCallback() {
                        @Override
                        void onSuccess(Result result) {
                            CustomerToast.showToast(GamebossLoginActivity.this,
                                    ResourceUtil.getStringId(GamebossLoginActivity.this, "gameboss_update_password_success"));
                        }
                    });
                }
            }
        });
    }

    /** Closes the screen on success; shows the server's refusal or the connection error. */
    private abstract class ScreenCallback implements IGBCallback {
        abstract void onSuccess(Result result);

        @Override
        public void onResponse(Result result) {
            // onSuccess runs before finish, so its toast or notification comes from a screen that
            // is still open.
            if (result.getCode() == 0) {
                onSuccess(result);
                finish();
            } else {
                Toast.makeText(GamebossLoginActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(Exception e) {
            // On a connection or parse failure the form stays open with its input, so the user can
            // submit again.
            CustomerToast.showToast(GamebossLoginActivity.this,
                    ResourceUtil.getStringId(GamebossLoginActivity.this, "gameboss_http_connect_error"));
        }
    }
}
