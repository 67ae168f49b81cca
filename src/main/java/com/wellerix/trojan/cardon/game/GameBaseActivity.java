package com.wellerix.trojan.cardon.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.socketconnect.utils.ClientSocketListener;
import com.wellerix.trojan.cardon.socketconnect.utils.GameSocketListener;
import com.wellerix.trojan.cardon.utils.CardonDebugUtil;
import com.wellerix.trojan.cardon.utils.CardonGameCallback;
import com.wellerix.trojan.cardon.utils.CardonGameQuitCallback;
import com.wellerix.trojan.cardon.utils.CardonGameUtils;
import com.wellerix.trojan.cardon.utils.TimeOutDialog;
import com.wellerix.trojan.common.BaseActivity;
import com.wellerix.trojan.common.TrojanDashBoardActivity;
import com.wellerix.trojan.common.httpconnect.utils.ApiUtils;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils;
import com.wellerix.trojan.common.utils.CardonClientCallback;
import com.wellerix.trojan.common.utils.Utils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the game screens (and of the screens that touch the game sockets). It turns the socket
 * pushes and replies into calls on each screen's ClientSocketListener / GameSocketListener, keeps
 * the board data, players and their names in the preferences, downloads the card deck and handles
 * quitting the game and the login connection.
 */
public class GameBaseActivity extends BaseActivity {

	private static final String TAG = GameBaseActivity.class.getSimpleName();
	private static final int TOP_MESSAGE_TIME = 3000;

