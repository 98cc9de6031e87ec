/*
 * Loads an ad creative into a POBWebView and reports rendering failures to a BundleUtils listener.
 * The constructor installs the given client, registers this renderer as that client's host, and
 * attaches a touch tracker that sets userTouched. loadCreative wraps inline HTML in one of two
 * page templates and loads it against the url. For non-fullscreen content it also starts a timeout
 * whose listener calls reportFailure. reportFailure cancels any pending timeout before notifying
 * the listener.
 */
package app.creative;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.webrendering.ui.POBWebView;

import java.util.Formatter;
import java.util.IllegalFormatException;
import java.util.Locale;

import app.callbacks2.BundleUtils;

import app.error2.AdError2;

@SuppressLint("SetJavaScriptEnabled")
@MainThread
public class WebRenderer implements POBWebViewClient.Host {

  private static final int CREATIVE_RENDERING_FAIL_STATUS_CODE = 1009;

  /**
   * Centers the creative in a page with zero body margin and zooming disabled; the single %s
   * receives the HTML.
   */
  private static final String HTML_DATA_FORMAT =
      "<html><head><meta name=\"viewport\" content=\"user-scalable=0\"/>"
          + "<style>body{margin:0;padding:0;}</style></head><body>"
          + "<div align=\"center\">%s</div></body></html>";

  /**
   * Like the banner template, but sized to the device width with the wrapper div stretched to full
   * size; %% is the Formatter escape for a literal percent, so the CSS reads 100%.
   */
  private static final String HTML_DATA_FORMAT_FULL_SCREEN =
      "<html><head><meta name=\"viewport\" "
          + "content=\"user-scalable=0, width=device-width, initial-scale=1\"/>"
          + "<style>body{margin:0;padding:0;}"
          + "div{display:block;width:100%%;height:100%%;}"
          + "</style></head><body><div align=\"center\">%s</div></body></html>";

  @NonNull public POBWebView webView;

  @NonNull public final Formatter formatter;

  /**
   * Converted to milliseconds when the timer starts, so the default 15 gives a 15000 ms timeout.
   */
  public long timeoutSeconds = 15L;

  @Nullable public app.util5.TimeoutHandler timeoutTimer;

  @Nullable public BundleUtils listener;

  public boolean userTouched;

  @SuppressLint("ClickableViewAccessibility")
  public WebRenderer(@NonNull POBWebView webView, @NonNull POBWebViewClient webViewClient) {
    this.webView = webView;
    this.webView.setWebViewClient(webViewClient);
    this.webView.setOnTouchListener(new TouchTracker());

    // Lets the client call back into this renderer as its host.
    webViewClient.host = this;
    formatter = new Formatter(Locale.getDefault());
  }

  public void loadCreative(@Nullable String html, @Nullable String url, boolean isFullscreen) {
    if (html != null) {
      try {
        if (isFullscreen) {
          formatter.format(HTML_DATA_FORMAT_FULL_SCREEN, html);
        } else {
          formatter.format(HTML_DATA_FORMAT, html);
        }
        String data = formatter.toString();
        formatter.close();

        // When url is given, it acts as the base URL, so relative references in the markup resolve
        // against it.
        webView.loadDataWithBaseURL(url, data, "text/html", "UTF-8", null);

        // Only non-fullscreen creatives get a render timeout, and a second load does not start
        // another timer while one is set; cancelTimeout clears the field so a later load can start
        // a new one.
        if (!isFullscreen && timeoutTimer == null) {
          timeoutTimer = new app.util5.TimeoutHandler(new RenderTimeoutListener(this));
          timeoutTimer.start(timeoutSeconds * 1000L);
        }
      } catch (IllegalFormatException exception) {
        reportFailure(
            new AdError2(
                CREATIVE_RENDERING_FAIL_STATUS_CODE,
                "Unable to render creative, due to " + exception.getMessage()));
      }
    } else if (url != null) {
      // Without inline HTML the url is loaded directly, and no timeout is started.
      webView.loadUrl(url);
    }
  }

  public final void cancelTimeout() {
    if (timeoutTimer != null) {
      timeoutTimer.cancel();
      timeoutTimer = null;
    }
  }

  /**
   * Cancelling first stops a pending timeout from reporting a second failure for the same load;
   * with no listener set, the error is dropped.
   */
  public final void reportFailure(AdError2 error) {
    cancelTimeout();
    if (listener != null) {
      listener.onViewRenderingFailed(error);
    }
  }

  // View touch listener for tracking whether user has touched webview content.
  public final class TouchTracker implements View.OnTouchListener {

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View view, MotionEvent motionEvent) {
      // Only a press or a release marks the view as touched; moves and other actions are ignored.
      switch (motionEvent.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
          userTouched = true;
          break;
        default:
          break;
      }

      // Returning false leaves the event unconsumed, so the web view still handles the touch
      // normally.
      return false;
    }
  }

}
