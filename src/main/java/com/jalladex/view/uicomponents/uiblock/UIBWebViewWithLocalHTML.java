/*
 * Shows an HTML string in a WebView and lets the caller decide, for each tapped link, whether the
 * app handles it or the web view follows it. The HTML is loaded when the view is built. The
 * override is read each time a link is tapped, so it can be set after the view is built, while the
 * HTML can't be changed that way.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A web view of HTML given as text. */
public final class UIBWebViewWithLocalHTML {
	
	public interface LinkClickOverride {
		/** Gets each link that the user taps; true keeps the web view from following it. */
		boolean interceptLinkClickAction(String link);
	}
	
	public static class Params extends AbstractUIBView.Params {
		private String rawHTMLText;
		private LinkClickOverride linkClickOverride;
		
		public Params(Context context) {
			super(context);
		}
		
		public Params setRawHTMLText(String rawHTMLText) {
			this.rawHTMLText = rawHTMLText;
			return this;
		}
		
		public Params setLinkClickOverride(LinkClickOverride linkClickOverride) {
			this.linkClickOverride = linkClickOverride;
			return this;
		}
		
		@Override protected View createView() {
			WebView webView = new WebView(context);
			webView.setWebViewClient(new WebViewClient() {
				@Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Returning true stops the web view from loading the link. With no override
					// set, every link loads inside the web view.
					return linkClickOverride != null && linkClickOverride.interceptLinkClickAction(url);
				}
			});
			// Loads the stored HTML string, as UTF-8 text/html, with no base URL and no history
			// URL.
			webView.loadDataWithBaseURL(null, rawHTMLText, "text/html", "UTF-8", null);
			return webView;
		}
	}
}
