/*
 * Stand-in for the sign-in service: signs in the current user of the student-life API stand-in's
 * data file, with no sign-in page.
 */
package com.jalladex.controller.service.login;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.StudentLifeApi;

public final class SignInService {
	
	@NonNull public static LoginSession signIn(@NonNull StudentLifeApi api) {
		return new LoginSession(api.session, api.user(api.session.user_id));
	}
}
