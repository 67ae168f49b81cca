package com.wellerix.trojan.cardon;

import static com.wellerix.trojan.AppTestSupport.*;
import static com.wellerix.trojan.cardon.AccountsTest.*;
import static com.wellerix.trojan.cardon.GameTestSupport.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.dto.GameCardsBean;
import com.wellerix.trojan.cardon.game.TrojanAnswerSubmittedActivity;
import com.wellerix.trojan.cardon.game.TrojanGameEndDialogActivity;
import com.wellerix.trojan.cardon.game.TrojanGameEntryActivity;
import com.wellerix.trojan.cardon.game.TrojanGameFinalAnswersListActivity;
import com.wellerix.trojan.cardon.game.TrojanGameRoundWinnerActivity;
import com.wellerix.trojan.cardon.game.TrojanGameWinnerActivity;
import com.wellerix.trojan.cardon.game.TrojanGameNonJudgePovCards;
import com.wellerix.trojan.cardon.game.TrojanRoundDetailsActivity;
import com.wellerix.trojan.cardon.utils.GameNonJudgeAnswersAdapter;

/**
 * The game's hands. The app is one player (the judge when it hosts); the test plays the
 * others through the pomelo client stand-in, against the game server stand-in with short pauses.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundsTest {
	private Player host, ann, bob;

	@Before
	public void shortPauses() {
		standin.GameServer.startPause = 600;
		standin.GameServer.judgePause = 300;
		standin.GameServer.resultPause = 600;
		standin.GameServer.roundTime = 5000;
		standin.GameServer.hands = 8;
	}

	@After
	public void leave() throws Exception {
		leaveTheServer();
		standin.GameServer.startPause = 2000;
		standin.GameServer.judgePause = 3000;
		standin.GameServer.resultPause = -1;
		standin.GameServer.roundTime = -1;
	}

	/**
	 * A game hosted by a test player (the judge of hand 1), joined by `others` more test players and then
	 * by the app (a new user, or the one registered with the email): started, at the hand intro.
	 */
	private Activity playerIntro(boolean customPlay, int others, String email) throws Exception {
		Activity lobby = email == null ? lobby() : lobby(email);
		host = new Player().host();
		for (int i = 0; i < others; i++) {
			new Player().join(host.gamerid, host.id);
			host.push("onBoard");
		}
		bob = players.get(1);
		ann = others > 1 ? players.get(2) : null;
		lobby.findViewById(R.id.join_random_game).performClick();
		waitingRoom();
		host.push("onBoard");
		host.start(customPlay);
		return next(lobby, TrojanRoundDetailsActivity.class);
	}

	private Activity playerIntro() throws Exception {
		return playerIntro(false, 1, null);
	}

	/** The app hosts (the judge of hand 1), ann and bob join, the app starts: the hand intro. */
	private Activity judgeIntro() throws Exception {
		Activity screen = hostScreen(lobby(), 0);
		ann = new Player();
		ann.join(app().getGameId(), me);
		bob = new Player();
		bob.join(app().getGameId(), me);
		TextView start = screen.findViewById(R.id.host_startGamenow);
		waitFor(start::isEnabled);
		start.performClick();
		return next(screen, TrojanRoundDetailsActivity.class);
	}

	/** The texts of the player's hand. */
	private static List<String> hand(Activity play) {
		ViewPager pager = play.findViewById(R.id.game_non_judge_answers);
		GameNonJudgeAnswersAdapter cards = (GameNonJudgeAnswersAdapter) pager.getAdapter();
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < 8; i++) {
			texts.add(((TextView) cards.getView(i, null, pager).findViewById(R.id.game_non_judge_answer)).getText().toString());
		}
		return texts;
	}

	private static String white(String id) throws Exception {
		return new JSONArray(prefs().getCardonWhiteBoardArray()).getJSONObject(Integer.parseInt(id) - 1).getString("desc");
	}

	private static String black(int id) throws Exception {
		return new JSONArray(prefs().getCardonBlackBoardArray()).getJSONObject(id - 1).getString("desc");
	}

	// ---- the jobs ----

	@Test
	public void theHandIntroShowsTheHandTheJudgeAndATipThenThePlayersScreen() throws Exception {
		Activity intro = playerIntro();
		assertEquals("HAND 1/8", text(intro, R.id.round_hand_no));
		assertEquals("JUDGE: " + host.name, text(intro, R.id.round_judge));
		assertFalse(text(intro, R.id.game_tip_textview).isEmpty());
		next(intro, TrojanGameNonJudgePovCards.class);
	}

	@Test
	public void aPlayerSeesTheQuestionAndEightCardsSendsTheOneShownAndSeesTheOthersAnswersArrive() throws Exception {
		Activity play = next(playerIntro(), TrojanGameNonJudgePovCards.class);
		int question = new JSONObject(prefs().getCardonBoardUserDataJson()).getInt("firstQuestion");
		assertEquals(black(question).toUpperCase(), text(play, R.id.submitted_question_text));
		List<String> cards = hand(play);
		assertEquals(8, cards.stream().distinct().count());

		play.findViewById(R.id.game_non_judge_answers_correct).performClick();
		JSONObject mine = host.push("onAnswerSelection");
		assertEquals(me, mine.getString("answerFrom"));
		assertEquals(cards.get(0), white(mine.getString("answerId")).toUpperCase());
		bob.answer("5");
		ListView answers = play.findViewById(R.id.waitingForAnswers);
		waitFor(() -> answers.getAdapter().getCount() == 2);
	}

	@Test
	public void powerPlaysSwapOneCardOrTheWholeHandForPointsAndNeverDealAHeldCard() throws Exception {
		Activity play = next(playerIntro(), TrojanGameNonJudgePovCards.class);
		List<String> dealt = hand(play);
		play.findViewById(R.id.game_non_judge_answers_delete).performClick();
		assertEquals("100", text(play, R.id.card_delete_points));
		play.findViewById(R.id.swap_card).performClick();
		List<String> swapped = hand(play);
		assertFalse(dealt.contains(swapped.get(0)));
		assertEquals(dealt.subList(1, 8), swapped.subList(1, 8));
		waitFor(() -> points(me) == 90);

		idle();
		play.findViewById(R.id.game_non_judge_answers_delete).performClick();
		play.findViewById(R.id.swap_all_cards).performClick();
		List<String> newHand = hand(play);
		assertEquals(8, newHand.stream().distinct().count());
		assertTrue(newHand.stream().noneMatch(swapped::contains));
		waitFor(() -> points(me) == 60);
		assertEquals("60", com.wellerix.trojan.common.httpconnect.utils.ApiUtils.getUserGameData(prefs().getLoginProfileString(), "points"));

		idle();
		prefs().setCardonBoardCustomCardString("");
		play.findViewById(R.id.game_non_judge_answers_delete).performClick();
		play.findViewById(R.id.swap_card).performClick();
		assertFalse("a swap before the own cards are known", newHand.contains(hand(play).get(0)));
	}

	@Test
	public void theJudgeSeesTheAnswersArrivePicksOneAndItWinsTheHandAndItsPoints() throws Exception {
		Activity judge = next(judgeIntro(), TrojanAnswerSubmittedActivity.class);
		ann.answer("3");
		bob.answer("4");
		ListView answers = judge.findViewById(R.id.answer_game_submitted_listview);
		waitFor(() -> answers.getAdapter() != null && answers.getAdapter().getCount() == 2);
		int annsRow = ((GameCardsBean) answers.getAdapter().getItem(0)).id.equals(ann.id) ? 0 : 1;
		answers.performItemClick(null, annsRow, 0);
		// the picked row's view, recycled for the other answer, no longer shows as picked
		View recycled = answers.getAdapter().getView(1 - annsRow, answers.getAdapter().getView(annsRow, null, answers), answers);
		assertEquals(Color.BLACK, ((ColorDrawable) recycled.findViewById(R.id.item_answer_mainlayout).getBackground()).getColor());

		JSONObject result = bob.push("onAnswerValidation");
		assertEquals(ann.id, result.getString("winner"));
		assertEquals("3", result.getString("answer"));
		assertEquals(1, result.getJSONObject("points").getJSONObject("rounds").getInt(ann.id));
		assertEquals(10, result.getJSONObject("points").getJSONObject("points").getInt(ann.id));
		assertEquals(0, result.getJSONObject("points").getJSONObject("rounds").getInt(me));
		assertEquals(ann.id, result.getString("czar"));
		assertEquals("running", result.getString("gamestatus"));
		waitFor(() -> points(ann.id) == 110);
		next(judge, TrojanGameRoundWinnerActivity.class);
	}

	@Test
	public void theRoundResultNamesTheWinnerFillsTheAnswerInPlaysTheGifThenTheNextHand() throws Exception {
		Activity play = next(playerIntro(), TrojanGameNonJudgePovCards.class);
		String mine = hand(play).get(0);
		play.findViewById(R.id.game_non_judge_answers_correct).performClick();
		bob.answer("1");
		host.push("onCzorValTimerStart");
		Activity answers = next(play, TrojanGameFinalAnswersListActivity.class);
		host.judge(me);
		Activity result = next(answers, TrojanGameRoundWinnerActivity.class);
		String myName = com.wellerix.trojan.common.httpconnect.utils.ApiUtils.getUserProfileData(prefs().getLoginProfileString(), "nickname");
		assertEquals(myName, text(result, R.id.winner_display_name));
		int question = new JSONObject(prefs().getCardonBoardUserDataJson()).getInt("firstQuestion");
		String[] parts = black(question).toUpperCase().split("_");
		assertEquals(parts[0] + " " + mine + " " + parts[parts.length - 1], text(result, R.id.question_partone));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, result.findViewById(R.id.gif1).getVisibility());
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, result.findViewById(R.id.giflastframe).getVisibility());

		Activity intro = next(result, TrojanRoundDetailsActivity.class);
		assertEquals("HAND 2/8", text(intro, R.id.round_hand_no));
		assertEquals("JUDGE: " + bob.name, text(intro, R.id.round_judge));
	}

	@Test
	public void theGameEndsWithItsWinnersThenTheLeaderboardWhoseCloseReturnsToTheLobby() throws Exception {
		standin.GameServer.hands = 1;
		Activity play = next(playerIntro(), TrojanGameNonJudgePovCards.class);
		play.findViewById(R.id.game_non_judge_answers_correct).performClick();
		bob.answer("1");
		host.push("onCzorValTimerStart");
		Activity answers = next(play, TrojanGameFinalAnswersListActivity.class);
		host.judge(me);
		assertEquals("end", bob.push("onAnswerValidation").getString("gamestatus"));
		Activity result = next(answers, TrojanGameRoundWinnerActivity.class);
		Activity winners = next(result, TrojanGameWinnerActivity.class);
		LinearLayout names = winners.findViewById(R.id.winner_name_layout);
		assertEquals(1, names.getChildCount());
		assertTrue(((TextView) names.getChildAt(0)).getText().toString().endsWith("1 ROUND WON"));
		waitFor(() -> "110".equals(com.wellerix.trojan.common.httpconnect.utils.ApiUtils.getUserGameData(prefs().getLoginProfileString(), "points")));

		ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
		Activity board = next(winners, TrojanGameEndDialogActivity.class);
		ListView rows = board.findViewById(R.id.onlineGameUsersList);
		assertEquals(3, rows.getAdapter().getCount());
		assertTrue(rows.getAdapter().getItem(0).toString().contains(me));
		board.findViewById(R.id.onlineUsersBackBtn).performClick();
		started(board, TrojanGameEntryActivity.class);
	}

	private static View topBar(Activity screen) {
		return ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager()
				.findFragmentById(R.id.topNavigationToolBar).getView();
	}

	@Test
	public void closingAGameScreenAsksThenLeavesTheGameForTheLobby() throws Exception {
		Activity play = next(playerIntro(), TrojanGameNonJudgePovCards.class);
		topBar(play).findViewById(R.id.close_icon_button).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(me, host.push("offBoard").getString("user"));
		started(play, TrojanGameEntryActivity.class);
	}

	@Test
	public void thePlayerStatsListEveryPlayerWithTheHandsTheyWon() throws Exception {
		Activity play = next(playerIntro(), TrojanGameNonJudgePovCards.class);
		topBar(play).findViewById(R.id.game_online_users).performClick();
		ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.onlineGameUsersList);
		assertEquals(3, rows.getAdapter().getCount());
		String shown = "";
		for (int i = 0; i < 3; i++) {
			shown += ((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.onlineUsersName)).getText() + ";";
		}
		assertTrue(shown, shown.contains("JUDGE: " + host.name) && shown.contains(bob.name));
	}

	// ---- the rules ----

	@Test
	public void dealingMixesInThePlayersOwnCardsWhenTheBoardAllowsRepeatsNoneAndSendsWhiteCardsAsWhite() throws Exception {
		String email = email();
		String user = registerUser(email, "Secret12").getJSONObject("data").getJSONObject("profile").getString("_id");
		for (String card : new String[] { "My own card", "Another own card" }) {
			api("POST", "api/v1/customcards/" + user, new JSONObject().put("cardtext", card));
		}
		Activity play = next(playerIntro(true, 1, email), TrojanGameNonJudgePovCards.class);
		List<String> dealt = hand(play);
		assertEquals(8, dealt.stream().distinct().count());
		assertTrue(dealt.contains("MY OWN CARD") && dealt.contains("ANOTHER OWN CARD"));

		play.findViewById(R.id.game_non_judge_answers_delete).performClick();
		assertEquals(View.GONE, play.findViewById(R.id.game_nonjudge_deleteLayout).getVisibility());

		play.findViewById(R.id.game_non_judge_answers_next).performClick();
		play.findViewById(R.id.game_non_judge_answers_next).performClick();
		play.findViewById(R.id.game_non_judge_answers_correct).performClick();
		JSONObject sent = host.push("onAnswerSelection");
		assertFalse(sent.has("cardDesc"));
		assertEquals(dealt.get(2), white(sent.getString("answerId")).toUpperCase());
	}

	@Test
	public void withEightOrMoreOwnCardsTheHandIsThemAllAndTheArrowsReachEach() throws Exception {
		String email = email();
		String user = registerUser(email, "Secret12").getJSONObject("data").getJSONObject("profile").getString("_id");
		api("POST", "api/v1/giftrewards/" + user, new JSONObject().put("giftrewards", "400"));
		for (int i = 1; i <= 9; i++) {
			api("POST", "api/v1/customcards/" + user, new JSONObject().put("cardtext", "Own card " + i));
		}
		Activity play = next(playerIntro(true, 1, email), TrojanGameNonJudgePovCards.class);
		ViewPager pager = play.findViewById(R.id.game_non_judge_answers);
		for (int i = 0; i < 9; i++) {
			play.findViewById(R.id.game_non_judge_answers_next).performClick();
		}
		assertEquals(8, pager.getCurrentItem() % 9);
		play.findViewById(R.id.game_non_judge_answers_correct).performClick();
		assertEquals("Own card 9", host.push("onAnswerSelection").getString("cardDesc"));
	}

	@Test
	public void aJudgeWithNoAnswersInTimeIsToldAndTheHandEndsWithNoWinner() throws Exception {
		standin.GameServer.roundTime = 500;
		Activity judge = next(judgeIntro(), TrojanAnswerSubmittedActivity.class);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.cardon_round_timeout_textview) != null);
		assertEquals(judge.getString(R.string.cardon_round_player_timeout_noanswers_text),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cardon_round_timeout_textview)).getText().toString());
		assertEquals("", ann.push("onAnswerValidation").getString("winner"));
		next(judge, TrojanRoundDetailsActivity.class);
	}

	@Test
	public void aJudgeWhoDoesNotPickInTimeIsToldAndNoOneWins() throws Exception {
		Activity judge = next(judgeIntro(), TrojanAnswerSubmittedActivity.class);
		ann.answer("3");
		bob.answer("4");
		ann.push("onCzorValTimerStart");
		ShadowLooper.idleMainLooper(prefs().getGameCardRoundTime() + 2, TimeUnit.SECONDS);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.cardon_round_timeout_textview) != null);
		assertEquals(judge.getString(R.string.cardon_round_cizer_timeout_text),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cardon_round_timeout_textview)).getText().toString());
		JSONObject result = ann.push("onAnswerValidation");
		assertEquals("", result.getString("winner"));
		assertEquals(0, result.getJSONObject("points").getJSONObject("rounds").getInt(ann.id));
	}

	@Test
	public void theGameStopsWhenTheHostLeavesAndAHandEndsWhenItsJudgeLeaves() throws Exception {
		Activity play = next(playerIntro(false, 2, null), TrojanGameNonJudgePovCards.class);
		play.findViewById(R.id.game_non_judge_answers_correct).performClick();
		bob.answer("1");
		ann.answer("2");
		host.push("onCzorValTimerStart");
		Activity answers = next(play, TrojanGameFinalAnswersListActivity.class);
		host.judge("");
		assertEquals(bob.id, ann.push("onAnswerValidation").getString("czar"));
		Activity intro = next(answers, TrojanRoundDetailsActivity.class);
		assertEquals("JUDGE: " + bob.name, text(intro, R.id.round_judge));
		play = next(intro, TrojanGameNonJudgePovCards.class);

		bob.quit();
		assertEquals(ann.id, ann.push("onAnswerValidation").getString("czar"));
		intro = next(play, TrojanRoundDetailsActivity.class);
		assertEquals("JUDGE: " + ann.name, text(intro, R.id.round_judge));
		play = next(intro, TrojanGameNonJudgePovCards.class);

		host.quit();
		ann.push("onGameStop");
		waitFor(() -> "The game has been stopped".equals(ShadowToast.getTextOfLatestToast()));
		ann.answer("3");
		idle();
		assertNull(shadowOf(play).getNextStartedActivity());
	}

	@Test
	public void aLoserIsNotCountedAmongTheGamesWinners() throws Exception {
		standin.GameServer.hands = 1;
		Activity play = next(playerIntro(), TrojanGameNonJudgePovCards.class);
		play.findViewById(R.id.game_non_judge_answers_correct).performClick();
		bob.answer("1");
		host.push("onCzorValTimerStart");
		Activity answers = next(play, TrojanGameFinalAnswersListActivity.class);
		host.judge(bob.id);
		Activity result = next(answers, TrojanGameRoundWinnerActivity.class);
		// the server's balance moves; a winner's screen would fetch it, a loser's leaves the stored one
		api("POST", "api/v1/giftrewards/" + me, new JSONObject().put("giftrewards", "5"));
		Activity winners = next(result, TrojanGameWinnerActivity.class);
		LinearLayout names = winners.findViewById(R.id.winner_name_layout);
		assertEquals(1, names.getChildCount());
		assertTrue(((TextView) names.getChildAt(0)).getText().toString().startsWith(bob.name));
		Thread.sleep(300);
		idle();
		assertEquals("100", com.wellerix.trojan.common.httpconnect.utils.ApiUtils.getUserGameData(prefs().getLoginProfileString(), "points"));
	}

	/** The user's points at the API stand-in. */
	private static int points(String user) {
		try {
			return api("GET", "api/v1/profile/" + user, null).getJSONObject("data").getJSONObject("gamedata").getInt("points");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
