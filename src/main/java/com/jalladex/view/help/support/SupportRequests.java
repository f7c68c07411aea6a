package com.jalladex.view.help.support;

import app.core.controller.Controller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.HttpClient;

import com.jalladex.studentlifemobileapi.resource.School;
import com.jalladex.studentlifemobileapi.resource.User;
import com.jalladex.utils.ResultCallback;
import com.jalladex.utils.StringUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;

/**
 * Helper class for interacting with the support website.
 */
public final class SupportRequests {
	
	@Nullable
	private static HelpArticle findArticleById(long id, @Nullable List<HelpArticle> articles) {
		if (articles == null) {
			return null;
		}
		
		for (HelpArticle article : articles) {
			if (article.id == id) {
				return article;
			}
		}
		return null;
	}
	
	/** Returns cached item if one exists, or <code>null</code> if none could be found. */
	@Nullable
	public static HelpArticle findArticleByLink(@Nullable String link, @Nullable List<HelpArticle> articles) {
		Long id = parseArticleId(link);
		if (id == null) {
			return null;
		}
		
		return findArticleById(id, articles);
	}
	
	@Nullable
	public static Long parseArticleId(@Nullable String link) {
		if (StringUtils.isNullOrEmpty(link)) {
			return null;
		}
		
		// The id is the leading number of the last path segment, e.g. ".../articles/360012-how-to"
		// gives 360012; split drops a trailing empty segment, so a trailing slash still gives the id.
		String[] tokens = link.split("/");
		String token = tokens[tokens.length - 1];
		token = token.split("-")[0];
		try {
			// Any parse failure means the link is not an article link, and null is returned
			// instead of throwing.
			return Long.parseLong(token);
		} catch (Throwable ignore) {}
		return null;
	}
	
	// -------------------------------------------------------------------------------
	// NETWORK REQUESTS
	// -------------------------------------------------------------------------------
	
	/**
	 * Searches and returns the article for the given <code>link</code>.
	 * <p>
	 * The article is searched using the given link, and then returned asynchronously to the callback.
	 * If the article could not be found, null will be returned to the callback; otherwise the {@linkplain HelpArticle} will be returned.
	 *
	 * @param context  App context used to run the search.
	 * @param callback Receives the resolved article, or null if not found.
	 */
	public static void resolveArticle(@NonNull Controller context, final @Nullable String link, final @Nullable List<HelpArticle> articles, final @NonNull ResultCallback<HelpArticle> callback) {
		// Lookup runs posted through the controller, so the callback never fires synchronously
		// inside this call.
		context.post(new Runnable() {
			@Override public void run() {
				callback.result(findArticleByLink(link, articles));
			}
		});
	}
	
	/**
	 * Fetches a list of all support articles available.
	 * <p>
	 * The articles are fetched and then returned asynchronously to the callback.
	 * If the articles could not be fetched, a null will be returned to the callback; otherwise the list will be returned.
	 *
	 * @param context  App context
	 * @param callback Receives the support article list, or null if they couldn't be loaded.
	 */
	public static void fetchArticles(@NonNull Controller context, final @NonNull ResultCallback<List<HelpArticle>> callback) {
		fetchArticles(SupportContext.create(context), callback);
	}
	
	public static void fetchArticles(@NonNull final SupportContext context, final @NonNull ResultCallback<List<HelpArticle>> callback) {
		context.runAsync(new Runnable() {
			@Override public void run() {
				List<HelpArticle> result;
				// Network or parse errors are logged and reported as null, so callers treat
				// failure like an empty fetch.
				try {
					result = loadArticleList(context);
				} catch (Throwable tr) {
					tr.printStackTrace();
					result = null;
				}
				
				callback.result(result);
			}
		});
	}
	
	/**
	 * Resolves the given <code>link</code>, and returns the final URL.
	 * <p>
	 * The given link is considered final and returned as-is, unless
	 * it is a "submit support ticket" link, which requires the user's
	 * info to be appended in order to pre-populate the ticket submit form.
	 *
	 * @param context App context for building the link.
	 * @param link    The source link that might need resolving.
	 */
	@NonNull public static String resolveLink(@NonNull Controller context, @NonNull String link) {
		// Only help-center "new request" links get user info appended; all others pass through.
		if (isSupportUrl(link)) {
			return buildRequestUrl(context, link);
		} else {
			return link;
		}
	}
	
	@NonNull
	private static String buildRequestUrl(@NonNull Controller context, @NonNull String link) {
		try {
			// Append user data, to pre-populate the submit a ticket form
			String email = null;
			String name  = null;
			User user = context.getUserManager().getCurrentUser();
			if (user != null) {
				email = user.email;
				name  = user.username;
			}
			
			String schoolName = null;
			String schoolId   = null;
			School school = context.getSchoolService().getSchoolState().getSchool();
			if (school != null) {
				schoolName = school.name;
				schoolId   = Integer.toString(school.id);
			}
			
			StringBuilder builder = new StringBuilder();
			builder.append(link);
			// Parameters start with "?", so the link is assumed to carry no query string of its
			// own.
			builder.append("?request_type=app_technical_support"); // indicate method of request
			
			// Add user info (if available)
			if (email != null) {
				builder.append("&email=");
				builder.append(URLEncoder.encode(email, "UTF-8"));
			}
			
			if (name != null) {
				builder.append("&user_name=");
				builder.append(URLEncoder.encode(name, "UTF-8"));
			}
			
			if (schoolName != null) {
				builder.append("&school_name=");
				builder.append(URLEncoder.encode(schoolName, "UTF-8"));
			}
			
			if (schoolId != null) {
				builder.append("&school_id=");
				builder.append(URLEncoder.encode(schoolId, "UTF-8"));
			}
			
			return builder.toString();
		} catch (Throwable tr) {
			tr.printStackTrace();
			return link; // use link as-is, without additional user info
		}
	}
	
	@Nullable
	private static List<HelpArticle> loadArticleList(@NonNull final SupportContext context) throws IOException, JSONException {
		// Fetch all articles, and filter them
		String languageCode = context.getLanguageCode();
		
		HttpClient client = new HttpClient();
		List<RawArticle> rawArticles = RawArticle.fetch(languageCode, client);
		
		// A failed article fetch returns null before filter rules are loaded; otherwise raw
		// articles are filtered for the current context and language.
		return rawArticles == null ? null : HelpArticle.create(rawArticles, ArticleFilter.load(context, languageCode, client));
	}
	
	// -------------------------------------------------------------------------------
	// UTIL
	// -------------------------------------------------------------------------------
	
	/** Returns <code>true</code> if the given link is a support url, otherwise <code>false</code>. */
	private static boolean isSupportUrl(@NonNull String link) {
		return link.startsWith("https://support.studentapp.example/hc/")
				&& link.endsWith("/requests/new");
	}

}
