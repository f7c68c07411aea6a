/*
 * Shows one help article as HTML in a web-view block, built from the article's title and body with
 * fixed colors and font sizes. Every link tap inside the content is caught and sent to handleLink
 * instead of being followed by the web view. A link whose last path segment starts with a number
 * is treated as an article: it is looked up in the list this page was given and opened as a new
 * page of the same kind. Any other link is passed through SupportRequests.resolveLink and opened
 * as a URL. The same article list is handed to each linked page, so later links resolve against it
 * too.
 */
package com.jalladex.view.help;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.resources.ResourceUtils;

import com.dub.app.iitmobile.R;
import com.jalladex.controller.service.analytics.AnalyticsContext;
import com.jalladex.utils.ResultCallback;
import com.jalladex.utils.StringUtils;
import com.jalladex.view.MainView;
import com.jalladex.view.page.SubPage;
import com.jalladex.view.help.support.HelpArticle;
import com.jalladex.view.help.support.SupportRequests;
import com.jalladex.view.uicomponents.uiblock.AbstractUIBView;
import com.jalladex.view.uicomponents.uiblock.UIBWebViewWithLocalHTML;

import java.util.List;

import lib.text.html.util.HtmlUtils;

class HelpArticlePage extends SubPage {
	
	/**
	 * The full list the page was opened from, kept only to look up articles that the content links
	 * to.
	 */
	@NonNull private final List<HelpArticle> articles;
	@NonNull private final HelpArticle article;
	
	HelpArticlePage(@NonNull MainView mainView, @NonNull List<HelpArticle> articles, @NonNull HelpArticle article) {
		super(mainView);
		this.articles = articles;
		this.article  = article;
	}
	
	@NonNull @Override public AnalyticsContext getAnalyticsCurrentContext() {
		return AnalyticsContext.HELP_FAQ_DETAIL;
	}
	
	@Override protected int getTitleStringResId() {
		return R.string.help;
	}
	
	@Override protected int getLayoutID() {
		return R.layout.subpage_help_article;
	}
	
	@Override public String getPageUniqueID() {
		// Adds the article id so each article gets its own page id, e.g. article 360012 gives the
		// base id followed by "-360012".
		return super.getPageUniqueID() + "-" + article.id;
	}
	
	@Override protected void initComponents(View currentView) {
		AbstractUIBView html = currentView.findViewById(R.id.subpage_help_article_html_content_view);
		String content = buildHtml();
		html.setParams(new UIBWebViewWithLocalHTML.Params(controller.getMainActivity())
				.setRawHTMLText(content)
				.setLinkClickOverride(new UIBWebViewWithLocalHTML.LinkClickOverride() {
					// Returning true stops the web view from following the link, so every tap,
					// including a null or empty link, ends in handleLink.
					@Override public boolean interceptLinkClickAction(@Nullable String link) {
						handleLink(link);
						return true;
					}
				})
		);
	}

	// -------------------------------------------------------------------------------
	// ACTIONS
	// -------------------------------------------------------------------------------
	
	private void handleLink(@Nullable String link) {
		if (StringUtils.isNullOrEmpty(link))
			return;
		
		// Links that are not articles are opened as URLs
		if (SupportRequests.parseArticleId(link) == null) {
			// Only a link that starts with the support site's help-center prefix and ends with
			// "/requests/new" is changed: a request type and any known email, user name, school
			// name and school id are appended. Every other link comes back unchanged.
			String url = SupportRequests.resolveLink(controller, link);
			controller.openUrl(url);
			
		} else {
			// The lookup only searches the article list. An id that is not in the list gives a
			// null result, and then no page opens.
			openArticle(link);
		}
	}
	
	private String buildHtml() {
		// Title and content share one color, written as "#" plus the hex value. Only the font size
		// sets them apart: 100% for the title and 77% for the content.
		String titleTextColor = "#"+ ResourceUtils.getColorHex(controller.getMainActivity(), R.color.dark_gray3);
		String contentTextColor = titleTextColor;

		String titleStyle = "color: "+ titleTextColor +";font-size:100%;";
		String contentStyle = "color: "+ contentTextColor +";font-size:77%;";

		return "<div style=\"background-color:white; \">\n" +
				"  <div style=\"margin:16px; font: Roboto;\">\n" +
				"    <div style=\""+ titleStyle +"\">\n" +
				"      <b>"+ HtmlUtils.escapeHtml(article.title) +"</b>\n" +
				"    </div>\n" +
				"    <div style=\""+ contentStyle +"\">\n" +
				"      "+ article.body +"    </div>\n" +
				"  </div>\n" +
				"</div>\n";
	}
	
	private void openArticle(String link) {
		SupportRequests.resolveArticle(controller, link, articles, new ResultCallback<HelpArticle>() {
			@Override public void result(@Nullable HelpArticle linkedArticle) {
				if (linkedArticle != null) {
					// Runs from the task posted by resolveArticle, and passes the same list on so
					// that links on the new page can be found.
					openPage(new HelpArticlePage(mainView, articles, linkedArticle));
				}
			}
		});
	}
}
