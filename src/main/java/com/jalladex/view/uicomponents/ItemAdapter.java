/*
 * Backs a RecyclerView with a list of UI-block params: each item's view type is its params class's
 * position in the constructor's list, and each row view is a UIBlocksContainer that gets the
 * item's params when bound.
 */
package com.jalladex.view.uicomponents;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalladex.view.uicomponents.uiblock.AbstractUIBView;
import com.jalladex.view.uicomponents.uiblock.UIBlocksContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A list of UI blocks, given by their params; each params class given here is one view type. */
public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	private final Context context;
	private final List<Class<?>> viewTypes;
	private final List<AbstractUIBView.Params> items = new ArrayList<>();
	
	public ItemAdapter(Context context, Class<?>... viewTypes) {
		this.context = context;
		// Order matters: the index of a class here is its view type.
		this.viewTypes = Arrays.asList(viewTypes);
	}
	
	/**
	 * The adapter is not notified here; the caller notifies the RecyclerView after changing items.
	 */
	public void addItem(AbstractUIBView.Params item) {
		items.add(item);
	}
	
	public void clearItems() {
		items.clear();
	}
	
	@Override public int getItemCount() {
		return items.size();
	}
	
	@Override public int getItemViewType(int position) {
		// indexOf matches the exact class; a class not in the list gives -1.
		return viewTypes.indexOf(items.get(position).getClass());
	}
	
	@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		UIBlocksContainer view = new UIBlocksContainer(context);
		view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
		return new RecyclerView.ViewHolder(view) {};
	}
	
	@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((AbstractUIBView) holder.itemView).setParams(items.get(position));
	}
}
