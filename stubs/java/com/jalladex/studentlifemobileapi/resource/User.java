/*
 * Part of the stand-in for the student-life API library: a user, as the signed-in user sees them.
 */
package com.jalladex.studentlifemobileapi.resource;

public class User {
	public int id;
	public String username;
	public String email;
	public Boolean is_friend;
	public Boolean pending_friend_request_received;
	public Boolean pending_friend_request_sent;
	public Boolean is_blocked;
}
