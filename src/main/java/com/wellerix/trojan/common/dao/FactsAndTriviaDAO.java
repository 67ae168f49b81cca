/*
 * Loads every row of the facts_trivia table, through the app's content provider, into beans that
 * hold a serial number, type, question, options, answer and question number. As in the other DAOs,
 * a synchronized lazy getter returns one shared instance, and it queries with an application
 * context kept in a static field.
 */
package com.wellerix.trojan.common.dao;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.wellerix.trojan.common.dto.FactsAndTriviaBean;
import com.wellerix.trojan.common.utils.ApplicationInitializer;
import com.wellerix.trojan.common.utils.Constants;
import com.wellerix.trojan.common.utils.MyLogger;

import java.util.ArrayList;

/*
 * Provides the database related operation
 * 
 */
public class FactsAndTriviaDAO extends ApplicationInitializer{
	MyLogger logger = new MyLogger(getClass().getSimpleName());
	/**
	 * Static, so all instances share it; each constructor call replaces it.
	 */
	private static Context mCtx;
	private static FactsAndTriviaDAO sInstance;
	
	public FactsAndTriviaDAO(Context ctx){
		mCtx = ctx.getApplicationContext();
	}
	
	public static synchronized FactsAndTriviaDAO getInstance(Context ctx) {
		if (sInstance == null) {
			sInstance = new FactsAndTriviaDAO(ctx);
	    }

	    return sInstance;
	}
	
	public ArrayList<FactsAndTriviaBean> getFactsAndTriviaData(){
		ArrayList<FactsAndTriviaBean> factsAndTriviaBeans = new ArrayList<FactsAndTriviaBean>();
		try{
    		String[] projection = new String[] { "*" };
    		// No selection and no sort order are given, so the provider decides the row order.
    		Cursor cursor = mCtx.getContentResolver().query(Uri.withAppendedPath(Constants.CONTENT_URI, "facts_trivia"), projection, null, null, null);
    		if(cursor != null && cursor.moveToFirst()){
		    	do{
		    		FactsAndTriviaBean factsAndTriviaBean = new FactsAndTriviaBean();
		    		// sno is read as an int and the other columns as strings; the question column
		    		// fills setQuestions.
		    		factsAndTriviaBean.setSno(cursor.getInt(cursor.getColumnIndex("sno")));
		    		factsAndTriviaBean.setType(cursor.getString(cursor.getColumnIndex("type")));
		    		factsAndTriviaBean.setQuestions(cursor.getString(cursor.getColumnIndex("question")));
		    		factsAndTriviaBean.setOptions(cursor.getString(cursor.getColumnIndex("options")));
		    		factsAndTriviaBean.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));
		    		factsAndTriviaBean.setQuestion_no(cursor.getString(cursor.getColumnIndex("question_no")));
		    		factsAndTriviaBeans.add(factsAndTriviaBean);
		    	}while(cursor.moveToNext());
		    }
    		cursor.close();
    	}catch (Exception e) {
			e.printStackTrace();
			logger.e("------GET Category DETAILS--");
		}
    	
		// Empty when the table has no rows or when an exception happens before the first row is
		// added.
		return factsAndTriviaBeans;
	}
}
