package com.jalladex.view.help.support;

import app.core.ServerSettings;

import net.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An article as the support site lists it, with the labels that the filter rules test.
 */
final class RawArticle {
	
	final HelpArticle article;
	final JSONArray labels;
	
	RawArticle(JSONObject json) throws JSONException {
		article = new HelpArticle(json);
		// No labels means no rule applies, so the filter always allows the article.
		labels = json.has("labels") ? json.getJSONArray("labels") : new JSONArray();
	}
	
	/** Reads the site's article list for the language; null when it could not be read. */
	static List<RawArticle> fetch(String languageCode, HttpClient client) {
		try {
			// The list comes from the support site's url, such as "/hc/en/articles.json" under it.
			JSONArray json = new JSONArray(client.get(ServerSettings.getSupportUrl(null) + "/hc/" + languageCode + "/articles.json"));
			List<RawArticle> articles = new ArrayList<>();
			for (int i = 0; i < json.length(); i++) {
				articles.add(new RawArticle(json.getJSONObject(i)));
			}
			return articles;
		} catch (IOException | JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
