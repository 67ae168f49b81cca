package com.wellerix.trojan.cardon.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.httpconnect.utils.ApiUtils;
import com.wellerix.trojan.common.utils.FragmentActionListener;
import com.wellerix.trojan.common.utils.FragmentHelper;

/**
 * The game's launch content, shown once before the first entry into the game ("play") or the
 * profile ("profile"). Continuing marks it viewed and goes on where the caller would have gone.
 */
public class DialogGameEntry {

	private Activity mActivity;
	private Context mContext;
	private PreferencesManager mPreferencesManager;

	public DialogGameEntry(Activity activity, Context context, PreferencesManager preferencesManager) {
		mActivity = activity;
		mContext = context;
		mPreferencesManager = preferencesManager;
	}

	public void showDialog(final String mode) {
		String[] headings = mContext.getResources().getStringArray(R.array.game_info_tutorials_heading);
		String[] contents = mContext.getResources().getStringArray(R.array.game_info_tutorials_content);
		StringBuilder message = new StringBuilder();
		for (int i = 0; i < headings.length && i < contents.length; i++) {
			message.append(headings[i]).append('\n').append(contents[i]).append("\n\n");
		}
		new AlertDialog.Builder(mActivity)
				.setTitle(R.string.app_name)
				.setMessage(message.toString().trim())
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						mPreferencesManager.setGameLaunchedContentViewed(true);
						proceed(mode);
					}
				})
				.show();
	}

	private void proceed(String mode) {
		FragmentActionListener actionListener = FragmentHelper.castFragmentActionListener(mActivity);
		String userId = ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id");
		if (mPreferencesManager.isLoggedIn() && !userId.isEmpty()
				&& !mPreferencesManager.getLoginType().equalsIgnoreCase("login_type_anonymous")) {
			if (mode.equals(CardonConstants.GAME_POPUP_PROFILE_NAV)) {
				actionListener.onMyProfileNav();
			} else {
				actionListener.onShowmeYoursNav();
			}
		} else {
			actionListener.onLoginNav();
		}
	}
}
