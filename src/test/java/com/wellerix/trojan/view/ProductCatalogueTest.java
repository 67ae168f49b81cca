package com.wellerix.trojan.view;

import static com.wellerix.trojan.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.TrojanProductsDashBoardActivity;
import com.wellerix.trojan.common.tabs.TabPageIndicator;
import com.wellerix.trojan.view.condoms.CondomsFragment;
import com.wellerix.trojan.view.condoms.SearchFragment;
import com.wellerix.trojan.view.lubes.LubesFragment;
import com.wellerix.trojan.view.vibes.VibesFragment;

/** The products screen and its catalogue jobs, opened as the home screen opens them, on the shipped rows. */
@RunWith(RobolectricTestRunner.class)
public class ProductCatalogueTest {

	/** The products screen as the home screen's bottom tab (1 GET IT, 2 FEEL IT, 3 TRACK IT) opens it. */
	private static TrojanProductsDashBoardActivity products(int homeTab) throws Exception {
		Activity home = startLauncher();
		((TabPageIndicator) home.findViewById(R.id.indicator)).getChildAt(homeTab).performClick();
		idle();
		return (TrojanProductsDashBoardActivity) startNext(home);
	}

	private static Fragment content(android.support.v4.app.FragmentActivity screen) {
		return screen.getSupportFragmentManager().findFragmentById(R.id.content);
	}

	private static void select(Gallery gallery, int position) {
		// as a fling ends: the gallery lays out the item, then tells its listener
		gallery.setSelection(position, false);
		idle();
	}

