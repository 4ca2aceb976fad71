/*
 * Holds the title, description, link and image link of a share as four plain strings; each is null
 * until its setter runs and is stored exactly as given.
 */
package com.lorravo.sdk.share;

/** The link that shareFaceBook posts. Empty fields are left out of the post. */
public class ShareContent {

    private String contentTitle;
    private String contentDescription;
    /**
     * contentUrl and imageUrl are kept as strings and are not parsed or checked as URLs here.
     */
    private String contentUrl;
    private String imageUrl;

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
