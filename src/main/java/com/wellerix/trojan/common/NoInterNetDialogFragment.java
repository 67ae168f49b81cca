package com.wellerix.trojan.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.wellerix.trojan.R;

/**
 * Tells the user there is no internet connection; the OK button dismisses it.
 */
public class NoInterNetDialogFragment extends DialogFragment {

	/**
	 * A new instance per call, so it can be shown again while an earlier one is still attached.
	 */
	public static NoInterNetDialogFragment instance(Context ctx) {
		return new NoInterNetDialogFragment();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.app_name)
				.setMessage(R.string.no_internet_message)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
