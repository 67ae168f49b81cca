package com.wellerix.trojan.common;

import static com.wellerix.trojan.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.carousel.AutoScrollViewPager;
import com.wellerix.trojan.common.dao.FactsAndTriviaDAO;
import com.wellerix.trojan.common.dto.FactsAndTriviaBean;
import com.wellerix.trojan.common.utils.FlipAnimation;

@RunWith(RobolectricTestRunner.class)
public class FactsAndTriviaTest {

	/** Home, then its facts slide, as the user goes; the device has an accelerometer. */
	private static ActivityController<TrojanFactsAndTriviaActivity> open() throws Exception {
		Activity home = startLauncher();
		Dialog tour = ShadowDialog.getLatestDialog();
		if (tour != null && tour.isShowing()) {
			tour.findViewById(R.id.continue_btn).performClick();
		}
		shadowOf(sensors(home)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		AutoScrollViewPager pager = (AutoScrollViewPager) home.findViewById(R.id.autoScrollViewPager1);
		View slide = null;
		while (slide == null) {
			for (int i = 0; i < pager.getChildCount() && slide == null; i++) {
				slide = pager.getChildAt(i).findViewById(R.drawable.facts_trivia_bg);
			}
			pager.setCurrentItem(pager.getCurrentItem() + 1, false);
		}
		slide.performClick();
		idle();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(TrojanFactsAndTriviaActivity.class.getName(), next.getComponent().getClassName());
		ActivityController<TrojanFactsAndTriviaActivity> facts = Robolectric.buildActivity(TrojanFactsAndTriviaActivity.class, next).setup();
		idle();
		return facts;
	}

	private static TrojanFactsAndTriviaActivity facts() throws Exception {
		return open().get();
	}

	private static SensorManager sensors(Context ctx) {
		return (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
	}

	/** A few strong accelerometer readings in a row, fed to what listens to the sensor. */
	private static void shake(Activity facts) {
		for (int i = 0; i < 3; i++) {
			shadowOf(sensors(facts)).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
					.setValues(new float[] { 20f, 0f, 9.8f }).setTimestamp(System.nanoTime()).build());
		}
	}

	private static ViewAnimator flipper(Activity facts) {
		return (ViewAnimator) facts.findViewById(R.id.factsTriviaViewFlipper);
	}

	/** Waits out the flip and the delayed card that follows it (a card that is not blank). */
	private static void settle(Activity facts) throws Exception {
		for (int t = 0; t < 250 && texts(facts).isEmpty(); t++) {
			idle();
			Thread.sleep(20);
		}
		idle();
	}

	/** The texts on the card shown: title, then the fact, or the question and its options. */
	private static List<String> texts(Activity facts) {
		List<String> texts = new ArrayList<String>();
		for (TextView text : views(flipper(facts).getCurrentView(), TextView.class, new ArrayList<TextView>())) {
			texts.add(text.getText().toString());
		}
		return texts;
	}

	/** The option rows of the card shown: a mark image, then the option's text. */
	private static List<View> rows(Activity facts) {
		List<View> rows = new ArrayList<View>();
		for (ImageView mark : views(flipper(facts).getCurrentView(), ImageView.class, new ArrayList<ImageView>())) {
			ViewGroup row = (ViewGroup) mark.getParent();
			if (row instanceof LinearLayout && row.getChildCount() == 2 && row.getChildAt(1) instanceof TextView) {
				rows.add(row);
			}
		}
		return rows;
	}

	private static <T extends View> List<T> views(View v, Class<T> type, List<T> found) {
		if (type.isInstance(v)) {
			found.add(type.cast(v));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				views(((ViewGroup) v).getChildAt(i), type, found);
			}
		}
		return found;
	}

	private static int image(View row) {
		ImageView mark = (ImageView) ((ViewGroup) row).getChildAt(0);
		return mark.getDrawable() == null ? 0 : shadowOf(mark.getDrawable()).getCreatedFromResId();
	}

	/** "F" fact, "Q" question waiting for a tap, "A" answer. */
	private static String kind(Activity facts) {
		List<String> texts = texts(facts);
		if (texts.get(0).equals("Facts")) {
			return "F";
		}
		return rows(facts).get(0).hasOnClickListeners() ? "Q" : "A";
	}

	private static FactsAndTriviaBean row(Activity facts, String question) {
		for (FactsAndTriviaBean bean : FactsAndTriviaDAO.getInstance(facts).getFactsAndTriviaData()) {
			if (bean.getQuestions().equals(question)) {
				return bean;
			}
		}
		throw new AssertionError("not a shipped row: " + question);
	}

	/** Taps the first option that is not the answer, and waits for the answer card. */
	private static void answerWrongly(Activity facts) throws Exception {
		FactsAndTriviaBean question = row(facts, texts(facts).get(1));
		for (View option : rows(facts)) {
			if (!((TextView) ((ViewGroup) option).getChildAt(1)).getText().toString().equals(question.getAnswer())) {
				option.performClick();
				break;
			}
		}
		settle(facts);
	}

