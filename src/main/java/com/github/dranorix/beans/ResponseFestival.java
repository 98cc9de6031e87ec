package com.github.dranorix.beans;

import java.io.Serializable;

/**
 * One festival offer of the server's config (Gson names each field as it stands); Serializable so that
 * it travels in an Intent extra.
 */
public class ResponseFestival implements Serializable {

    // the festival's id; the shown counts are kept per id
    private int festivalId;
    private String festivalName;
    // 0 opens the festival purchase page, any other value the web page at festivalUrl
    private int festivalType;
    private String festivalUrl;
    // whom it is for: the user type it must equal, or 3 for types 0 and 2
    private int festivalUserType;
    // the festival runs from festivalBeginDate to festivalEndDate (epoch millis, both inclusive)
    private long festivalBeginDate;
    private long festivalEndDate;
    // the daily notice is sent from festivalNoticeBegin to festivalNoticeEnd
    private long festivalNoticeBegin;
    private long festivalNoticeEnd;
    // 0 turns the notice off
    private int festivalNoticeSwitch;
    private String festivalNoticeTitle;
    private String festivalNoticeDescription;
    private String festivalNoticePic;
    // 0 turns the home banner off
    private int festivalBannerSwitch;
    private int festivalBannerLimit;
    private String festivalBannerPic;
    // 0 turns the popup off
    private int festivalDialogSwitch;
    private int festivalDialogLimit;
    // 1 is a 4:3 popup, any other value 9:16
    private int festivalDialogStyle;
    private String festivalDialogPic;
    // 0 turns the floating icon off
    private int festivalIconSwitch;
    private String festivalIconPic;
    // 0 turns off opening the purchase page from the main screen
    private int festivalMainToSubSwitch;
    private int festivalMainToSubLimit;
    private String festivalPageHeader;
    private String festivalPageBackground;
    // the page's colours, one list split by a separator
    private String festivalColorConfig;
    // up to three introduction texts, split by a separator
    private String festivalIntroductionText;
    // the plans' product ids, descriptions, price texts and badge images
    private String festivalWeekId;
    private String festivalWeekDesc;
    private String festivalWeekPriceDesc;
    private String festivalWeekSub;
    private String festivalMonthId;
    private String festivalMonthDesc;
    private String festivalMonthPriceDesc;
    private String festivalMonthSub;
    private String festivalYearId;
    private String festivalYearDesc;
    private String festivalYearPriceDesc;
    private String festivalYearSub;
    private String festivalShareLink;
    private String festivalShareText;

    public int getFestivalId() {
        return festivalId;
    }

    public String getFestivalName() {
        return festivalName;
    }

    public int getFestivalType() {
        return festivalType;
    }

    public String getFestivalUrl() {
        return festivalUrl;
    }

    public int getFestivalUserType() {
        return festivalUserType;
    }

    public long getFestivalBeginDate() {
        return festivalBeginDate;
    }

    public long getFestivalEndDate() {
        return festivalEndDate;
    }

    public long getFestivalNoticeBegin() {
        return festivalNoticeBegin;
    }

    public long getFestivalNoticeEnd() {
        return festivalNoticeEnd;
    }

    public int getFestivalNoticeSwitch() {
        return festivalNoticeSwitch;
    }

    public String getFestivalNoticeTitle() {
        return festivalNoticeTitle;
    }

    public String getFestivalNoticeDescription() {
        return festivalNoticeDescription;
    }

    public String getFestivalNoticePic() {
        return festivalNoticePic;
    }

    public int getFestivalBannerSwitch() {
        return festivalBannerSwitch;
    }

    public int getFestivalBannerLimit() {
        return festivalBannerLimit;
    }

    public String getFestivalBannerPic() {
        return festivalBannerPic;
    }

    public int getFestivalDialogSwitch() {
        return festivalDialogSwitch;
    }

    public int getFestivalDialogLimit() {
        return festivalDialogLimit;
    }

    public int getFestivalDialogStyle() {
        return festivalDialogStyle;
    }

    public String getFestivalDialogPic() {
        return festivalDialogPic;
    }

    public int getFestivalIconSwitch() {
        return festivalIconSwitch;
    }

    public String getFestivalIconPic() {
        return festivalIconPic;
    }

    public int getFestivalMainToSubSwitch() {
        return festivalMainToSubSwitch;
    }

    public int getFestivalMainToSubLimit() {
        return festivalMainToSubLimit;
    }

    public String getFestivalPageHeader() {
        return festivalPageHeader;
    }

    public String getFestivalPageBackground() {
        return festivalPageBackground;
    }

    public String getFestivalColorConfig() {
        return festivalColorConfig;
    }

    public String getFestivalIntroductionText() {
        return festivalIntroductionText;
    }

    public String getFestivalWeekId() {
        return festivalWeekId;
    }

    public String getFestivalWeekDesc() {
        return festivalWeekDesc;
    }

    public String getFestivalWeekPriceDesc() {
        return festivalWeekPriceDesc;
    }

    public String getFestivalWeekSub() {
        return festivalWeekSub;
    }

    public String getFestivalMonthId() {
        return festivalMonthId;
    }

    public String getFestivalMonthDesc() {
        return festivalMonthDesc;
    }

    public String getFestivalMonthPriceDesc() {
        return festivalMonthPriceDesc;
    }

    public String getFestivalMonthSub() {
        return festivalMonthSub;
    }

    public String getFestivalYearId() {
        return festivalYearId;
    }

    public String getFestivalYearDesc() {
        return festivalYearDesc;
    }

    public String getFestivalYearPriceDesc() {
        return festivalYearPriceDesc;
    }

    public String getFestivalYearSub() {
        return festivalYearSub;
    }

    public String getFestivalShareLink() {
        return festivalShareLink;
    }

    public String getFestivalShareText() {
        return festivalShareText;
    }
}
