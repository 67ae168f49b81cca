/*
 * Shows a full-screen dialog that searches users over HTTP as the user types, loads further pages
 * when the list reaches its end, and, when a result is tapped, posts a notification to that user
 * and drops the row. The constructor builds the views, requests the friend-notification list and
 * wires the load-more, close and item-click listeners. showSearchusersDialog then shows the
 * dialog, fetches an initial list unless opened from "profile", and attaches the text watcher.
 * Each request gets a fresh callback stored on the shared CallbackItem. pgNo, searchString and
 * searchFriendsBeanList are shared by the watcher, the load-more task and those callbacks.
 */
package com.wellerix.trojan.cardon.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.dto.FriendsBean;
import com.wellerix.trojan.cardon.dto.NotificationBean;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.httpconnect.utils.ApiUtils;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils;
import com.wellerix.trojan.common.httpconnect.utils.HttpConnectionManager;
import com.wellerix.trojan.common.httpconnet.dto.CallbackItem;
import com.wellerix.trojan.common.utils.ApplicationInitializer;
import com.wellerix.trojan.common.utils.LoadMoreListView;
import com.wellerix.trojan.common.utils.MyLogger;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchUsersDialog {

	private Dialog dialog;
	private CallbackItem mCallbackItem;
	private HttpConnectionManager mHttpConnectionManager;
	/**
	 * mType goes with every search request. searchString holds the last query of two or more
	 * characters and is reused for load-more pages. searchLayout is set by showSearchusersDialog
	 * and read by fillListView. userId is the logged-in user's "_id", sent as host_user_id.
	 */
	private String mType,searchString,searchLayout,userId;
	private String mComingFrom ;
	/**
	 * Current results: a first page replaces this list, later pages are passed in to be extended,
	 * and a query under two characters swaps in a new empty list.
	 */
	private List<FriendsBean> searchFriendsBeanList = null;
	/**
	 * Handed to getSearchUserListCallBack to choose between replacing the list and building a new
	 * adapter (true, first pages) or adding to the list (false, load-more pages).
	 */
	private boolean isAdapterInitialized;
	/**
	 * pgNo is the page sent with text searches and load-more requests; it is reset to 1 when the
	 * query drops below two characters and whenever a new query is typed.
	 */
	private int pgNo = 1, limit = 20;
	private EditText searchUsersEditText;
	private ListView searcUsersListView ;
	private SearchAdapter searchAdapter ;
	private Context mCtx ;
	/**
	 * Filled by the callback from getNotificationDataCallBack when the constructor's notification
	 * request returns.
	 */
	private List<NotificationBean> notificationBeansList;
	private static final String TAG = SearchUsersDialog.class.getSimpleName();
	private static final MyLogger logger = new MyLogger(TAG);
	
	private Tracker tracker;
	ApplicationInitializer applicationInitializer;

	/**
	 * The context must be an Activity, because LoadDataTask casts it to one. Its application must
	 * be an ApplicationInitializer, and the searchdialog layout's list must be a LoadMoreListView,
	 * because both are cast below.
	 */
	public SearchUsersDialog(Context context, CallbackItem callbackItem, HttpConnectionManager httpConnectionManager, String type, String comingFrom)  {
		dialog = new Dialog(context, R.style.Theme_CustomDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.searchdialog);
		mCtx = context ;
		applicationInitializer = (ApplicationInitializer) mCtx.getApplicationContext();
		mCallbackItem = callbackItem;
		mHttpConnectionManager	= httpConnectionManager;
		mType = type ;
		mComingFrom = comingFrom;
		
		searchFriendsBeanList = new ArrayList<FriendsBean>();
		PreferencesManager mPreferencesManager = PreferencesManager.instance(mCtx);
		userId = ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id");
		// The callback is stored on the shared CallbackItem before the request, so the response
		// fills notificationBeansList. sendProfileNotification later overwrites this slot with its
		// own callback.
		callbackItem.notificationDataCallBack = getNotificationDataCallBack() ;
		httpConnectionManager.getFriendNotificationRequest(callbackItem.notificationDataCallBack);
		searcUsersListView = (ListView) dialog.findViewById(R.id.searcUsersListView);
		searchUsersEditText = (EditText) dialog.findViewById(R.id.searchUsersEditText);
		searchUsersEditText.setFocusableInTouchMode(true);
		searchUsersEditText.setFocusable(true);
				
		((LoadMoreListView)searcUsersListView).setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Each end-of-list trigger starts a LoadDataTask, which advances pgNo and asks for
				// the next page of the current searchString.
				new LoadDataTask().execute();
			}
		});
		
		dialog.findViewById(R.id.searchCloseIcon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	
		EasyTracker.getInstance().setContext(mCtx.getApplicationContext());
		tracker = EasyTracker.getTracker();
		
		searcUsersListView.setOnItemClickListener(searchOnItemClickListener(comingFrom));
	}

	/**
	 * The listener sends an analytics event with the game id unless mComingFrom is "profile", then
	 * posts a notification for the tapped row. mComingFrom must not be null, or equalsIgnoreCase
	 * throws.
	 */
	private AdapterView.OnItemClickListener searchOnItemClickListener(String comingFrom){
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				if(!mComingFrom.equalsIgnoreCase("profile"))
					tracker.sendEvent("Show Me Yours", "Play Game", "Game: Search for Friend & Enter Game: "+applicationInitializer.getGameId(), 0L);
				sendProfileNotification(position);	
			}
		};
	}
	
	/**
	 * Fires the delete request through the CallbackItem's yourFriendsDataCallBack. It then removes
	 * the row locally at once, without waiting for the response.
	 */
	private void deleteFriend(int position) {
		FriendsBean friendsBean = searchFriendsBeanList.get(position);
		mHttpConnectionManager.getDeleteFriendNotificationRequest(mCallbackItem.yourFriendsDataCallBack, friendsBean.userId);
		searchFriendsBeanList.remove(position);
		searchAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Builds a body with the logged-in user as host, the tapped user as guest and status 0, posts
	 * it, and removes the row right away. Any exception, such as an out-of-range position or a
	 * missing adapter, is printed and swallowed.
	 */
	private void sendProfileNotification(int position) {
		try{
			JSONObject jsonObject = new JSONObject() ;
			String friendUserId = searchFriendsBeanList.get(position).userId;
			jsonObject.put("host_user_id", userId);
			jsonObject.put("guest_user_id", friendUserId);
			jsonObject.put("status", 0);
			// Replaces the slot the constructor set, so this response is only logged and does not
			// refill notificationBeansList.
			mCallbackItem.notificationDataCallBack = sendNotificationDataCallBack();
			mHttpConnectionManager.postFriendNotificationRequest(mCallbackItem.notificationDataCallBack, jsonObject);
			searchAdapter.returnFriendsBeenList().remove(position);
			searchAdapter.notifyDataSetChanged();
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Must run after the constructor. Each call attaches another TextWatcher, so calling it twice
	 * makes every keystroke send two searches.
	 */
	public void showSearchusersDialog(String searchVisibleLayout)  {
		// The animation is set before show() so that it applies to this showing.
		dialog.getWindow().getAttributes().windowAnimations = R.style.search_dialog_animation;
	    searchLayout = searchVisibleLayout ;
		dialog.show();
	    
		
		if(!mComingFrom.equalsIgnoreCase("profile")){
			searcUsersListView.setVisibility(View.VISIBLE);
			isAdapterInitialized = true;
			mCallbackItem.userDataCallBack = getSearchUserListCallBack(isAdapterInitialized) ;
			// Initial unfiltered request with a null query, page 0 and limit 20. The flag is true,
			// so the response builds the list and adapter.
			mHttpConnectionManager.getSearchUsersList(mCallbackItem.userDataCallBack, mType, null, 0, limit);
		}
		searchUsersEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// A text of two or more characters starts a search.
				if (s.length() >= 2) {
					if (searcUsersListView.getVisibility() == View.GONE)
						searcUsersListView.setVisibility(View.VISIBLE);
						// Runs whenever the text has 2+ characters; only the visibility change depends on the GONE
						// check above.
						searchString = s.toString();
						// Each change of a query of two or more characters restarts at page 1 with
						// a replacing callback. For example, typing "jo" and then "joh" sends two
						// page-1 requests, and whichever response arrives last fills the list.
						pgNo = 1;
						isAdapterInitialized = true;
						mCallbackItem.userDataCallBack = getSearchUserListCallBack(isAdapterInitialized) ;
						mHttpConnectionManager.getSearchUsersList(mCallbackItem.userDataCallBack, mType, searchString, pgNo, limit);
				}else{
					// Below two characters no request is sent. The page is reset and the list view
					// hidden, so the next query starts fresh.
					pgNo = 1;
					searchFriendsBeanList = new ArrayList<FriendsBean>();
					searcUsersListView.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
}
	
	public Dialog getDialog() {
		return dialog;
	}
	
	/**
	 * Returns the current list reference. A first-page response replaces that reference, so a
	 * caller keeping an older one will not see new results.
	 */
	public List<FriendsBean> getSearchList() {
		return searchFriendsBeanList;
	}
	
	/**
	 * Does nothing when the dialog is already hidden.
	 */
	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	/**
	 * Every branch ends with a new SearchAdapter over the current searchFriendsBeanList. When
	 * mComingFrom is "profile", searchLayout must already be set by showSearchusersDialog, or
	 * equalsIgnoreCase throws.
	 */
	private void fillListView(){
		logger.d("--------mComingFrommComingFrom>>>>------>>>>>>>>>>>>>>>>>>>"+mComingFrom +"--->>>>searchLayout:::"+searchLayout);
		if(mComingFrom.equalsIgnoreCase("profile")){
			if(searchLayout.equalsIgnoreCase("search_all_users")) {
				fillterListNotificationSended();
			}else{
				searchAdapter = new SearchAdapter(mCtx, searchFriendsBeanList,mComingFrom);
				searcUsersListView.setAdapter(searchAdapter);
			}
		}else{
			searchAdapter = new SearchAdapter(mCtx, searchFriendsBeanList,mComingFrom);
			searcUsersListView.setAdapter(searchAdapter);
		}
	}
	
	private void fillterListNotificationSended(){
			searchAdapter = new SearchAdapter(mCtx, searchFriendsBeanList,mComingFrom);
			searcUsersListView.setAdapter(searchAdapter);
	}
	
	
	/**
	 * initAdapter is captured per request, so a load-more response always adds to the list even if
	 * a new query has started meanwhile.
	 */
	private CallbackUtils.UserDataCallBack getSearchUserListCallBack(final boolean initAdapter){
		return new CallbackUtils.UserDataCallBack() {
			@Override
			public void setUserData(JSONObject jsonObject,Header[] myHeader) {
				// Reads the response's "data" array. An empty array removes the footer so no
				// further load-more triggers show.
				JSONArray gameUsersDataJson = CardonGameUtils.getJsonArray( jsonObject.toString(),"data");
				CardonDebugUtil.debugMessage("","---------SEARCH USER LIST JSON OBJECT--->>>>>>>>>>>>>>>>>"+jsonObject+"---->>>"+gameUsersDataJson.length() +"-->>"+initAdapter);
					
					// No more results: drop the "load more" footer
					if(gameUsersDataJson.length() <= 0){
						// The footer is added back when a later first page returns results.
						searcUsersListView.removeFooterView(((LoadMoreListView) searcUsersListView).getFooterView());
					}else if(initAdapter && searcUsersListView.getFooterViewsCount() == 0){
						// The adapter is cleared before the footer is added back, because older
						// Android versions reject addFooterView on a ListView that already has an
						// adapter. fillListView then sets a new one.
						searcUsersListView.setAdapter(null);
						searcUsersListView.addFooterView(((LoadMoreListView) searcUsersListView).getFooterView());
					}
				
				if(initAdapter){
					// A first page is parsed with null as the existing list, and a new adapter is
					// built over the result. Later pages pass the current list and keep the
					// existing adapter.
					searchFriendsBeanList = CardonGameUtils.getSearchUsersData(jsonObject, null);
					fillListView();
				}else{
					searchFriendsBeanList = CardonGameUtils.getSearchUsersData(jsonObject,searchFriendsBeanList);	
				}
				searchAdapter.notifyDataSetChanged();
			}
			
			@Override
			public void setErrorJson(JSONObject jsonObject) {
				
			}
		};
		
	}
	
	/**
	 * Waits one second off the UI thread, advances pgNo, and then builds the callback and sends
	 * the request on the UI thread. onPostExecute runs once the request is sent, not when its
	 * response arrives. The new rows appear through the callback's own notifyDataSetChanged.
	 */
	private class LoadDataTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			if (!isCancelled()) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {

				}
				// For example, after a text search sets pgNo to 1, the first load-more requests
				// page 2 and the next one page 3.
				pgNo = pgNo + 1;
				((Activity) mCtx).runOnUiThread(new Runnable() {
					public void run() {
						// False makes the response add to the current list instead of replacing
						// it.
						isAdapterInitialized = false ;
						mCallbackItem.userDataCallBack = getSearchUserListCallBack(isAdapterInitialized) ;
						mHttpConnectionManager.getSearchUsersList(mCallbackItem.userDataCallBack,mType, searchString, pgNo, limit);
					}
				});
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			searchAdapter.notifyDataSetChanged();
			((LoadMoreListView) searcUsersListView).onLoadMoreComplete();
			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			((LoadMoreListView) searcUsersListView).onLoadMoreComplete();
		}

	}
	
	/**
	 * Stores the parsed friend notifications. Error responses are ignored.
	 */
	private CallbackUtils.NotificationDataCallBack getNotificationDataCallBack(){
		return new CallbackUtils.NotificationDataCallBack() {
			@Override
			public void setUserData(JSONObject jsonObject,Header[] myHeader) {
			
				notificationBeansList  = CardonGameUtils.friendNotificationsList(mCtx, jsonObject);
			
			}
			
			@Override
			public void setErrorJson(JSONObject jsonObject) {
			
			}
		};
	}
	
	/**
	 * Only logs the response to the posted notification. Error responses are ignored.
	 */
	private CallbackUtils.NotificationDataCallBack sendNotificationDataCallBack(){
		return new CallbackUtils.NotificationDataCallBack() {
			@Override
			public void setUserData(JSONObject jsonObject,Header[] myHeaders) {
			
				CardonDebugUtil.debugMessage("","---------SEARCH sendNotificationDataCallBack USER LIST JSON OBJECT--->>>>>>>>>>>>>>>>>"+jsonObject);
			
			}
			
			@Override
			public void setErrorJson(JSONObject jsonObject) {
			
			}
		};
	}
	
}
