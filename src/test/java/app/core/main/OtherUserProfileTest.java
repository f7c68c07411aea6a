/*
 * Drives the profile page of another user against StudentLifeApi. The API holds friendships,
 * requests and blocks in memory and posts each answer to the main looper, so the screen changes
 * only after idle(). Each test reads the screen's texts in order and then checks the API's state,
 * so both the shown page and the stored data are covered. refusals changes the API directly before
 * the app's own call, so that call meets the state it would find after a change made elsewhere.
 */
package app.core.main;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.dub.app.iitmobile.R;
import com.jalladex.studentlifemobileapi.StudentLifeApi;
import com.jalladex.studentlifemobileapi.resource.FriendRequest;
import com.jalladex.studentlifemobileapi.resource.User;
import com.jalladex.studentlifemobileapi.resource.request.edit.post.callback.PostRequestCallBack;
import com.jalladex.studentlifemobileapi.resource.request.edit.put.callback.PutRequestCallBack;
import com.jalladex.view.otheruserprofile.OtherUserProfileSubPage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

/** Users of stubs/data.json, seen by the signed-in user 1: 2 sent a request, 3 is a friend, 4 is blocked, 5 was sent a request, 6 is a stranger. */
public class OtherUserProfileTest extends AppTest {
	
	/**
	 * Gives the same API object that the app's controller uses, so its state shows what the app's
	 * calls changed.
	 */
	private StudentLifeApi api() {
		return mainView.controller.getApi();
	}
	
	@Test public void view() throws Exception {
		start(6);
		assertEquals("Profile", activity.getTitle());
		// The texts read top to bottom: the More menu, the username, the buttons for the
		// friendship state, and Message.
		assertEquals(asList("More", "taylor", "Add friend", "Message"), texts());
		start(3);
		assertEquals(asList("More", "casey", "Friends", "Message"), texts());
		start(2);
		assertEquals(asList("More", "jordan", "Accept", "Decline", "Message"), texts());
		start(5);
		assertEquals(asList("More", "riley", "Friend request sent", "Message"), texts());
		
		Path data = Files.createTempFile("data", ".json");
		// Copies stubs/data.json with chat_enabled set to false, so the Message button must
		// disappear.
		Files.write(data, new String(Files.readAllBytes(Paths.get("stubs/data.json")), "UTF-8").replace("\"chat_enabled\": true", "\"chat_enabled\": false").getBytes("UTF-8"));
		System.setProperty("studentlife.data", data.toString());
		start(6);
		// Cleared so that later starts read stubs/data.json again.
		System.clearProperty("studentlife.data");
		assertEquals(asList("More", "taylor", "Add friend"), texts());
	}
	
	@Test public void addFriend() {
		start(6);
		// Uses find and performClick without idle, so the API's answer is still waiting on the
		// looper and the in-progress "Working" state can be seen; the next idle delivers the
		// answer.
		find("Add friend").performClick();
		assertEquals(asList("More", "taylor", "Working", "Message"), texts());
		idle();
		assertEquals(asList("More", "taylor", "Friend request sent", "Message"), texts());
		assertTrue(api().user(6).pending_friend_request_sent);
		
		start(4);
		// User 4 is blocked, so addFriend answers 403. The app shows an error dialog with the
		// blocked-user message and keeps the Add friend button.
		click("Add friend");
		assertEquals("Error", shadowOf(dialog()).getTitle());
		assertEquals(activity.getString(R.string.user_is_blocked_cannot_send_request), shadowOf(dialog()).getMessage());
		assertEquals(asList("More", "morgan", "Add friend", "Message"), texts());
	}
	
	@Test public void acceptRequest() {
		start(2);
		click("Accept");
		// Accepting is confirmed in a dialog first; confirm taps its positive button and idles so
		// the API's answer arrives.
		assertEquals("Accept this friend request?", shadowOf(dialog()).getMessage());
		confirm();
		assertEquals(asList("More", "jordan", "Friends", "Message"), texts());
		assertTrue(api().user(2).is_friend);
	}
	
