// Stand-in for Facebook's SDK (its servers can't be reached here): the link a share posts.
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {

    private String contentTitle;
    private String contentDescription;
    private Uri contentUrl;
    private Uri imageUrl;

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public static class Builder {
        private final ShareLinkContent content = new ShareLinkContent();

        public Builder setContentTitle(String contentTitle) {
            content.contentTitle = contentTitle;
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            content.contentDescription = contentDescription;
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            content.contentUrl = contentUrl;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            content.imageUrl = imageUrl;
            return this;
        }

        /**
         * build hands back the builder's own instance, so setter calls made after build still
         * change it; the SDK's build returns a new object.
         */
        public ShareLinkContent build() {
            return content;
        }
    }
}
