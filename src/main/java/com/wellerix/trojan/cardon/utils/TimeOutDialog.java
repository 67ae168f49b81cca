/*
 * Builds a full-screen, title-less timeout dialog whose header colour, header visibility and
 * message are picked by the string key given to the constructor. The keys "timeout_player",
 * "timeout_czar" and "no_answer_selected" each set their own colour and text; any other key only
 * paints the blue background and keeps the layout's own header and text. The constructor passes
 * the close icon to the hosting GameBaseActivity and gets a FragmentActionListener from the same
 * context. Callers show the dialog with timeOutDialog and hide it with dismiss. Tapping the
 * online-users icon hides the dialog and forwards the tap to that listener.
 */
package com.wellerix.trojan.cardon.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.game.GameBaseActivity;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;
import com.wellerix.trojan.common.utils.FragmentActionListener;
import com.wellerix.trojan.common.utils.FragmentHelper;

/**
 * One Dialog is created in the constructor and reused for the object's whole life, so showing the
 * dialog again never rebuilds its views.
 */
public class TimeOutDialog implements OnClickListener
{
	private Context mContext;
	private Dialog dialog;

	public TopCommonNavFragment topNavigationFragment;
	FragmentActionListener actionListener;

	/**
	 * Preconditions: context must be a GameBaseActivity, or the cast further down throws
	 * ClassCastException, and timeout must not be null because equals is called on it.
	 */
	public TimeOutDialog(Context context, String timeout, FragmentManager manager)
	{
		this.dialog = new Dialog(context, R.style.Theme_CustomDialog);
		// The title feature must be requested before setContentView, because Android throws
		// AndroidRuntimeException if features are requested after content is added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_timeout);

		this.mContext = context;

		// The key decides the colour, whether the header row shows and which string fills the text
		// view; the three branches differ only in those three values.
		if (timeout.equals("timeout_player"))
		{
			fillBackgroundColor(context, context.getResources().getColor(R.color.font_blue_color));
			dialog.findViewById(R.id.cardon_round_timeout_headview).setVisibility(View.VISIBLE);
			TextView textView = (TextView) dialog.findViewById(R.id.cardon_round_timeout_textview);
			textView.setText(context.getResources().getString(R.string.cardon_round_player_timeout_text));
		}
		else if (timeout.equals("timeout_czar"))
		{
			fillBackgroundColor(context, context.getResources().getColor(R.color.game_round_details));

			dialog.findViewById(R.id.cardon_round_timeout_headview).setVisibility(View.VISIBLE);
			TextView textView = (TextView) dialog.findViewById(R.id.cardon_round_timeout_textview);
			textView.setText(context.getResources().getString(R.string.cardon_round_cizer_timeout_text));
		}
		else if (timeout.equals("no_answer_selected"))
		{
			fillBackgroundColor(context, context.getResources().getColor(R.color.font_blue_color));

			// With no answer selected, the header row is hidden and only the coloured message band
			// stays visible.
			dialog.findViewById(R.id.cardon_round_timeout_headview).setVisibility(View.GONE);
			TextView textView = (TextView) dialog.findViewById(R.id.cardon_round_timeout_textview);
			textView.setText(context.getResources().getString(R.string.cardon_round_player_timeout_noanswers_text));
		}
		else
		{
			// For an unknown key only the colours change, and the header and text keep whatever
			// the layout defines.
			fillBackgroundColor(context, context.getResources().getColor(R.color.font_blue_color));
		}

		/** Close icon of the dialog; its click handling is set up by the activity */
		ImageView im = (ImageView) dialog.findViewById(R.id.timeout_close_icon_button);
		ImageView game_online_users = (ImageView)dialog.findViewById(R.id.timeout_game_online_users);
		game_online_users.setOnClickListener(this);
		im.setTag(R.drawable.back);
		((GameBaseActivity) ((Activity) mContext)).closeIconClick(im);
		// This listener is resolved from the same context and is only used when the online-users
		// icon is tapped.
		actionListener = FragmentHelper.castFragmentActionListener(context);
	}

	/**
	 * Gives all eight header and body views the same colour, so the close icon, the logo and the
	 * text band blend into one block.
	 */
	private void fillBackgroundColor(Context context, int color)
	{
		dialog.findViewById(R.id.cardon_round_timeout_textview).setBackgroundColor(color);
		dialog.findViewById(R.id.cardon_round_timeout_headview).setBackgroundColor(color);
		dialog.findViewById(R.id.timeout_round_details).setBackgroundColor(color);
		dialog.findViewById(R.id.timeoutHeaderView).setBackgroundColor(color);
		dialog.findViewById(R.id.timeout_close_icon_button).setBackgroundColor(color);
		dialog.findViewById(R.id.timeout_trojan_icon).setBackgroundColor(color);
		dialog.findViewById(R.id.timeout_game_online_users).setBackgroundColor(color);
		dialog.findViewById(R.id.game_round_details).setBackgroundColor(color);
	}

	/**
	 * If the dialog is already showing, it is dismissed and shown again, so repeated calls replay
	 * the entry animation instead of doing nothing; windowAnimations is set before show so it
	 * applies to this showing.
	 */
	public void timeOutDialog()
	{
		if (dialog.isShowing())
		{
			dialog.dismiss();
		}

		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		dialog.show();
	}

	public Dialog getDialog()
	{
		return dialog;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.timeout_close_icon_button:
				this.dialog.dismiss();
				break;
			// The dialog is dismissed before the listener runs, so it is already gone when the
			// online-users screen opens.
			case R.id.timeout_game_online_users:
				dismiss();
				actionListener.onGameOnlineUsersClicked();
				break;
			default:
				break;
		}
	}

	/**
	 * The null and isShowing checks make calls on a dialog that is hidden or already dismissed do
	 * nothing.
	 */
	public void dismiss()
	{
		if (dialog != null && dialog.isShowing())
		{
			dialog.dismiss();
		}
	}
}
