package com.wellerix.trojan.view;

import static com.wellerix.trojan.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.wellerix.trojan.R;
import com.wellerix.trojan.common.TrojanProductsDashBoardActivity;
import com.wellerix.trojan.common.tabs.TabPageIndicator;
import com.wellerix.trojan.view.cart.CartViewFragment;
import com.wellerix.trojan.view.condoms.CondomsFragment;
import com.wellerix.trojan.view.lubes.LubesFragment;
import com.wellerix.trojan.view.stores.StoresViewFragment;
import com.wellerix.trojan.view.vibes.VibesFragment;

/** Add to cart, the cart tab and the store finder, against the web shop and store locator stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	private static final String BASKET = "http://127.0.0.1:18081/mobile/basket.do";

	/** The products screen as the home screen's GET IT tab opens it: condoms, first product (store id 10101). */
	private static TrojanProductsDashBoardActivity products() throws Exception {
		Activity home = startLauncher();
		((TabPageIndicator) home.findViewById(R.id.indicator)).getChildAt(1).performClick();
		idle();
		return (TrojanProductsDashBoardActivity) startNext(home);
	}

	private static void tab(Activity products, int tab) {
		((TabPageIndicator) products.findViewById(R.id.indicator)).getChildAt(tab).performClick();
		idle();
	}

	private static void waitFor(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			idle();
			Thread.sleep(20);
		}
		assertTrue("waited 5 s", condition.getAsBoolean());
	}

	private static boolean shown(Activity screen, int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Taps an add-to-cart button and waits for the shop's answer (the toast). */
	private static void addToCart(View button) throws Exception {
		int toasts = ShadowToast.shownToastCount();
		button.performClick();
		waitFor(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals("One product is added to your cart.", ShadowToast.getTextOfLatestToast());
	}

	/** The basket page as the shop serves it to the cookies the app holds for it (what the cart WebView sends). */
	private static String basketPage() throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(BASKET).openConnection();
		c.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(BASKET));
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** Google Play services on the device, and the device at this place. */
	private static void deviceAt(double lat, double lng) {
		Context app = RuntimeEnvironment.getApplication();
		PackageInfo gms = new PackageInfo();
		gms.packageName = "com.google.android.gms";
		gms.applicationInfo = new ApplicationInfo();
		gms.applicationInfo.packageName = gms.packageName;
		shadowOf(app.getPackageManager()).installPackage(gms);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		if (!Double.isNaN(lat)) {
			Location here = new Location(LocationManager.GPS_PROVIDER);
			here.setLatitude(lat);
			here.setLongitude(lng);
			here.setTime(System.currentTimeMillis());
			shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		}
	}

	@Test
	public void addToCartFromCondomsLubesVibesAndTheDetailDialogsFillsTheShopBasketWithTheStoreIds() throws Exception {
		TrojanProductsDashBoardActivity products = products();
		addToCart(products.findViewById(R.id.condoms_addtocart_btn_img));
		products.findViewById(R.id.condoms_seedetails_btn_img).performClick();
		addToCart(ShadowDialog.getLatestDialog().findViewById(R.id.addCondomCart));
		tab(products, 2);
		addToCart(products.findViewById(R.id.lubes_addtocart_btn_img));
		products.findViewById(R.id.lubes_seedetails_btn_img).performClick();
		addToCart(ShadowDialog.getLatestDialog().findViewById(R.id.addCondomCart));
		tab(products, 3);
		addToCart(products.findViewById(R.id.vibesAddCart));

		String basket = basketPage();
		assertTrue(basket, basket.contains("<td>10101</td><td>2</td>"));
		assertTrue(basket, basket.contains("<td>10201</td><td>2</td>"));
		assertTrue(basket, basket.contains("<td>10301</td><td>1</td>"));

		// the products screen opened again adds to the same basket
		addToCart(products().findViewById(R.id.condoms_addtocart_btn_img));
		basket = basketPage();
		assertTrue(basket, basket.contains("<td>10101</td><td>3</td>"));
	}

	@Test
	public void cartTabLoadsTheBasketPageOfTheSessionAndOfflineShowsTheDialogAndTheError() throws Exception {
		TrojanProductsDashBoardActivity products = products();
		addToCart(products.findViewById(R.id.condoms_addtocart_btn_img));
		tab(products, 0);
		assertTrue(products.getSupportFragmentManager().findFragmentById(R.id.content) instanceof CartViewFragment);
		assertEquals(BASKET, shadowOf((WebView) products.findViewById(R.id.cartWebView)).getLastLoadedUrl());
		assertTrue("the session cookie add-to-cart got names the basket it filled",
				basketPage().contains("<td>10101</td><td>1</td>"));
		assertFalse(shown(products, R.id.errorCartMessage));
		assertFalse("the spinner shown for the tab is hidden", shown(products, R.id.progressBar));

		// offline: the cart tab as a user without network opens it
		TrojanProductsDashBoardActivity offline = products();
		goOffline();
		tab(offline, 0);
		AlertDialog noNetwork = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(noNetwork.isShowing());
		assertEquals(offline.getString(R.string.no_internet_message), shadowOf(noNetwork).getMessage().toString());
		assertTrue(shown(offline, R.id.errorCartMessage));
	}

	@Test
	public void storesTabListsNearbyStoresAsMarkersARowMovesTheMapAndAnInfoWindowOpensDirections() throws Exception {
		deviceAt(40.7580, -73.9855);
		TrojanProductsDashBoardActivity products = products();
		tab(products, 4);
		ListView list = (ListView) products.findViewById(R.id.list);
		waitFor(() -> list.getAdapter() != null);
		idle();
		assertFalse(shown(products, R.id.progressBar));
		assertTrue(shown(products, R.id.maplinearlayout));
		// the stores near by that sell the condom last shown (store map id 3101), nearest first
		assertEquals(4, list.getAdapter().getCount());
		GoogleMap map = ((SupportMapFragment) products.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		assertEquals("one marker a store, the last one too", 4, map.getMarkers().size());
		assertEquals("Midtown Pharmacy,350 5th Ave", map.getMarkers().get(0).getTitle());
		assertEquals("Brooklyn Heights Pharmacy,120 Montague St", map.getMarkers().get(3).getTitle());

		assertEquals("the camera ends on the last store", 40.6946, map.getCamera().target.latitude, 1e-9);
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(40.7484, map.getCamera().target.latitude, 1e-9);
		assertEquals(-73.9857, map.getCamera().target.longitude, 1e-9);

		map.clickInfoWindow(map.getMarkers().get(0));
		Intent directions = shadowOf(products).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, directions.getAction());
		assertEquals("http://maps.google.com/maps?daddr=" + URLEncoder.encode("Midtown Pharmacy,350 5th Ave", "UTF-8"),
				directions.getDataString());
		assertEquals("com.google.android.apps.maps", directions.getComponent().getPackageName());

		// back on the screen the stores are asked again, and each still has one marker
		ListAdapter before = list.getAdapter();
		Instrumentation system = ReflectionHelpers.getField(products, "mInstrumentation");
		system.callActivityOnPause(products);
		system.callActivityOnResume(products);
		waitFor(() -> list.getAdapter() != before);
		assertEquals(4, map.getMarkers().size());
	}

	@Test
	public void theTabBarSwitchesCartCondomsStoresLubesVibesAndBackAndOfflineCartThenStoresShowsTheAlert() throws Exception {
		deviceAt(40.7580, -73.9855);
		TrojanProductsDashBoardActivity products = products();
		// cart and stores go on the back stack; the product tabs after them pop it and bring the gallery back
		int[] tabs = {0, 1, 4, 2, 3, 4, 1, 0};
		Class<?>[] screens = {CartViewFragment.class, CondomsFragment.class, StoresViewFragment.class,
				LubesFragment.class, VibesFragment.class, StoresViewFragment.class, CondomsFragment.class,
				CartViewFragment.class};
		for (int i = 0; i < tabs.length; i++) {
			tab(products, tabs[i]);
			assertTrue(screens[i].isInstance(products.getSupportFragmentManager().findFragmentById(R.id.content)));
			if (tabs[i] == 4)
				waitFor(() -> ((ListView) products.findViewById(R.id.list)).getAdapter() != null);
		}

		// offline: the cart's no-internet dialog is closed with OK (it blocks the screen), then stores
		TrojanProductsDashBoardActivity offline = products();
		goOffline();
		tab(offline, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		tab(offline, 4);
		AlertDialog noNetwork = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(noNetwork.isShowing());
		assertEquals(offline.getString(R.string.no_internet_message), shadowOf(noNetwork).getMessage().toString());
	}

	@Test
	public void storesWithoutALocationOrNetworkOrWithAFailedAnswerShowTheErrorAndHideTheSpinner() throws Exception {
		deviceAt(Double.NaN, 0);
		TrojanProductsDashBoardActivity products = products();
		tab(products, 4);
		AlertDialog noGps = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(noGps.isShowing());
		assertEquals("Your GPS seems to be disabled, Please enable to view stores information.",
				shadowOf(noGps).getMessage().toString());
		assertTrue(shown(products, R.id.errorMessage));
		assertFalse(shown(products, R.id.progressBar));

		// a place the locator refuses: its answer is no store list
		deviceAt(91, 0);
		tab(products, 0);
		tab(products, 4);
		waitFor(() -> !shown(products, R.id.progressBar));
		assertTrue(shown(products, R.id.errorMessage));
		assertNull(((ListView) products.findViewById(R.id.list)).getAdapter());

		// offline: the stores screen as a user without network opens it
		TrojanProductsDashBoardActivity offline = products();
		goOffline();
		tab(offline, 4);
		AlertDialog noNetwork = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(noNetwork.isShowing());
		assertEquals(offline.getString(R.string.no_internet_message), shadowOf(noNetwork).getMessage().toString());
		assertTrue(shown(offline, R.id.errorMessage));
	}
}
