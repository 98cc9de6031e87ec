/*
 * Subclass that captures List<PromotionConfig> as a Gson type token, so the element type survives
 * erasure during deserialization.
 */
package com.mx.evnelia.pro.ringtone.mainPage;

import com.google.gson.reflect.TypeToken;
import com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend.PromotionConfig;

import java.util.List;

class PromotionListTypeToken extends TypeToken<List<PromotionConfig>> {
    public PromotionListTypeToken() {}
}
