/*
 * When run, resets the renderer's web view: detaches its client, stops loading, loads a blank page
 * and clears history.
 */
package app.creative;

public final class WebViewReset implements Runnable {
  public final WebRenderer renderer;

  public WebViewReset(WebRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public void run() {
    renderer.webView.setWebViewClient(null);
    renderer.webView.stopLoading();
    renderer.webView.loadUrl("about:blank");
    renderer.webView.clearHistory();
  }
}
