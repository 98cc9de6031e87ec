/*
 * Gson TypeToken for List<NewsAdapterBeans>, used by NewsImageLoader to find the first unread
 * item.
 */
package app.news2

import com.google.gson.reflect.TypeToken
import com.mx.evnelia.pro.statistics.events.beans.NewsAdapterBeans

class NewsListTokenC : TypeToken<List<NewsAdapterBeans>>()
