/*
 * Reads and writes start and end date pairs in the campaign_dates_details table through the app's
 * content provider at Constants.CONTENT_URI. One shared instance is built lazily, and the context
 * it queries with is kept in a static field as the application context.
 */
package com.wellerix.trojan.common.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.wellerix.trojan.common.dto.CampaignDatesDetailBean;
import com.wellerix.trojan.common.utils.Constants;
import com.wellerix.trojan.common.utils.MyLogger;

import java.util.ArrayList;
import java.util.List;

/*
 * Provides the database related operation
 * 
 */
public class CampaignDatesDetailDAO{
	
	MyLogger logger = new MyLogger(getClass().getSimpleName());
	/**
	 * Static, so every instance shares one context and the latest constructor call replaces it;
	 * holding the application context keeps no Activity alive.
	 */
	private static Context mCtx;
	private static CampaignDatesDetailDAO sInstance;
	
	public CampaignDatesDetailDAO(Context ctx){
		mCtx = ctx.getApplicationContext();
	}
	
	/**
	 * Synchronized so two threads cannot both see null and build two instances; the first caller's
	 * context is the one kept.
	 */
	public static synchronized CampaignDatesDetailDAO getInstance(Context ctx) {
	    if (sInstance == null) {
	    	sInstance = new CampaignDatesDetailDAO(ctx);
	    }

	    return sInstance;
	}
	
	public List<CampaignDatesDetailBean> getCampaignDatesDetail(){
		ArrayList<CampaignDatesDetailBean> campaignDatesDetailList = new ArrayList<CampaignDatesDetailBean>();
		try{
    		String[] projection = new String[] { "*" };
    		// Reads every row, with no filter and no sort order, and maps each row to one bean; an
    		// empty table gives an empty list, and an exception is logged and returns the rows
    		// read so far.
    		Cursor cursor = mCtx.getContentResolver().query(Uri.withAppendedPath(Constants.CONTENT_URI, "campaign_dates_details"), projection, null, null, null);
    		if(cursor != null && cursor.moveToFirst()){
		    	do{
		    		CampaignDatesDetailBean campaignDatesDetailBean = new CampaignDatesDetailBean();
		    		campaignDatesDetailBean.setStartDate(cursor.getString(cursor.getColumnIndex("start_date")));

		    		campaignDatesDetailBean.setEndDate(cursor.getString(cursor.getColumnIndex("end_date")));
		    		
		    		campaignDatesDetailList.add(campaignDatesDetailBean);
		    		
		    	}while(cursor.moveToNext());
		    }
    		cursor.close();
    	}catch (Exception e) {
			e.printStackTrace();
			logger.e("------GET Category DETAILS--");
		}
    	
		return campaignDatesDetailList;
	}

	public long insertCampaignDates(String start_date, String end_date){
		long status = 0;
		try{
			ContentValues content = new ContentValues();
	    	content.put("start_date", start_date);
	    	
	    	content.put("end_date", end_date);

			// Both values are stored as given; an exception from the provider is printed and not
			// rethrown.
			mCtx.getContentResolver().insert(Uri.withAppendedPath(Constants.CONTENT_URI, "campaign_dates_details"), content);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return status;
	}
}
