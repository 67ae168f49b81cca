/*
 * Shows a player's friends and a pageable list of all players in one ListView, and a radio group
 * switches between the two. The friends path requests the list, fills getYourFriendsList and binds
 * a FriendsAdapter, where a tap removes the row and sends a delete request. The all-players path
 * first fetches friend notifications and then, in that callback, requests one page of profiles.
 * The profiles are merged into allUsersList, users already sent a request are filtered out, and an
 * AllUsersAdapter is bound, where a tap posts a friend request. The paging counter, the footer
 * view and the callback fields of callbackItem are shared by all of these handlers.
 */
package com.wellerix.trojan.cardon.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.dto.FriendsBean;
import com.wellerix.trojan.cardon.dto.NotificationBean;
import com.wellerix.trojan.cardon.utils.AllUsersAdapter;
import com.wellerix.trojan.cardon.utils.CardonDebugUtil;
import com.wellerix.trojan.cardon.utils.CardonGameUtils;
import com.wellerix.trojan.cardon.utils.FriendsAdapter;
import com.wellerix.trojan.cardon.utils.SearchUsersDialog;
import com.wellerix.trojan.common.BaseActivity;
import com.wellerix.trojan.common.httpconnect.utils.ApiUtils;
import com.wellerix.trojan.common.httpconnect.utils.AppUtils;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;
import com.wellerix.trojan.common.utils.MyLogger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description <h1>Your Friends</h1>
 * <p>
 * To display YourFriends list.
 * <p>
 * To display list of Friends and player profile details
 * </p>
 */
public class TrojanYourFriendsActivity extends BaseActivity {

    private static final String TAG = TrojanYourFriendsActivity.class.getSimpleName();
    private static final MyLogger LOGGER = new MyLogger(TAG);
    /**
     * Rows for the friends tab. The list is replaced on an initial fetch and handed to each new
     * FriendsAdapter.
     */
    private List<FriendsBean> getYourFriendsList;
    private Context mContext;
    private Activity mActivity;
    private ListView yourFriendsListView;
    private FriendsAdapter friendsAdapter;
    private AllUsersAdapter allUsersAdapter;
    private TopCommonNavFragment topNavigationFragment;
    private EditText yourFriendsSearch;
    /**
     * userId is read from the stored login profile in onCreate and is sent as host_user_id when a
     * friend request is posted.
     */
    private String prevUserId = null, userId;
    private List<FriendsBean> allUsersList;
    /**
     * limit is the page size sent with every profile request. allPlayerspgNo is the 1-based page
     * of the all-players list; it goes up on "view more" and back down when that request fails.
     */
    private int limit = 20, yourFriendspgNo = 1, allPlayerspgNo = 1;
    /**
     * Paging flags that tell a finished request whether to rebuild the list or append to it.
     */
    private boolean isAllPlayersLoadMore = false, isYourFriendLoadMore = false;
    /**
     * Holds the "view more" button. It is added to the list only on the add-friends tab and is
     * taken off when a page comes back empty or the friends tab is chosen.
     */
    private View footerView;

