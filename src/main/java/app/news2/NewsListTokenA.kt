/*
 * Gson TypeToken for List<NewsAdapterBeans>, used by NewsRepository.getUnreadNews to parse stored
 * news.
 */
package app.news2

import com.google.gson.reflect.TypeToken
import com.mx.evnelia.pro.statistics.events.beans.NewsAdapterBeans

class NewsListTokenA : TypeToken<List<NewsAdapterBeans>>()
