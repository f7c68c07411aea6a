package app.core.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalladex.view.MainView;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import supportsite.SupportSiteServer;

/** Starts the app as its users do, from MainActivity, with the support site's stand-in serving stubs/support. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	
	private HttpServer site;
	protected MainActivity activity;
	protected MainView mainView;
	
	/**
	 * Each test gets its own server on a free port. Its address goes into "support.url", which a
	 * test may change before start().
	 */
	@Before public void startSite() throws Exception {
		site = SupportSiteServer.start(Paths.get("stubs/support"));
		System.setProperty("support.url", "http://127.0.0.1:" + site.getAddress().getPort());
	}
	
	@After public void stopSite() {
		// Zero delay closes the server at once, without waiting for open exchanges.
		site.stop(0);
	}
	
	/** Starts MainActivity, with the user id in its intent unless it is null. */
	protected void start(Integer userId) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		if (userId != null)
			intent.putExtra(MainActivity.EXTRA_USER_ID, userId);
		// setup() takes the activity through create, start and resume, so the screen is built
		// before it returns.
		activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// Assumes the MainView is the first child of the content frame. Another root view would
		// make this cast fail.
		mainView = (MainView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Runs work already posted to the main looper, such as the API's replies.
		idle();
	}
	
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	/** Runs the main looper until the condition holds, while background work goes on. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 300 rounds of 10 ms, about 3 seconds, before the assert below fails the test.
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}
	
	/** The texts that show on screen, in order. */
	protected List<String> texts() {
		List<String> texts = new ArrayList<>();
		for (TextView view : shownTextViews(mainView, new ArrayList<>()))
			texts.add(view.getText().toString());
		return texts;
	}
	
	private static List<TextView> shownTextViews(View view, List<TextView> found) {
		// Depth-first, so a parent comes before its children. A view inside a hidden group is
		// never shown itself.
		if (view.isShown() && view instanceof TextView)
			found.add((TextView) view);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			shownTextViews(((ViewGroup) view).getChildAt(i), found);
		return found;
	}
	
	protected void click(String text) {
		// find gives null when no shown view matches, so an unknown text fails here with a
		// NullPointerException.
		find(text).performClick();
		idle();
	}
	
	/** The first view on screen that shows the text. */
	protected View find(String text) {
		for (TextView view : shownTextViews(mainView, new ArrayList<>()))
			if (view.getText().toString().equals(text))
				return view;
		return null;
	}
	
	protected static AlertDialog dialog() {
		// This is the latest dialog created, which may already be dismissed.
		return ShadowAlertDialog.getLatestAlertDialog();
	}
	
	/** Taps the dialog's positive button. */
	protected static void confirm() {
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}
}
