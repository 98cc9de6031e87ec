package com.mx.evnelia.pro.events;

/**
 * Asks the main screen to switch to the named page, such as "PAGE_CATEGORIES".
 */
public class PageChangeEvent {
    private final String pageName;

    public PageChangeEvent(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }
}
