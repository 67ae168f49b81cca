package com.wellerix.trojan.cardon;

import static com.wellerix.trojan.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.Session;
import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.forgotpwd.TrojanForgotPwdActivity;
import com.wellerix.trojan.cardon.game.TrojanGameEntryActivity;
import com.wellerix.trojan.cardon.login.TrojanLoginActivity;
import com.wellerix.trojan.cardon.login.TrojanLoginAnonymousActivity;
import com.wellerix.trojan.cardon.login.TrojanLoginNormalActivity;
import com.wellerix.trojan.cardon.register.TrojanRegisterActivity;
import com.wellerix.trojan.cardon.resetpwd.TrojanResetPwdActivity;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.httpconnect.utils.ApiUtils;

/** The game's accounts (intro, login, forgot/reset password, guest, register, Facebook) and the card deck. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
	private static int unique;

	static String email() {
		return "user" + System.nanoTime() + (++unique) + "@example.com";
	}

	/** The home screen, its welcome tour closed and its card deck arrived. */
	static Activity home() throws Exception {
		Activity home = startLauncher();
		Dialog tour = ShadowDialog.getLatestDialog();
		if (tour != null && tour.isShowing()) {
			tour.findViewById(R.id.continue_btn).performClick();
		}
		waitFor(() -> !prefs().getCustomCardsBadWords().isEmpty());
		return home;
	}

	/** Home → menu slider → "show me" → (the game's intro the first time) → the login chooser. */
	static Activity loginChooser() throws Exception {
		Activity home = home();
		home.findViewById(R.id.drawer_icon).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.slide_show_me).performClick();
		if (!prefs().isGameLaunchedContentViewed()) {
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		return next(home, TrojanLoginActivity.class);
	}

	static PreferencesManager prefs() {
		return PreferencesManager.instance(org.robolectric.RuntimeEnvironment.getApplication());
	}

	static void waitFor(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			idle();
			Thread.sleep(20);
		}
		assertTrue("waited 5 s", condition.getAsBoolean());
	}

	/** Waits for `from` to start another screen, asserts it is `screen`, and takes its intent. */
	static Intent started(Activity from, Class<?> screen) throws Exception {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Waits for `from` to start `screen`, and starts it. */
	static Activity next(Activity from, Class<?> screen) throws Exception {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		assertEquals(screen.getName(), shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
		return startNext(from);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A request straight to the API stand-in (to make a user, or to see what it holds). */
	static JSONObject api(String verb, String path, JSONObject body) throws Exception {
		standin.StandIns.start();
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/" + path).openConnection();
		c.setRequestMethod(verb);
		if (body != null) {
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.toString().getBytes("UTF-8"));
			}
		}
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		return c.getContentType().startsWith("image/") ? new JSONObject().put("image", bytes.size())
				: new JSONObject(bytes.toString("UTF-8"));
	}

	static JSONObject registerUser(String email, String pwd) throws Exception {
		return api("POST", "api/v1/profile", new JSONObject().put("first_name", "Ann").put("last_name", "Lee")
				.put("nickname", "ann" + System.nanoTime()).put("email", email).put("fb_id", "").put("fb_user", "0")
				.put("pwd", pwd).put("age", "").put("gender", "3").put("subscription", "0"));
	}

	static Activity loginNormal() throws Exception {
		Activity chooser = loginChooser();
		chooser.findViewById(R.id.log_in_without_fb).performClick();
		return next(chooser, TrojanLoginNormalActivity.class);
	}

	static void submitLogin(Activity login, String email, String pwd) {
		type(login, R.id.login_normalEmailEditView, email);
		type(login, R.id.login_normalPwdEditView, pwd);
		login.findViewById(R.id.login_normal_entry).performClick();
	}

	// ---- the jobs ----

	@Test
	public void gameIntroShowsTheFirstTimeThenGoesOnToLogin() throws Exception {
		Activity home = home();
		home.findViewById(R.id.drawer_icon).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.slide_show_me).performClick();
		AlertDialog intro = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(intro.isShowing());
		intro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(prefs().isGameLaunchedContentViewed());
		started(home, TrojanLoginActivity.class);
	}

	@Test
	public void loginChooserButtonsAndTermsAndPrivacyLinks() throws Exception {
		Activity chooser = loginChooser();
		chooser.findViewById(R.id.log_in_without_fb).performClick();
		started(chooser, TrojanLoginNormalActivity.class);
		chooser.findViewById(R.id.play_anonymously).performClick();
		started(chooser, TrojanLoginAnonymousActivity.class);
		chooser.findViewById(R.id.register_new_account).performClick();
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.register_login_or));
		int[] links = { R.id.privacypolicy, R.id.terms_and_conditions };
		String[] pages = { "privacy_policy", "terms_conditions" };
		for (int i = 0; i < links.length; i++) {
			chooser.findViewById(links[i]).performClick();
			assertEquals("file:///android_asset/termsprivacy/" + pages[i] + ".html", shadowOf(
					(android.webkit.WebView) ShadowDialog.getLatestDialog().findViewById(R.id.terms_privacy_webview)).getLastLoadedUrl());
		}
	}

	@Test
	public void normalLoginStoresTheProfileAndOpensTheLobby() throws Exception {
		String email = email();
		registerUser(email, "Secret12");
		Activity login = loginNormal();
		submitLogin(login, email, "Secret12");
		started(login, TrojanGameEntryActivity.class);
		assertTrue(prefs().isLoggedIn());
		assertEquals("login_type_normal", prefs().getLoginType());
		assertEquals(email, ApiUtils.getUserProfileData(prefs().getLoginProfileString(), "email"));
	}

	@Test
	public void forgotPasswordGivesATemporaryPasswordWhoseLoginLeadsToTheReset() throws Exception {
		String email = email();
		registerUser(email, "Secret12");
		Activity login = loginNormal();
		login.findViewById(R.id.sign_in_forgot_pwd).performClick();
		Activity forgot = next(login, TrojanForgotPwdActivity.class);
		type(forgot, R.id.forgot_pwd_email, email);
		forgot.findViewById(R.id.forgot_pwd_submit).performClick();
		waitFor(() -> text(forgot, R.id.pwd_denotes).equals(forgot.getString(R.string.temporary_pwd)));

		String mail = api("GET", "mailbox/" + email, null).getJSONObject("data").getString("text");
		String temporary = mail.substring(mail.lastIndexOf(' ') + 1);
		Activity again = loginNormal();
		submitLogin(again, email, temporary);
		Activity reset = next(again, TrojanResetPwdActivity.class);
		assertEquals(temporary, text(reset, R.id.reset_pwd_temporary_pwd));
		// the password reaches the reset screen without being stored
		assertFalse(reset.getSharedPreferences("FaceTheDay", 0).getAll().toString().contains(temporary));
	}

	@Test
	public void playAnonymouslyShowsTheGivenNicknameAndEntersTheLobby() throws Exception {
		Activity chooser = loginChooser();
		chooser.findViewById(R.id.play_anonymously).performClick();
		Activity guest = next(chooser, TrojanLoginAnonymousActivity.class);
		waitFor(() -> text(guest, R.id.anonymous_temp_display_name1).startsWith("Guest"));
		assertEquals("login_type_anonymous", prefs().getLoginType());
		guest.findViewById(R.id.anonymous_sign_in).performClick();
		started(guest, TrojanGameEntryActivity.class);
	}

	@Test
	public void registerWithAGalleryPictureCreatesTheAccountUploadsThePictureAndOpensTheLobby() throws Exception {
		Activity chooser = loginChooser();
		chooser.findViewById(R.id.register_new_account).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.register_login_or).performClick();
		Activity register = next(chooser, TrojanRegisterActivity.class);
		String email = email();
		type(register, R.id.registerFirstNameEditView, "Ann");
		type(register, R.id.registerLastNameEditView, "Lee");
		type(register, R.id.registerDisplayNameEditView, "Ann " + unique + System.nanoTime());
		type(register, R.id.registerEmailEditView, email);
		type(register, R.id.registerPwdEditView, "Secret12");
		type(register, R.id.registerPwdConfirmEditView, "Secret12");

		register.findViewById(R.id.create_profile_pics).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		File picture = File.createTempFile("picture", ".jpg");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(register).receiveResult(shadowOf(register).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture)));

		register.findViewById(R.id.register_create_profile).performClick();
		Dialog ageAndGender = ShadowDialog.getLatestDialog();
		assertEquals(register.getString(R.string.profile_complete_earn_100_points),
				((TextView) ageAndGender.findViewById(R.id.profile_complete_earnpoints)).getText().toString());
		ageAndGender.findViewById(R.id.profile_complete_sign_in).performClick();
		started(register, TrojanGameEntryActivity.class);
		String id = ApiUtils.getUserProfileData(prefs().getLoginProfileString(), "_id");
		assertEquals(email, ApiUtils.getUserProfileData(prefs().getLoginProfileString(), "email"));
		assertTrue(api("GET", "images/" + id, null).getInt("image") > 0);
	}

	@Test
	public void facebookLoginRegistersAnUnknownUserAndLogsInAKnownOne() throws Exception {
		String unknown = "fb" + System.nanoTime();
		Session.user = new JSONObject().put("id", unknown).put("first_name", "Fay").put("last_name", "Book").put("email", email());
		Activity chooser = loginChooser();
		chooser.findViewById(R.id.log_in_with_fb).performClick();
		Activity register = next(chooser, TrojanRegisterActivity.class);
		assertEquals("Fay", text(register, R.id.registerFirstNameEditView));
		assertEquals("Book", text(register, R.id.registerLastNameEditView));
		assertEquals(Session.user.getString("email"), text(register, R.id.registerEmailEditView));
		assertEquals(View.GONE, register.findViewById(R.id.registerPwdEditView).getVisibility());

		String known = "fb" + System.nanoTime();
		String email = email();
		api("POST", "api/v1/profile", new JSONObject().put("first_name", "Kay").put("last_name", "Known")
				.put("nickname", known).put("email", email).put("fb_id", known).put("fb_user", "1"));
		Session.user = new JSONObject().put("id", known).put("first_name", "Kay").put("last_name", "Known").put("email", email);
		Activity chooserAgain = loginChooser();
		chooserAgain.findViewById(R.id.log_in_with_fb).performClick();
		started(chooserAgain, TrojanGameEntryActivity.class);
		assertEquals("login_type_fb", prefs().getLoginType());
		assertEquals("1", ApiUtils.getUserProfileData(prefs().getLoginProfileString(), "fb_user"));
	}

	@Test
	public void loadingOverlayShowsDuringTheCallAndHidesWithTheServersError() throws Exception {
		Activity login = loginNormal();
		submitLogin(login, email(), "Wrong123");
		View overlay = login.findViewById(R.id.hostGameFinishGifView);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		waitFor(() -> overlay.getVisibility() == View.GONE);
		assertEquals("The email or password is incorrect.", text(login, R.id.registerTitleTwoTextView));
	}

	// ---- the rules the jobs rest on ----

	@Test
	public void loginChecksEmailAndPasswordBeforeAskingTheServer() throws Exception {
		Activity login = loginNormal();
		String[][] cases = { { "", "Secret12", login.getString(R.string.emailValidation) },
				{ "ann@example", "Secret12", login.getString(R.string.emailValidation) },
				{ "ann@example.com", "", login.getString(R.string.please_enter_valid_pwd) },
				{ "ann@example.com", "Secret12345", login.getString(R.string.passwordCharsLimitValidation) },
				{ "ann@example.com", "secret12", login.getString(R.string.passwordNormalValidation) } };
		for (String[] c : cases) {
			submitLogin(login, c[0], c[1]);
			idle();
			assertEquals(c[2], text(login, R.id.registerTitleTwoTextView));
			assertEquals(View.GONE, login.findViewById(R.id.hostGameFinishGifView).getVisibility());
		}
	}

	@Test
	public void registerChecksNamesBadWordsAndPasswordsAndShowsTheServersErrorForATakenEmail() throws Exception {
		String taken = email();
		registerUser(taken, "Secret12");
		Activity chooser = loginChooser();
		chooser.findViewById(R.id.register_new_account).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.register_login_or).performClick();
		Activity register = next(chooser, TrojanRegisterActivity.class);
		String nickname = "bo" + System.nanoTime();
		String[][] cases = { { "", "Lee", nickname, "Secret12", "Secret12", register.getString(R.string.firstNameValidation) },
				{ "Bo", "Lee", "OhHeckNo", "Secret12", "Secret12", register.getString(R.string.custom_card_rejected_message) },
				{ "Bo", "Lee", nickname, "secret", "secret", register.getString(R.string.passwordNormalValidation) },
				{ "Bo", "Lee", nickname, "Secret12", "Other12", register.getString(R.string.passwordConfirm) },
				{ "Bo", "Lee", nickname, "Secret12", "SECRET12", register.getString(R.string.passwordConfirm) } };
		for (String[] c : cases) {
			type(register, R.id.registerFirstNameEditView, c[0]);
			type(register, R.id.registerLastNameEditView, c[1]);
			type(register, R.id.registerDisplayNameEditView, c[2]);
			type(register, R.id.registerEmailEditView, taken);
			type(register, R.id.registerPwdEditView, c[3]);
			type(register, R.id.registerPwdConfirmEditView, c[4]);
			register.findViewById(R.id.register_create_profile).performClick();
			assertEquals(c[5], text(register, R.id.registerTitleTwoTextView));
		}
		type(register, R.id.registerPwdConfirmEditView, "Secret12");
		register.findViewById(R.id.register_create_profile).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.profile_complete_sign_in).performClick();
		waitFor(() -> text(register, R.id.registerTitleTwoTextView).equals("This email is already registered."));
		assertNull(shadowOf(register).peekNextStartedActivity());
	}

	@Test
	public void code1019OpensTheResetWhichSetsTheNewPasswordAndOpensTheLobby() throws Exception {
		String email = email();
		registerUser(email, "Secret12");
		api("POST", "api/v1/forgotpassword", new JSONObject().put("email", email));
		String mail = api("GET", "mailbox/" + email, null).getJSONObject("data").getString("text");
		String temporary = mail.substring(mail.lastIndexOf(' ') + 1);
		Activity login = loginNormal();
		submitLogin(login, email, temporary);
		Activity reset = next(login, TrojanResetPwdActivity.class);
		assertEquals(temporary, text(reset, R.id.reset_pwd_temporary_pwd));
		type(reset, R.id.reset_pwd_new_pwd, "Fresh123");
		type(reset, R.id.reset_pwd_confirm_new_pwd, "Fresh123");
		reset.findViewById(R.id.reset_pwd_button).performClick();
		started(reset, TrojanGameEntryActivity.class);
		assertEquals("login_type_normal", prefs().getLoginType());
		assertEquals(0, api("POST", "api/v1/login", new JSONObject().put("email", email).put("pwd", "Fresh123")).getInt("code"));
		assertEquals("Fail", api("POST", "api/v1/login", new JSONObject().put("email", email).put("pwd", temporary)).getString("status"));
	}

	@Test
	public void homeStoresTheCardDeckInThePreferences() throws Exception {
		home();
		PreferencesManager prefs = prefs();
		waitFor(() -> !prefs.getShareUrl().isEmpty());
		JSONArray whites = new JSONArray(prefs.getCardonWhiteBoardArray());
		JSONArray blacks = new JSONArray(prefs.getCardonBlackBoardArray());
		assertEquals("A candlelit dinner", whites.getJSONObject(0).getString("desc"));
		assertTrue(blacks.getJSONObject(0).getString("desc").contains("_"));
		assertEquals(1, prefs.getGameCardVersion());
		assertEquals("50", new JSONObject(prefs.getCardonGameRules()).getString("req_points_custom_card"));
		assertEquals("darn", new JSONArray(prefs.getCustomCardsBadWords()).getString(0));
		assertEquals("Weekend getaway", new JSONObject(prefs.getSweepStakes()).getJSONObject("1").getString("title"));
		assertEquals(60, prefs.getGameCardRoundTime());
		assertEquals(5, prefs.getGameCardRoundDelayTime());
		assertEquals(10, prefs.getShareGiftPoints());
		assertEquals("http://127.0.0.1:18080/images/", prefs.getCardonImagesPrefix());
		assertTrue(new JSONObject(prefs.getCardonCardDeckData()).has("game_rules"));
	}
}
