/*
 * Answers catalogue queries against the app's content provider: category lists by type, the
 * category of one product, and filtering of products by yes/no flag columns in products_info. Each
 * filter method builds a SQL selection string from the caller's values or from arrays in
 * Constants, runs it, and maps the cursor rows to beans or to counts per column. One shared
 * instance holds the application context in a static field. Most methods catch every exception and
 * return what was gathered before it.
 */
package com.wellerix.trojan.common.dao;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.wellerix.trojan.cardon.utils.CardonDebugUtil;
import com.wellerix.trojan.common.dto.CategoryBean;
import com.wellerix.trojan.common.dto.ProductsBean;
import com.wellerix.trojan.common.utils.ApplicationInitializer;
import com.wellerix.trojan.common.utils.Constants;
import com.wellerix.trojan.common.utils.MyLogger;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryDetailsDAO extends ApplicationInitializer{

	MyLogger logger = new MyLogger(getClass().getSimpleName());
	/**
	 * Static and shared by every instance; each constructor call replaces it with the application
	 * context of its argument.
	 */
	private static Context mCtx;
	private static CategoryDetailsDAO sInstance;
	
	public CategoryDetailsDAO(Context ctx){
		mCtx = ctx.getApplicationContext();
	}
	
	public static synchronized CategoryDetailsDAO getInstance(Context ctx) {
	    if (sInstance == null) {
	    	sInstance = new CategoryDetailsDAO(ctx);
	    }

	    return sInstance;
	}
	
	public ArrayList<CategoryBean> getCategoryDetails(String type){
		ArrayList<CategoryBean> categoryBeanList = new ArrayList<CategoryBean>();
		try{
    		// DISTINCT is placed inside the projection to remove duplicate rows, and the ORDER BY
    		// clause is appended to the selection string, so rows come back with the highest
    		// appversion first.
    		String[] projection = new String[] { "DISTINCT  category_id, product_count, category_name, category_image, category_type " };
    		Cursor cursor = mCtx.getContentResolver().query(Uri.withAppendedPath(Constants.CONTENT_URI, "category_details"), projection,
    				"category_type= '" + type + "' order by appversion desc", null, null);
    		// No matching rows, or a null cursor, gives an empty list.
    		if(cursor != null && cursor.moveToFirst()){
		    	do{
		    		CategoryBean categoryBean = new CategoryBean();
		    		categoryBean.setCategoryId(cursor.getString(cursor.getColumnIndex("category_id")));
		    		categoryBean.setCategoryProductCount(cursor.getString(cursor.getColumnIndex("product_count")));
		    		categoryBean.setCategoryName(cursor.getString(cursor.getColumnIndex("category_name")));
		    		categoryBean.setCategoryImage(cursor.getString(cursor.getColumnIndex("category_image")));
		    		categoryBean.setCategoryType(cursor.getString(cursor.getColumnIndex("category_type")));
		    		categoryBeanList.add(categoryBean);
		    	}while(cursor.moveToNext());
		    }
    		cursor.close();
    	}catch (Exception e) {
			e.printStackTrace();
			logger.e("------GET Category DETAILS--");
		}
    	
		return categoryBeanList;
	}
	
	public ArrayList<CategoryBean> getLubesCategoryDetails(String type){
		ArrayList<CategoryBean> categoryBeanList = new ArrayList<CategoryBean>();
		try{
    		// Adds product_id to the DISTINCT column list, so one category can come back once for
    		// each of its products.
    		String[] projection = new String[] { "DISTINCT  category_id, product_count, category_name, product_id, category_image, category_type "};
    		Cursor cursor = mCtx.getContentResolver().query(Uri.withAppendedPath(Constants.CONTENT_URI, "category_details"), projection,
    				"category_type= '" + type + "'  order by appversion desc", null, null);
    		if(cursor != null && cursor.moveToFirst()){
		    	do{
		    		CategoryBean categoryBean = new CategoryBean();
		    		categoryBean.setCategoryId(cursor.getString(cursor.getColumnIndex("category_id")));
		    		categoryBean.setCategoryProductCount(cursor.getString(cursor.getColumnIndex("product_count")));
		    		categoryBean.setCategoryName(cursor.getString(cursor.getColumnIndex("category_name")));
		    		categoryBean.setProductId(cursor.getString(cursor.getColumnIndex("product_id")));
		    		// Logs the raw category_image value of each row.
		    		CardonDebugUtil.debugMessage("", "---cursor.getString(cursor.getColumnIndex(Constants.CATEGORY_TABLE.CATEGORY_IMAGE))----" + cursor.getString(cursor.getColumnIndex("category_image")));
		    		categoryBean.setCategoryImage(cursor.getString(cursor.getColumnIndex("category_image")));
		    		categoryBean.setCategoryType(cursor.getString(cursor.getColumnIndex("category_type")));
		    		categoryBeanList.add(categoryBean);
		    	}while(cursor.moveToNext());
		    }
    		cursor.close();
    	}catch (Exception e) {
			e.printStackTrace();
			logger.e("------GET Category DETAILS--");
		}
    	
		return categoryBeanList;
	}
	
	public CategoryBean getFilteredCategoryDetails(String productId){
		CategoryBean categoryBean = null;
		try{
    		String[] projection = new String[] { "*" };
    		Cursor cursor = mCtx.getContentResolver().query(Uri.withAppendedPath(Constants.CONTENT_URI, "category_details"), projection,
    				"product_id= '" + productId + "'", null, null);
    		// Each row overwrites categoryBean, so only the last matching row's category_id is
    		// returned, and it is the only field set; the result is null when no row matches.
    		if(cursor != null && cursor.moveToFirst()){
		    	do{
		    		categoryBean = new CategoryBean();
		    		categoryBean.setCategoryId(cursor.getString(cursor.getColumnIndex("category_id")));
	    		}while(cursor.moveToNext());
		    }
    		cursor.close();
    	}catch (Exception e) {
			e.printStackTrace();
			logger.e("------GET Category DETAILS--");
		}
    	
		return categoryBean;
	}
	
	
	public ArrayList<CategoryBean> getFilteredProducts(String productItem, String lubeItem, String fitItem) {
		ArrayList<ProductsBean> productsBeansList = new ArrayList<ProductsBean>();
		ArrayList<CategoryBean> categoryBeanFilteredList = new ArrayList<CategoryBean>();
		Cursor cursorCategory = null;
		
		String condition = null, productItems, lubeItems, fitItems; 
		
		logger.d("------design--"+productItem +"---------condom--"+lubeItem+"");
		// When both arguments are "all", the condition is null and every products_info row is
		// read.
		if((productItem.equalsIgnoreCase("all")) && (lubeItem.equalsIgnoreCase("all"))){
			condition = null;
		}else{
			 // Prefixes turn the arguments into column names, for example productItem "Abc"
			 // becomes d_abc and lubeItem "Xyz" becomes l_xyz.
			 productItems = "d_" + productItem.toLowerCase();
			 lubeItems = "l_" + lubeItem.toLowerCase();
			 fitItems = "f_"+ fitItem.toLowerCase();
			 
			// In the trace above, the selection becomes d_abc = 'Y' and l_xyz = 'Y'.
			if ((!productItems.equalsIgnoreCase("all")) && (lubeItems.equalsIgnoreCase("all"))) {
				condition = productItems + " = 'Y'";
			} else if ((productItems.equalsIgnoreCase("all")) && (!lubeItems.equalsIgnoreCase("all"))) {
				condition = lubeItems + " = 'Y'";
			} else if ((!productItems.equalsIgnoreCase("all")) && (!lubeItems.equalsIgnoreCase("all"))) {
				condition = productItems + " = 'Y' and " + lubeItems + " = 'Y'";
			}
		}
		logger.d("----------@@@@@@@@@@-----$$$$$$$$$$--" + condition);
		
		try {
			String[] projection = new String[] { "*" };
			Cursor cursor = mCtx.getContentResolver().query(
					Uri.withAppendedPath(Constants.CONTENT_URI, "products_info"), projection, condition, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					ProductsBean productsBean = new ProductsBean();
					productsBean.setProductId(cursor.getString(cursor.getColumnIndex("product_id")));
					productsBeansList.add(productsBean);
					logger.d("-----##############################---$$$$$$$$$$$$$$-------" + productsBeansList.size());
				} while (cursor.moveToNext());
			}
			
			// Runs one category_details query for each product id. Only the first matching row
			// becomes a bean, products with no category row are skipped, and the output keeps the
			// order of products_info.
			for(int i=0; i < productsBeansList.size(); i++){
			String whereClause = "product_id = " + "'" + productsBeansList.get(i).getProductId() + "'";
				String[] projectionCategory = new String[] { "*" };
				cursorCategory  = mCtx.getContentResolver().query(Uri.withAppendedPath(Constants.CONTENT_URI, "category_details"), projectionCategory, whereClause, null, null);
				logger.d("-----##############################----------"+ productsBeansList.get(i).getProductId());
				if(cursorCategory != null && cursorCategory.moveToFirst()){
					CategoryBean categoryBean = new CategoryBean();
					categoryBean.setCategoryId(cursorCategory.getString(cursorCategory.getColumnIndex("category_id")));
					categoryBean.setCategoryProductCount(cursorCategory.getString(cursorCategory.getColumnIndex("product_count")));
					categoryBean.setCategoryName(cursorCategory.getString(cursorCategory.getColumnIndex("category_name")));
					categoryBean.setCategoryImage(cursorCategory.getString(cursorCategory.getColumnIndex("category_image")));
					categoryBean.setCategoryType(cursorCategory.getString(cursorCategory.getColumnIndex("category_type")));
					categoryBeanFilteredList.add(categoryBean);
				}
				// Closes each product's cursor before the next pass reassigns the variable.
				if(cursorCategory != null) cursorCategory.close();
			}
			cursor.close();
			cursorCategory.close();
		} catch (Exception e) {
			e.printStackTrace();
			logger.e("------GET Products DETAILS--");
		}

		return categoryBeanFilteredList;
	}
	
	public HashMap<String, String> getInitialFliteredCount(){
		HashMap<String, String> filteredStringMap = new HashMap<String, String>();
		try {
			// Runs one count query for each column named in Constants.initialFilteredList,
			// counting rows where that column is 'Y'. The map key is the column name and the value
			// is the count as a string, for example the key d_abc with the value "4".
			for (int i = 0; i < Constants.initialFilteredList.length; i++) {
				String[] projection = new String[] { "count(" + Constants.initialFilteredList[i] + ")" };
				Cursor cursor = mCtx.getContentResolver().query(Uri.withAppendedPath(Constants.CONTENT_URI, "products_info"), projection,
						Constants.initialFilteredList[i] + " = 'Y'", null, null);
				if (cursor != null && cursor.moveToFirst()) {
					do {
						filteredStringMap.put(Constants.initialFilteredList[i], cursor.getString(0));
					} while (cursor.moveToNext());
				}
				if (cursor != null) cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.e("------GET Products DETAILS--");
		}

		return filteredStringMap;
	}
	
	/**
	 * For each flag column, counts the rows that pass all three selected filters and also have
	 * that column set to 'Y'. For a column whose values are Y, N, Y over three rows, the map is
	 * set to 1, then kept at 1 by the else branch, then set to 2. A column with no 'Y' gets "0",
	 * and an empty result leaves no entry for that column.
	 */
	public HashMap<String, String> getFilteredCount(int selectIndex, int lubesIndex, int fitIndex){
		HashMap<String, String> filteredStringMap = new HashMap<String, String>();
		try {
			logger.d("selectIndex::" + selectIndex + "::" + lubesIndex +"::" + fitIndex);
			for (int i = 0; i < Constants.initialFilteredList.length; i++) {
				boolean flag = false;
				int count = 0;
				String[] projection = new String[] { "*" };
				// The three indexes choose column names from Constants.productTypes, lubeTypes and
				// fitTypes. An index out of range throws, and the catch returns the counts from
				// earlier columns.
				Cursor cursor = mCtx.getContentResolver().query(Uri.withAppendedPath(Constants.CONTENT_URI, "products_info"), projection,
						Constants.productTypes[selectIndex] + " = 'Y' and " 
						+ Constants.lubeTypes[lubesIndex] + " = 'Y' and " 
						+ Constants.fitTypes[fitIndex] + " = 'Y'", null, null);
				if (cursor != null && cursor.moveToFirst()) {
					do {
						if(cursor.getString(cursor.getColumnIndex(Constants.initialFilteredList[i])).equalsIgnoreCase("Y")){
							flag = true;
							logger.d("-----$$$$$$---"+Constants.initialFilteredList[i]+"--***----"+cursor.getString(cursor.getColumnIndex(Constants.initialFilteredList[i]))+"::");
							filteredStringMap.put(Constants.initialFilteredList[i], String.valueOf(++count));
						} else {
							logger.d("----------INSIDE THE ELSE LOOP-----"+Constants.initialFilteredList[i] + "----------" +count);
							if(flag) {
								filteredStringMap.put(Constants.initialFilteredList[i], String.valueOf(count));
							} else {
								filteredStringMap.put(Constants.initialFilteredList[i], String.valueOf(0));
							}
						}
					} while (cursor.moveToNext());
				}
				if (cursor != null) cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.e("------GET Products DETAILS--");
		}

		return filteredStringMap;
	}
	
	public ArrayList<ProductsBean> getFilteredProductIds(int selectPosition, int productlubePosition, int fitPosition){
		
		ArrayList<ProductsBean> productsFilteredBeansList = new ArrayList<ProductsBean>();
		logger.d("----PRODUCTITEMINDEX----:" + selectPosition + ":---LUBEITEMINDEX---:" + productlubePosition + ":-----FITINDEX------:" + fitPosition);
		
		try{
			String[] projection = new String[] { "*" };
			// Passes a path that names both tables with the aliases pi and pd. The selection joins
			// them on product_id, requires all three chosen flags to be 'Y', and sorts by
			// pi.appversion with the highest first.
			Cursor projectinoCursor = mCtx.getContentResolver().query(Uri.withAppendedPath(Constants.CONTENT_URI,
					"products_info pi, product_details pd"), projection,
					Constants.productTypes[selectPosition] + " = 'Y' and " 
					+ Constants.lubeTypes[productlubePosition] + " = 'Y' and " 
					+ Constants.fitTypes[fitPosition] + " = 'Y'  and pi.product_id = pd.product_id order by pi.appversion desc", null, null);
			if (projectinoCursor != null && projectinoCursor.moveToFirst()) {
				do {
					ProductsBean productBean = new ProductsBean();
					productBean.setProductId(projectinoCursor.getString(projectinoCursor.getColumnIndex("product_id")));
					productBean.setProductImage(projectinoCursor.getString(projectinoCursor.getColumnIndex("product_image")));
					productBean.setProductTitle(projectinoCursor.getString(projectinoCursor.getColumnIndex("product_title")));
					productBean.setProductHotspotCount(projectinoCursor.getString(projectinoCursor.getColumnIndex("hotspot_count")));
					productsFilteredBeansList.add(productBean);
				} while (projectinoCursor.moveToNext());
			}
		}catch(Exception ex){
		}
		
		// Returns the rows read before any exception; the catch above discards the exception
		// without logging it.
		return productsFilteredBeansList;
	}
}
