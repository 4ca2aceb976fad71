package com.lorravo.sdk.callback;

/**
 * What the SDK reports to the game: a Result for a finished call, or the exception of a failed one.
 */
public interface IGBCallback {

    void onResponse(Result result);

    void onError(Exception e);
}
