package com.wellerix.trojan.cardon;

import static com.wellerix.trojan.AppTestSupport.*;
import static com.wellerix.trojan.cardon.AccountsTest.*;
import static com.wellerix.trojan.cardon.GameTestSupport.*;
import static org.junit.Assert.*;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Dialog;
import android.app.Instrumentation;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.customcards.TrojanCustomCardActivity;
import com.wellerix.trojan.cardon.dto.FriendsBean;
import com.wellerix.trojan.cardon.game.TrojanGameEntryActivity;
import com.wellerix.trojan.cardon.game.TrojanHostGameActivity;
import com.wellerix.trojan.cardon.game.TrojanRoundDetailsActivity;
import com.wellerix.trojan.cardon.login.TrojanLoginActivity;
import com.wellerix.trojan.cardon.login.TrojanLoginAnonymousActivity;
import com.wellerix.trojan.cardon.profile.TrojanProfileActivity;
import com.wellerix.trojan.common.TrojanDashBoardActivity;
import com.wellerix.trojan.common.httpconnect.utils.ApiUtils;

/**
 * The game lobby. The app is one player; the others are played by the test through the same
 * pomelo client stand-in, against the game server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LobbyTest {
	/** A guest (anonymous) in the lobby, connected. */
	private Activity guestLobby() throws Exception {
		Activity chooser = loginChooser();
		chooser.findViewById(R.id.play_anonymously).performClick();
		Activity guest = next(chooser, TrojanLoginAnonymousActivity.class);
		waitFor(() -> text(guest, R.id.anonymous_temp_display_name1).startsWith("Guest"));
		guest.findViewById(R.id.anonymous_sign_in).performClick();
		Activity lobby = next(guest, TrojanGameEntryActivity.class);
		waitFor(() -> lobby.findViewById(R.id.join_random_game).hasOnClickListeners());
		me = ApiUtils.getUserProfileData(prefs().getLoginProfileString(), "_id");
		return lobby;
	}

	private static String shown(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** Taps the add icon of the friend's row on the host screen. */
	private static void inviteFriend(Activity host, String friend) {
		ListView list = friendsList(host);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (((FriendsBean) adapter.getItem(i)).userId.equals(friend)) {
				adapter.getView(i, null, list).findViewById(R.id.addIcon).performClick();
			}
		}
	}

	@After
	public void leave() throws Exception {
		leaveTheServer();
	}

	// ---- the jobs ----

	@Test
	public void lobbyConnectsEnablesItsButtonsOpensProfileAndCardsAndShowsItsTutorialOnce() throws Exception {
		Activity lobby = lobby();
		assertTrue(new Player().online().toString().contains(me));
		assertTrue(lobby.findViewById(R.id.host_search_view).hasOnClickListeners());
		assertEquals(View.VISIBLE, lobby.findViewById(R.id.tutorialsFrameLayout).getVisibility());

		lobby.findViewById(R.id.gameEntryUserNameLayout).performClick();
		started(lobby, TrojanProfileActivity.class);
		lobby.findViewById(R.id.viewcards_textview).performClick();
		started(lobby, TrojanCustomCardActivity.class);

		Activity again = org.robolectric.Robolectric.buildActivity(TrojanGameEntryActivity.class).setup().get();
		idle();
		assertNotEquals(View.VISIBLE, again.findViewById(R.id.tutorialsFrameLayout).getVisibility());
	}

	/** The host screen of the app's user, whose friends are the test's players, all online. */
	private static Activity hostScreenWithFriendsOnline() throws Exception {
		Activity lobby = lobby();
		for (Player friend : players) {
			befriend(me, friend.id);
			friend.online();
		}
		return hostScreen(lobby, players.size());
	}

	@Test
	public void hostingCreatesAGameInvitesFriendsShowsWhoJoinedAndStartsWithThree() throws Exception {
		Player ann = new Player(), bob = new Player();
		Activity host = hostScreenWithFriendsOnline();
		TextView start = host.findViewById(R.id.host_startGamenow);
		assertFalse(start.isEnabled());

		inviteFriend(host, ann.id);
		JSONObject invite = ann.push("onInvite");
		assertEquals(me, invite.getString("from"));
		assertEquals(0, invite.getInt("joinStatus"));
		ann.join(invite.getString("gameChannel"), me);
		bob.join(invite.getString("gameChannel"), me);
		waitFor(() -> start.isEnabled());
		String joined = ((TextView) host.findViewById(R.id.hostGamePlayersTextView)).getText().toString();
		assertTrue(joined, joined.contains(ann.name) && joined.contains(bob.name));

		start.performClick();
		JSONObject board = bob.push("onReceiveBoardData");
		assertEquals(me, board.getString("czar"));
		assertTrue(board.getJSONObject("points").getJSONObject("rounds").has(ann.id));
		started(host, TrojanRoundDetailsActivity.class);
	}

	@Test
	public void anInvitationDeclinedTellsTheHostAndOneAcceptedJoinsTheBoardAndOpensTheWaitingRoom() throws Exception {
		Activity lobby = lobby();
		Player first = new Player(), second = new Player();
		first.online();
		first.host().invite(me);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.invitation_decline) != null);
		Dialog invitation = ShadowDialog.getLatestDialog();
		assertEquals("Accept " + first.name + " invitation to play?", shown(invitation, R.id.invitation_userName));
		invitation.findViewById(R.id.invitation_decline).performClick();
		assertEquals(me, first.push("onReject").getString("from"));

		second.online();
		second.host().invite(me);
		waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog() != invitation);
		ShadowDialog.getLatestDialog().findViewById(R.id.invitation_accept).performClick();
		assertEquals(me, second.push("onBoard").getString("user"));
		assertEquals("2 players joined", shown(waitingRoom(), R.id.waitingCurrentPlayers));
	}

	@Test
	public void randomGameJoinsAnOpenGameAndOpensTheWaitingRoom() throws Exception {
		Activity lobby = lobby();
		Player host = new Player().host();
		lobby.findViewById(R.id.join_random_game).performClick();
		assertEquals(me, host.push("onBoard").getString("user"));
		Dialog room = waitingRoom();
		assertEquals("2 players joined", shown(room, R.id.waitingCurrentPlayers));
		assertEquals(View.VISIBLE, room.findViewById(R.id.startGameLayout).getVisibility());
		assertEquals(host.gamerid, app().getGameId());

		// a pause while waiting keeps the room, and the game started after the resume opens the hand
		new Player().join(host.gamerid, host.id);
		host.push("onBoard");
		Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
		instrumentation.callActivityOnPause(lobby);
		instrumentation.callActivityOnResume(lobby);
		assertTrue(room.isShowing());
		host.start(false);
		next(lobby, TrojanRoundDetailsActivity.class);
		assertFalse(room.isShowing());
	}

	@Test
	public void aFriendsGameFoundBySearchIsJoinedThroughTheHostsInvitation() throws Exception {
		Activity lobby = lobby();
		Player host = new Player();
		befriend(me, host.id);
		host.online();
		host.host();
		lobby.findViewById(R.id.host_search_view).performClick();
		ListView results = ShadowDialog.getLatestDialog().findViewById(R.id.searcUsersListView);
		waitFor(() -> results.getCount() - results.getFooterViewsCount() == 1);
		// typed a key at a time, the name searches
		EditText search = ShadowDialog.getLatestDialog().findViewById(R.id.searchUsersEditText);
		for (char key : host.name.toCharArray()) {
			search.append(String.valueOf(key));
		}
		quiet();
		assertEquals(View.VISIBLE, results.getVisibility());
		waitFor(() -> results.getCount() - results.getFooterViewsCount() == 1);
		results.performItemClick(null, 0, 0);

		JSONObject request = host.push("onRequestToJoinGame");
		assertEquals(me, request.getString("from"));
		assertEquals(host.gamerid, request.getString("gameChannel"));
		ask(host.login, "myconnector.loginHandler.invite", new JSONObject().put("rid", "MXM").put("content", host.name)
				.put("from", host.id).put("target", me).put("gameChannel", host.gamerid).put("server_id", "game-server-1").put("joinStatus", 1));
		assertEquals(me, host.push("onBoard").getString("user"));
		assertEquals("2 players joined", shown(waitingRoom(), R.id.waitingCurrentPlayers));
	}

	@Test
	public void waitingRoomFollowsPlayersComingAndGoingAndLeavingItQuitsTheGame() throws Exception {
		Activity lobby = lobby();
		Player host = new Player().host(), bob = new Player();
		lobby.findViewById(R.id.join_random_game).performClick();
		Dialog room = waitingRoom();
		assertEquals("Waiting for 1 or more Players to start", shown(room, R.id.host_numberof_players_textview));

		bob.join(host.gamerid, host.id);
		waitFor(() -> shown(room, R.id.waitingCurrentPlayers).equals("3 players joined"));
		assertEquals(3, ((ListView) room.findViewById(R.id.WaitingOnlineGameUsersList)).getAdapter().getCount());
		assertEquals("Up to 5 more Players May Join", shown(room, R.id.host_numberof_players_textview));
		assertFalse("only the host starts", room.findViewById(R.id.host_startGamenow).isEnabled());
		bob.quit();
		assertEquals(bob.id, host.push("offBoard").getString("user"));
		waitFor(() -> shown(room, R.id.waitingCurrentPlayers).equals("2 players joined"));
		assertEquals("Waiting for 1 or more Players to start", shown(room, R.id.host_numberof_players_textview));

		room.findViewById(R.id.waitingOnlineUsersBackBtn).performClick();
		assertFalse(room.isShowing());
		assertEquals(me, host.push("offBoard").getString("user"));
	}

	@Test
	public void backInTheGuestLobbyLogsOutAndGoesHome() throws Exception {
		Activity lobby = guestLobby();
		lobby.onBackPressed();
		started(lobby, TrojanDashBoardActivity.class);
		assertFalse(new Player().online().toString().contains(me));
	}

	@Test
	public void backInTheRegisteredLobbyQuitsTheGameServerToTheDashboard() throws Exception {
		Activity lobby = lobby();
		lobby.onBackPressed();
		started(lobby, TrojanDashBoardActivity.class);
		waitFor(() -> app().getClient() == null);
		assertFalse(new Player().online().toString().contains(me));
	}

	// ---- the rules ----

	@Test
	public void aGuestWhoTapsHostIsSentToLogin() throws Exception {
		Activity lobby = guestLobby();
		lobby.findViewById(R.id.host_a_new_game).performClick();
		started(lobby, TrojanLoginActivity.class);
		assertFalse(new Player().online().toString().contains(me));
	}

	@Test
	public void theHostsStartAndCountFollowThePlayersUpToEight() throws Exception {
		Activity host = hostScreen(lobby(), 0);
		TextView start = host.findViewById(R.id.host_startGamenow), count = host.findViewById(R.id.host_numberof_players_textview);
		assertEquals("Waiting for 2 or more Players to start", count.getText().toString());
		for (int i = 0; i < 7; i++) {
			new Player().join(app().getGameId(), me);
		}
		waitFor(() -> count.getText().toString().isEmpty());
		assertTrue(start.isEnabled());
		players.get(0).quit();
		waitFor(() -> count.getText().toString().equals("Up to 1 more Players May Join"));
		assertTrue(start.isEnabled());
	}

	@Test
	public void theHostSeesRejectionsAndAnswersJoinRequestsWithAnInvitation() throws Exception {
		Player ann = new Player(), bob = new Player();
		Activity host = hostScreenWithFriendsOnline();
		inviteFriend(host, ann.id);
		JSONObject invite = ann.push("onInvite");
		ask(ann.login, "myconnector.loginHandler.reject", new JSONObject().put("rid", invite.getString("gameChannel"))
				.put("content", ann.name).put("from", ann.id).put("target", me).put("gameChannel", invite.getString("gameChannel"))
				.put("server_id", "game-server-1"));
		View banner = host.findViewById(R.id.gameInvitationLayout);
		waitFor(() -> banner.getVisibility() == View.VISIBLE);
		assertEquals(ann.name + " has declined your invitation", ((TextView) banner.findViewById(R.id.playerName)).getText().toString());

		ask(bob.login, "myconnector.loginHandler.joinGame", new JSONObject().put("rid", "MXM").put("content", bob.name)
				.put("from", bob.id).put("target", me).put("gameChannel", app().getGameId()));
		JSONObject answer = bob.push("onInvite");
		assertEquals(1, answer.getInt("joinStatus"));
		assertEquals(me, answer.getString("from"));
		assertEquals(app().getGameId(), answer.getString("gameChannel"));
	}

	@Test
	public void aSecondInvitationDeclinesTheOneStillShowing() throws Exception {
		lobby();
		Player first = new Player(), second = new Player();
		first.online();
		second.online();
		first.host().invite(me);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.invitation_decline) != null);
		second.host().invite(me);
		assertEquals(me, first.push("onReject").getString("from"));
		assertTrue(second.pushes.isEmpty());
	}

	@Test
	public void withNoOpenGameRandomOffersToHostANewOne() throws Exception {
		Activity lobby = lobby();
		lobby.findViewById(R.id.join_random_game).performClick();
		Dialog first = ShadowDialog.getLatestDialog();
		waitFor(() -> first.findViewById(R.id.join_random_host_a_new_game).getVisibility() == View.VISIBLE);
		assertEquals(lobby.getString(R.string.no_game_available), shown(first, R.id.invitation_userName));
		// closed with back, the lobby answers again
		first.onBackPressed();
		assertEquals(View.GONE, lobby.findViewById(R.id.hostGameFinishGifView).getVisibility());
		lobby.findViewById(R.id.join_random_game).performClick();
		Dialog noGame = ShadowDialog.getLatestDialog();
		assertNotSame(first, noGame);
		TextView hostNew = noGame.findViewById(R.id.join_random_host_a_new_game);
		waitFor(() -> hostNew.getVisibility() == View.VISIBLE);
		assertNotEquals(hostNew.getCurrentTextColor(), ((GradientDrawable) hostNew.getBackground()).getColor().getDefaultColor());
		hostNew.performClick();
		started(lobby, TrojanHostGameActivity.class);
	}
}
