/*
 * Part of the stand-in for the student-life API library: the signed-in user's school and their standing there.
 */
package com.jalladex.studentlifemobileapi.resource;

public class School {
	public int id;
	public String name;
	public boolean school_access;
	public boolean linked;
	public boolean lms_connected;
	public boolean account_locked;
	public boolean pending_requests;
}
