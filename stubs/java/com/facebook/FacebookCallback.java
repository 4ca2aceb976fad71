// Stand-in for Facebook's SDK (its servers can't be reached here): the share callback.
package com.facebook;

public interface FacebookCallback<T> {

    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
