/*
 * Sends the SDK's requests to its server and turns each JSON answer into shared state or a
 * callback. initRequest stores the activity and the client credentials, which every later request
 * reads, so it has to run first. Each public method builds a parameter map and an Answer and calls
 * request, which adds the credentials and saved token and queues post on one worker thread; the
 * answer or failure is posted back to the main looper. ResultAnswer copies code, message and
 * status onto a Result, lets a subclass add fields and hands it to an IGBCallback, while
 * PayResult's singleton carries the order id and purchase token from the order request to the
 * verify request.
 */
package com.lorravo.http.engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.lorravo.sdk.callback.GBConstants;
import com.lorravo.sdk.callback.IGBCallback;
import com.lorravo.sdk.callback.PayResult;
import com.lorravo.sdk.callback.Result;
import com.lorravo.sdk.util.CustomerToast;
import com.lorravo.sdk.util.ResourceUtil;
import com.lorravo.sdk.util.ShareFileUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's requests to its server. Each one is a form POST to the base URL of the string settings,
 * sent with the client credentials and the signed-in user's token; the JSON answer (code 0 is
 * success, else a message) is handled on the main thread. Requests run one at a time, in order.
 */
public class GBHttpHelper {

    private static final String TAG = "GBHttpHelper";
    private static GBHttpHelper instance;

    /**
     * True only after an /init answer whose code is 0; a missing code reads as -1 and leaves it
     * false.
     */
    public boolean isInit;
    /**
     * Not set in this class: GamebossLoginActivity turns it on after a successful login.
     */
    public boolean isLogin;
    /** The fans page that the float window opens, and the notice that the notice screen shows. */
    public String fansUrl;
    public String notice;

    /**
     * Read by every request for string resources and the saved token.
     */
    private Activity mActivity;
    private String clientId;
    private String clientSecret;
    private String gameCode;
    /**
     * One worker thread, so requests reach the server in the order they were queued and never
     * overlap.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Answers are posted here so that callbacks can touch views, toasts and dialogs.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized GBHttpHelper getInstance() {
        if (instance == null) {
            instance = new GBHttpHelper();
        }
        return instance;
    }

    /** What a request does with the server's answer, on the main thread. */
    private abstract static class Answer {
        /**
         * A JSONException thrown here is caught by request and routed to onFail.
         */
        abstract void onAnswer(JSONObject json) throws JSONException;

        void onFail(Exception e) {
            Log.e(TAG, "request failed", e);
        }
    }

    public void initRequest(Activity activity, String clientId, String clientSecret, String gameCode) {
        mActivity = activity;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.gameCode = gameCode;
        request("/init", new HashMap<String, String>(), new Answer() {
            @Override
            void onAnswer(JSONObject json) {
                isInit = json.optInt("code", -1) == 0;
                Log.d(TAG, "init: " + json);
            }
        });
    }

    public void getFansUrl() {
        request("/fans", new HashMap<String, String>(), new Answer() {
            @Override
            void onAnswer(JSONObject json) {
                // Stays null when the answer has no url key, and FloatWindowOpen then opens
                // nothing.
                fansUrl = json.optString("url", null);
            }
        });
    }

    public void checkNewsRequest() {
        request("/notice", new HashMap<String, String>(), new Answer() {
            @Override
            void onAnswer(JSONObject json) {
                // GamebossLoginActivity shows a fixed string while this is null or empty.
                notice = json.optString("notice", null);
            }
        });
    }

