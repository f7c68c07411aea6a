/*
 * Builds articles from the support site's JSON and orders the ones the filter allows by category.
 */
package com.jalladex.view.help.support;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A support article.
 */
public final class HelpArticle {
	
	public final long id;
	public final String title;
	public final String body;
	public final String category;
	public final boolean featured;
	
	HelpArticle(JSONObject json) throws JSONException {
		// id, title, body and category are required, so a missing key throws JSONException;
		// featured defaults to false.
		id       = json.getLong("id");
		title    = json.getString("title");
		body     = json.getString("body");
		category = json.getString("category");
		featured = json.optBoolean("featured");
	}
	
	/** Keeps the articles that the filter allows, grouped by category in the order the categories first come. */
	static List<HelpArticle> create(List<RawArticle> rawArticles, ArticleFilter filter) throws JSONException {
		// LinkedHashMap keeps categories in first-seen order. Example: A1, B1, A2 gives A1, A2,
		// B1.
		Map<String, List<HelpArticle>> categories = new LinkedHashMap<>();
		for (RawArticle raw : rawArticles) {
			// A JSONException from the filter ends the whole call.
			if (filter.allows(raw)) {
				categories.computeIfAbsent(raw.article.category, category -> new ArrayList<>()).add(raw.article);
			}
		}
		
		List<HelpArticle> articles = new ArrayList<>();
		for (List<HelpArticle> category : categories.values()) {
			articles.addAll(category);
		}
		return articles;
	}
}
