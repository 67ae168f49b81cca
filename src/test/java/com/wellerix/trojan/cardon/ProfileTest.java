package com.wellerix.trojan.cardon;

import static com.wellerix.trojan.AppTestSupport.*;
import static com.wellerix.trojan.cardon.AccountsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.Session;
import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.customcards.TrojanCustomCardActivity;
import com.wellerix.trojan.cardon.dto.FriendsBean;
import com.wellerix.trojan.cardon.dto.NotificationBean;
import com.wellerix.trojan.cardon.game.TrojanGameEntryActivity;
import com.wellerix.trojan.cardon.profile.TrojanProfileActivity;
import com.wellerix.trojan.cardon.profile.TrojanProfileEditActivity;
import com.wellerix.trojan.cardon.profile.TrojanYourFriendsActivity;
import com.wellerix.trojan.cardon.resetpwd.TrojanResetPwdActivity;
import com.wellerix.trojan.cardon.utils.HorizontalListView;
import com.wellerix.trojan.common.TrojanDashBoardActivity;

/** The profile, friend requests, sweepstakes, Facebook connect, edit profile, friends, custom cards, share, logout. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	private static final String PWD = "Secret12";

	interface Check {
		boolean holds() throws Exception;
	}

	/** waitFor, for a condition that asks the stand-in server. */
	private static void until(Check check) throws Exception {
		waitFor(() -> {
			try {
				return check.holds();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	private static String nick(String prefix) {
		return prefix + System.nanoTime();
	}

	/** Another player, registered through the stand-in's API as the register screen does; answers their id. */
	private static String player(String nickname) throws Exception {
		return register(nickname, email());
	}

	private static String register(String nickname, String email) throws Exception {
		return api("POST", "api/v1/profile", new JSONObject().put("first_name", "Pat").put("last_name", "Lee")
				.put("nickname", nickname).put("email", email).put("fb_id", "").put("fb_user", "0").put("pwd", PWD)
				.put("age", "").put("gender", "3").put("subscription", "0")).getJSONObject("data").getJSONObject("profile")
				.getString("_id");
	}

	/** Registers a player and logs them in on the login screen; answers their id. */
	private static String login(String nickname) throws Exception {
		String email = email();
		String id = register(nickname, email);
		Activity login = loginNormal();
		submitLogin(login, email, PWD);
		started(login, TrojanGameEntryActivity.class);
		return id;
	}

	/** Home → menu slider → "my profile". */
	private static Activity openProfile() throws Exception {
		Activity home = home();
		home.findViewById(R.id.drawer_icon).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.slide_my_profile).performClick();
		Activity profile = next(home, TrojanProfileActivity.class);
		quiet();
		return profile;
	}

	/** host asks guest to be friends (as the add-friends screen does); answers the request's id. */
	private static String request(String host, String guest) throws Exception {
		return api("POST", "api/v1/friendnotifications", new JSONObject().put("host_user_id", host).put("guest_user_id", guest)
				.put("status", 0)).getJSONObject("data").getString("_id");
	}

	private static JSONObject answer(String requestId, int status) throws Exception {
		return api("PUT", "api/v1/friendnotifications", new JSONObject().put("docid", requestId).put("status", status));
	}

	private static JSONObject serverProfile(String id) throws Exception {
		return api("GET", "api/v1/profile/" + id, null).getJSONObject("data");
	}

	/** The list's own adapter (without its header and footer rows). */
	private static Adapter items(ListView list) {
		Adapter adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; items(list) != null && i < items(list).getCount(); i++) {
			Object item = items(list).getItem(i);
			names.add(item instanceof NotificationBean ? ((NotificationBean) item).userName : ((FriendsBean) item).title);
		}
		return names;
	}

	private static View row(ListView list, int position) {
		return items(list).getView(position, null, list);
	}

	/** The sweepstakes row's button, scrolled into view as the player would. */
	private static TextView sweepstakesButton(Activity profile) throws Exception {
		ListView list = profile.findViewById(R.id.sweepTakesListView);
		TextView[] button = new TextView[1];
		until(() -> {
			list.setSelection(1);
			View row = list.getChildAt(1 - list.getFirstVisiblePosition());
			return (button[0] = row == null ? null : row.findViewById(R.id.profile_sweeptakes_button)) != null;
		});
		return button[0];
	}

	// ---- the jobs ----

	@Test
	public void profileShowsNamePointsRoundsRequestsFriendsAndSweepstakes() throws Exception {
		String name = nick("me");
		String me = login(name);
		String friend = nick("fr");
		answer(request(player(friend), me), 1);
		String asker = nick("ask");
		request(player(asker), me);
		api("POST", "api/v1/giftrewards/" + me, new JSONObject().put("giftrewards", "25"));
		Activity profile = openProfile();
		ListView notes = profile.findViewById(R.id.friendNotificationList);
		HorizontalListView strip = profile.findViewById(R.id.yourFriendsHorizontalListView);
		until(() -> names(notes).size() == 1 && strip.getAdapter() != null
				&& text(profile, R.id.profile_top_score_textview).equals("125"));
		assertEquals(name, text(profile, R.id.profile_username_textview));
		assertEquals("0", text(profile, R.id.profile_cups_textview));
		assertEquals(Arrays.asList(asker), names(notes));
		assertEquals("(1)", text(profile, R.id.notifications_count));
		assertEquals(friend, ((FriendsBean) strip.getAdapter().getItem(0)).title);
		assertEquals(View.GONE, profile.findViewById(R.id.profile_yourfriends_rightarrow).getVisibility());
		ListView sweepstakes = profile.findViewById(R.id.sweepTakesListView);
		assertEquals("Weekend getaway",
				((TextView) row(sweepstakes, 0).findViewById(R.id.profile_sweeptakes_title)).getText().toString());
	}

	@Test
	public void friendRequestsAreAcceptedDeclinedAndAcknowledged() throws Exception {
		String me = login(nick("me"));
		String accepted = nick("acc");
		String acceptedId = player(accepted);
		request(acceptedId, me);
		String declined = nick("dec");
		request(player(declined), me);
		String refuser = nick("ref");
		String refused = request(me, player(refuser));
		answer(refused, 2);
		Activity profile = openProfile();
		ListView notes = profile.findViewById(R.id.friendNotificationList);
		HorizontalListView strip = profile.findViewById(R.id.yourFriendsHorizontalListView);
		until(() -> names(notes).size() == 3);

		shadowOf(notes).performItemClick(names(notes).indexOf(accepted));
		ShadowDialog.getLatestDialog().findViewById(R.id.invitation_accept).performClick();
		until(() -> strip.getAdapter() != null && names(notes).size() == 2);
		assertEquals(accepted, ((FriendsBean) strip.getAdapter().getItem(0)).title);

		shadowOf(notes).performItemClick(names(notes).indexOf(declined));
		ShadowDialog.getLatestDialog().findViewById(R.id.invitation_decline).performClick();
		until(() -> names(notes).equals(Arrays.asList(refuser)));

		shadowOf(notes).performItemClick(0);
		assertTrue(names(notes).isEmpty());
		until(() -> !api("GET", "api/v1/friendnotifications/" + me, null).toString().contains(refused));
		JSONArray friends = api("GET", "api/v2/yourfriends/" + me, null).getJSONObject("data").getJSONArray("profile");
		assertEquals(1, friends.length());
		assertEquals(acceptedId, friends.getJSONObject(0).getString("user_id"));
	}

	@Test
	public void giftPointsDeepLinkThenEnteringTheSweepstakesMarksItParticipated() throws Exception {
		String me = login(nick("me"));
		Intent gift = new Intent(RuntimeEnvironment.getApplication(), TrojanProfileActivity.class)
				.putExtra("deepLinkType", "tjgp").putExtra("amount", "450");
		Activity profile = Robolectric.buildActivity(TrojanProfileActivity.class, gift).setup().get();
		until(() -> text(profile, R.id.profile_top_score_textview).equals("550"));
		TextView enter = sweepstakesButton(profile);
		assertTrue(enter.isEnabled());
		enter.performClick();
		until(() -> profile.findViewById(R.id.gameInvitationLayout).getVisibility() == View.VISIBLE);
		assertEquals(profile.getString(R.string.sweepstakes_success_notification), text(profile, R.id.playerName));
		until(() -> text(profile, R.id.profile_top_score_textview).equals("50"));
		TextView participated = sweepstakesButton(profile);
		assertEquals("Participated", participated.getText().toString());
		assertFalse(participated.isEnabled());
		assertEquals(1, serverProfile(me).getJSONArray("sweepstakes").getInt(0));
	}

	@Test
	public void facebookConnectAndDisconnectThroughTheSignInStandIn() throws Exception {
		String me = login(nick("me"));
		String fbId = "fb" + System.nanoTime();
		Session.user = new JSONObject().put("id", fbId).put("first_name", "Fay").put("last_name", "Book").put("email", email());
		Activity profile = openProfile();
		View connect = profile.findViewById(R.id.connect_to_facebook);
		View disconnect = profile.findViewById(R.id.disconnect_to_facebook);
		until(() -> connect.getVisibility() == View.VISIBLE);
		connect.performClick();
		until(() -> disconnect.getVisibility() == View.VISIBLE && connect.getVisibility() == View.GONE);
		assertEquals(me, api("POST", "api/v1/login", new JSONObject().put("fb_user", "1").put("fb_id", fbId))
				.getJSONObject("data").getJSONObject("profile").getString("_id"));

		disconnect.performClick();
		until(() -> connect.getVisibility() == View.VISIBLE && disconnect.getVisibility() == View.GONE);
		assertEquals("0", serverProfile(me).getJSONObject("profile").getString("fb_user"));

		String taken = "fb" + System.nanoTime();
		api("POST", "api/v1/profile", new JSONObject().put("nickname", nick("fbu")).put("email", email()).put("fb_id", taken)
				.put("fb_user", "1"));
		Session.user = new JSONObject().put("id", taken).put("first_name", "Kay").put("last_name", "Known").put("email", email());
		connect.performClick();
		until(() -> "This Facebook account belongs to another player.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, connect.getVisibility());
	}

	@Test
	public void editProfileShowsTheServersErrorThenSavesNamesAgeGenderAndPicture() throws Exception {
		String me = login(nick("me"));
		String taken = nick("tk");
		player(taken);
		Activity profile = openProfile();
		profile.findViewById(R.id.profile_edit_profile_textview).performClick();
		Activity edit = next(profile, TrojanProfileEditActivity.class);
		type(edit, R.id.editProfileFirstNameEditView, "Robin");
		type(edit, R.id.editProfileLastNameEditView, "Hood");
		type(edit, R.id.editProfileDisplayNameEditView, "OhHeckNo");
		edit.findViewById(R.id.editProfile_save_profile).performClick();
		assertEquals("a bad word is refused on save too", edit.getString(R.string.custom_card_rejected_message),
				text(edit, R.id.editProfile_errormsg_textview));
		type(edit, R.id.editProfileDisplayNameEditView, taken);
		Spinner age = edit.findViewById(R.id.selectAgeRangeSpinnerView);
		age.setSelection(Arrays.asList(com.wellerix.trojan.cardon.utils.CardonGameUtils.getAgeArray()).indexOf("25"));
		Spinner gender = edit.findViewById(R.id.selectGenderSpinnerView);
		gender.setSelection(Arrays.asList(edit.getResources().getStringArray(R.array.select_gender)).indexOf("FEMALE"));
		idle();
		edit.findViewById(R.id.editProfile_save_profile).performClick();
		TextView error = edit.findViewById(R.id.editProfile_errormsg_textview);
		until(() -> error.getText().toString().equals("This display name is already taken."));
		assertEquals(View.VISIBLE, error.getVisibility());

		edit.findViewById(R.id.create_profile_pics).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		File picture = File.createTempFile("picture", ".jpg");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture)));
		String nickname = nick("robin");
		type(edit, R.id.editProfileDisplayNameEditView, nickname);
		edit.findViewById(R.id.editProfile_save_profile).performClick();
		started(edit, TrojanGameEntryActivity.class);
		JSONObject saved = serverProfile(me).getJSONObject("profile");
		assertEquals("Robin", saved.getString("first_name"));
		assertEquals("Hood", saved.getString("last_name"));
		assertEquals(nickname, saved.getString("nickname"));
		assertEquals("25", saved.getString("age"));
		assertEquals("1", saved.getString("gender"));
		assertTrue(api("GET", "images/" + me, null).getInt("image") > 0);

		edit.findViewById(R.id.edit_profile_reset_pwd).performClick();
		started(edit, TrojanResetPwdActivity.class);
	}

	@Test
	public void yourFriendsAddFriendsSearchRequestAndDelete() throws Exception {
		String me = login(nick("me"));
		String friend = nick("fr");
		answer(request(player(friend), me), 1);
		String other = nick("zed");
		String otherId = player(other);
		Activity profile = openProfile();
		profile.findViewById(R.id.proifle_yourFriends).performClick();
		Activity friends = next(profile, TrojanYourFriendsActivity.class);
		ListView list = friends.findViewById(R.id.yourFriendsList);
		until(() -> names(list).equals(Arrays.asList(friend)));

		friends.findViewById(R.id.gameAddFriends).performClick();
		until(() -> list.getFooterViewsCount() == 1 && names(list).size() > 0 && !names(list).contains(friend));
		assertTrue(names(list).size() <= 20);

		friends.findViewById(R.id.yourFriendsSearch).performClick();
		Dialog search = ShadowDialog.getLatestDialog();
		ListView found = search.findViewById(R.id.searcUsersListView);
		((EditText) search.findViewById(R.id.searchUsersEditText)).setText(other);
		until(() -> names(found).equals(Arrays.asList(other)));
		shadowOf(found).performItemClick(0);
		until(() -> api("GET", "api/v1/friendnotifications/" + otherId, null).getJSONObject("data")
				.getJSONArray("notifications").toString().contains(me));
		search.findViewById(R.id.searchCloseIcon).performClick();

		friends.findViewById(R.id.gameYourFriends).performClick();
		until(() -> names(list).equals(Arrays.asList(friend)));
		row(list, 0).findViewById(R.id.yourFriendaddIcon).performClick();
		assertTrue(names(list).isEmpty());
		until(() -> api("GET", "api/v2/yourfriends/" + me, null).getJSONObject("data").getJSONArray("profile").length() == 0);
	}

	@Test
	public void customCardsTutorialThenANewCardIsSavedForItsPoints() throws Exception {
		String me = login(nick("me"));
		Activity profile = openProfile();
		profile.findViewById(R.id.proifle_create_fill_cards).performClick();
		Activity cards = next(profile, TrojanCustomCardActivity.class);
		View tutorial = cards.findViewById(R.id.tutorialsFrameLayout);
		assertEquals(View.VISIBLE, tutorial.getVisibility());
		cards.findViewById(R.id.cardonGameInfoTutorialsClose).performClick();
		assertEquals(View.GONE, tutorial.getVisibility());
		assertEquals("100", text(cards, R.id.customcard_total_points));

		cards.findViewById(R.id.customcard_create_new_fill_card).performClick();
		Dialog create = ShadowDialog.getLatestDialog();
		((EditText) create.findViewById(R.id.dialog_custom_card_edittext)).setText("A dancing llama");
		create.findViewById(R.id.dialog_custom_card_create).performClick();
		until(() -> text(cards, R.id.customcard_total_points).equals("50"));
		assertEquals(1, ((ViewPager) cards.findViewById(R.id.custom_cards_autoscrollviewpager)).getAdapter().getCount());
		assertEquals("1 of 1", text(cards, R.id.custom_cards_count12));
		assertEquals("A dancing llama", api("GET", "api/v1/getcustomcards/" + me, null).getJSONArray("data")
				.getJSONObject(0).getString("desc"));
		until(() -> serverProfile(me).getJSONObject("gamedata").getString("points").equals("50"));
	}

	@Test
	public void shareOnFacebookThroughTheStandInAndOnTwitterBothGiveTheSharePoints() throws Exception {
		String me = login(nick("me"));
		int posts = api("GET", "graph/me/feed", null).getJSONArray("data").length();
		Activity profile = openProfile();
		profile.findViewById(R.id.profile_share).performClick();
		shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.socialAppListView)).performItemClick(0);
		until(() -> api("GET", "graph/me/feed", null).getJSONArray("data").length() == posts + 1);
		JSONObject post = api("GET", "graph/me/feed", null).getJSONArray("data").getJSONObject(posts);
		assertEquals(profile.getString(R.string.facebook_share), post.getString("message"));
		assertEquals(profile.getString(R.string.share_url), post.getString("link"));
		until(() -> serverProfile(me).getJSONObject("gamedata").getString("points").equals("110"));

		installTwitter(profile);
		profile.findViewById(R.id.profile_share).performClick();
		shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.socialAppListView)).performItemClick(1);
		Intent tweet = shadowOf(profile).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, tweet.getAction());
		assertEquals("com.twitter.android", tweet.getPackage());
		assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).endsWith(profile.getString(R.string.share_url)));
		until(() -> serverProfile(me).getJSONObject("gamedata").getString("points").equals("120"));
	}

	@Test
	public void logoutClearsTheSessionAndOpensHome() throws Exception {
		login(nick("me"));
		Activity profile = openProfile();
		profile.findViewById(R.id.profile_logout_textview).performClick();
		started(profile, TrojanDashBoardActivity.class);
		assertFalse(prefs().isLoggedIn());
		assertEquals("", prefs().getLoginProfileString());
		assertEquals("", prefs().getLoginType());
		assertTrue(profile.isFinishing());
	}

	// ---- the rules the jobs rest on ----

	@Test
	public void requestStatesShowToTheirSideNewestFirstAndOnlyAllowedStepsAreTaken() throws Exception {
		String me = login(nick("me"));
		String accepter = nick("a");
		String acceptedRequest = request(me, player(accepter));
		answer(acceptedRequest, 1);
		String decliner = nick("b");
		answer(request(me, player(decliner)), 2);
		String inviter = nick("c");
		request(player(inviter), me);
		String seen = request(me, player(nick("d")));
		answer(seen, 1);
		answer(seen, 3);
		String waiting = player(nick("e"));
		request(me, waiting);
		Activity profile = openProfile();
		ListView notes = profile.findViewById(R.id.friendNotificationList);
		until(() -> names(notes).size() == 3);
		assertEquals(Arrays.asList(inviter, decliner, accepter), names(notes));
		String[] messages = { "notification_host_msg", "notification_guest_rejected_msg", "notification_guest_accepted_msg" };
		for (int i = 0; i < 3; i++) {
			assertEquals(profile.getString(profile.getResources().getIdentifier(messages[i], "string", profile.getPackageName())),
					((NotificationBean) items(notes).getItem(i)).notificationMsg);
		}
		// the invitation's row, recycled for an answered request, shows the close icon again
		View recycled = items(notes).getView(1, row(notes, 0), notes);
		assertEquals(R.drawable.close_icon, shadowOf(((ImageView) recycled.findViewById(R.id.profile_notification_closeicon))
				.getDrawable()).getCreatedFromResId());
		assertEquals("Fail", api("POST", "api/v1/friendnotifications", new JSONObject().put("host_user_id", me)
				.put("guest_user_id", waiting).put("status", 0)).getString("status"));
		assertEquals("Fail", answer(acceptedRequest, 2).getString("status"));
		assertEquals("Fail", answer(seen, 3).getString("status"));
	}

	@Test
	public void sweepstakesNeedTheirPointsAndAreEnteredOnce() throws Exception {
		String me = login(nick("me"));
		Activity profile = openProfile();
		until(() -> text(profile, R.id.profile_top_score_textview).equals("100"));
		assertFalse(sweepstakesButton(profile).isEnabled());
		JSONObject entry = new JSONObject().put("sweepstakes_id", 1);
		assertEquals("You need 500 points to enter this sweepstakes.",
				api("POST", "api/v1/sweepstakes/" + me, entry).getJSONObject("data").getString("errmsg"));
		api("POST", "api/v1/giftrewards/" + me, new JSONObject().put("giftrewards", "1000"));
		assertEquals("600", api("POST", "api/v1/sweepstakes/" + me, entry).getJSONObject("data").getJSONObject("gamedata")
				.getString("points"));
		assertEquals("Fail", api("POST", "api/v1/sweepstakes/" + me, entry).getString("status"));
	}

	@Test
	public void customCardsRefuseBadWordsLongTextAndMissingPoints() throws Exception {
		String me = login(nick("me"));
		for (int i = 0; i < 2; i++) {
			api("POST", "api/v1/customcards/" + me, new JSONObject().put("cardtext", "Card " + i));
		}
		Activity profile = openProfile();
		profile.findViewById(R.id.proifle_create_fill_cards).performClick();
		Activity cards = next(profile, TrojanCustomCardActivity.class);
		cards.findViewById(R.id.customcard_create_new_fill_card).performClick();
		Dialog create = ShadowDialog.getLatestDialog();
		EditText card = create.findViewById(R.id.dialog_custom_card_edittext);
		TextView error = create.findViewById(R.id.dialog_custom_card_errormsg);
		String[][] cases = { { "What the heck", cards.getString(R.string.custom_card_rejected_message) },
				{ "A card that is far too long to fit on it", cards.getString(R.string.customcardlimitchars) },
				{ "A fine card", "You need 50 points to create a card." } };
		for (String[] c : cases) {
			card.setText(c[0]);
			create.findViewById(R.id.dialog_custom_card_create).performClick();
			until(() -> error.getText().toString().equals(c[1]));
		}
		assertEquals(2, api("GET", "api/v1/getcustomcards/" + me, null).getJSONArray("data").length());
	}

	@Test
	public void allPlayersComePageByPageUntilTheLastPage() throws Exception {
		String me = login(nick("me"));
		for (int i = 0; i < 21; i++) {
			player(nick("p"));
		}
		int total = api("GET", "api/v2/getprofiles/" + me + "/1/100000", null).getJSONObject("data").getJSONArray("profile")
				.length();
		Activity profile = openProfile();
		profile.findViewById(R.id.proifle_yourFriends).performClick();
		Activity friends = next(profile, TrojanYourFriendsActivity.class);
		ListView list = friends.findViewById(R.id.yourFriendsList);
		friends.findViewById(R.id.gameAddFriends).performClick();
		until(() -> names(list).size() == 20);
		while (list.getFooterViewsCount() > 0) {
			int shown = names(list).size();
			list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.viewMore).performClick();
			until(() -> names(list).size() > shown || list.getFooterViewsCount() == 0);
			assertTrue(names(list).size() - shown <= 20);
		}
		assertEquals(total, names(list).size());
	}
}
