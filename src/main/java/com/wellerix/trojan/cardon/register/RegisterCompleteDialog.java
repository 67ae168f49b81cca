/*
 * Builds a full-screen, untitled dialog from the profile_complete layout with two spinners, one
 * for an age range and one for gender, plus a points message chosen by login type. The constructor
 * does all the wiring, registerCompleteShowDialog sets the entry animation and shows the dialog,
 * and callers read the user's choices through getSelectedAge and getSelectedGender. The spinner
 * listeners write into the same two fields those getters return, so the getters always report the
 * latest selection. Tapping the close image dismisses the dialog.
 */
package com.wellerix.trojan.cardon.register;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.utils.CardonGameUtils;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.utils.FragmentActionListener;
import com.wellerix.trojan.common.utils.FragmentHelper;

public class RegisterCompleteDialog implements View.OnClickListener{

	private Dialog dialog;
	private Context mContext;
	FragmentActionListener actionListener;
	/**
	 * Field initializers run before the constructor body, so both selections are still empty when
	 * the constructor checks them and are replaced by the first entry of each array.
	 */
	private String selectedAge="";
	private String selectedGender="";
	private PreferencesManager mPreferencesManager;
	
	public RegisterCompleteDialog(Context context) {
		mContext = context;
		dialog = new Dialog(context, R.style.Theme_CustomDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.profile_complete);
		actionListener = FragmentHelper.castFragmentActionListener(context);
        
		dialog.findViewById(R.id.close_image_anonymous).setOnClickListener(this);
	    
		Spinner selectGenderSpinnerView = (Spinner)dialog.findViewById(R.id.selectGenderSpinnerView);
		Spinner selectAgeRangeSpinnerView = (Spinner)dialog.findViewById(R.id.selectAgeRangeSpinnerView);
		
		TextView profile_complete_earnpoints = (TextView)dialog.findViewById(R.id.profile_complete_earnpoints);
		mPreferencesManager = PreferencesManager.instance(mContext);
		// A "login_type_fb" login shows the 120-points string and every other login type shows the
		// 100-points string. The comparison needs getLoginType to return a non-null value.
		if(mPreferencesManager.getLoginType().equals("login_type_fb"))
			profile_complete_earnpoints.setText(mContext.getResources().getString(R.string.profile_complete_earn_120_points));
		else
			profile_complete_earnpoints.setText(mContext.getResources().getString(R.string.profile_complete_earn_100_points));
	    
		String[] arrayAge = CardonGameUtils.getAgeArray();
		// Defaulting to the first age entry means getSelectedAge returns a real value even if the
		// user never touches the spinner.
		if(selectedAge==null || selectedAge.equalsIgnoreCase(""))
			selectedAge=arrayAge[0];
		
	    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
	                R.layout.item_spinner_profile, arrayAge);
	    dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
	    selectAgeRangeSpinnerView.setAdapter(dataAdapter);
	    // getPosition finds the index of the default value in the adapter, so for arrayAge[0] the
	    // spinner opens at index 0.
	    selectAgeRangeSpinnerView.setSelection(dataAdapter.getPosition(selectedAge));
	    
	    String[] arrayGender = context.getResources().getStringArray(R.array.select_gender);
	    if(selectedGender==null || selectedGender.equalsIgnoreCase(""))
	    	selectedGender=arrayGender[0];
	    ArrayAdapter<String> dataAdapterGender = new ArrayAdapter<String>(context,
                R.layout.item_spinner_profile, arrayGender);
	    dataAdapterGender.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
	    selectGenderSpinnerView.setAdapter(dataAdapterGender);
	    selectGenderSpinnerView.setSelection(dataAdapterGender.getPosition(selectedGender));
	   
	    // onNothingSelected is left empty, so selectedAge keeps its last value when the selection
	    // clears.
	    selectAgeRangeSpinnerView.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            	selectedAge=adapterView.getItemAtPosition(i).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
	    
	    // Mirrors the age listener and keeps selectedGender in step with the gender spinner.
	    selectGenderSpinnerView.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            	selectedGender=adapterView.getItemAtPosition(i).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

		dialog.findViewById(R.id.profile_complete_sign_in).setOnClickListener(this);
	}
	
	public void registerCompleteShowDialog()
	{
		// The animation style is written into the window attributes before show() so that it
		// applies when the window first appears.
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		dialog.show();
	}
	
	public String getSelectedGender()
	{
		return selectedGender;
	}
	
	public String getSelectedAge()
	{
		return selectedAge;
	}
	
	public Dialog getDialog() {
		return dialog;
	}
	
	public void dismiss() {
		// The guard makes dismiss callable at any time: it does nothing if the dialog is missing
		// or already hidden.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only the close image id acts here; any other id reaching this listener falls to the
		// default case and does nothing.
		switch (v.getId()) {
			case R.id.close_image_anonymous:
				dismiss();
				break;
			default:
				break;
		}
	}

}
