/*
 * Fetches a URL with the caller's headers on whatever thread runs this task, reporting through a
 * success or an error callback. When Network2.bool is set, the whole call goes to a method found
 * by reflection. If that fails, the flag is cleared and Network2.requester does the fetch.
 * Otherwise the task opens an HttpURLConnection itself, may add one extra header for URLs that
 * match the app's language list, and passes the open input stream to the success callback on
 * status 200.
 */
package app.network;

import android.accounts.NetworkErrorException;

import com.github.dranorix.utils.action.MiddleAction1;

import handlers.Network2;

import app.actions.AesCrypto;
import app.host.AppBridge;
import kotlin.jvm.internal.Intrinsics;
import app.time.TimeUtils;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class UrlRequestTask implements Runnable {
   public final String url;
   public final Map headers;
   public final MiddleAction1 successCallback;
   public final MiddleAction1 errorCallback;

   public UrlRequestTask(String url, Map headers, MiddleAction1 successCallback, MiddleAction1 errorCallback) {
      this.url = url;
      this.headers = headers;
      this.successCallback = successCallback;
      this.errorCallback = errorCallback;
   }

   @Override
   public void run() {

      String url = this.url;
      Map headers = this.headers;
      MiddleAction1 successCallback = this.successCallback;
      MiddleAction1 errorCallback = this.errorCallback;
      // The four arguments are checked for null with messages from TimeUtils.formatDuration, so a
      // null throws before any network work starts.
      Intrinsics.checkNotNullParameter(url, TimeUtils.formatDuration(-64340416554112L));
      Intrinsics.checkNotNullParameter(headers, TimeUtils.formatDuration(-64456380671104L));
      Intrinsics.checkNotNullParameter(successCallback, TimeUtils.formatDuration(-64417725965440L));
      Intrinsics.checkNotNullParameter(errorCallback, TimeUtils.formatDuration(-64241632306304L));
      // requester must exist even on the reflection path, because it is the fallback there.
      Objects.requireNonNull(Network2.requester);
      boolean useReflection = Network2.bool;
      if (useReflection) {
         try {
            Class targetClass = Class.forName(TimeUtils.formatDuration(-64215862502528L));
            // The method must be static, since it is invoked with a null receiver, and take a
            // String, a Map and two MiddleAction1 values in that order.
            Method method = targetClass.getDeclaredMethod(TimeUtils.formatDuration(-64125668189312L), new Class[]{String.class, Map.class, MiddleAction1.class, MiddleAction1.class});
            method.setAccessible(true);
            method.invoke((Object)null, new Object[]{url, headers, successCallback, errorCallback});
         } catch (Exception e) {
            // 反射调用失败时改用默认请求方式
            AppBridge.getInstance().isDebugMode();
            Network2.Requester requester = Network2.requester;
            Objects.requireNonNull(requester);
            // Clearing the shared flag makes later tasks skip reflection and go straight to the
            // direct connection path.
            Network2.bool = false;
            requester.fetch(url, headers, successCallback, errorCallback);
         }
      } else {
         HttpURLConnection connection = null;
         // Records whether the success callback got the stream, so that a later exception,
         // including one thrown inside that callback, does not also trigger the error callback.
         boolean delivered = false;
         try {
            URL u1 = new URL(url);
            URLConnection ncPost = u1.openConnection();
            Intrinsics.checkNotNullExpressionValue(ncPost, TimeUtils.formatDuration(-63919509759104L));

            connection = (HttpURLConnection) ncPost;
            connection.setRequestMethod(TimeUtils.formatDuration(-63644631852160L));
            // No request body is sent, caching is off, and both the connect and read timeouts are
            // 30000 ms.
            connection.setDoOutput(false);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);

            // Header keys and values must be Strings; a failed cast is caught below and reaches
            // the error callback.
            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
               connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }

            // Errors in the extra-header step are printed and ignored, so the request still goes
            // out.
            try {
               Iterator<String> iterator = AppBridge.getInstance().appContext.getLanguages().iterator();
               boolean matched = false;

               while (iterator.hasNext()) {
                  String pattern = iterator.next();
                  Intrinsics.checkNotNull(pattern, TimeUtils.formatDuration(-63764890936448L));
                  // A URL matches when it contains any listed entry as a substring, and the first
                  // match ends the scan.
                  if (url.contains(pattern)) {
                     matched = true;
                     break;
                  }
               }

               if (matched) {
                  String key = TimeUtils.formatDuration(-63734826165376L);
                  String value = AesCrypto.decrypt(TimeUtils.formatDuration(-63550142571648L));
                  AppBridge.getInstance().appContext.getProductId();
                  // The header value is the decrypted text with "509" appended.
                  connection.setRequestProperty(key, value + "509");
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

            connection.connect();
            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
               InputStream in = connection.getInputStream();
               delivered = true;
               // Neither the stream nor the connection is closed here; the success callback
               // receives the open stream.
               successCallback.call(in);
            } else {
               // Any status other than 200, other 2xx codes included, is reported as an error
               // whose message is the status code as text.
               errorCallback.call(new NetworkErrorException(String.valueOf(connection.getResponseCode())));
               connection.disconnect();
            }
         } catch (Exception e) {
            e.printStackTrace();
            if (!delivered) {
               if (connection != null) {
                  connection.disconnect();
               }
               errorCallback.call(e);
            }
         }
      }

   }
}
