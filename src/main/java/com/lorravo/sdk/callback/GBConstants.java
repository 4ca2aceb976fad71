package com.lorravo.sdk.callback;

public class GBConstants {

    /** Which SDK call a Result reports on. */
    public enum GBCallbackType {
        LOGIN, LOGOUT, PAY, SHARE
    }
}