	private static String text(Object from, int id) {
		View v = from instanceof Activity ? ((Activity) from).findViewById(id) : ((Dialog) from).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	/** What drawing the view does, in order: "scale <x>" for the canvas, "image" for its placeholder shape. */
	private static List<String> drawn(View view) {
		List<String> calls = new ArrayList<>();
		view.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
			@Override
			public void scale(float sx, float sy) {
				calls.add("scale " + sx);
				super.scale(sx, sy);
			}

			@Override
			public void drawRect(RectF rect, Paint paint) {
				calls.add("image");
				super.drawRect(rect, paint);
			}
		});
		return calls;
	}

	private static boolean spinnerShown(Activity screen) {
		return screen.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE;
	}

	@Test
	public void productsScreenOpensOnTheAskedTabAndItsTabBarSwitchesCondomsLubesVibes() throws Exception {
		TrojanProductsDashBoardActivity products = products(2);
		assertTrue(content(products) instanceof LubesFragment);
		assertFalse("the spinner shown for the tab is hidden", spinnerShown(products));
		TabPageIndicator tabs = (TabPageIndicator) products.findViewById(R.id.indicator);
		assertTrue(tabs.getChildAt(2).isSelected());

		Class<?>[] screens = { null, CondomsFragment.class, LubesFragment.class, VibesFragment.class };
		for (int tab : new int[] { 3, 1, 2 }) {
			tabs.getChildAt(tab).performClick();
			idle();
			assertTrue(screens[tab].isInstance(content(products)));
			assertTrue(tabs.getChildAt(tab).isSelected());
			assertFalse(spinnerShown(products));
		}
	}

	@Test
	public void condomsShowCategoriesProductsTitleDetailsAndCartOnlyWithAStoreId() throws Exception {
		TrojanProductsDashBoardActivity products = products(1);
		assertTrue(content(products) instanceof CondomsFragment);
		Gallery categories = (Gallery) products.findViewById(R.id.condomsGallery);
		Gallery items = (Gallery) products.findViewById(R.id.subCondomsGallery);
		View cart = products.findViewById(R.id.condoms_addtocart_btn_img);
		assertEquals(3, categories.getAdapter().getCount());
		assertEquals(3, items.getAdapter().getCount());
		assertEquals("Ultra Thin Lubricated", text(products, R.id.subCondomsTextView));
		assertTrue(cart.isEnabled());
		// at density 1 the product's image is drawn shrunk
		assertEquals(Arrays.asList("scale 0.51", "image"), drawn(items.getSelectedView().findViewById(R.id.condomsCustomMyGalleryImageView)));

		// a product with hotspots shows its hotspot page
		click(products, R.id.condoms_seedetails_btn_img);
		Dialog details = ShadowDialog.getLatestDialog();
		assertTrue(details.isShowing());
		WebView page = (WebView) details.findViewById(R.id.condomHotSpotWebView);
		assertEquals(View.VISIBLE, page.getVisibility());
		assertEquals("file:///android_asset/hotspots/trojan_101.html", shadowOf(page).getLastLoadedUrl());
		details.findViewById(R.id.vibesDialogTopCloseImageView).performClick();
		assertFalse(details.isShowing());

		// one without a store id cannot be added to the cart
		select(items, 2);
		assertEquals("Ultra Thin Warming Touch", text(products, R.id.subCondomsTextView));
		assertFalse(cart.isEnabled());

		// another category brings its own products; one without hotspots shows its description
		select(categories, 1);
		assertEquals(2, items.getAdapter().getCount());
		select(items, 1);
		assertEquals("Pleasure Spermicidal", text(products, R.id.subCondomsTextView));
		click(products, R.id.condoms_seedetails_btn_img);
		details = ShadowDialog.getLatestDialog();
		assertEquals("Latex with a spermicidal lubricant.", text(details, R.id.condomsDescTextView));
		assertEquals(View.GONE, details.findViewById(R.id.condomHotSpotWebView).getVisibility());
		assertFalse(details.findViewById(R.id.addCondomCart).isEnabled());
	}

	@Test
	public void searchCountsFollowTheChoicesShowsTheFilteredCondomsAndClearRestoresCounts() throws Exception {
		TrojanProductsDashBoardActivity products = products(1);
		click(products, R.id.search_icon);
		assertTrue(content(products) instanceof SearchFragment);
		assertEquals("All Materials (7)", text(products, R.id.product_all_materials_radioButton));
		RadioButton nonLatex = (RadioButton) products.findViewById(R.id.product_non_latex_condoms_radioButton);
		assertEquals("Non-Latex Condoms (2)", nonLatex.getText().toString());

		click(products, R.id.product_latex_condoms_radioButton);
		assertFalse("no latex condom is non-latex", nonLatex.isEnabled());
		assertEquals("Non-Latex Condoms", nonLatex.getText().toString());
		assertEquals("Lubricated (3)", text(products, R.id.lube_lubricated_radioButton));
		click(products, R.id.lube_lubricated_radioButton);
		assertEquals("Regular (2)", text(products, R.id.fit_regular_radioButton));
		assertFalse(products.findViewById(R.id.fit_extra_large_radioButton).isEnabled());

		click(products, R.id.condoms_clear_btn_img);
		assertTrue(nonLatex.isEnabled());
		assertTrue(((RadioButton) products.findViewById(R.id.product_all_materials_radioButton)).isChecked());
		assertEquals("Extra Large (1)", text(products, R.id.fit_extra_large_radioButton));

		click(products, R.id.product_latex_condoms_radioButton);
		click(products, R.id.lube_lubricated_radioButton);
		click(products, R.id.condoms_search_btn_img);
		assertTrue(content(products) instanceof CondomsFragment);
		assertEquals(View.VISIBLE, products.findViewById(R.id.searchResultsLayout).getVisibility());
		Gallery results = (Gallery) products.findViewById(R.id.subCondomsGallery);
		assertEquals(3, results.getAdapter().getCount());
		select(results, 2);
		assertEquals("Bigger Fit Large", text(products, R.id.subCondomsTextView));

		click(products, R.id.clearAllSearchResults);
		assertEquals(View.GONE, products.findViewById(R.id.searchResultsLayout).getVisibility());
		assertEquals(View.VISIBLE, products.findViewById(R.id.condomsGallery).getVisibility());
	}

	@Test
	public void searchFromTheHomeTopBarEndsInTheFilteredCondomsOfTheProductsScreen() throws Exception {
		Activity home = startLauncher();
		click(home, R.id.search_icon);
		assertTrue(content((android.support.v4.app.FragmentActivity) home) instanceof SearchFragment);
		click(home, R.id.product_non_latex_condoms_radioButton);
		click(home, R.id.condoms_search_btn_img);

		TrojanProductsDashBoardActivity products = (TrojanProductsDashBoardActivity) startNext(home);
		assertTrue(content(products) instanceof CondomsFragment);
		assertEquals(View.VISIBLE, products.findViewById(R.id.searchResultsLayout).getVisibility());
		assertEquals(2, ((Gallery) products.findViewById(R.id.subCondomsGallery)).getAdapter().getCount());
		assertEquals("Ultra Thin Warming Touch", text(products, R.id.subCondomsTextView));
	}

	@Test
	public void lubesShowTitleSubtitleBackgroundAndTheirDetails() throws Exception {
		TrojanProductsDashBoardActivity products = products(2);
		Gallery lubes = (Gallery) products.findViewById(R.id.lubesGallery);
		assertEquals(5, lubes.getAdapter().getCount());
		assertEquals("Aqua Classic", text(products, R.id.lubesMainTextView));
		assertEquals("Water based, easy to wash off", text(products, R.id.lubesSubMainTextView));
		assertEquals(R.drawable.lubes_tonight_bg,
				shadowOf(products.findViewById(R.id.lubesMainLinearLayout).getBackground()).getCreatedFromResId());
		assertTrue(products.findViewById(R.id.lubes_addtocart_btn_img).isEnabled());
		assertEquals(Arrays.asList("scale 0.65", "image"), drawn(lubes.getSelectedView().findViewById(R.id.lubesCustomMyGalleryImageView)));

		click(products, R.id.lubes_seedetails_btn_img);
		Dialog details = ShadowDialog.getLatestDialog();
		WebView page = (WebView) details.findViewById(R.id.condomHotSpotWebView);
		assertEquals("file:///android_asset/lubes/201.html", shadowOf(page).getLastLoadedUrl());
		details.findViewById(R.id.vibesDialogTopCloseImageView).performClick();

		select(lubes, 1);
		assertEquals("Aqua Sensitive", text(products, R.id.lubesMainTextView));
		assertEquals(R.drawable.lubes_h20_closer_bg,
				shadowOf(products.findViewById(R.id.lubesMainLinearLayout).getBackground()).getCreatedFromResId());
		assertFalse(products.findViewById(R.id.lubes_addtocart_btn_img).isEnabled());
		click(products, R.id.lubes_seedetails_btn_img);
		details = ShadowDialog.getLatestDialog();
		page = (WebView) details.findViewById(R.id.condomHotSpotWebView);
		assertEquals(View.VISIBLE, page.getVisibility());
		assertEquals("file:///android_asset/lubes/202.html", shadowOf(page).getLastLoadedUrl());
		assertFalse(details.findViewById(R.id.addCondomCart).isEnabled());
	}

	@Test
	public void vibesShowCategoriesCarouselInfoAndFeelItVibrates() throws Exception {
		TrojanProductsDashBoardActivity products = products(3);
		assertTrue(content(products) instanceof VibesFragment);
		Gallery categories = (Gallery) products.findViewById(R.id.vibesGallery);
		assertEquals(3, categories.getAdapter().getCount());
		ViewGroup carousel = (ViewGroup) ((ViewGroup) products.findViewById(R.id.vibesCarouselLinearLayout)).getChildAt(0);
		assertEquals(3, carousel.getChildCount());
		assertEquals("the carousel's first item is selected", "Pulse Bullet", text(products, R.id.subVibesTitlesTextView));
		assertEquals("Small and quiet, five speeds.", text(products, R.id.subVibesDetailsTextView));
		assertEquals(3, ((ViewGroup) products.findViewById(R.id.vibesIndicatorsLinearLayout)).getChildCount());
		assertTrue(products.findViewById(R.id.vibesAddCart).isEnabled());
		assertEquals(R.drawable.vibes_category_bullet_selected, shadowOf(categories.getSelectedView().getBackground()).getCreatedFromResId());

		click(products, R.id.vibesInfoDetailImageView);
		Dialog info = ShadowDialog.getLatestDialog();
		assertEquals("A small bullet with five speeds.", text(info, R.id.condomsDescTextView));
		info.findViewById(R.id.vibesDialogTopCloseImageView).performClick();

		click(products, R.id.vibesFeelIt);
		Dialog feelIt = ShadowDialog.getLatestDialog();
		assertTrue(feelIt.isShowing());
		RadioButton fastest = (RadioButton) ((ViewGroup) feelIt.findViewById(R.id.selectSpeedGroup)).getChildAt(4);
		fastest.performClick();
		feelIt.findViewById(R.id.feelItimageView).performClick();
		Vibrator vibrator = (Vibrator) products.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(25, shadowOf(vibrator).getPattern()[2]);
		feelIt.findViewById(R.id.vibesDialogTopCloseImageView).performClick();
		assertFalse(shadowOf(vibrator).isVibrating());

		select(categories, 1);
		carousel = (ViewGroup) ((ViewGroup) products.findViewById(R.id.vibesCarouselLinearLayout)).getChildAt(0);
		assertEquals(2, carousel.getChildCount());
		assertEquals(R.drawable.vibes_category_bullet, shadowOf(categories.getChildAt(0).getBackground()).getCreatedFromResId());
	}

	@Test
	public void vibesMenuDrawerOpensWhatsYourTypeAndSelectsItsProducts() throws Exception {
		TrojanProductsDashBoardActivity products = products(3);
		click(products, R.id.drawer_icon);
		ListView menu = findList((ViewGroup) products.getWindow().getDecorView());
		assertTrue("the right drawer is open", menu.isShown());
		assertEquals(4, menu.getAdapter().getCount());

		menu.performItemClick(menu.getChildAt(0), 0, 0);
		idle();
		Dialog type = ShadowDialog.getLatestDialog();
		assertTrue(type.isShowing());
		assertEquals(6, ((ViewPager) type.findViewById(R.id.whatsMyTypeDetailsViewPager)).getAdapter().getCount());
		type.findViewById(R.id.vibesDialogTopCloseImageView).performClick();

		// each row shows the product that it names, in its own category
		for (int row = 1; row < 4; row++) {
			String title = ((TextView) menu.getChildAt(row).findViewById(R.id.titleTextView)).getText().toString();
			menu.performItemClick(menu.getChildAt(row), row, row);
			idle();
			assertEquals(row - 1, ((Gallery) products.findViewById(R.id.vibesGallery)).getSelectedItemPosition());
			assertEquals(title, text(products, R.id.subVibesTitlesTextView));
		}
	}

	private static ListView findList(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof ListView) {
				return (ListView) child;
			}
			if (child instanceof ViewGroup && findList((ViewGroup) child) != null) {
				return findList((ViewGroup) child);
			}
		}
		return null;
	}
}
