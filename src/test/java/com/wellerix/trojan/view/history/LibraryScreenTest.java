package com.wellerix.trojan.view.history;

import static com.wellerix.trojan.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowVideoView;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.VideoView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.TrojanHistoryDashBoardActivity;
import com.wellerix.trojan.common.carousel.AutoScrollViewPager;
import com.wellerix.trojan.common.tabs.TabPageIndicator;
import com.wellerix.trojan.view.history.condoms.CondomsHistoryFragment;
import com.wellerix.trojan.view.history.condoms.CondomsHistoryInfoFragment;
import com.wellerix.trojan.view.history.lubes.LubesHistoryFragment;
import com.wellerix.trojan.view.history.lubes.LubesHistoryInfoFragment;
import com.wellerix.trojan.view.history.vibes.VibesHistoryFragment;
import com.wellerix.trojan.view.history.vibes.VibesHistoryInfoFragment;

@RunWith(RobolectricTestRunner.class)
public class LibraryScreenTest {

	/** The library as the home screen's library slide opens it. */
	private static TrojanHistoryDashBoardActivity library() throws Exception {
		Activity home = startLauncher();
		Dialog tour = ShadowDialog.getLatestDialog();
		if (tour != null && tour.isShowing()) {
			tour.findViewById(R.id.continue_btn).performClick();
		}
		AutoScrollViewPager pager = (AutoScrollViewPager) home.findViewById(R.id.autoScrollViewPager1);
		while (pager.findViewById(R.drawable.library_bg) == null) {
			pager.setCurrentItem(pager.getCurrentItem() + 1, false);
		}
		pager.findViewById(R.drawable.library_bg).performClick();
		idle();
		return (TrojanHistoryDashBoardActivity) startNext(home);
	}

	private static Fragment content(TrojanHistoryDashBoardActivity library) {
		return library.getSupportFragmentManager().findFragmentById(R.id.content);
	}

	private static void tab(TrojanHistoryDashBoardActivity library, int tab) {
		((TabPageIndicator) library.findViewById(R.id.historyindicator)).getChildAt(tab).performClick();
		idle();
	}

