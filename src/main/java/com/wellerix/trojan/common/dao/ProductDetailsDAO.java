package com.wellerix.trojan.common.dao;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.wellerix.trojan.common.dto.ProductsBean;
import com.wellerix.trojan.common.utils.Constants;
import com.wellerix.trojan.common.utils.MyLogger;

import java.util.ArrayList;

/*
 * Reads the product_details table through the content provider.
 */
public class ProductDetailsDAO {

	MyLogger logger = new MyLogger(getClass().getSimpleName());
	private static Context mCtx;
	private static ProductDetailsDAO sInstance;

	public ProductDetailsDAO(Context ctx) {
		mCtx = ctx.getApplicationContext();
	}

	public static synchronized ProductDetailsDAO getInstance(Context ctx) {
		if (sInstance == null) {
			sInstance = new ProductDetailsDAO(ctx);
		}

		return sInstance;
	}

	/** Products of a condom or lube category, in table order. */
	public ArrayList<ProductsBean> getProductDetails(String categoryId) {
		return getProducts("category_id = '" + categoryId + "'");
	}

	/** Products of a vibes category, in table order. */
	public ArrayList<ProductsBean> getVibesProductDetails(String categoryId) {
		return getProducts("category_id = '" + categoryId + "'");
	}

	/** The product with this id, or null when there is none. */
	public ProductsBean getProductFullDetails(String productId) {
		ArrayList<ProductsBean> productsBeans = getProducts("product_id = '" + productId + "'");
		return productsBeans.isEmpty() ? null : productsBeans.get(0);
	}

	/** The vibes product with this id and hotspot count, or null when there is none. */
	public ProductsBean getVibesFullDetails(String productId, String hotspotCount) {
		ArrayList<ProductsBean> productsBeans = getProducts("product_id = '" + productId + "' and hotspot_count = '" + hotspotCount + "'");
		return productsBeans.isEmpty() ? null : productsBeans.get(0);
	}

	/** Reads every product_details row matching the selection; an empty list on failure. */
	private ArrayList<ProductsBean> getProducts(String selection) {
		ArrayList<ProductsBean> productsBeans = new ArrayList<ProductsBean>();
		try {
			String[] projection = new String[] { "*" };
			Cursor cursor = mCtx.getContentResolver().query(Uri.withAppendedPath(Constants.CONTENT_URI, "product_details"), projection,
					selection, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					ProductsBean productsBean = new ProductsBean();
					productsBean.setProductId(cursor.getString(cursor.getColumnIndex("product_id")));
					productsBean.setCategoryId(cursor.getString(cursor.getColumnIndex("category_id")));
					productsBean.setProductType(cursor.getString(cursor.getColumnIndex("product_type")));
					productsBean.setProductTitle(cursor.getString(cursor.getColumnIndex("product_title")));
					productsBean.setProductName(cursor.getString(cursor.getColumnIndex("product_name")));
					productsBean.setProductImage(cursor.getString(cursor.getColumnIndex("product_image")));
					productsBean.setProductDescription(cursor.getString(cursor.getColumnIndex("product_description")));
					productsBean.setProductHotspotCount(cursor.getString(cursor.getColumnIndex("hotspot_count")));
					productsBean.setProductHotspotImage(cursor.getString(cursor.getColumnIndex("hotspot_image")));
					productsBean.setProductHotspotX(cursor.getString(cursor.getColumnIndex("hotspot_x")));
					productsBean.setProductHotspotY(cursor.getString(cursor.getColumnIndex("hotspot_y")));
					productsBean.setProductHotspotDescription1(cursor.getString(cursor.getColumnIndex("hotspot_description1")));
					productsBean.setProductHotspotDescription2(cursor.getString(cursor.getColumnIndex("hotspot_description2")));
					productsBean.setProductHotspotDescription3(cursor.getString(cursor.getColumnIndex("hotspot_description3")));
					productsBean.setProductHotspotDescription4(cursor.getString(cursor.getColumnIndex("hotspot_description4")));
					productsBean.setProductHotspotDescription5(cursor.getString(cursor.getColumnIndex("hotspot_description5")));
					productsBean.setProductHotspotDescription6(cursor.getString(cursor.getColumnIndex("hotspot_description6")));
					productsBean.setProductHotspotDescription7(cursor.getString(cursor.getColumnIndex("hotspot_description7")));
					productsBean.setProductHotspotDescription8(cursor.getString(cursor.getColumnIndex("hotspot_description8")));
					productsBean.setProductHotspotDescription9(cursor.getString(cursor.getColumnIndex("hotspot_description9")));
					productsBean.setProductStoreId(cursor.getString(cursor.getColumnIndex("store_id")));
					productsBean.setProductStoreMapId(cursor.getString(cursor.getColumnIndex("store_map_id")));
					productsBeans.add(productsBean);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			logger.e("------GET Products DETAILS--");
		}

		return productsBeans;
	}
}
