/*
 * Runs the help screen against the support site that AppTest starts on stubs/support: it checks
 * failure when the site has nothing to serve, opening an article from the list, and how each kind
 * of link in an article is handled. Each link tap goes straight through the web view's client, so
 * the test checks the app's decision without any page loading.
 */
package app.core.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.dub.app.iitmobile.R;
import com.jalladex.view.page.SubPage;

import org.junit.Test;

public class HelpTest extends AppTest {
	
	@Test public void closesWhenSiteAnswersNothing() throws Exception {
		// Adding "/none" to the site address makes every request path miss the served folder, so
		// the server answers 404 and the app is expected to finish.
		System.setProperty("support.url", System.getProperty("support.url") + "/none");
		start(null);
		waitFor(() -> activity.isFinishing());
	}
	
	@Test public void tappingRowOpensArticle() throws Exception {
		start(null);
		// The list arrives from the site in the background, so the test waits until more than one
		// text is shown.
		waitFor(() -> texts().size() > 1);
		click("Grades & transcripts");
		assertEquals("Help", activity.getTitle());
		// The title "&" appears as "&amp;" in the HTML, so the article's title is HTML-escaped
		// before it goes into the page.
		assertTrue(html().contains("<div style=\"color: #3C3F44;font-size:100%;\">\n      <b>Grades &amp; transcripts</b>"));
		assertTrue(html().contains("<div style=\"color: #3C3F44;font-size:77%;\">\n      <p>Grades come from"));
	}
	
	@Test public void articleLinks() throws Exception {
		start(null);
		waitFor(() -> texts().size() > 1);
		click("\u272A Reset your password");
		// A link to an article is handled in the app and loads that article in the background, so
		// the test then waits for its title.
		link("https://support.studentapp.example/hc/en-us/articles/1002-link-your-school-account");
		waitFor(() -> html().contains("<b>Link your school account</b>"));
		SubPage article = mainView.getTopPage();
		// None of these three links, to another article, back to the article on screen, or empty,
		// pushes a page or starts an activity. The sleep and idle give background work time to
		// finish before the check.
		link("https://support.studentapp.example/hc/en-us/articles/1003-unlock-your-account");
		link("https://support.studentapp.example/hc/en-us/articles/1002-link-your-school-account");
		link("");
		Thread.sleep(100);
		idle();
		assertSame(article, mainView.getTopPage());
		assertNull(shadowOf(activity).getNextStartedActivity());
		
		// A new-request link gains query parameters for request type, email, user name, school
		// name and school id, form-encoded: a space becomes "+", and "+", "@" and "&" become %2B,
		// %40 and %26.
		link("https://support.studentapp.example/hc/en-us/requests/new");
		assertEquals("https://support.studentapp.example/hc/en-us/requests/new?request_type=app_technical_support&email=alex.kim%2Bapp%40lakeside.example"
				+ "&user_name=Alex+Kim&school_name=Lakeside+Tech+%26+Design&school_id=42", shadowOf(activity).getNextStartedActivity().getDataString());
		// A link outside the support site is opened by another activity, with its URL unchanged.
		link("https://registrar.lakeside.example/grades");
		assertEquals("https://registrar.lakeside.example/grades", shadowOf(activity).getNextStartedActivity().getDataString());
		
		// Back returns to the first article opened from the list.
		activity.onBackPressed();
		assertTrue(html().contains("<b>Reset your password</b>"));
	}
	
	private WebView webView() {
		// The WebView is the first child of the article page's content container.
		return (WebView) ((ViewGroup) mainView.getTopPage().getView().findViewById(R.id.subpage_help_article_html_content_view)).getChildAt(0);
	}
	
	private String html() {
		return shadowOf(webView()).getLastLoadDataWithBaseURL().data;
	}
	
	/** Taps a link of the article. */
	private void link(String url) {
		// The override must claim every link; returning false would let the web view load it.
		assertTrue(shadowOf(webView()).getWebViewClient().shouldOverrideUrlLoading(webView(), url));
		idle();
	}
}
