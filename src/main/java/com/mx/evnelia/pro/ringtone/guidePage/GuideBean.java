/*
 * Serializable guide page entry that holds an image resource id and two texts, plus an item type
 * that multi-item list adapters read through getItemType to pick a layout.
 */
package com.mx.evnelia.pro.ringtone.guidePage;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class GuideBean  implements Serializable, MultiItemEntity {
    public static final int NORMAL_TYPE = 0x00000000;
    public static final int NORMAL_TYPE2 = 0x00000004;
    public static final int SPECIAL_TYPE = 0x00000001;
    public static final int SPECIAL_TYPE2 = 0x00000002;
    public static final int SPECIAL_TYPE3 = 0x00000003;
    private int fieldType;
    public int guidePageImageId;
    public String guidePageText;
    public String buttonText;

    /**
     * Sets the item type to NORMAL_TYPE, 0, when only the image and the texts are given.
     */
    public GuideBean(  int guidePageImageId, String guidePageText, String buttonText) {
        this(NORMAL_TYPE, guidePageImageId,   guidePageText,buttonText);
    }
    public GuideBean(int type, int guidePageImageId, String guidePageText,String buttonText) {
        this.fieldType = type;
        this.guidePageImageId = guidePageImageId;
        this.guidePageText = guidePageText;
        this.buttonText = buttonText;
    }

    public int getGuidePageImageId() {
        return guidePageImageId;
    }

    public String getGuidePageText() {
        return guidePageText;
    }


    /**
     * Returns the type fixed at construction; the field is private and is set nowhere else, so an
     * item's type never changes.
     */
    @Override
    public int getItemType() {
        return fieldType;
    }
}
