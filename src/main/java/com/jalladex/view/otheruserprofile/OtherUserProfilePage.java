/*
 * Shows another user's profile header and rebuilds a footer of friendship and chat options from a
 * few local flags. loadUser copies the friendship flags from the user held by the subpage, and
 * updateOptions turns the current flags into either the accept/decline container or option rows.
 * Each click handler asks for confirmation or starts an API request, sets a busy flag, and redraws
 * through refreshAsync. Its callback then updates the flags from the result and redraws again.
 * showBlockMenu builds an overflow menu whose single option blocks or unblocks the user.
 */
package com.jalladex.view.otheruserprofile;

import app.core.dialog.DialogUtils;
import app.core.main.MainController;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.dub.app.iitmobile.R;
import com.jalladex.androidutils.view.listeners.ActionCallback;
import com.jalladex.androidutils.view.listeners.AnalyticsClickListener;
import com.jalladex.controller.service.analytics.UIAction;
import com.jalladex.controller.service.analytics.UIContext;
import com.jalladex.studentlifemobileapi.resource.FriendRequest;
import com.jalladex.studentlifemobileapi.resource.User;
import com.jalladex.studentlifemobileapi.resource.request.edit.post.callback.PostRequestCallBack;
import com.jalladex.studentlifemobileapi.resource.request.edit.put.callback.PutRequestCallBack;
import com.jalladex.utils.ResultCallback;
import com.jalladex.view.MainView;
import com.jalladex.view.page.chat.ChatPageLauncher;
import com.jalladex.view.page.profile.ProfileHeader;
import com.jalladex.view.uicomponents.uiblock.UIBHorizontalSeparator;
import com.jalladex.view.uicomponents.uiblock.UIBLeftNeutralColorIconRowItem;
import com.jalladex.view.uicomponents.uiblock.UIBlocksContainer;

import java.net.HttpURLConnection;

public class OtherUserProfilePage extends OtherUserProfileBasePage {

    /**
     * Assigned in bindViews, which must run before loadUser or updateOptions touch these views.
     */
    private ProfileHeader.ViewHolder headerView;
    private View requestContainer;
    private View acceptButton;
    private View declineButton;
    private LinearLayout optionsContainer;

    /**
     * Stays null until loadUser sees a non-null user, and updateOptions does nothing while it is
     * null, so no option rows exist before a user is loaded.
     */
    @Nullable private Integer userId = null;
    private boolean isFriend = false;
    /**
     * Left at the default false until loadUser copies it from the user. The decline callback
     * clears it only after the server reports success.
     */
    private boolean friendRequestReceived;
    private boolean friendRequestSent;

    /**
     * Busy flag for the add-friend and unfriend requests. While it is set, a non-friend sees a
     * "working" row instead of the add-friend row.
     */
    private boolean requestPending = false;
    /**
     * Busy flag for answering a received request. It shows the accept/decline container with both
     * buttons disabled, and it outranks every state except being a friend.
     */
    private boolean requestInProgress = false;

    OtherUserProfilePage(final MainController controller, final MainView mainView, final OtherUserProfileSubPage profilePage) {
        super(controller, mainView, profilePage);
    }

