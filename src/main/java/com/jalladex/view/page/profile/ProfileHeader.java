package com.jalladex.view.page.profile;

import android.view.View;
import android.widget.TextView;

import app.core.controller.Controller;

import com.dub.app.iitmobile.R;
import com.jalladex.studentlifemobileapi.resource.User;

/** The header of a profile: who the user is. */
public final class ProfileHeader {
	
	public static class ViewHolder {
		final TextView username;
		
		public ViewHolder(View rootView) {
			// The layout must contain profile_header_username for the name to show.
			username = rootView.findViewById(R.id.profile_header_username);
		}
	}
	
	/** Fills the header from the user; a null user leaves it empty. */
	public static void populateViews(Controller controller, ViewHolder holder, User user, boolean otherUser) {
		// controller and otherUser are not read.
		holder.username.setText(user == null ? "" : user.username);
	}
}
