package com.wellerix.trojan.view;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.wellerix.trojan.common.dao.CampaignDatesDetailDAO;
import com.wellerix.trojan.common.dao.CategoryDetailsDAO;
import com.wellerix.trojan.common.dao.ContentProviderImpl;
import com.wellerix.trojan.common.dao.ProductDetailsDAO;
import com.wellerix.trojan.common.dto.ProductsBean;
import com.wellerix.trojan.common.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;

/** The rules the catalogue screens rest on, on the rows shipped in assets/database.xml. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueDataTest {

	private final Context ctx = RuntimeEnvironment.getApplication();

	private static String count(SQLiteDatabase db, String table) {
		Cursor c = db.rawQuery("SELECT count(*) FROM " + table, null);
		c.moveToFirst();
		String n = c.getString(0);
		c.close();
		return n;
	}

	@Test
	public void theDatabaseIsBuiltFromDatabaseXmlWithEveryTableAndTheCatalogueRows() {
		SQLiteDatabase db = new ContentProviderImpl.DatabaseHelper(ctx).getReadableDatabase();
		assertEquals("18", count(db, "category_details"));
		assertEquals("7", count(db, "products_info"));
		assertEquals("18", count(db, "product_details"));
		assertEquals("2", count(db, "campaign_dates_details"));
		assertNotEquals("0", count(db, "facts_trivia"));

		CategoryDetailsDAO categories = CategoryDetailsDAO.getInstance(ctx);
		assertEquals(3, categories.getCategoryDetails("CONDOMS").size());
		assertEquals("one lube gallery item per product", 5, categories.getLubesCategoryDetails("LUBES").size());
		assertEquals("vibes_category_bullet", categories.getCategoryDetails("VIBES").get(0).getCategoryImage());
		ProductDetailsDAO products = ProductDetailsDAO.getInstance(ctx);
		assertEquals("101", products.getProductDetails("1").get(0).getProductId());
		assertEquals("0", products.getProductFullDetails("103").getProductStoreId());
		assertNull(products.getProductFullDetails("999"));
		assertNotNull(products.getVibesFullDetails("303", "2"));
		assertNull(products.getVibesFullDetails("303", "0"));
		assertEquals("2025-03-01T00:00:00", CampaignDatesDetailDAO.getInstance(ctx).getCampaignDatesDetail().get(1).getStartDate());
	}

	@Test
	public void filterCountsFollowTheFlagsAndLeaveOutEveryColumnWhenNoProductMatches() {
		CategoryDetailsDAO dao = CategoryDetailsDAO.getInstance(ctx);
		String[] all = { "7", "5", "2", "7", "3", "1", "1", "1", "1", "7", "5", "1", "1" };
		String[] latexLubricated = { "3", "3", "0", "3", "3", "0", "0", "0", "0", "3", "2", "1", "0" };
		HashMap<String, String> initial = dao.getInitialFliteredCount();
		HashMap<String, String> filtered = dao.getFilteredCount(1, 1, 0);
		for (int i = 0; i < Constants.initialFilteredList.length; i++) {
			String column = Constants.initialFilteredList[i];
			assertEquals(column, all[i], initial.get(column));
			assertEquals(column, latexLubricated[i], filtered.get(column));
		}
		assertEquals(all.length, dao.getFilteredCount(0, 0, 0).size());
		assertTrue("no non-latex condom is lubricated", dao.getFilteredCount(2, 1, 0).isEmpty());
	}

	@Test
	public void filteredIdsComeFromTheProvidersJoinOfFlagsAndProducts() {
		CategoryDetailsDAO dao = CategoryDetailsDAO.getInstance(ctx);
		ArrayList<ProductsBean> found = dao.getFilteredProductIds(1, 1, 0);
		assertEquals(3, found.size());
		assertEquals("101", found.get(0).getProductId());
		assertEquals("3", found.get(0).getProductHotspotCount());
		assertEquals("condoms_product_102", found.get(1).getProductImage());
		assertEquals("<b>Bigger Fit</b> Large", found.get(2).getProductTitle());
		assertEquals("107", dao.getFilteredProductIds(0, 0, 3).get(0).getProductId());
		assertTrue(dao.getFilteredProductIds(2, 1, 0).isEmpty());

		// the provider takes the Uri's last segment as the FROM clause, a join included
		Cursor c = ctx.getContentResolver().query(Uri.withAppendedPath(Constants.CONTENT_URI, "products_info pi, product_details pd"),
				new String[] { "pd.product_name" }, "pi.product_id = pd.product_id and pi.l_climax_control = ?", new String[] { "Y" }, null);
		assertTrue(c.moveToFirst());
		assertEquals("Pleasure Long Play", c.getString(0));
		assertEquals(1, c.getCount());
		c.close();
	}
}