	protected Context mContext;
	protected Activity mActivity;
	protected TimeOutDialog timeOutDialog;
	// top banner (invitation / message), set up by the screen that has one
	protected LinearLayout gameInvitationLayout;
	protected TextView msgTextView;
	protected Animation popupShowAnimation, popupHideAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		mActivity = this;
	}

	/**
	 * Default profile response handler: stores the profile.
	 */
	public CallbackUtils.UserDataCallBack getProfileDataCallBack() {
		return new CallbackUtils.UserDataCallBack() {
			@Override
			public void setUserData(JSONObject jsonObject, Header[] headers) {
				mPreferencesManager.setLoginProfileString(jsonObject.toString());
			}

			@Override
			public void setErrorJson(JSONObject errorMessage) {
			}
		};
	}

	/**
	 * Downloads the card deck (white and black cards, round times, game rules, bad words,
	 * sweepstakes, share reward) and stores each part in the preferences. The reply body is
	 * {data:{version, cards:{whites, blacks}, roundTime, roundDelayTime, game_rules, bad_words,
	 * sweepstakes, share_gift, share_url, images_prefix}}; cards come only when the version is
	 * newer than the stored one.
	 */
	public void cardDeckServiceCall() {
		callbackItem.getGameBoardDataCallBack = new CallbackUtils.GetGameBoardDataCallBack() {
			@Override
			public void setUserData(JSONObject jsonObject, Header[] headers) {
				try {
					JSONObject deck = jsonObject.getJSONObject("data");
					mPreferencesManager.setCardonCardDeckData(deck.toString());
					if (deck.has("cards")) {
						JSONObject cards = deck.getJSONObject("cards");
						mPreferencesManager.setCardonWhiteBoardArray(cards.getJSONArray("whites").toString());
						mPreferencesManager.setCardonBlackBoardArray(cards.getJSONArray("blacks").toString());
						mPreferencesManager.setGameCardVersion(deck.getInt("version"));
					}
					mPreferencesManager.setGameCardRoundTime(deck.getInt("roundTime"));
					mPreferencesManager.setGameCardRoundDelayTime(deck.getInt("roundDelayTime"));
					mPreferencesManager.setCardonGameRules(deck.getJSONObject("game_rules").toString());
					mPreferencesManager.setCustomCardsBadWords(deck.getJSONArray("bad_words").toString());
					mPreferencesManager.setSweepStakes(deck.getJSONObject("sweepstakes").toString());
					mPreferencesManager.setShareGiftPoints(deck.getInt("share_gift"));
					mPreferencesManager.setShareUrl(deck.getString("share_url"));
					mPreferencesManager.setCardonImagesPrefix(deck.getString("images_prefix"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void setErrorJson(JSONObject errorMessage) {
			}
		};
		httpConnectionManager.getGameCardRequest(callbackItem.getGameBoardDataCallBack, mPreferencesManager);
	}

	/** The body of a push ({route, body}). */
	private static JSONObject pushBody(JSONObject msg) {
		JSONObject body = msg.optJSONObject("body");
		return body != null ? body : new JSONObject();
	}

	private String myId() {
		return ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id");
	}

	/**
	 * Login-connection events and replies → the screen's listener. A board list reply
	 * {users:[{user, dn}], hosted_by, ...} is stored as the board users (ids) and the names map;
	 * the listener gets the ids, whether I host, and whether anyone may start (random game, whose
	 * reply carries server_id).
	 */
	public CardonClientCallback getCardonClientCallBack(final ClientSocketListener listener) {
		return new CardonClientCallback() {

			@Override
			public void setUserOnlineList(JSONArray users) {
				listener.onAddBoard(users, false, false);
			}

			@Override
			public void setClientDataListener(JSONObject msg, String routeName) {
				JSONObject body = pushBody(msg);
				if (body.has("from") && body.has("content")) {
					// invites, rejects and join requests carry the sender's nickname
					try {
						applicationInitializer.getGameUsersJson().put(body.getString("from"), body.getString("content"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (routeName.equals("onAdd")) {
					listener.onAdd(body.optString("user"));
				} else if (routeName.equals("onLeave")) {
					listener.onLeave(body.optString("user"));
				} else if (routeName.equals("onInvite")) {
					listener.onInvite(body);
				} else if (routeName.equals("onReject")) {
					listener.onReject(body);
				} else if (routeName.equals("onRequestToJoinGame")) {
					listener.onRequestToJoinGame(body);
				}
			}

			@Override
			public void isGameCreateChannel(boolean status) {
				if (status) {
					listener.onGame(applicationInitializer.getGameId());
				}
			}

			@Override
			public void setUserCardList(JSONObject msg) {
				try {
					JSONArray users = msg.getJSONArray("users");
					JSONArray ids = new JSONArray();
					for (int i = 0; i < users.length(); i++) {
						JSONObject user = users.getJSONObject(i);
						ids.put(user.getString("user"));
						applicationInitializer.getGameUsersJson().put(user.getString("user"), user.getString("dn"));
					}
					mPreferencesManager.setCardonBoardUsersJson(ids.toString());
					listener.onAddBoard(ids, myId().equals(msg.optString("hosted_by")), msg.has("server_id"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void setGameErrorMsg(String msg) {
				try {
					listener.setErrorMsg(new JSONObject().put("errorMsg", msg));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	}

	/**
	 * Game-connection events → the screen's listener. Joining players' names (dn) go to the names
	 * map; the board data is stored (board, czar, question, points) before the listener runs.
	 */
	public CardonGameCallback getCardonGameCallBack(final GameSocketListener listener) {
		return new CardonGameCallback() {

			@Override
			public void setGameDataListener(JSONObject jsonObject, String route) {
				JSONObject body = pushBody(jsonObject);
				try {
					if (route.equals("onBoard")) {
						if (body.has("dn")) {
							applicationInitializer.getGameUsersJson().put(body.getString("user"), body.getString("dn"));
						}
						listener.onBoard(body);
					} else if (route.equals("offBoard")) {
						listener.onOffBoard(body);
					} else if (route.equals("onGameStop")) {
						listener.onGameStop(body);
						showGameQuitAlert("The game has been stopped");
					} else if (route.equals("onHostNotification")) {
						listener.onHostNotification(body);
					} else if (route.equals("onStartNotification")) {
						listener.onStartNotification(body);
					} else if (route.equals("onReceiveBoardData")) {
						mPreferencesManager.setCardonBoardUserDataJson(body.toString());
						// a new game: the last game's final result no longer names the judge
						mPreferencesManager.setCardonNextGameDetails("");
						mPreferencesManager.setCzar(body.optString("czar"));
						mPreferencesManager.setQuestionNumber(body.optString("firstQuestion"));
						storeInputPoints(body);
						listener.onRecieveBoardData(body);
					} else if (route.equals("onAnswerSelection")) {
						listener.onAnswerSelectedData(body);
					} else if (route.equals("onAnswerValidation")) {
						storeInputPoints(body);
						listener.onAnswerValidation(body);
					} else if (route.equals("onRoundTimerStart")) {
						listener.onRoundTimerStart(body);
					} else if (route.equals("onCzorValTimerStart")) {
						listener.onCzorValTimerStart(body);
					} else if (route.equals("czarLeave")) {
						listener.onCzorQuit(body);
					} else if (route.equals("onRoundTimerEnd")) {
						listener.onRoundTimerEnd(body);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void setErrorMsg(JSONObject errorMsg) {
				listener.setErrorJson(errorMsg);
			}

			@Override
			public void isProfileInstaceCreated(boolean isCreated) {
			}
		};
	}

	/** Keeps the players' round tallies as {points:{uid:n}}, sent back with the judge's choice. */
	private void storeInputPoints(JSONObject body) throws Exception {
		JSONObject points = body.optJSONObject("points");
		if (points != null && points.has("rounds")) {
			mPreferencesManager.setCardonInputPointsJson(new JSONObject().put("points", points.getJSONObject("rounds")).toString());
		}
	}

	/**
	 * Login-connection listener of the in-game screens: invitations are declined (a player in a
	 * game can't join another), a leave for my own id drops the login connection.
	 */
	public ClientSocketListener getDefalutClientSocketListener() {
		return new ClientSocketListener() {

			@Override
			public void onAdd(String key) {
			}

			@Override
			public void onLeave(String key) {
				if (myId().equals(key)) {
					OnClientSocketInstanceKick();
				}
			}

			@Override
			public void onAddBoard(JSONArray data, boolean isObject, boolean isArray) {
			}

			@Override
			public void onGame(String key) {
			}

			@Override
			public void setErrorMsg(JSONObject error) {
				CardonDebugUtil.debugMessage(TAG, "client socket error " + error);
			}

			@Override
			public void onInvite(JSONObject mObject) {
				applicationInitializer.getClientSocketInstance().doRejectInvite(mObject, "");
			}

			@Override
			public void onReject(JSONObject mObject) {
			}

			@Override
			public void onRequestToJoinGame(JSONObject reqObject) {
			}
		};
	}

	/**
	 * The top-bar close icon quits the game (through the screen's back handling); the time-out
	 * dialog's close icon just closes the dialog.
	 */
	public void closeIconClick(ImageView closeIcon) {
		closeIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.timeout_close_icon_button) {
					timeOutDialog.dismiss();
				} else {
					onBackPressed();
				}
			}
		});
	}

	/**
	 * Asks to confirm, then leaves the game (disconnects the game client) and tells the caller.
	 */
	public void OnGameSocketInstanceKick(final CardonGameQuitCallback cardonGameQuitCallback) {
		new AlertDialog.Builder(this)
				.setMessage("Do you want to quit the game?")
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						OnGameSocketInstanceKick();
						cardonGameQuitCallback.isGameQuit(true);
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	public void OnGameSocketInstanceKick() {
		if (applicationInitializer.getGameSocketInstance() != null) {
			applicationInitializer.getGameSocketInstance().doGameQuit();
		}
		applicationInitializer.setGameSocketInstance(null);
	}

	/** Logs out of the login connection; its reply disconnects and clears the client. */
	public void OnClientSocketInstanceKick() {
		applicationInitializer.getClientSocketInstance().doLogout();
		applicationInitializer.setClientSocketInstance(null);
	}

	public void navigateToGameHomeScreen() {
		applicationInitializer.getGameSocketInstance().doGameQuit();
		CardonGameUtils.clearCacheDirFiles(mContext, "profile_folder");
		Utils.crossFadeAnimation(this, TrojanGameEntryActivity.class, null, true, true);
	}

	/** Leaving the lobby: quit any game, log out of the login connection, back to the dashboard. */
	public void gameAbnormalQuit() {
		OnGameSocketInstanceKick();
		OnClientSocketInstanceKick();
		Utils.crossFadeAnimation(this, TrojanDashBoardActivity.class, null, true, true);
	}

	/**
	 * Shows the message in the top banner, then hides it after a few seconds.
	 */
	public void showTopMessage(final String message, String userId) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				msgTextView.setText(message);
				gameInvitationLayout.setVisibility(View.VISIBLE);
				gameInvitationLayout.startAnimation(popupShowAnimation);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						popupHideAnimation.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								gameInvitationLayout.setVisibility(View.GONE);
							}
						});
						gameInvitationLayout.startAnimation(popupHideAnimation);
					}
				}, TOP_MESSAGE_TIME);
			}
		});
	}

	public void showRejectPopup(String fromUser) {
		String name = applicationInitializer.getGameUsersJson().optString(fromUser, fromUser);
		showTopMessage(name + " has declined your invitation", fromUser);
	}

	/** A message about the game ending or a player quitting; screens with a banner show it there. */
	public void showGameQuitAlert(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
			}
		});
	}
}
