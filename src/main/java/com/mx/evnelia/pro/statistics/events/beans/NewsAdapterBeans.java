package com.mx.evnelia.pro.statistics.events.beans;

import java.io.Serializable;

/**
 * One ringtone news article as the news API gives it (Gson names each field as it stands);
 * Serializable so that it travels in an Intent extra to the detail page.
 */
public class NewsAdapterBeans implements Serializable {
    private String source;
    private String author;
    private String title;
    // HTML text
    private String description;
    // the article's web page
    private String url;
    private String urlToImage;
    // epoch milliseconds
    private long publishedAt;
    // set once the article was handed out as the unread news of a dialog
    private boolean hasRead;

    public String getSource() {
        return source;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlToImage() {
        return urlToImage;
    }

    public long getPublishedAt() {
        return publishedAt;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }
}
