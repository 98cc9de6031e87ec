/*
 * Gson TypeToken subclass that captures List<PromotionConfig> so JSON arrays deserialize into
 * typed lists.
 */
package com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PromotionConfigListType extends TypeToken<List<PromotionConfig>> {
}