    /**
     * @see <p>
     * Override onCreate() to create and initiate Your Friend View.
     * </p>
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_friends_game);
        mActivity = this;
        mContext = this;
        allUsersList = new ArrayList<FriendsBean>();
        getYourFriendsList = new ArrayList<FriendsBean>();
        // The friends tab is loaded on start with a fresh list, and the progress overlay is hidden
        // when the response arrives.
        yourFriendsRequest(true);
        checkNetworkStatus();

        topNavigationFragment = (TopCommonNavFragment) getSupportFragmentManager()
                .findFragmentById(R.id.topNavigationToolBar);
        // The store icon of the shared top navigation is turned into a back arrow for this screen,
        // with its tag set to match.
        ImageView im = ((ImageView) topNavigationFragment.getView().findViewById(R.id.store_icon_button));
        im.setImageResource(R.drawable.back_arrow);
        im.setTag(R.drawable.back);
        // The "_id" value of the login profile JSON identifies the current player in outgoing
        // requests.
        userId = ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id");

        yourFriendsSearch = (EditText) findViewById(R.id.yourFriendsSearch);
        // A tap on the search field opens the search dialog in "search_all_friends" mode, and the
        // radio handler swaps this listener when the tab changes.
        yourFriendsSearch.setOnClickListener(searchOnclickListener(getResources().getString(R.string.searchalluser),
                "search_all_friends"));

        yourFriendsListView = (ListView) findViewById(R.id.yourFriendsList);
        // The footer is inflated once with no parent so that the same view can be added to and
        // removed from the list over and over.
        footerView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.viewmore_footerview, null, false);
        footerView.findViewById(R.id.viewMore).setOnClickListener(viewMoreOnclickListener());

        RadioGroup yourFriendsGameRadioGroup = (RadioGroup) findViewById(R.id.yourFriendsGameRadioGroup);
        yourFriendsGameRadioGroup.setOnCheckedChangeListener(radioGroupOnCheckChangeListener());
    }

    /**
     * @param isAllPlayersServiceInitial
     * @see <p>
     * Getter method to get All friends notification request from server.
     * </p>
     */
    private void allFriendsRequest(boolean isAllPlayersServiceInitial, boolean isLoadMore) {
        CardonDebugUtil.debugMessage(TAG, "----ALEXXXXX---ALL FRIENDS REQUEST---->>>>>>>>>>>>>>>>");
        // The callback is stored in callbackItem.notificationDataCallBack before the request is
        // made. Posting a friend request later writes a different callback into the same field.
        callbackItem.notificationDataCallBack = getNotificationDataCallBack(isAllPlayersServiceInitial, isLoadMore);
        httpConnectionManager.getFriendNotificationRequest(callbackItem.notificationDataCallBack);
    }

    /**
     * @param isYourFriendsServiceInitial
     * @see <p>
     * Getter method to get your friends list from server.
     * </p>
     */
    private void yourFriendsRequest(boolean isYourFriendsServiceInitial) {
        // The selector 22 is always passed here, and the callback handles the list only for that
        // value, so responses to this request always refill the friends list.
        callbackItem.yourFriendsDataCallBack = getYourFriendsDataCallBack(
                22, isYourFriendsServiceInitial);
        httpConnectionManager.getYourFriendsRequest(callbackItem.yourFriendsDataCallBack);
    }

    /**
     * @param notificationBeansList
     * @see <p>
     * Filtering the user list to remove users a friend notification was already sent to.
     * </p>
     */
    private void fillterListNotificationSended(List<NotificationBean> notificationBeansList, boolean isLoadMore) {
        // iterate backwards so removals do not shift the remaining indexes
        for (int i = allUsersList.size() - 1; i >= 0; i--) {
            // For each user, any notification that matches drops that user. Example: users [A, B,
            // C] and one notification with guestUserId "b" and type "host_user_id" leave [A, C].
            for (int j = 0; j < notificationBeansList.size(); j++) {
                if (notificationBeansList.get(j).guestUserId.equalsIgnoreCase(allUsersList.get(i).userId)
                        && notificationBeansList.get(j).notificationType.equalsIgnoreCase("host_user_id")) {
                    // The inner loop stops after a removal because index i no longer points at the
                    // same user.
                    allUsersList.remove(i);
                    break;
                }
            }
        }
        CardonDebugUtil.debugMessage(TAG, "----ALEXXXXX--fillterListNotificationSended---->>IS ALL LOAD MORE->>>"
                + isLoadMore + "-->>>" + allUsersList.size());
        // Both branches build a new adapter over the whole filtered list, so the rows already
        // shown and the rows just appended are bound together.
        AppUtils.hideProgressDialog(mContext);
        if (!isLoadMore) {
            allUsersAdapter = new AllUsersAdapter(mContext,
                    R.layout.item_yourfriends, allUsersList, false, profileAllOnlineUsersOnClick());
            yourFriendsListView.setAdapter(allUsersAdapter);
        } else {
            // Setting a new adapter resets the scroll position, so the first visible row is saved
            // and restored one row further down. Example: row 14 at the top puts row 15 at the top
            // after the reload.
            int currentPosition = yourFriendsListView.getFirstVisiblePosition();
            allUsersAdapter = new AllUsersAdapter(mContext,
                    R.layout.item_yourfriends, allUsersList, false, profileAllOnlineUsersOnClick());
            yourFriendsListView.setAdapter(allUsersAdapter);
            yourFriendsListView.setSelectionFromTop(currentPosition + 1, 0);
        }
    }

