/*
 * Builds a full-screen, untitled entry dialog from the register_entry layout with three actions.
 * The "login or" link cross-fades to TrojanRegisterActivity, the Facebook button hands off to the
 * hosting BaseActivity's onClickRequest, and the close image dismisses the dialog. While building,
 * the constructor also clears any stored login type other than anonymous. It sends an analytics
 * view when the date check and the offer-accepted flag both hold. showDialog applies a zoom
 * animation and shows the dialog.
 */
package com.wellerix.trojan.cardon.register;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.BaseActivity;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.dto.MenuMasterBean;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;
import com.wellerix.trojan.common.utils.MyLogger;
import com.wellerix.trojan.common.utils.Utils;
import com.wellerix.trojan.view.vibes.FeelitVibes;
import com.wellerix.trojan.view.vibes.VibesFragment;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.impl.client.DefaultHttpClient;

public class TrojanRegisterEntryDialog{
	
	private static final String TAG = TrojanRegisterEntryDialog.class.getSimpleName();

	Dialog dialog;
	PreferencesManager mPreferencesManager;
	
	private Tracker tracker;
	Activity mActivity;
	public DefaultHttpClient httpClient = new DefaultHttpClient();
	
	FeelitVibes feelitVibes;
	VibesFragment vibesFrgmt;
	public Button drawer_icon;
	protected OnBackPressedListener mBackPressedListener;
	MyLogger logger = new MyLogger(TAG);
	String design=null,condoms=null,fit=null;
	public ArrayList<MenuMasterBean> menuMasterList=null;
	Calendar calendar=null;
	String menuDrawerVibesSelectedProductid;
	protected ListView mList;
	String GA_Page_Name;
	public TopCommonNavFragment topNavigationFragment;
	Boolean MenuStatusChanged=false;
	PreferencesManager preferencesManager;
	
	public TrojanRegisterEntryDialog(Context context, Tracker eventTracker) {

		// The context is cast to Activity, so constructing this with a non-Activity context throws
		// ClassCastException.
		mActivity			= (Activity)context;
		tracker=eventTracker;
		// Two preference managers are held: the freshly constructed one is read for the offer
		// status, and the shared instance is used for the login type.
		preferencesManager =new PreferencesManager(context);
		mPreferencesManager=PreferencesManager.instance(context);
		
		dialog = new Dialog(context, R.style.Theme_CustomDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.register_entry);
		// The match ignores case, so only an anonymous login type survives; a previous normal or
		// Facebook login type is reset to an empty string whenever this dialog is built.
		if(!mPreferencesManager.getLoginType().equalsIgnoreCase("login_type_anonymous"))
			mPreferencesManager.setLoginType("");
		dialog.findViewById(R.id.register_login_or).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.crossFadeAnimation(mActivity, TrojanRegisterActivity.class, null, true);
			}
		});
		
		// The click handler casts the activity to BaseActivity, so this button works only when the
		// host extends BaseActivity.
		dialog.findViewById(R.id.register_login_with_fb).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((BaseActivity)mActivity).onClickRequest(true, false,null);
			}
		});
		
		dialog.findViewById(R.id.close_image_anonymous).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		logger.d("--------------------------->> validateDate() "+Utils.validateDate());
		// validateDate is evaluated again here, separately from the log call above, and the view
		// is sent only when it and the offer-accepted flag are both true.
		if(Utils.validateDate() && preferencesManager.isOfferAcceptedStatus())
		{
			tracker.sendView("Start: 15% Discount");
		}
	}
	
	public void showDialog() {
		// This uses the zoom animation style rather than the plain dialog animation, and sets it
		// before show() so the opening transition uses it.
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_zoom_animation;
		dialog.show();
	}
	
	public Dialog getDialog() {
		return dialog;
	}
	
	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	public interface OnBackPressedListener {
		boolean onBackPressed();
	}
}