    /** Shows the signed-in user's account, user id and server id in a dialog on the activity. */
    public void PersonalInfoRequest(final Activity activity) {
        request("/info", new HashMap<String, String>(), new Answer() {
            @Override
            void onAnswer(JSONObject json) {
                // A code other than 0, or no code at all, shows the server's message as a toast
                // and no dialog.
                if (json.optInt("code", -1) != 0) {
                    Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The resource string is used as a format whose placeholders get account, user id
                // and server id in that order; a missing key becomes an empty string through
                // optString.
                String info = String.format(ResourceUtil.getStrByRes(activity, "gameboss_personal_info"),
                        json.optString("account"), json.optString("user_id"), json.optString("server_id"));
                new AlertDialog.Builder(activity).setMessage(info)
                        .setPositiveButton(android.R.string.ok, null).show();
            }

            @Override
            void onFail(Exception e) {
                super.onFail(e);
                // Connection or parse failures also show the connection-error toast on the same
                // activity.
                CustomerToast.showToast(activity, ResourceUtil.getStringId(activity, "gameboss_http_connect_error"));
            }
        });
    }

    public void pushServerIdRequest(String serverId) {
        Map<String, String> params = new HashMap<>();
        params.put("server_id", serverId);
        request("/server", params, new Answer() {
            @Override
            void onAnswer(JSONObject json) {
                // The answer is only logged, so no caller learns whether the server accepted the
                // id.
                Log.d(TAG, "server id: " + json);
            }
        });
    }

    /** A LOGIN result that carries the user id and token on success. */
    public void loginRequest(String account, String password, IGBCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        request("/login", params, new ResultAnswer(new Result(), callback) {
            @Override
            void fill(JSONObject json) {
                // fill runs after code, message and status are set, so type, user id and token are
                // added before the callback sees the result; an absent key leaves user id or token
                // null.
                result.setType(GBConstants.GBCallbackType.LOGIN);
                result.setUserId(json.optString("user_id", null));
                result.setToken(json.optString("token", null));
            }
        });
    }

    public void updatePasswordRequest(String oldPassword, String newPassword, IGBCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("old_password", oldPassword);
        params.put("new_password", newPassword);
        // A bare ResultAnswer adds nothing, so the Result's type stays null.
        request("/password", params, new ResultAnswer(new Result(), callback));
    }

    /** The server makes an order from the game's bundle; its id goes to the shared PayResult. */
    public void getGooglePlayOrderIdRequest(Bundle bundle, IGBCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Every bundle entry becomes a string parameter: an int 5 becomes "5" and a null value
        // becomes the text "null". Keys named client_id, client_secret, game_code or token are
        // later overwritten by request.
        for (String key : bundle.keySet()) {
            params.put(key, String.valueOf(bundle.get(key)));
        }
        // The shared PayResult is filled in place, so its code, message and status from any
        // earlier request are replaced.
        request("/order", params, new ResultAnswer(PayResult.getInStance(), callback) {
            @Override
            void fill(JSONObject json) {
                ((PayResult) result).setGamebossOrderId(json.optString("order_id", null));
            }
        });
    }

    /** The server checks the current order and its purchase token and marks the order paid. */
    public void verifyOrderRequest(IGBCallback callback) {
        PayResult payResult = PayResult.getInStance();
        Map<String, String> params = new HashMap<>();
        // Both values come from the shared PayResult: the order id from the order request and the
        // token from GamebossPayActivity. A null one is left out of the body by post.
        params.put("order_id", payResult.getGamebossOrderId());
        params.put("purchase_token", payResult.getPurchaseToken());
        request("/verify", params, new ResultAnswer(payResult, callback) {
            @Override
            void fill(JSONObject json) {
                // The type is set after code and message, so the result handed on is always tagged
                // PAY.
                result.setType(GBConstants.GBCallbackType.PAY);
            }
        });
    }

    /** Puts the server's code and message on a Result and hands it to the callback. */
    private static class ResultAnswer extends Answer {
        final Result result;
        final IGBCallback callback;

        ResultAnswer(Result result, IGBCallback callback) {
            this.result = result;
            this.callback = callback;
        }

        void fill(JSONObject json) {
        }

        @Override
        void onAnswer(JSONObject json) throws JSONException {
            // getInt throws when code is absent or not a number, which sends the answer to onFail
            // and so to callback.onError instead of onResponse.
            result.setCode(json.getInt("code"));
            result.setMessage(json.optString("message"));
            // Status mirrors the code: 0 gives success and any other value gives fail.
            result.setStatus(result.getCode() == 0 ? "success" : "fail");
            fill(json);
            callback.onResponse(result);
        }

        @Override
        void onFail(Exception e) {
            super.onFail(e);
            callback.onError(e);
        }
    }

    private void request(final String path, final Map<String, String> params, final Answer answer) {
        // These go into the caller's map, so a map passed in is changed. A null value, such as the
        // token before any login, is dropped by post.
        params.put("client_id", clientId);
        params.put("client_secret", clientSecret);
        params.put("game_code", gameCode);
        params.put("token", ShareFileUtil.getValue(mActivity, "token"));
        // The path is appended to the gameboss_base_url string resource, for example /login after
        // whatever base that resource holds.
        final String url = ResourceUtil.getStrByRes(mActivity, "gameboss_base_url") + path;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on the worker thread; only the runnables posted below touch the Answer.
                    final JSONObject json = post(url, params);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                answer.onAnswer(json);
                            } catch (JSONException e) {
                                answer.onFail(e);
                            }
                        }
                    });
                } catch (final IOException | JSONException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            answer.onFail(e);
                        }
                    });
                }
            }
        });
    }

    private static JSONObject post(String url, Map<String, String> params) throws IOException, JSONException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // An entry with a null value is skipped entirely, key included.
            if (param.getValue() != null) {
                // Pairs are URL-encoded and joined by &. For account "a b" and password "x&y" this
                // gives account=a+b&password=x%26y, in HashMap order rather than insertion order.
                body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Allows 5 seconds to connect and 10 to read; running out of either throws a timeout,
        // which is an IOException and goes to onFail.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try {
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // getInputStream throws an IOException for an HTTP error status, so such answers count
            // as failures and their bodies are never parsed.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
            in.close();
            // A body that is not a JSON object throws JSONException.
            return new JSONObject(text.toString("UTF-8"));
        } finally {
            // Disconnects whether the exchange succeeded or threw.
            connection.disconnect();
        }
    }
}
