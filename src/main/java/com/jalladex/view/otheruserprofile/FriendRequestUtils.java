/*
 * Sends a friend-request answer through the API and reduces the API's reply to a boolean for the
 * caller.
 */
package com.jalladex.view.otheruserprofile;

import app.core.main.MainController;

import com.jalladex.studentlifemobileapi.resource.FriendRequest;
import com.jalladex.studentlifemobileapi.resource.request.edit.put.callback.PutRequestCallBack;
import com.jalladex.utils.ResultCallback;

final class FriendRequestUtils {

    /** Answers the user's friend request; the callback gets whether the API took the answer. */
    static void respondToFriendRequest(final MainController controller, final int userId, final boolean accept, final ResultCallback<Boolean> callback) {
        controller.getApi().respondToFriendRequest(userId, accept, new PutRequestCallBack<FriendRequest>() {
            @Override
            protected void requestResult(final FriendRequest result) {
                // A null result counts as failure, any FriendRequest as success.
                callback.result(result != null);
            }
        });
    }
}
