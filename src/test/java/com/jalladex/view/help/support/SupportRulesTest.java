/*
 * Tests the support-site helpers: finding the article id in a link, filtering articles by label
 * rules checked against SupportContext, and grouping articles by category. The filter test starts
 * the app so that the context reads a real controller, then changes the session and the default
 * locale to show that each check reads the current state.
 */
package com.jalladex.view.help.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.core.main.AppTest;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class SupportRulesTest extends AppTest {
	
	@Test public void parseArticleId() {
		// The id is the number after "articles/". The slug and a trailing slash don't change it,
		// and a link that is not an article, an empty string or null all give null.
		assertEquals(Long.valueOf(360012), SupportRequests.parseArticleId("https://s.example/hc/en-us/articles/360012-how-to"));
		assertEquals(Long.valueOf(360012), SupportRequests.parseArticleId("https://s.example/hc/en-us/articles/360012-how-to/"));
		assertNull(SupportRequests.parseArticleId("https://s.example/hc/en-us/requests/new"));
		assertNull(SupportRequests.parseArticleId(""));
		assertNull(SupportRequests.parseArticleId(null));
	}
	
	@Test public void filterReadsTheStateAtEachCheck() throws Exception {
		start(null);
		SupportContext context = SupportContext.create(mainView.controller);
		// Each rule maps a label to SupportContext methods and the value they must return; a list
		// accepts any of its values. For example, signed-in passes for CLIENT_AUTH or SERVER_AUTH,
		// and beta passes for user 1 or user 7.
		ArticleFilter filter = new ArticleFilter(context, new JSONObject("{'signed-in': {getAuthMode: [CLIENT_AUTH, SERVER_AUTH]},"
				+ "beta: {getCurrentUserId: [1, 7]}, grades: {hasGrades: true, isAccountLocked: false}, finances: {hasFinances: true}, bad: {getNothing: 1}}"));
		// Every labelled rule passes for the signed-in user 1, and a label with no rule
		// ("no-rule") does not block the article.
		assertTrue(filter.allows(article(1, "c", "signed-in", "beta", "grades", "no-rule")));
		assertFalse(filter.allows(article(1, "c", "finances")));
		// A rule that names a method SupportContext lacks throws IllegalArgumentException when it
		// is checked, not when the filter is built.
		assertThrows(IllegalArgumentException.class, () -> filter.allows(article(1, "c", "bad")));
		
		// Clearing the session turns the auth mode into READY_AUTH and user 1's rules start
		// failing with the same filter, so the filter reads the state at each check.
		mainView.controller.getSessionManager().setLoginSession(null);
		assertEquals(SupportContext.AuthMode.READY_AUTH, context.getAuthMode());
		assertFalse(filter.allows(article(1, "c", "signed-in")));
		assertFalse(filter.allows(article(1, "c", "beta")));
		// An article with no labels passes.
		assertTrue(filter.allows(article(1, "c")));
		
		// The language code follows the default locale: French gives "fr", while German falls back
		// to "en-us".
		Locale.setDefault(Locale.FRANCE);
		assertEquals("fr", context.getLanguageCode());
		Locale.setDefault(Locale.GERMANY);
		assertEquals("en-us", context.getLanguageCode());
	}
	
	@Test public void articlesGroupByCategory() throws Exception {
		// A null context with no rules lets every article through, since there is no labelled rule
		// to check.
		ArticleFilter all = new ArticleFilter(null, new JSONObject());
		long[] ids = HelpArticle.create(Arrays.asList(article(1, "A"), article(2, "B"), article(3, "A")), all).stream().mapToLong(article -> article.id).toArray();
		// Articles are grouped by category in order of first appearance: both of A's (1 and 3)
		// come before B's 2.
		assertEquals("[1, 3, 2]", Arrays.toString(ids));
	}
	
	/**
	 * Builds an article's JSON with a fixed title and body, so only the id, category and labels
	 * differ between cases.
	 */
	private static RawArticle article(long id, String category, String... labels) throws JSONException {
		return new RawArticle(new JSONObject().put("id", id).put("title", "t").put("body", "b").put("category", category).put("labels", new JSONArray(Arrays.asList(labels))));
	}
}
