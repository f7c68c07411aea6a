/*
 * Stand-in for the student-life API library and its server. It holds the signed-in session, the
 * users, their friendships, friend requests and blocks in memory, read from a JSON data file
 * (stubs/data.json, or the file that the system property "studentlife.data" names), and answers
 * each call from that state on the main thread, after the call returns, as an HTTP library does.
 */
package com.jalladex.studentlifemobileapi;

import android.os.Handler;
import android.os.Looper;

import com.jalladex.studentlifemobileapi.resource.FriendRequest;
import com.jalladex.studentlifemobileapi.resource.Session;
import com.jalladex.studentlifemobileapi.resource.User;
import com.jalladex.studentlifemobileapi.resource.request.edit.post.callback.PostRequestCallBack;
import com.jalladex.studentlifemobileapi.resource.request.edit.put.callback.PutRequestCallBack;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentLifeApi {
	
	public final Session session;
	private final Map<Integer, JSONObject> users = new HashMap<>();
	/** Pairs "a>b": a is friends with b (held both ways), a sent b a request, a blocked b. */
	private final Set<String> friends = new HashSet<>(), requests = new HashSet<>(), blocks = new HashSet<>();
	private final Handler mainThread = new Handler(Looper.getMainLooper());
	
	private StudentLifeApi(JSONObject data) throws Exception {
		session = read(data.getJSONObject("session"), Session.class);
		JSONArray list = data.getJSONArray("users");
		for (int i = 0; i < list.length(); i++)
			users.put(list.getJSONObject(i).getInt("id"), list.getJSONObject(i));
		readPairs(data, "friends", friends);
		readPairs(data, "requests", requests);
		readPairs(data, "blocks", blocks);
	}
	
	public static StudentLifeApi load() {
		try {
			return new StudentLifeApi(new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("studentlife.data", "stubs/data.json"))), "UTF-8")));
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read the API data file", e);
		}
	}
	
	/** The user as the signed-in user sees them; null for an unknown id. */
	public User user(int userId) {
		JSONObject json = users.get(userId);
		if (json == null)
			return null;
		User user = read(json, User.class);
		int me = session.user_id;
		user.is_friend = friends.contains(me + ">" + userId);
		user.pending_friend_request_received = requests.contains(userId + ">" + me);
		user.pending_friend_request_sent = requests.contains(me + ">" + userId);
		user.is_blocked = blocks.contains(me + ">" + userId);
		return user;
	}
	
	public void getUser(int userId, RequestCallBack<User> callback) {
		reply(callback, user(userId), 200);
	}
	
	/** Sends a friend request; refused (403) when the signed-in user has blocked that user. */
	public void addFriend(int userId, PostRequestCallBack<FriendRequest> callback) {
		String pair = session.user_id + ">" + userId;
		if (!users.containsKey(userId))
			reply(callback, null, 404);
		else if (blocks.contains(pair))
			reply(callback, null, 403);
		else if (friends.contains(pair) || !requests.add(pair))
			reply(callback, null, 409);
		else
			reply(callback, new FriendRequest(session.user_id, userId), 201);
	}
	
	/** Answers the request that the user sent to the signed-in user; accepted, they become friends. */
	public void respondToFriendRequest(int userId, boolean accept, PutRequestCallBack<FriendRequest> callback) {
		int me = session.user_id;
		boolean found = requests.remove(userId + ">" + me);
		if (found && accept) {
			friends.add(me + ">" + userId);
			friends.add(userId + ">" + me);
		}
		reply(callback, found ? new FriendRequest(userId, me) : null, 200);
	}
	
	public void removeFriend(int userId, PutRequestCallBack<User> callback) {
		boolean removed = friends.remove(session.user_id + ">" + userId) & friends.remove(userId + ">" + session.user_id);
		reply(callback, removed ? user(userId) : null, 200);
	}
	
	/** Blocks the user; refused (409) when they are blocked already. */
	public void blockUser(int userId, PutRequestCallBack<User> callback) {
		if (!users.containsKey(userId))
			reply(callback, null, 404);
		else if (!blocks.add(session.user_id + ">" + userId))
			reply(callback, null, 409);
		else
			reply(callback, user(userId), 200);
	}
	
	public void unblockUser(int userId, PutRequestCallBack<User> callback) {
		blocks.remove(session.user_id + ">" + userId);
		reply(callback, user(userId), 200);
	}
	
	/** Answers on the main thread; no result is a 404 unless the call gives its own error code. */
	private <T> void reply(final RequestCallBack<T> callback, final T result, int code) {
		final int httpResponseCode = result == null && code < 400 ? 404 : code;
		mainThread.post(() -> callback.requestResult(result, httpResponseCode, httpResponseCode < 400 ? "OK" : "HTTP " + httpResponseCode));
	}
	
	private void readPairs(JSONObject data, String name, Set<String> pairs) throws JSONException {
		JSONArray list = data.getJSONArray(name);
		for (int i = 0; i < list.length(); i++) {
			int a = list.getJSONArray(i).getInt(0), b = list.getJSONArray(i).getInt(1);
			pairs.add(a + ">" + b);
			if (pairs == friends)
				pairs.add(b + ">" + a);
		}
	}
	
	/** Fills the resource's public fields from the JSON members of the same names. */
	private static <T> T read(JSONObject json, Class<T> type) {
		try {
			T resource = type.getDeclaredConstructor().newInstance();
			for (Field field : type.getFields()) {
				Object value = json.opt(field.getName());
				if (value instanceof JSONObject)
					value = read((JSONObject) value, field.getType());
				if (value != null && value != JSONObject.NULL)
					field.set(resource, value);
			}
			return resource;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