    /**
     * @return RadioGroup.OnCheckedChangeListener
     * @see <p>
     * Listener to get checked items from radio group of game and your friends.
     * </p>
     */
    private RadioGroup.OnCheckedChangeListener radioGroupOnCheckChangeListener() {
        return new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.gameYourFriends:
                        AppUtils.overlayShowProgressBar(mContext);
                        // Going back to the friends tab restarts at page 1 and drops the footer,
                        // because the friends list is not paged from this screen.
                        yourFriendspgNo = 1;
                        isYourFriendLoadMore = false;
                        yourFriendsRequest(true);
                        yourFriendsListView.removeFooterView(footerView);
                        yourFriendsSearch.setOnClickListener(searchOnclickListener(getResources().getString(R.string.searchalluser),
                                "search_all_friends"));
                        yourFriendsSearch.setText("");
                        break;

                    case R.id.gameAddFriends:
                        AppUtils.overlayShowProgressBar(mContext);
                        allPlayerspgNo = 1;
                        isAllPlayersLoadMore = false;
                        // The footer is added before the first page is requested, and
                        // userDataCallBack removes it again if that page has no profiles.
                        yourFriendsListView.addFooterView(footerView);
                        // Passing isAllPlayersLoadMore, which was just set to false, makes the
                        // response start a new allUsersList instead of appending.
                        allFriendsRequest(true, isAllPlayersLoadMore);
                        yourFriendsSearch.setOnClickListener(searchOnclickListener(getResources().getString(R.string.searchalluser),
                                "search_all_users"));
                        yourFriendsSearch.setText("");
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * @param callingMethod
     * @return View.OnClickListener
     * @see <p>
     * Listener to search and display.
     * </p>
     */
    private View.OnClickListener searchOnclickListener(final String callingMethod, final String visibleView) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is made on every tap and shares this screen's callbackItem and
                // connection manager. The "profile" argument is passed on every time.
                SearchUsersDialog searchUsersDialog = new SearchUsersDialog(mContext,
                        callbackItem, httpConnectionManager, callingMethod, "profile");
                searchUsersDialog.showSearchusersDialog(visibleView);
            }
        };
    }

    private View.OnClickListener viewMoreOnclickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.overlayShowProgressBar(mContext);
                // The page number goes up before the request. The error handlers lower it again so
                // that the next tap asks for the same page.
                allPlayerspgNo++;
                isAllPlayersLoadMore = true;
                // false marks this as a follow-up request, and isAllPlayersLoadMore makes the
                // response append to allUsersList.
                allFriendsRequest(false, isAllPlayersLoadMore);
            }
        };
    }

    private CallbackUtils.NotificationDataCallBack sendNotificationDataCallBack() {
        // Both handlers are empty, so the response to posting a friend request is not acted on
        // here.
        return new CallbackUtils.NotificationDataCallBack() {
            @Override
            public void setUserData(JSONObject jsonObject, Header[] headers) {
            }

            @Override
            public void setErrorJson(JSONObject jsonObject) {
            }
        };
    }

    /**
     * @return CallbackUtils.DeleteFriendCallBack
     * @see <p>
     * To set delete friend request data call back
     * </p>
     */
    private CallbackUtils.DeleteFriendCallBack deleteFriendDataCallBack() {
        // Both handlers are empty, since the row has already been removed from the list before the
        // delete request is sent.
        return new CallbackUtils.DeleteFriendCallBack() {
            @Override
            public void setUserData(JSONObject jsonObject, Header[] headers) {
            }

            @Override
            public void setErrorJson(JSONObject jsonObject) {
            }
        };
    }


    /**
     * @return CallbackUtils to set the Data call back
     * @see <p>
     * Listener to set the details to opponents list
     * </p>
     */
    private CallbackUtils.UserDataCallBack userDataCallBack(final boolean isLoadMore,
                                                            final List<NotificationBean> notificationBeansList,
                                                            final boolean isAllPlayersServiceInitial) {
        // The callback captures the notification list fetched in the step before, so the profile
        // page can be filtered against it when it arrives.
        return new CallbackUtils.UserDataCallBack() {


            @Override
            public void setUserData(JSONObject jsonObject, Header[] header) {
                CardonDebugUtil.debugMessage(TAG, "----ALEXXXXX--ALL FRIENDS REQUEST---->>>>>>>>>>>>>>>>"
                        + isAllPlayersServiceInitial + "--IS ALL LOAD MORE->>>" + isLoadMore);
                // A first page starts from a fresh list; a "view more" page is built on top of the
                // current allUsersList, so it is appended to the rows already shown.
                if (!isLoadMore) {
                    allUsersList = new ArrayList<FriendsBean>();
                }
                // The list passed in is either fresh or the current one, and the value returned is
                // what allUsersList holds from here on.
                allUsersList = CardonGameUtils.getOnlineUsersData(jsonObject, allUsersList);
                // The "profile" array under "data" is read only to see whether this page returned
                // any profiles at all.
                final JSONArray profileJsonArray = CardonGameUtils.getJsonArray(CardonGameUtils
                        .getJsonValue(jsonObject.toString(), "data"), "profile");
                AppUtils.hideProgressDialog(mContext);
                // An empty page means there is nothing more to load, so "view more" is taken away.
                if (profileJsonArray.length() <= 0) {
                    yourFriendsListView.removeFooterView(footerView);
                }
                // This check runs before filtering, so a page whose users were all already sent a
                // request still goes to the filter step and is bound as it is.
                if (allUsersList != null && allUsersList.size() > 0) {
                    yourFriendsListView.setVisibility(View.VISIBLE);
                    findViewById(R.id.noListMessage).setVisibility(View.GONE);
                    fillterListNotificationSended(notificationBeansList, isLoadMore);
                } else {
                    yourFriendsListView.setVisibility(View.GONE);
                    findViewById(R.id.noListMessage).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.noListMessage)).setText
                            (getResources().getString(R.string.no_online_users_validation_msg));
                }

            }

            @Override
            public void setErrorJson(JSONObject jsonObject) {
                AppUtils.hideProgressDialog(mContext);
                if (isLoadMore) {
                    // This rolls back the increment made by "view more". Example: if page 3 fails
                    // the counter goes back to 2, and the next tap asks for page 3 again.
                    allPlayerspgNo--;
                }
            }
        };
    }

    /**
     * @param getYourFriendsData
     * @return to get Your Friends call back datta
     * @see <p>
     * To get Your Friends call back data
     * </p>
     */
    private CallbackUtils.YourFriendsDataCallBack getYourFriendsDataCallBack(final int getYourFriendsData,
                                                                             final boolean isYourFriendsServiceInitial) {
        return new CallbackUtils.YourFriendsDataCallBack() {
            @Override
            public void setUserData(JSONObject jsonObject, Header[] headers) {
                // Any other selector value only logs the response.
                if (getYourFriendsData == 22) {
                    if (isYourFriendsServiceInitial) {
                        // On an initial fetch the old rows are cleared and a new list is started,
                        // so repeated tab switches do not duplicate friends.
                        getYourFriendsList.clear();
                        getYourFriendsList = new ArrayList<FriendsBean>();
                    }
                    getYourFriendsList = CardonGameUtils.getYourFriends(jsonObject, getYourFriendsList);
                    AppUtils.hideProgressDialog(mContext);
                    if (getYourFriendsList != null && getYourFriendsList.size() > 0) {
                        yourFriendsListView.setVisibility(View.VISIBLE);
                        findViewById(R.id.noListMessage).setVisibility(View.GONE);
                        // A new adapter is bound on every response, and taps on its rows are
                        // handled by profileOnlineFriendsUsersOnclick.
                        friendsAdapter = new FriendsAdapter(mContext,
                                R.layout.item_yourfriends, getYourFriendsList, true, profileOnlineFriendsUsersOnclick());
                        yourFriendsListView.setAdapter(friendsAdapter);
                    } else {
                        yourFriendsListView.setVisibility(View.GONE);
                        findViewById(R.id.noListMessage).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.noListMessage)).setText(
                                getResources().getString(R.string.no_friends_validation_msg));
                    }
                } else {
                    LOGGER.d("------------DELETED FRIENDDDDDDDDDDDDD---------->>>>>>>>>>>>>>>>" + jsonObject);
                }
            }

            @Override
            public void setErrorJson(JSONObject jsonObject) {
                // Errors on the friends request are only logged, and the progress overlay is not
                // hidden on this path.
                CardonDebugUtil.debugMessage("", "----------jsonObject----getYourFriendsDataCallBack-----setErrorJson---::::"
                        + jsonObject.toString());
            }
        };

    }

    /**
     * @param isAllPlayersServiceInitial
     * @return CallbackUtils.NotificationDataCallBack
     * @see <p>
     * To get friend notifications call back data, then request all player profiles
     * </p>
     */
    private CallbackUtils.NotificationDataCallBack getNotificationDataCallBack(final boolean isAllPlayersServiceInitial,
                                                                               final boolean isLoadMore) {
        return new CallbackUtils.NotificationDataCallBack() {
            @Override
            public void setUserData(JSONObject jsonObject, Header[] headers) {
                LOGGER.d("----ALEXXXXX-----GETNOTIFICATION DATA CALL BACK------------" + jsonObject.toString());
                // Notifications are parsed first so that the profile page that follows can be
                // filtered against them.
                final List<NotificationBean> notificationBeansList = CardonGameUtils
                        .friendNotificationsList(mContext, jsonObject);

                callbackItem.userDataCallBack = userDataCallBack(isLoadMore, notificationBeansList, isAllPlayersServiceInitial);
                // allPlayerspgNo is read when the notification response arrives, not when the
                // request started. Each step of the chain replaces the callback field it uses in
                // callbackItem.
                httpConnectionManager.getAllProfileRequest(callbackItem.userDataCallBack, allPlayerspgNo, limit);

            }

            @Override
            public void setErrorJson(JSONObject jsonObject) {
                // A failure at the notification step ends the chain before any profile request,
                // and the page counter is rolled back in the same way as in userDataCallBack.
                AppUtils.hideProgressDialog(mContext);
                if (isLoadMore) {
                    allPlayerspgNo--;
                }
            }
        };
    }


    /**
     * @return profileAllOnlineUsersOnClick() call back
     * @see <p>
     * To get onclick online user data call back
     * </p>
     */
    private CallbackUtils.ProfileAllOnlineUsersOnClickCallBack profileAllOnlineUsersOnClick() {
        return new CallbackUtils.ProfileAllOnlineUsersOnClickCallBack() {
            @Override
            public void profileAllOnlineUsersOnClick(int position, List<FriendsBean> getAllOnlineUsersList) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // position indexes the adapter's list, which is allUsersList as passed in
                    // fillterListNotificationSended.
                    String friendUserId = getAllOnlineUsersList.get(position).userId;
                    LOGGER.d("------GUEST USER ID------" + friendUserId + "---HOST_USER_ID-->>>" + userId);
                    jsonObject.put("host_user_id", userId);
                    jsonObject.put("guest_user_id", friendUserId);
                    // The request body pairs this player as host with the tapped user as guest,
                    // and status 0 is sent with every new request.
                    jsonObject.put("status", 0);
                    callbackItem.notificationDataCallBack = sendNotificationDataCallBack();
                    httpConnectionManager.postFriendNotificationRequest(callbackItem.notificationDataCallBack, jsonObject);
                    // The row is removed right away, without waiting for the server response,
                    // which the empty callback ignores.
                    getAllOnlineUsersList.remove(position);
                    allUsersAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    // Any exception, from building the JSON or from the list lookup, is printed
                    // and the tap is dropped.
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * @return ProfileFriendsOnlineUsersOnClickCallBack() call back
     * @see <p>
     * To get onclick of friends online user data call back
     * </p>
     */
    private CallbackUtils.ProfileFriendsOnlineUsersOnClickCallBack profileOnlineFriendsUsersOnclick() {
        return new CallbackUtils.ProfileFriendsOnlineUsersOnClickCallBack() {
            @Override
            public void profileOnlineUsersOnClick(int position, List<FriendsBean> getFriendsOnlineUsersList) {
                // The bean is saved before removal because its userId is still needed for the
                // delete request after the row is gone.
                FriendsBean friendsBean = getFriendsOnlineUsersList.get(position);
                // The row is removed from the list the adapter is showing, so the change is
                // visible as soon as the adapter is notified, before the server replies.
                getFriendsOnlineUsersList.remove(position);
                friendsAdapter.notifyDataSetChanged();
                callbackItem.deleteFriendCallBack = deleteFriendDataCallBack();
                httpConnectionManager.getDeleteFriendRequest(callbackItem.deleteFriendCallBack, friendsBean.userId);
            }
        };
    }
}
