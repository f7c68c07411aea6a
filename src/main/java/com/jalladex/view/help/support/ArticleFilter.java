package com.jalladex.view.help.support;

import net.HttpClient;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The filter rules that the support site publishes for a language: for each label, conditions that
 * name a getter of SupportContext (auth mode, current user id, a has... or is... flag) and the value,
 * or list of values, that it must return for an article with that label to show.
 */
final class ArticleFilter {
	
	private final SupportContext context;
	private final JSONObject rules;
	
	ArticleFilter(SupportContext context, JSONObject rules) {
		this.context = context;
		this.rules = rules;
	}
	
	static ArticleFilter load(SupportContext context, String languageCode, HttpClient client) throws IOException, JSONException {
		// Rules come from under the context's base url, such as "/hc/en/filters.json".
		return new ArticleFilter(context, new JSONObject(client.get(context.getBaseUrl() + "/hc/" + languageCode + "/filters.json")));
	}
	
	/** An article shows when each condition of each of its labels holds; a label with no rule holds. */
	boolean allows(RawArticle article) throws JSONException {
		for (int i = 0; i < article.labels.length(); i++) {
			JSONObject conditions = rules.optJSONObject(article.labels.getString(i));
			if (conditions == null) {
				continue;
			}
			for (Iterator<String> getters = conditions.keys(); getters.hasNext(); ) {
				String getter = getters.next();
				// Both sides compare as strings, so a rule value true matches a getter returning
				// Boolean true, and a null from a getter matches a JSON null.
				if (!matches(conditions.get(getter), String.valueOf(read(getter)))) {
					return false;
				}
			}
		}
		return true;
	}
	
	private static boolean matches(Object allowed, String value) {
		// A single value counts as a one-item list.
		JSONArray values = allowed instanceof JSONArray ? (JSONArray) allowed : new JSONArray().put(allowed);
		for (int i = 0; i < values.length(); i++) {
			if (String.valueOf(values.opt(i)).equals(value)) {
				return true;
			}
		}
		return false;
	}
	
	private Object read(String getter) {
		try {
			// Only public no-argument getters of SupportContext resolve. An unknown name, or a
			// getter that throws, ends the whole check with IllegalArgumentException.
			return SupportContext.class.getMethod(getter).invoke(context);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Unknown filter condition: " + getter, e);
		}
	}
}
