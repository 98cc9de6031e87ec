/*
 * Gson TypeToken for List<NewsAdapterBeans>, used by NewsRepository.parseNews for cached and
 * fetched lists.
 */
package app.news2

import com.google.gson.reflect.TypeToken
import com.mx.evnelia.pro.statistics.events.beans.NewsAdapterBeans

class NewsListTokenB : TypeToken<List<NewsAdapterBeans>>()