    /**
     * Wires the accept and decline buttons once. Both handlers read profilePage.user at click
     * time, not at bind time, so they always act on the currently loaded user.
     */
    @Override
    public void bindViews(final View rootView) {
        headerView = new ProfileHeader.ViewHolder(rootView);
        requestContainer = rootView.findViewById(R.id.component_other_profile_footer_receive_friendship_request_container);
        acceptButton = rootView.findViewById(R.id.component_other_profile_footer_receive_friendship_request_accept_button);
        declineButton = rootView.findViewById(R.id.component_other_profile_footer_receive_friendship_request_decline_button);
        optionsContainer = rootView.findViewById(R.id.component_other_profile_footer_other_options_container);

        acceptButton.setOnClickListener(new AnalyticsClickListener(UIAction.ACCEPT) {
            @Override
            public void onClickImpl(final View view, final @NonNull ActionCallback args) {
                // A click before any user is loaded does nothing and never calls
                // args.onActionComplete.
                final User user = profilePage.user;
                if (user == null) return;

                final DialogUtils.DialogParams dialog = new DialogUtils.DialogParams(controller.getActivity());
                dialog.setMessageResId(R.string.confirm_request_question);
                dialog.setNegativeButtonTextResId(R.string.cancel);
                dialog.setPositiveButtonTextResId(R.string.yes);
                dialog.setPositiveButtonAction(new Runnable() {
                    @Override
                    public void run() {
                        // Setting the flag and redrawing before the request starts disables both
                        // buttons, so a second tap cannot send another response while the first is
                        // outstanding.
                        requestInProgress = true;
                        refreshAsync();

                        // The user becomes a friend only when the server reports success;
                        // otherwise the accept and decline buttons become enabled again.
                        FriendRequestUtils.respondToFriendRequest(controller, user.id, true, new ResultCallback<Boolean>() {
                            @Override
                            public void result(final @NonNull Boolean result) {
                                requestInProgress = false;
                                if (Boolean.TRUE.equals(result))
                                    isFriend = true;
                                refreshAsync();
                            }
                        });
                    }
                });
                DialogUtils.showDialog(dialog);
                // Completes the analytics action as soon as the dialog is shown, not when the user
                // confirms or the server replies.
                args.onActionComplete();
            }
        });

        // Mirrors the accept handler but sends false, so a successful decline changes only
        // friendRequestReceived and leaves isFriend untouched.
        declineButton.setOnClickListener(new AnalyticsClickListener(UIAction.DECLINE) {
            @Override
            public void onClickImpl(final View view, final @NonNull ActionCallback args) {
                final User user = profilePage.user;
                if (user == null) return;

                final DialogUtils.DialogParams dialog = new DialogUtils.DialogParams(controller.getActivity());
                dialog.setMessageResId(R.string.decline_request_question);
                dialog.setNegativeButtonTextResId(R.string.cancel);
                dialog.setPositiveButtonTextResId(R.string.yes);
                dialog.setPositiveButtonAction(new Runnable() {
                    @Override
                    public void run() {
                        requestInProgress = true;
                        refreshAsync();

                        FriendRequestUtils.respondToFriendRequest(controller, user.id, false, new ResultCallback<Boolean>() {
                            @Override
                            public void result(final @NonNull Boolean result) {
                                requestInProgress = false;
                                // As with accept, declining only clears the received flag when the
                                // server reports success; otherwise the accept and decline buttons
                                // become enabled again.
                                if (Boolean.TRUE.equals(result))
                                    friendRequestReceived = false;
                                refreshAsync();
                            }
                        });
                    }
                });
                DialogUtils.showDialog(dialog);
                args.onActionComplete();
            }
        });
    }

    @Override
    public UIContext getPageType() {
        return UIContext.OTHER_USER_PROFILE;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.subpage_other_user_profile;
    }

    @Override
    public int getTitleResId() {
        return R.string.profile;
    }

    @Override
    public void loadUser() {
        final User user = profilePage.user;
        // Runs before the null check, so the header is populated even when the user is null.
        ProfileHeader.populateViews(controller, headerView, user, true);

        // With a null user the flags keep their previous values and the options are not rebuilt.
        if (user == null) return;
        userId = user.id;
        // Boolean.TRUE.equals treats a null field as false. For example, is_friend false with
        // pending_friend_request_received true gives the accept/decline container with enabled
        // buttons.
        isFriend = Boolean.TRUE.equals(user.is_friend);
        friendRequestReceived = Boolean.TRUE.equals(user.pending_friend_request_received);
        friendRequestSent = Boolean.TRUE.equals(user.pending_friend_request_sent);
        updateOptions();
    }

