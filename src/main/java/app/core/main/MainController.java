/*
 * Extends Controller with the student-life API object and a shortcut to the current session, which
 * is null until a login session is set.
 */
package app.core.main;

import app.core.controller.Controller;

import com.jalladex.studentlifemobileapi.StudentLifeApi;
import com.jalladex.studentlifemobileapi.resource.Session;

/** The app's controller, with the student-life API and the signed-in session. */
public class MainController extends Controller {
	
	private final StudentLifeApi api;
	
	public MainController(MainActivity activity, StudentLifeApi api) {
		super(activity);
		this.api = api;
	}
	
	public MainActivity getActivity() {
		return getMainActivity();
	}
	
	public StudentLifeApi getApi() {
		return api;
	}
	
	/**
	 * Null while no login session is set.
	 */
	public Session getSession() {
		return getSessionManager().getSession();
	}
}
