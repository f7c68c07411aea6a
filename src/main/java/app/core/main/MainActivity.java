/*
 * Starts the app: loads the API, builds the controller, signs in and stores the login session,
 * then opens the first page. Back closes the top page, and MainView finishes the activity when
 * none is left.
 */
package app.core.main;

import android.app.Activity;
import android.os.Bundle;

import com.jalladex.controller.service.login.SignInService;
import com.jalladex.studentlifemobileapi.StudentLifeApi;
import com.jalladex.view.MainView;
import com.jalladex.view.help.HelpHomePage;
import com.jalladex.view.otheruserprofile.OtherUserProfileSubPage;

/**
 * The app's start: signs in, then shows the Help page, or the profile of the user id in the intent.
 */
public class MainActivity extends Activity {
	
	public static final String EXTRA_USER_ID = "user_id";
	
	private MainView mainView;
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StudentLifeApi api = StudentLifeApi.load();
		MainController controller = new MainController(this, api);
		// The session is stored before MainView and any page are built, so pages see it from their
		// start.
		controller.getSessionManager().setLoginSession(SignInService.signIn(api));
		
		mainView = new MainView(controller);
		setContentView(mainView);
		if (getIntent().hasExtra(EXTRA_USER_ID)) {
			mainView.openPage(new OtherUserProfileSubPage(mainView, getIntent().getIntExtra(EXTRA_USER_ID, 0)));
		} else {
			mainView.openPage(new HelpHomePage(mainView));
		}
	}
	
	@Override public void onBackPressed() {
		// With no pages getTopPage is null, which closeSubPage ignores.
		mainView.closeSubPage(mainView.getTopPage());
	}
}