	@Test
	public void opensOnARandomFactOrQuestionFromTheRows() throws Exception {
		TrojanFactsAndTriviaActivity facts = facts();
		List<String> texts = texts(facts);
		FactsAndTriviaBean shown = row(facts, texts.get(1));
		if (kind(facts).equals("F")) {
			assertEquals("f", shown.getType());
			ImageView picture = views(flipper(facts).getCurrentView(), ImageView.class, new ArrayList<ImageView>()).get(1);
			assertEquals(facts.getResources().getIdentifier(shown.getAnswer(), "drawable", facts.getPackageName()),
					shadowOf(picture.getDrawable()).getCreatedFromResId());
		} else {
			assertEquals("Q", kind(facts));
			assertEquals(shown.getOptions(), texts.subList(2, texts.size()));
			assertEquals(facts.getString(R.string.select_an_option_to_reveal_answer),
					((TextView) facts.findViewById(R.id.belowShakeImageTextView)).getText().toString());
		}
	}

	@Test
	public void shakeFlipsToTheNextCard() throws Exception {
		TrojanFactsAndTriviaActivity facts = facts();
		if (kind(facts).equals("Q")) {
			answerWrongly(facts);
		}
		int before = flipper(facts).getDisplayedChild();
		shake(facts);
		assertNotEquals(before, flipper(facts).getDisplayedChild());
		assertTrue(flipper(facts).getCurrentView().getAnimation() instanceof FlipAnimation);
		settle(facts);
		assertTrue(kind(facts).equals("F") || kind(facts).equals("Q"));
	}

	@Test
	public void tappingAnOptionFlipsToTheAnswerWithTheRightOneMarked() throws Exception {
		TrojanFactsAndTriviaActivity facts = facts();
		if (!kind(facts).equals("Q")) {
			shake(facts);
			settle(facts);
		}
		String question = texts(facts).get(1);
		// each option's mark shows on its box, in a colour of its own
		Set<Integer> colours = new HashSet<Integer>();
		colours.add(((GradientDrawable) rows(facts).get(0).getBackground()).getColor().getDefaultColor());
		for (View option : rows(facts)) {
			Drawable mark = ((ImageView) ((ViewGroup) option).getChildAt(0)).getDrawable();
			assertTrue(colours.add(((GradientDrawable) mark).getColor().getDefaultColor()));
		}
		answerWrongly(facts);
		assertEquals("A", kind(facts));
		assertEquals(question, texts(facts).get(1));
		for (View option : rows(facts)) {
			boolean right = ((TextView) ((ViewGroup) option).getChildAt(1)).getText().toString()
					.equals(row(facts, question).getAnswer());
			assertEquals(right ? R.drawable.correctanswer : R.drawable.wronganswer, image(option));
		}
		assertEquals(facts.getString(R.string.shake_to_reveal_new_fact_or_trivia),
				((TextView) facts.findViewById(R.id.belowShakeImageTextView)).getText().toString());
	}

	@Test
	public void homeIconFinishesAndLeavingResetsPositionsAndStopsListening() throws Exception {
		ActivityController<TrojanFactsAndTriviaActivity> controller = open();
		TrojanFactsAndTriviaActivity facts = controller.get();
		PreferencesManager prefs = PreferencesManager.instance(facts);
		assertNotEquals(-1, prefs.getFactsAndTriviaIndex());
		facts.findViewById(R.id.trojan_icon).performClick();
		assertTrue(facts.isFinishing());
		controller.pause().stop().destroy();
		assertEquals(-1, prefs.getFactsAndTriviaIndex());
		assertEquals(-1, prefs.getTriviaIndex());
		assertEquals(-1, prefs.getTriviaValue());
		assertTrue(shadowOf(sensors(facts)).getListeners().isEmpty());
	}

	@Test
	public void shakesStepFactQuestionQuestionFactAndAnswersMatchTheirQuestions() throws Exception {
		TrojanFactsAndTriviaActivity facts = facts();
		// a shake on step 0, 1, 2, 3 shows a question, a question, a question, a fact (the code's cycle
		// 1 -> 2 -> 3 -> 0 -> 1); a fact opens on step 1, a question on step 2
		String cycle = "QQQF";
		int step = kind(facts).equals("F") ? 1 : 2;
		StringBuilder expected = new StringBuilder(), seen = new StringBuilder();
		for (int i = 0; i < 5; i++) {
			if (kind(facts).equals("Q")) {
				String question = texts(facts).get(1);
				shake(facts); // no shaking while a question waits for a tap
				idle();
				assertEquals("Q", kind(facts));
				answerWrongly(facts);
				assertEquals(question, texts(facts).get(1));
			}
			shake(facts);
			settle(facts);
			expected.append(cycle.charAt(step % 4));
			step++;
			seen.append(kind(facts));
		}
		assertEquals(expected.toString(), seen.toString());
	}
}