    /**
     * Posts updateOptions to the UI thread, so the view changes it makes happen there from any
     * callback that calls it.
     */
    private void refreshAsync() {
        controller.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateOptions();
            }
        });
    }

    /**
     * Picks one footer state in a fixed priority order: friend, then answering a request, then
     * another request pending, then request received, then request sent, and otherwise add friend.
     * The chat row is appended last in every state.
     */
    private void updateOptions() {
        if (userId == null) return;

        // Clears the old rows first so that repeated refreshes replace the footer instead of
        // appending to it.
        optionsContainer.removeAllViews();

        if (isFriend) {
            requestContainer.setVisibility(View.GONE);

            addOptionRow(optionsContainer, R.string.friends, R.drawable.ic_check, new AnalyticsClickListener(UIAction.OPEN_REMOVE_FRIEND_DIALOG) {
                @Override
                public void onClickImpl(final View view, final @NonNull ActionCallback args) {
                    final User user = profilePage.user;
                    if(user == null) return;
                    DialogUtils.DialogParams dialog = new DialogUtils.DialogParams(controller.getActivity());
                    dialog.setMessage(controller.getActivity().getString(R.string.unfriend_x_question, user.username));
                    dialog.setPositiveButtonText(controller.getActivity().getString(R.string.unfriend));
                    dialog.setNegativeButtonText(controller.getActivity().getString(R.string.cancel));
                    dialog.setPositiveButtonAction(new Runnable() {
                        @Override
                        public void run() {
                            // While isFriend is true, requestPending does not change this branch,
                            // so the "friends" row stays visible until the callback clears
                            // isFriend.
                            requestPending = true;
                            refreshAsync();

                            controller.getApi().removeFriend(userId, new PutRequestCallBack<User>() {
                                @Override
                                protected void requestResult(final @Nullable User user) {
                                    // A null user means the removal failed, and the profile stays
                                    // a friend. On success the next redraw falls through to the
                                    // received, sent or add-friend branches, using whatever values
                                    // those flags still hold.
                                    if(user != null) isFriend = false;
                                    requestPending = false;
                                    refreshAsync();
                                }
                            });
                        }
                    });
                    DialogUtils.showDialog(dialog);
                    args.onActionComplete();
                }
            });
        } else if (requestInProgress) {
            // No option rows are added in this state, so apart from the chat row the footer shows
            // only the disabled accept and decline buttons.
            requestContainer.setVisibility(View.VISIBLE);
            acceptButton.setEnabled(false);
            declineButton.setEnabled(false);
        } else {
            if (requestPending) {
                requestContainer.setVisibility(View.GONE);
                // A null handler is passed, so this placeholder row is given no click action.
                addOptionRow(optionsContainer, R.string.working, R.drawable.ic_add, null);
            } else if (friendRequestReceived) {
                requestContainer.setVisibility(View.VISIBLE);
                acceptButton.setEnabled(true);
                declineButton.setEnabled(true);
            } else if (friendRequestSent) {
                requestContainer.setVisibility(View.GONE);
                addOptionRow(optionsContainer, R.string.friend_request_sent, R.drawable.ic_check, null);
            } else {
                requestContainer.setVisibility(View.GONE);

                final AnalyticsClickListener addFriendHandler = new AnalyticsClickListener(UIAction.ADD_FRIEND) {
                    @Override
                    public void onClickImpl(final View view, final @NonNull ActionCallback args) {
                        // Guards against a second tap between the click and the redraw that
                        // replaces this row with the "working" row.
                        if (requestPending) return;
                        requestPending = true;
                        refreshAsync();

                        controller.getApi().addFriend(userId, new PostRequestCallBack<FriendRequest>() {
                            @Override
                            protected void requestResult(final @Nullable FriendRequest requestResult, final int httpResponseCode, final String message) {
                                requestPending = false;
                                // A failed request restores the add-friend row on the next redraw.
                                // Only an HTTP 403 response also shows the dialog saying the user
                                // is blocked; other failures are silent.
                                if (requestResult == null) {
                                    if (httpResponseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                                        final DialogUtils.DialogParams errorDialog = new DialogUtils.DialogParams(controller.getActivity());
                                        errorDialog.setTitleResId(R.string.error);
                                        errorDialog.setMessageResId(R.string.user_is_blocked_cannot_send_request);
                                        DialogUtils.showDialog(errorDialog);
                                    }
                                } else friendRequestSent = true;

                                refreshAsync();
                            }
                        });
                        // Completes the analytics action right after the request is sent, before
                        // its result arrives.
                        args.onActionComplete();
                    }
                };
                addOptionRow(optionsContainer, R.string.add_friend, R.drawable.ic_add, addFriendHandler);
            }
        }

        // Checked on every rebuild, so the message row follows the current session config each
        // time the footer is redrawn.
        if(controller.getSession().getConfig().isChatEnabled()){
            final AnalyticsClickListener chatHandler = new AnalyticsClickListener(UIAction.OPEN_OTHER_USER_CHAT) {
                @Override
                public void onClickImpl(final View view, final @NonNull ActionCallback args) {
                    ChatPageLauncher.openUserChat(mainView, userId, 1);
                    args.onActionComplete();
                }
            };
            addOptionRow(optionsContainer, R.string.message, R.drawable.ic_all, chatHandler);
        }
    }

    /**
     * Chooses the menu and dialog texts and the confirmed action from the user's block state, then
     * shows the menu. Picking the option opens a confirmation dialog, and confirming it runs the
     * chosen request.
     */
    @Override
    protected void showBlockMenu(final @NonNull User user, final @NonNull ActionCallback args) {
        final int titleTextResId, dialogMainTextResId, dialogActionButtonResId, dialogCancelButtonResId;
        final Runnable dialogRunnable;

        // Only an explicit false takes the block path; a true or null is_blocked falls to the
        // unblock branch.
        if (Boolean.FALSE.equals(user.is_blocked)){
            titleTextResId = R.string.block_this_user;
            dialogMainTextResId = R.string.block_x_question;
            dialogActionButtonResId = R.string.block;
            dialogCancelButtonResId = R.string.cancel;
            dialogRunnable = new Runnable() {
                @Override
                public void run() {
                    profilePage.setWaitViewVisible(true);
                    // The wait view is shown before the request. Only when blocking succeeded does
                    // the callback show the blocklist dialog and close the subpage; otherwise the
                    // wait view hides and the profile stays.
                    controller.getApi().blockUser(user.id, new PutRequestCallBack<User>() {
                        @Override
                        public void requestResult(final User requestResult, final int httpResponseCode, final String message) {
                            if (requestResult == null) {
                                profilePage.setWaitViewVisible(false);
                                return;
                            }
                            final DialogUtils.DialogParams dialog = new DialogUtils.DialogParams(controller.getActivity());
                            dialog.setTitleResId(R.string.added_to_blocklist);
                            dialog.setMessageResId(R.string.how_to_unblock_message);
                            DialogUtils.showDialog(dialog);

                            profilePage.closeSubPage();
                        }
                    });
                }
            };

        }else{
            titleTextResId = R.string.unblock_this_user;
            dialogMainTextResId = R.string.unblock_x_question;
            dialogActionButtonResId = R.string.unblock;
            dialogCancelButtonResId = R.string.cancel;
            dialogRunnable = new Runnable() {
                @Override
                public void run() {
                    profilePage.setWaitViewVisible(true);
                    controller.getApi().unblockUser(user.id, new PutRequestCallBack<User>() {
                        @Override
                        public void requestResult(final User requestResult, final int httpResponseCode, final String message) {
                            // Refreshes the subpage whatever the request returned; the wait view
                            // shown before the request is not hidden here.
                            profilePage.refreshUI();
                        }
                    });
                }
            };
        }

        // The menu has exactly one option, labelled block or unblock according to the branch
        // chosen above.
        final DialogUtils.MultiChoiceDialogParams menu = new DialogUtils.MultiChoiceDialogParams(controller.getActivity(), DialogUtils.MultiChoiceDialogStyle.MULTI_CHOICE_DIALOG_STYLE_OVERFLOW_TOP_RIGHT);
        final DialogUtils.MultiChoiceOption option = menu.addOption(UIAction.DIALOG_OPTION_BLOCK);
        option.setTextResId(titleTextResId);
        option.setStyle(DialogUtils.OptionStyle.LIGHT_NO_BORDERS);

        // Strings are resolved once when the menu is built, with the username filled into the
        // question, so the confirmation shows the name as it was at that moment.
        final String dialogMainText = controller.getActivity().getString(dialogMainTextResId, user.username);
        final String dialogActionButtonText = controller.getActivity().getString(dialogActionButtonResId);
        final String dialogCancelButtonText = controller.getActivity().getString(dialogCancelButtonResId);

        option.setAction(new Runnable() {
            @Override
            public void run() {
                final DialogUtils.DialogParams dialog = new DialogUtils.DialogParams(controller.getActivity());
                dialog.setMessage(dialogMainText);
                dialog.setPositiveButtonText(dialogActionButtonText);
                dialog.setNegativeButtonText(dialogCancelButtonText);
                // The confirmed action is the runnable chosen above, so the request starts only
                // after both the menu choice and the confirmation.
                dialog.setPositiveButtonAction(dialogRunnable);
                DialogUtils.showDialog(dialog);
            }
        });

        DialogUtils.showMultiChoiceDialog(menu);
        // Completes the analytics action once the menu is shown, before any option is chosen.
        args.onActionComplete();
    }

    /**
     * Appends a row and then a separator, so the container's children alternate between row and
     * separator in the order the rows were added.
     */
    private void addOptionRow(final LinearLayout layoutTarget, final @StringRes int textResId, final @DrawableRes int iconResId, final @Nullable AnalyticsClickListener onClickHandler) {
        layoutTarget.addView(UIBlocksContainer.createUIBlock(controller.getActivity(),
                new UIBLeftNeutralColorIconRowItem.Params(controller.getActivity())
                        .setIconImageResId(iconResId)
                        .setTitle(textResId)
                        .setOnClickListener(onClickHandler)).getInflatedView());

        layoutTarget.addView(UIBlocksContainer.createUIBlock(controller.getActivity(),
                new UIBHorizontalSeparator.Params(controller.getActivity())).getInflatedView());
    }
}