	@Test public void declineRequest() {
		start(2);
		click("Decline");
		assertEquals("Decline this friend request?", shadowOf(dialog()).getMessage());
		confirm();
		assertEquals(asList("More", "jordan", "Add friend", "Message"), texts());
		assertFalse(api().user(2).pending_friend_request_received);
	}
	
	@Test public void removeFriend() {
		start(3);
		click("Friends");
		assertEquals("Unfriend casey?", shadowOf(dialog()).getMessage());
		confirm();
		assertEquals(asList("More", "casey", "Add friend", "Message"), texts());
		assertFalse(api().user(3).is_friend);
	}
	
	@Test public void message() {
		start(3);
		click("Message");
		assertEquals("Message", activity.getTitle());
		assertEquals(asList("casey"), texts());
	}
	
	@Test public void block() {
		start(6);
		click("More");
		// The More menu's first item depends on the block state: "Block this user" here, "Unblock
		// this user" in the unblock test.
		assertEquals("Block this user", shadowOf(dialog()).getItems()[0]);
		shadowOf(dialog()).clickOnItem(0);
		assertEquals("Block taylor?", shadowOf(dialog()).getMessage());
		confirm();
		assertEquals("Added to blocklist", shadowOf(dialog()).getTitle());
		// After blocking, the app shows a confirmation dialog and closes the page's activity.
		assertTrue(activity.isFinishing());
		assertTrue(api().user(6).is_blocked);
	}
	
	@Test public void unblock() {
		start(4);
		click("More");
		assertEquals("Unblock this user", shadowOf(dialog()).getItems()[0]);
		shadowOf(dialog()).clickOnItem(0);
		assertEquals("Unblock morgan?", shadowOf(dialog()).getMessage());
		confirm();
		assertFalse(api().user(4).is_blocked);
		// The page's own user object is updated as well, not only the API's state.
		assertFalse(((OtherUserProfileSubPage) mainView.getTopPage()).user.is_blocked);
	}
	
	/** The API refuses each answer, as the other user or another device got there first. */
	@Test public void refusals() {
		start(2);
		// The direct call removes user 2's request first, so the app's decline finds none.
		// respondToFriendRequest answers with no result, which reply turns into a 404. The buttons
		// stay and Decline is enabled again.
		api().respondToFriendRequest(2, false, new PutRequestCallBack<FriendRequest>() {});
		click("Decline");
		confirm();
		assertEquals(asList("More", "jordan", "Accept", "Decline", "Message"), texts());
		assertTrue(find("Decline").isEnabled());
		
		start(2);
		// The request is removed again on a fresh start, so accepting meets the same refusal.
		api().respondToFriendRequest(2, false, new PutRequestCallBack<FriendRequest>() {});
		click("Accept");
		confirm();
		assertEquals(asList("More", "jordan", "Accept", "Decline", "Message"), texts());
		
		start(3);
		// The friendship is already gone, so the app's removeFriend answers with no result, which
		// becomes a 404. The page still shows Friends.
		api().removeFriend(3, new PutRequestCallBack<User>() {});
		click("Friends");
		confirm();
		assertEquals(asList("More", "casey", "Friends", "Message"), texts());
		
		start(6);
		// The request already exists, so the app's addFriend answers 409. No error dialog is left
		// showing, and Add friend stays.
		api().addFriend(6, new PostRequestCallBack<FriendRequest>() {});
		click("Add friend");
		assertFalse(dialog().isShowing());
		assertEquals(asList("More", "taylor", "Add friend", "Message"), texts());
		
		// User 6 is already blocked, so the app's block answers 409. The page stays open and its
		// second child view is hidden.
		api().blockUser(6, new PutRequestCallBack<User>() {});
		click("More");
		shadowOf(dialog()).clickOnItem(0);
		confirm();
		assertFalse(dialog().isShowing());
		assertFalse(activity.isFinishing());
		assertFalse(((ViewGroup) mainView.getTopPage().getView()).getChildAt(1).isShown());
	}
}
