/*
 * Carries the outcome that the SDK hands to IGBCallback.onResponse, with plain getters and
 * setters; PayResult and ShareResult add their own fields on top.
 */
package com.lorravo.sdk.callback;

/**
 * The outcome of an SDK call. Code 0 is success; a LOGIN result also carries the user id and token.
 */
public class Result {

    /**
     * Defaults to 0, so a Result whose code was never set reads as success.
     */
    private int code;
    private String message;
    /**
     * Set to success or fail by the code that fills the Result; nothing here derives it from the
     * code.
     */
    private String status;
    private GBConstants.GBCallbackType type;
    private String userId;
    private String token;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public GBConstants.GBCallbackType getType() {
        return type;
    }

    public void setType(GBConstants.GBCallbackType type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Leaves out user id and token, so logging a login result does not print the token.
        return getClass().getSimpleName() + "{type=" + type + ", code=" + code + ", status=" + status
                + ", message=" + message + "}";
    }
}
