// Stand-in for Facebook's SDK (its servers can't be reached here): a failed share.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
