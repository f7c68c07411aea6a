/*
 * Builds Android AlertDialogs from parameter objects. Callers fill a DialogParams, or a
 * MultiChoiceDialogParams whose options come from addOption, and pass it to showDialog or
 * showMultiChoiceDialog, which build and show the dialog on the UI thread of the params' context.
 * Choosing an option logs its UIAction and then runs its action.
 */
package app.core.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;

import com.jalladex.controller.service.analytics.UIAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the app's dialogs and menus as Android dialogs, on the UI thread.
 */
public final class DialogUtils {
	
	public enum OptionStyle {
		LIGHT_NO_BORDERS
	}
	
	public enum MultiChoiceDialogStyle {
		MULTI_CHOICE_DIALOG_STYLE_OVERFLOW_TOP_RIGHT
	}
	
	public static class DialogParams {
		final Context context;
		/**
		 * Null fields go to the builder as they are; only the positive button text gets a default.
		 */
		String title, message, positiveButtonText, negativeButtonText;
		Runnable positiveButtonAction;
		
		public DialogParams(Context context) {
			this.context = context;
		}
		
		public void setTitleResId(int resId) {
			title = context.getString(resId);
		}
		
		public void setMessageResId(int resId) {
			message = context.getString(resId);
		}
		
		public void setMessage(String message) {
			this.message = message;
		}
		
		public void setPositiveButtonTextResId(int resId) {
			positiveButtonText = context.getString(resId);
		}
		
		public void setPositiveButtonText(String text) {
			positiveButtonText = text;
		}
		
		public void setNegativeButtonTextResId(int resId) {
			negativeButtonText = context.getString(resId);
		}
		
		public void setNegativeButtonText(String text) {
			negativeButtonText = text;
		}
		
		/** Runs when the positive button is tapped. */
		public void setPositiveButtonAction(Runnable action) {
			positiveButtonAction = action;
		}
	}
	
	/**
	 * One row of a multi-choice dialog: its text, its UIAction for the log, and the Runnable run
	 * when it is chosen.
	 */
	public static class MultiChoiceOption {
		final Context context;
		final UIAction action;
		String text;
		OptionStyle style;
		Runnable runnable;
		
		MultiChoiceOption(Context context, UIAction action) {
			this.context = context;
			this.action = action;
		}
		
		public void setTextResId(int resId) {
			text = context.getString(resId);
		}
		
		public void setStyle(OptionStyle style) {
			this.style = style;
		}
		
		public void setAction(Runnable runnable) {
			this.runnable = runnable;
		}
	}
	
	public static class MultiChoiceDialogParams {
		final Context context;
		final MultiChoiceDialogStyle style;
		/**
		 * Rows in the order addOption was called; a row's index here is the which that the dialog
		 * reports back.
		 */
		final List<MultiChoiceOption> options = new ArrayList<>();
		
		public MultiChoiceDialogParams(Context context, MultiChoiceDialogStyle style) {
			this.context = context;
			this.style = style;
		}
		
		/**
		 * Creates the option with the params' context and appends it; the caller sets its text and
		 * action on the returned object before the dialog is shown.
		 */
		public MultiChoiceOption addOption(UIAction action) {
			MultiChoiceOption option = new MultiChoiceOption(context, action);
			options.add(option);
			return option;
		}
	}
	
	/**
	 * The context must be an Activity, as the cast shows; the dialog is built inside
	 * runOnUiThread, so this may be called from a background thread. Without a positive text the
	 * button reads the platform's OK string.
	 */
	public static void showDialog(final DialogParams params) {
		((Activity) params.context).runOnUiThread(() -> new AlertDialog.Builder(params.context)
				.setTitle(params.title)
				.setMessage(params.message)
				.setPositiveButton(params.positiveButtonText != null ? params.positiveButtonText : params.context.getString(android.R.string.ok), (dialog, which) -> {
					if (params.positiveButtonAction != null)
						params.positiveButtonAction.run();
				})
				.setNegativeButton(params.negativeButtonText, null)
				.show());
	}
	
	/** Shows the options as a list; the overflow style places it at the top right. */
	public static void showMultiChoiceDialog(final MultiChoiceDialogParams params) {
		((Activity) params.context).runOnUiThread(() -> {
			// Texts are read on the UI thread when this lambda runs, in option order.
			String[] texts = new String[params.options.size()];
			for (int i = 0; i < texts.length; i++)
				texts[i] = params.options.get(i).text;
			
			AlertDialog dialog = new AlertDialog.Builder(params.context).setItems(texts, (d, which) -> {
				MultiChoiceOption option = params.options.get(which);
				Log.i("Analytics", "option " + option.action);
				option.runnable.run();
			}).show();
			// Gravity is set after show(), on the shown dialog's window; TOP | END puts it at the
			// top right in a left-to-right layout.
			if (params.style == MultiChoiceDialogStyle.MULTI_CHOICE_DIALOG_STYLE_OVERFLOW_TOP_RIGHT)
				dialog.getWindow().setGravity(Gravity.TOP | Gravity.END);
		});
	}
}
