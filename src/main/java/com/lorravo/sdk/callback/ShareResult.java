/*
 * A Result that also holds a post id, which stays null until setPostId is called.
 */
package com.lorravo.sdk.callback;

public class ShareResult extends Result {

    private String postId;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }
}
