/*
 * Loads the support article list each time the page is added and shows it as rows. A section title
 * row is inserted whenever an article's category differs from the one before it. The refresh shows
 * a wait view and fetches the articles in the background. If the result is null or empty, the page
 * closes. Otherwise, on the UI thread, it rebuilds the adapter, runs the refresh completion
 * runnable and hides the wait view. The adapter is created in initComponents, so that must run
 * before showArticles.
 */
package com.jalladex.view.help;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.dub.app.iitmobile.R;
import com.jalladex.androidutils.view.click.ClickArgs;
import com.jalladex.androidutils.view.click.ClickHandler;
import com.jalladex.controller.service.analytics.AnalyticsContext;
import com.jalladex.controller.service.analytics.ClickType;
import com.jalladex.utils.ResultCallback;
import com.jalladex.utils.StringUtils;
import com.jalladex.view.MainView;
import com.jalladex.view.page.SubPage;
import com.jalladex.view.help.support.HelpArticle;
import com.jalladex.view.help.support.SupportRequests;
import com.jalladex.view.uicomponents.ItemAdapter;
import com.jalladex.view.uicomponents.uiblock.UIBBaseRowItem;
import com.jalladex.view.uicomponents.uiblock.UIBListSectionTitle;

import java.util.List;

/**
 * Home page for help/support section.
 * Shows a list of all related help topics
 */
public class HelpHomePage extends SubPage {
	
	/**
	 * Created in initComponents and rebuilt from scratch on each showArticles call.
	 */
	private ItemAdapter adapter;
	
	public HelpHomePage(@NonNull MainView mainView) {
		super(mainView);
	}
	
	@NonNull @Override public AnalyticsContext getAnalyticsCurrentContext() {
		return AnalyticsContext.HELP_FAQ;
	}
	
	@Override protected int getTitleStringResId() {
		return R.string.help;
	}

	@Override protected int getLayoutID() {
		return R.layout.subpage_help_home;
	}
	
	@Override protected void initComponents(View currentView) {
		RecyclerView listview = currentView.findViewById(R.id.subpage_help_home_listview);
		
		// The adapter is given the two row parameter types it will hold: section titles and
		// article rows.
		adapter = new ItemAdapter(controller.getMainActivity(),
				UIBListSectionTitle.Params.class,
				UIBBaseRowItem.Params.class
			);
		
		listview.setAdapter(adapter);
	}

	@Override protected void refreshUIImpl(@NonNull Runnable runnable) {
		setWaitViewVisible(true);
		
		SupportRequests.fetchArticles(controller, new ResultCallback<List<HelpArticle>>() {
			@Override public void result(@Nullable List<HelpArticle> result) {
				// fetchArticles returns null when loading throws, so a failed load and an empty
				// list both close the page.
				if (result == null || result.isEmpty()) {
					closeSubPage();
					return;
				}
				
				// The callback runs from the task that fetchArticles posts. Adapter changes are
				// moved to the UI thread here.
				controller.getMainActivity().runOnUiThread(new Runnable() {
					@Override public void run() {
						showArticles(result);
						runnable.run();
						setWaitViewVisible(false);
					}
				});
			}
		});
	}
	
	@Override public void viewAdded() {
		super.viewAdded();
		// Every time the view is added, a new fetch starts.
		refreshUI();
	}
	
	@UiThread private void showArticles(@NonNull List<HelpArticle> articles) {
		adapter.clearItems();
		
		// Add article entries
		String category = null;
		for (final HelpArticle article : articles) {
			// Check if we started a new category
			if (!StringUtils.areEqual(category, article.category)) {
				category = article.category;
				adapter.addItem(new UIBListSectionTitle.Params(controller.getMainActivity()).setTitleText(category));
			}
			
			adapter.addItem(new UIBBaseRowItem.Params(controller.getMainActivity())
					.setTitle((article.featured ? "\u272A " : "") + article.title)
					.setOnClickListener(new ClickHandler(ClickType.ROW_SELECTION) {
						@Override public void onClickImpl(View view, @NonNull ClickArgs clickArgs) {
							// The whole list is passed along so the article page can resolve links
							// to other articles.
							openPage(new HelpArticlePage(mainView, articles, article));
							clickArgs.validate();
						}
					})
				);
		}
		
		// A single full refresh after all rows are added.
		adapter.notifyDataSetChanged();
	}
}
