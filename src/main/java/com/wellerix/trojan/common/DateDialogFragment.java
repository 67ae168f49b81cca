/*
 * Shows a date picker that starts on a given date and will not move past the current date as
 * captured when newInstance ran. The chosen date goes to a listener as a Calendar. Context, start
 * date, upper bound and listener are all static, so every instance shares them, and the last
 * newInstance or setDateDialogFragmentListener call wins.
 */
package com.wellerix.trojan.common;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.widget.DatePicker;

import java.util.Calendar;

public class DateDialogFragment extends DialogFragment {

	public static String TAG = DateDialogFragment.class.getSimpleName();
	static DateDialogFragmentListener sListener; 
	
	static Context sContext;
	static Calendar sDate;
	/**
	 * The upper bound for selectable dates, taken as the current moment when newInstance is
	 * called.
	 */
	static Calendar pDate;

	private DatePickerDialog datePickerDialog;
	

	/**
	 * A null date makes the picker open on today; titleId is only stored in the arguments Bundle.
	 */
	public static DateDialogFragment newInstance(Context context,int titleId, Calendar date) {
		DateDialogFragment frag = new DateDialogFragment();
		sContext = context;
		pDate = Calendar.getInstance();
		sDate = Calendar.getInstance();
		if (date != null)
		{
			sDate = date;
		}

		Bundle args = new Bundle();
		args.putInt("title", titleId);

		frag.setArguments(args);
		return frag;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Falls back to the host activity and to today when the static fields were not set by
		// newInstance.
		if (sContext == null) sContext = getActivity();
		if (sDate == null) sDate = Calendar.getInstance();
		if (pDate == null) pDate = Calendar.getInstance();
		datePickerDialog = new MyDatePickerDialog(sContext,dateSetListener, sDate.get(Calendar.YEAR), sDate.get(Calendar.MONTH),sDate.get(Calendar.DAY_OF_MONTH));
		return datePickerDialog;
	}

	private static class MyDatePickerDialog extends DatePickerDialog {

		public MyDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) 
		{
			super(context, callBack, year, monthOfYear, dayOfMonth);
		}

		/**
		 * Compares year, then month, then day against pDate and snaps the picker back to pDate
		 * when the pick is later. For example, if pDate is day 10 of month 2, picking day 12 of
		 * that month and year resets the picker to day 10. Months are zero-based, as in Calendar.
		 */
		@Override
		public void onDateChanged(DatePicker view, int year, int month,int day) {
			Log.d(TAG, "----------------- onDateChanged >> ");
			super.onDateChanged(view, year, month, day);
			boolean isBigDate = false;
			if (year > pDate.get(Calendar.YEAR)) {
				Log.d(TAG, "----------------- In if onDateChanged >> ");
				isBigDate = true;
			} else if (year == pDate.get(Calendar.YEAR)) {
				Log.d(TAG, "----------------- In else if  onDateChanged >> ");
				if (month > pDate.get(Calendar.MONTH)) {
					Log.d(TAG, "----------------- In else if  - if onDateChanged >> ");
					isBigDate = true;
				} else if (month == pDate.get(Calendar.MONTH)) {
					Log.d(TAG, "----------------- In else if  - else if onDateChanged >> ");
					if (day > pDate.get(Calendar.DAY_OF_MONTH)) {
						Log.d(TAG, "----------------- In else if  - else if - if onDateChanged >> ");
						isBigDate = true;
					}
				}
			}

			if (isBigDate) {
				Log.d(TAG, "----------------- isBigDate onDateChanged >> ");
				// updateDate fires onDateChanged again with pDate itself, which is not later than
				// pDate, so the snap-back does not loop.
				view.updateDate(pDate.get(Calendar.YEAR),pDate.get(Calendar.MONTH), pDate.get(Calendar.DAY_OF_MONTH));
			}
			
		}

		
	}

	/**
	 * set changes only year, month and day, so the delivered Calendar keeps the current time of
	 * day. sListener must be set before the user confirms, or this call throws
	 * NullPointerException.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			Calendar newDate = Calendar.getInstance();
			newDate.set(year, monthOfYear, dayOfMonth);


			sListener.dateDialogFragmentDateSet(newDate);
		}
	};

	/**
	 * The listener is static, so the one set last receives dates from every instance.
	 */
	public void setDateDialogFragmentListener(DateDialogFragmentListener listener)
	{
		sListener = listener;
	}

	public interface DateDialogFragmentListener
	{
		public void dateDialogFragmentDateSet(Calendar date);
	}
}