	private static void drag(View v, float x0, float y0, float x1, float y1) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE,
					x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x1, y1, 0));
		idle();
	}

	private static int resId(ImageView v) {
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	/** Whether the list's row at position shows the selected (white) text. */
	private static boolean highlighted(ListView list, int position) {
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		return ((android.widget.TextView) row.findViewById(R.id.historyTextView)).getCurrentTextColor()
				== list.getResources().getColor(R.color.white_background);
	}

	private static int artColor(TrojanHistoryDashBoardActivity library, String name) {
		int id = library.getResources().getIdentifier(name, "drawable", library.getPackageName());
		return ((BitmapDrawable) library.getResources().getDrawable(id)).getBitmap().getPixel(0, 0);
	}

	private static Bitmap drawn(View v) {
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	@Test
	public void condomVideosPlayCardAfterCardAndTheDotsFollow() throws Exception {
		// the Gallery selects and lays out as Android does, not as Robolectric's shortcut
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		try {
			condomVideos();
		} finally {
			System.clearProperty("robolectric.useRealSpinnerSelection");
		}
	}

	private void condomVideos() throws Exception {
		TrojanHistoryDashBoardActivity library = library();
		Fragment info = content(library);
		assertTrue(info instanceof CondomsHistoryInfoFragment);
		View root = info.getView();
		Gallery cards = (Gallery) root.findViewById(R.id.condoms_history_info_gallery);
		LinearLayout dots = (LinearLayout) root.findViewById(R.id.condomsHistoryInfoIndicatorLinearLayout);
		String[] names = { "one", "two", "three", "four", "five", "six" };
		assertEquals(6, cards.getCount());
		for (int card = 0; card < 6; card++) {
			assertEquals(card, cards.getSelectedItemPosition());
			VideoView video = (VideoView) ((ViewGroup) root.findViewWithTag(card)).getChildAt(0);
			ShadowVideoView player = shadowOf(video);
			assertEquals("android.resource://com.wellerix.trojan/raw/infocondoms_card_" + names[card],
					player.getVideoURIString());
			player.getOnPreparedListener().onPrepared(null);
			assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
			assertEquals(View.GONE, root.findViewWithTag("0" + card).getVisibility());
			assertEquals(6, dots.getChildCount());
			for (int i = 0; i < 6; i++) {
				assertEquals(i == card ? R.drawable.condom_video_indicator_redo_btn_on
						: R.drawable.condom_video_indicator_redo_btn_off, resId((ImageView) dots.getChildAt(i)));
			}
			if (card == 0) {
				// swiped on while playing: that video stops and its card is covered again
				cards.setSelection(1);
				idle();
				assertEquals(ShadowVideoView.STOP, player.getCurrentVideoState());
				assertEquals(View.VISIBLE, root.findViewWithTag("00").getVisibility());
			} else {
				player.getOnCompletionListener().onCompletion(null);
				idle();
			}
		}
		// after the last video the first card comes back, covered and waiting for a touch
		assertEquals(0, cards.getSelectedItemPosition());
		VideoView first = (VideoView) ((ViewGroup) root.findViewWithTag(0)).getChildAt(0);
		shadowOf(first).getOnPreparedListener().onPrepared(null);
		assertEquals(View.VISIBLE, root.findViewWithTag("00").getVisibility());
		assertNotEquals(ShadowVideoView.START, shadowOf(first).getCurrentVideoState());
		long t = SystemClock.uptimeMillis();
		first.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(ShadowVideoView.START, shadowOf(first).getCurrentVideoState());
	}

	@Test
	public void condomTimelineListsScrollTogether() throws Exception {
		// a small phone held sideways, where the dates scroll too, touched as a user does
		RuntimeEnvironment.setQualifiers("w470dp-h240dp");
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		TrojanHistoryDashBoardActivity library = library();
		library.findViewById(R.id.history_icon).performClick();
		idle();
		Fragment timeline = content(library);
		assertTrue(timeline instanceof CondomsHistoryFragment);
		ListView dates = (ListView) timeline.getView().findViewById(R.id.historyCondomListView);
		ListView details = (ListView) timeline.getView().findViewById(R.id.historyCondomDetailsListView);
		assertEquals(library.getResources().getStringArray(R.array.condoms_history_dates).length, dates.getCount());
		assertEquals(dates.getCount(), details.getCount());
		assertTrue(highlighted(dates, 0) && highlighted(details, 0));
		// a date tapped brings its text up, both lit
		dates.performItemClick(null, 1, 1);
		idle();
		assertEquals(1, details.getFirstVisiblePosition());
		assertTrue(highlighted(dates, 1) && highlighted(details, 1) && !highlighted(dates, 0));
		// text scrolled by hand takes the dates along, each way
		drag(details, 50, 105, 50, -200);
		int top = details.getFirstVisiblePosition();
		assertTrue(top > 1);
		assertEquals(top, dates.getFirstVisiblePosition());
		assertTrue(highlighted(dates, top) && highlighted(details, top));
		drag(details, 50, 5, 50, 310);
		assertEquals(0, details.getFirstVisiblePosition());
		assertEquals(0, dates.getFirstVisiblePosition());
		assertTrue(highlighted(dates, 0) && highlighted(details, 0) && !highlighted(dates, 1));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void lubeFlipbookTurnsOnADragOnePageUprightTwoSideways() throws Exception {
		TrojanHistoryDashBoardActivity library = library();
		tab(library, 1);
		assertTrue(content(library) instanceof LubesHistoryInfoFragment);
		View book = content(library).getView().findViewById(R.id.lubesPagecurlView);
		int w = book.getWidth(), h = book.getHeight();
		assertTrue(h > w);
		assertEquals(artColor(library, "info_lubes_0"), drawn(book).getPixel(w / 2, h / 2));
		drag(book, w * .8f, h / 2, w * .2f, h / 2);
		assertEquals(artColor(library, "info_lubes_1"), drawn(book).getPixel(w / 2, h / 2));

		RuntimeEnvironment.setQualifiers("+land");
		library = library();
		tab(library, 1);
		book = content(library).getView().findViewById(R.id.lubesPagecurlView);
		w = book.getWidth();
		h = book.getHeight();
		assertTrue(w > h);
		drag(book, w * .8f, h / 2, w * .2f, h / 2);
		// the back of the page turned on the left, the next page on the right
		Bitmap spread = drawn(book);
		assertEquals(Color.parseColor("#6b3672"), spread.getPixel(w / 4, h / 2));
		assertEquals(artColor(library, "info_lubes_1"), spread.getPixel(w * 3 / 4, h / 2));
	}

	@Test
	public void lubeTimelineTapOrScrollHighlightsTheMatchingIcon() throws Exception {
		// a small phone held sideways, where the texts scroll
		RuntimeEnvironment.setQualifiers("w470dp-h240dp");
		TrojanHistoryDashBoardActivity library = library();
		tab(library, 1);
		library.findViewById(R.id.history_icon).performClick();
		idle();
		assertTrue(content(library) instanceof LubesHistoryFragment);
		ListView icons = (ListView) content(library).getView().findViewById(R.id.historyLubesListView);
		ListView details = (ListView) content(library).getView().findViewById(R.id.historyLubesDetailsListView);
		int[] lit = { R.drawable.lubes_icon_formulation_selected, R.drawable.lubes_icon_unpacaging_selected,
				R.drawable.lubes_icon_qa_selected };
		assertEquals(3, icons.getCount());
		assertEquals(3, details.getCount());
		details.performItemClick(null, 2, 2);
		idle();
		assertEquals(lit[2], resId((ImageView) icons.getChildAt(2 - icons.getFirstVisiblePosition()).findViewById(R.id.vibesHistoryTimeLine)));
		assertTrue(highlighted(details, 2));
		icons.performItemClick(null, 1, 1);
		idle();
		assertEquals(1, details.getFirstVisiblePosition());
		// a scroll of the texts lights the icon of the text on top as it starts
		long t = SystemClock.uptimeMillis();
		details.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 80, 0));
		details.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 50, 60, 0));
		details.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, 50, 40, 0));
		idle();
		int top = details.getFirstVisiblePosition();
		assertEquals(1, top);
		View icon = icons.getChildAt(top - icons.getFirstVisiblePosition());
		assertEquals(lit[top], resId((ImageView) icon.findViewById(R.id.vibesHistoryTimeLine)));
		assertTrue(highlighted(details, top));
		details.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 50, 40, 0));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void vibesHandbookTurnsForwardAndBack() throws Exception {
		TrojanHistoryDashBoardActivity library = library();
		tab(library, 2);
		assertTrue(content(library) instanceof VibesHistoryInfoFragment);
		View book = content(library).getView().findViewById(R.id.lubesPagecurlView);
		int w = book.getWidth(), h = book.getHeight();
		assertEquals(artColor(library, "info_vibes_0"), drawn(book).getPixel(w / 2, h / 2));
		drag(book, w * .8f, h / 2, w * .2f, h / 2);
		assertEquals(artColor(library, "info_vibes_1"), drawn(book).getPixel(w / 2, h / 2));
		drag(book, w * .2f, h / 2, w * .8f, h / 2);
		assertEquals(artColor(library, "info_vibes_0"), drawn(book).getPixel(w / 2, h / 2));
	}

	@Test
	public void vibesTimelineTappedTextBringsItsDate() throws Exception {
		TrojanHistoryDashBoardActivity library = library();
		tab(library, 2);
		library.findViewById(R.id.history_icon).performClick();
		idle();
		assertTrue(content(library) instanceof VibesHistoryFragment);
		ListView dates = (ListView) content(library).getView().findViewById(R.id.historyVibesListView);
		ListView details = (ListView) content(library).getView().findViewById(R.id.historyVibesDetailsListView);
		assertEquals(10, dates.getCount());
		assertEquals(10, details.getCount());
		details.performItemClick(null, 4, 4);
		idle();
		assertEquals(4, details.getFirstVisiblePosition());
		assertEquals(4, dates.getFirstVisiblePosition());
		assertTrue(highlighted(dates, 4) && highlighted(details, 4));
	}

	@Test
	public void topBarSwitchesInfoAndTimelineOfTheTabAndLeaves() throws Exception {
		TrojanHistoryDashBoardActivity library = library();
		TabPageIndicator tabs = (TabPageIndicator) library.findViewById(R.id.historyindicator);
		assertTrue(tabs.getChildAt(0).isSelected());
		View info = library.findViewById(R.id.info_icon), history = library.findViewById(R.id.history_icon);
		Class<?>[][] pages = { { CondomsHistoryInfoFragment.class, CondomsHistoryFragment.class },
				{ LubesHistoryInfoFragment.class, LubesHistoryFragment.class },
				{ VibesHistoryInfoFragment.class, VibesHistoryFragment.class } };
		for (int t = 0; t < 3; t++) {
			tab(library, t);
			assertTrue(pages[t][0].isInstance(content(library)));
			assertTrue(history.isClickable() && !info.isClickable());
			history.performClick();
			idle();
			assertTrue(pages[t][1].isInstance(content(library)));
			assertTrue(info.isClickable() && !history.isClickable());
			info.performClick();
			idle();
			assertTrue(pages[t][0].isInstance(content(library)));
		}
		library.findViewById(R.id.trojan_icon).performClick();
		assertTrue(library.isFinishing());

		library = library();
		library.findViewById(R.id.back_btn).performClick();
		idle();
		assertTrue(library.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void flipbooksShowEveryPageTheirProviderFillsAndStopAtTheLast() throws Exception {
		TrojanHistoryDashBoardActivity library = library();
		String[] art = { "info_lubes_", "info_vibes_" };
		int[] pageCount = { library.getResources().getStringArray(R.array.lubes_flipbook).length, 4 };
		for (int b = 0; b < 2; b++) {
			tab(library, b + 1);
			View book = content(library).getView().findViewById(R.id.lubesPagecurlView);
			int w = book.getWidth(), h = book.getHeight();
			for (int page = 0; page < pageCount[b]; page++) {
				assertEquals(art[b] + page, artColor(library, art[b] + page), drawn(book).getPixel(w / 2, h / 2));
				drag(book, w * .8f, h / 2, w * .2f, h / 2);
			}
			// the last page is not turned away
			assertEquals(artColor(library, art[b] + (pageCount[b] - 1)), drawn(book).getPixel(w / 2, h / 2));
		}
	}

	@Test
	public void launchExtrasPickTheTabAndPage() throws Exception {
		String[][] cases = { { "launch_tag", "x" }, { "target", "hivb" }, { "target", "tllu" }, { "target", "tlcm" } };
		Class<?>[] shown = { LubesHistoryInfoFragment.class, VibesHistoryInfoFragment.class, LubesHistoryFragment.class,
				CondomsHistoryFragment.class };
		for (int i = 0; i < cases.length; i++) {
			android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(),
					TrojanHistoryDashBoardActivity.class).putExtra(cases[i][0], cases[i][1]);
			TrojanHistoryDashBoardActivity library = org.robolectric.Robolectric
					.buildActivity(TrojanHistoryDashBoardActivity.class, intent).setup().get();
			idle();
			assertTrue(cases[i][1], shown[i].isInstance(content(library)));
		}
	}
}
