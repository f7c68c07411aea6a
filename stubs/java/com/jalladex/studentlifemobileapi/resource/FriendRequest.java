/*
 * Part of the stand-in for the student-life API library: a friend request.
 */
package com.jalladex.studentlifemobileapi.resource;

public class FriendRequest {
	public final int from_user_id;
	public final int to_user_id;
	
	public FriendRequest(int fromUserId, int toUserId) {
		from_user_id = fromUserId;
		to_user_id = toUserId;
	}
}
