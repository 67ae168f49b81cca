/*
 * Lets the user pick one material, one lubrication and one fit filter for a product search,
 * showing beside each choice how many products match. Each resume runs init, which binds the radio
 * groups and buttons, fills in counts from CategoryDetailsDAO, and re-checks the selections saved
 * in PreferencesManager. Every change in a radio group stores the chosen index in preferences and
 * in a static field, then queries the DAO for new counts and relabels all buttons. The search
 * button passes the three stored indexes to the host activity through FragmentActionListener. The
 * clear button resets the counts and checks the "all" choice in each group.
 */
package com.wellerix.trojan.view.condoms;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.dao.CategoryDetailsDAO;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;
import com.wellerix.trojan.common.utils.FragmentActionListener;
import com.wellerix.trojan.common.utils.FragmentHelper;
import com.wellerix.trojan.common.utils.Utils;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * 
 * <code>SearchFragment</code> class for choosing the filters used to search
 * Condoms from the Database
 * 
 * 
 */
public class SearchFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener
{

    /**
     * Last selected index per group, held in static fields so every instance of this class shares
     * them for the life of the process; they start at 0. onCheckedChanged sends all three to the
     * count query, so a change in one group reuses the other two values from here rather than from
     * preferences.
     */
    static int selectedProductItemIndex = 0;
    static int selectedLubeItemIndex = 0;
    static int selectedFitItemIndex = 0;

    /**
     * Bound again on every init call, so after each resume they refer to the buttons in the
     * current view.
     */
    private RadioGroup product_radioGroup, fit_radioGroup, lube_radioGroup;
    private ImageView condoms_search_btn_img;
    private ImageView condoms_clear_btn_img;
    /**
     * Stores the three filter indexes across screens; -1 from its getters is read as "no saved
     * choice" in both init and the search click.
     */
    private PreferencesManager preferencesManager;
    private RadioButton product_all_materials_radioButton;
    private RadioButton product_latex_condoms_radioButton;
    private RadioButton product_non_latex_condoms_radioButton;
    private RadioButton fit_all_radioButton;
    private RadioButton fit_regular_radioButton;
    private RadioButton fit_large_radioButton;
    private RadioButton fit_extra_large_radioButton;
    private RadioButton all_lubes_radioButton;
    private RadioButton lube_lubricated_radioButton;
    private RadioButton lube_spermicidal_radioButton;
    private RadioButton lube_non_lubricated_radioButton;
    private RadioButton lube_climax_control_radioButton;
    private RadioButton lube_added_sensations_radioButton;

    /**
     * Analytics tracker; onCreateView sets it, and onResume, onClick and updateFilteredCount all
     * use it, so none of them may run before onCreateView.
     */
    private Tracker tracker;

    /**
     * Host activity seen as a FragmentActionListener; it supplies the top navigation, launches the
     * results screen and hides the loading screen.
     */
    FragmentActionListener actionListener;
    TopCommonNavFragment topNavigationFragment;

    /**
     * Root of the inflated layout; init looks up every child view through it and onDestroy passes
     * its root layout on for unbinding.
     */
    private View view;

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        view = inflater.inflate(R.layout.condomssearch, container, false);

        // The context must be set before getTracker is called so the tracker is tied to the host
        // activity.
        EasyTracker.getInstance().setContext(getActivity());
        tracker = EasyTracker.getTracker();

        return view;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onResume()
     */
    @Override
    public void onResume() {
        // The screen view is sent before the rest of resume, so it is counted each time the screen
        // returns, not only on first creation.
        tracker.sendView("Products - Search");
        super.onResume();
        // init runs on every resume, not once in onCreateView, so counts and restored selections
        // are re-read from the DAO and preferences whenever the user comes back.
        init();
    }

    /**
     * Binds the views and restores the saved filter selections
     * 
     */
    public void init() {

        /*
         * Get the preference and shared manager
         */
        preferencesManager = PreferencesManager.instance(getActivity());

        // The cast makes the host activity the channel for navigation; the top navigation it
        // returns must already exist, since its drawer icon is used at once.
        actionListener = FragmentHelper.castFragmentActionListener(getActivity());
        topNavigationFragment = actionListener.getTopNavigationFragment();
        // 8 is View.GONE: the drawer icon is hidden and takes no space while this screen shows.
        topNavigationFragment.drawer_icon.setVisibility(8);

        product_radioGroup = (RadioGroup) view.findViewById(R.id.product_radioGroup);
        product_all_materials_radioButton = (RadioButton) view.findViewById(R.id.product_all_materials_radioButton);
        product_latex_condoms_radioButton = (RadioButton) view.findViewById(R.id.product_latex_condoms_radioButton);
        product_non_latex_condoms_radioButton = (RadioButton) view.findViewById(R.id.product_non_latex_condoms_radioButton);
        // The listener is registered before the saved selections are restored below, so restoring
        // a checked button can fire onCheckedChanged, which writes the same index back to
        // preferences and recomputes the counts.
        product_radioGroup.setOnCheckedChangeListener(this);// register
                                                            // OnCheckedChangeListener
                                                            // to
                                                            // radio group

        fit_radioGroup = (RadioGroup) view.findViewById(R.id.fit_radioGroup);
        fit_all_radioButton = (RadioButton) view.findViewById(R.id.fit_all_radioButton);
        fit_regular_radioButton = (RadioButton) view.findViewById(R.id.fit_regular_radioButton);
        fit_large_radioButton = (RadioButton) view.findViewById(R.id.fit_large_radioButton);
        fit_extra_large_radioButton = (RadioButton) view.findViewById(R.id.fit_extra_large_radioButton);
        fit_radioGroup.setOnCheckedChangeListener(this);// register
                                                        // OnCheckedChangeListener
                                                        // to
                                                        // radio group

        lube_radioGroup = (RadioGroup) view.findViewById(R.id.lube_radioGroup);
        all_lubes_radioButton = (RadioButton) view.findViewById(R.id.all_lubes_radioButton);
        lube_lubricated_radioButton = (RadioButton) view.findViewById(R.id.lube_lubricated_radioButton);
        lube_spermicidal_radioButton = (RadioButton) view.findViewById(R.id.lube_spermicidal_radioButton);
        lube_non_lubricated_radioButton = (RadioButton) view.findViewById(R.id.lube_non_lubricated_radioButton);
        lube_climax_control_radioButton = (RadioButton) view.findViewById(R.id.lube_climax_control_radioButton);
        lube_added_sensations_radioButton = (RadioButton) view.findViewById(R.id.lube_added_sensations_radioButton);
        lube_radioGroup.setOnCheckedChangeListener(this);// register
                                                         // OnCheckedChangeListener
                                                         // to
                                                         // radio group

        condoms_search_btn_img = (ImageView) view.findViewById(R.id.condoms_search_btn_img);
        // The fragment itself handles both image buttons; onClick tells them apart by view id.
        condoms_search_btn_img.setOnClickListener(this);

        condoms_clear_btn_img = (ImageView) view.findViewById(R.id.condoms_clear_btn_img);
        condoms_clear_btn_img.setOnClickListener(this);

        // Labels are first filled with the unfiltered counts so every button has a count before
        // any saved selection is applied.
        HashMap<String, String> filteredCountList = getInitialFilteredCount();
        updateFilteredCount(filteredCountList);

        // The singleton lookup above has just set this field, so the branch normally runs; it only
        // guards the restore steps.
        if (preferencesManager != null) {
            if (preferencesManager.getFilteredProductItemIndex() != -1) {
                // The saved index is used as a child position in the group, which matches the
                // index stored by onCheckedChanged only while each button's tag equals its
                // position among the group's children. Example: a saved product index of 1 checks
                // the second child.
                RadioButton product_radioGroup_btn1 = (RadioButton) product_radioGroup.getChildAt(preferencesManager.getFilteredProductItemIndex());// Get
                                                                                                                                                    // the
                                                                                                                                                    // radio
                                                                                                                                                    // button
                                                                                                                                                    // which
                                                                                                                                                    // is
                                                                                                                                                    // checked
                product_radioGroup_btn1.setChecked(true);// Check it
            }

            if (preferencesManager.getFilteredLubeItemIndex() != -1) {
                // Same restore for the lubrication group: the saved lube index picks the child at
                // that position, which is then checked.
                RadioButton product_radioGroup_btn1 = (RadioButton) lube_radioGroup.getChildAt(preferencesManager.getFilteredLubeItemIndex());// Get
                                                                                                                                              // the
                                                                                                                                              // radio
                                                                                                                                              // button
                                                                                                                                              // which
                                                                                                                                              // is
                                                                                                                                              // checked
                product_radioGroup_btn1.setChecked(true);// Check it
            }

            if (preferencesManager.getFilteredFitItemIndex() != -1) {
                // Same restore for the fit group; a saved -1 skips this block and leaves the
                // layout's default check in place.
                RadioButton product_radioGroup_btn1 = (RadioButton) fit_radioGroup.getChildAt(preferencesManager.getFilteredFitItemIndex());// Get
                                                                                                                                            // the
                                                                                                                                            // radio
                                                                                                                                            // button
                                                                                                                                            // which
                                                                                                                                            // is
                                                                                                                                            // checked
                product_radioGroup_btn1.setChecked(true);// Check it
            }

            // The stored indexes are passed as they are, -1 included when no choice was saved, so
            // the DAO gets the raw preference values here rather than the static fields.
            HashMap<String, String> filteredCountList1 = getFilteredCount(preferencesManager.getFilteredProductItemIndex(),
                    preferencesManager.getFilteredLubeItemIndex(), preferencesManager.getFilteredFitItemIndex());
            updateFilteredCount(filteredCountList1);
        }
        // the host may have shown its spinner for the search; the screen is built now
        actionListener.hideLoadingScreen();

    }

    /**
     * Handles the two image buttons: search fills any unset filter with 0 and starts the results
     * screen, clear resets counts and selections.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.condoms_search_btn_img: {

                // The event goes out before the indexes are normalised, so it is logged even when
                // no filter was ever chosen.
                tracker.trackEvent("Product Search", "Tap", "Search", 0L);
                // An unset filter (-1) becomes 0 and is saved, so the launch below always gets
                // non-negative indexes. Example: product 1, lube -1, fit 2 leads to
                // launchCondomsFragment(1, 0, 2), with lube now stored as 0.
                if (preferencesManager.getFilteredProductItemIndex() == -1) {
                    preferencesManager.setFilteredProductItemIndex(0);

                }
                if (preferencesManager.getFilteredLubeItemIndex() == -1) {
                    preferencesManager.setFilteredLubeItemIndex(0);

                }
                if (preferencesManager.getFilteredFitItemIndex() == -1) {
                    preferencesManager.setFilteredFitItemIndex(0);

                }
                // The indexes are read back from preferences after the defaults are written, so
                // the launched screen sees the same values that stay saved for the next visit.
                actionListener.launchCondomsFragment(preferencesManager.getFilteredProductItemIndex(),
                        preferencesManager.getFilteredLubeItemIndex(), preferencesManager.getFilteredFitItemIndex());
            }
                break;

            case R.id.condoms_clear_btn_img: {
                tracker.trackEvent("Product Search", "Tap", "Clear", 0L);
                // The unfiltered counts are shown first; each setChecked call below may then fire
                // onCheckedChanged, which saves that group's index and replaces these labels with
                // counts from the static indexes.
                HashMap<String, String> filteredCountList = getInitialFilteredCount();
                updateFilteredCount(filteredCountList);
                // Checking the "all" button of each group in turn moves the saved index of each
                // group to that button's tag; a button already checked fires no change and keeps
                // its labels.
                product_all_materials_radioButton.setChecked(true);
                fit_all_radioButton.setChecked(true);
                all_lubes_radioButton.setChecked(true);

            }
                break;

            default:
                break;
        }

    }

    /**
     * Relabels every button whose key appears in the map; keys are matched ignoring case and
     * unknown keys are skipped. A count of exactly "0" disables the button, greys its text and
     * drops the count from its label; any other value enables it, makes the text white and appends
     * the count, so "12" gives "label (12)". Every value must be non-null, since each is compared
     * with "0" directly.
     */
    private void updateFilteredCount(HashMap<String, String> filteredCountList) {

        // Key order comes from the HashMap and is not fixed, but each key touches only its own
        // button, so the order does not change the result.
        Set<String> keys = filteredCountList.keySet();
        Iterator<String> ittr_obj = keys.iterator();
        // building an iterator for HashMap list
        while (ittr_obj.hasNext()) {
            String key = (String) ittr_obj.next();

            if (key.equalsIgnoreCase("p_all")) {
                // An analytics event is sent for every matched key on every update, not only when
                // a button is tapped, so one update can send up to twelve events.
                tracker.trackEvent("Product Search", "Tap", "Product All", 0L);
                // The count is compared as text, so only the exact string "0" counts as empty; a
                // value such as "00" would keep the button enabled.
                if (filteredCountList.get(key).equalsIgnoreCase("0")) {
                    product_all_materials_radioButton.setEnabled(false);
                    // The grey text marks a choice with no matches; the matching white in the else
                    // branch restores it when the count rises again.
                    product_all_materials_radioButton.setTextColor(Color.parseColor("#828282"));
                    // The plain label is set again so a count left from an earlier update does not
                    // remain on a disabled button.
                    product_all_materials_radioButton.setText(getResources().getString(R.string.product_search_all_materials));
                } else {
                    product_all_materials_radioButton.setEnabled(true);
                    product_all_materials_radioButton.setTextColor(Color.WHITE);
                    product_all_materials_radioButton.setText(getResources().getString(R.string.product_search_all_materials) + " ("
                            + filteredCountList.get(key) + ")");
                }
            } else if (key.equalsIgnoreCase("pt_latex_condoms")) {
                tracker.trackEvent("Product Search", "Tap", "Product Latex Condoms", 0L);
                if (filteredCountList.get(key).equalsIgnoreCase("0")) {
                    product_latex_condoms_radioButton.setEnabled(false);
                    product_latex_condoms_radioButton.setTextColor(Color.parseColor("#828282"));
                    product_latex_condoms_radioButton.setText(getResources().getString(R.string.product_search_latex_condoms));
                } else {
                    product_latex_condoms_radioButton.setEnabled(true);
                    product_latex_condoms_radioButton.setTextColor(Color.WHITE);
                    product_latex_condoms_radioButton.setText(getResources().getString(R.string.product_search_latex_condoms) + " ("
                            + filteredCountList.get(key) + ")");
                }
            } else if (key.equalsIgnoreCase("pt_non_latex_condoms")) {

                tracker.trackEvent("Product Search", "Tap", "Product Non Latex Condoms", 0L);
                if (filteredCountList.get(key).equalsIgnoreCase("0")) {
                    product_non_latex_condoms_radioButton.setEnabled(false);
                    product_non_latex_condoms_radioButton.setTextColor(Color.parseColor("#828282"));
                    product_non_latex_condoms_radioButton.setText(getResources().getString(R.string.product_search_non_latex_condoms));
                } else {
                    product_non_latex_condoms_radioButton.setEnabled(true);
                    product_non_latex_condoms_radioButton.setTextColor(Color.WHITE);
                    product_non_latex_condoms_radioButton.setText(getResources().getString(R.string.product_search_non_latex_condoms) + " ("
                            + filteredCountList.get(key) + ")");
                }
            } else if (key.equalsIgnoreCase("l_all")) {
                // The lubrication keys start with "l_" and drive only the buttons of the lube
                // group.
                tracker.trackEvent("Lubes Search", "Tap", "Lubes All", 0L);
                if (filteredCountList.get(key).equalsIgnoreCase("0")) {
                    all_lubes_radioButton.setEnabled(false);
                    all_lubes_radioButton.setTextColor(Color.parseColor("#828282"));
                    all_lubes_radioButton.setText(getResources().getString(R.string.all_search_lubes));
                } else {
                    all_lubes_radioButton.setEnabled(true);
                    all_lubes_radioButton.setTextColor(Color.WHITE);
                    all_lubes_radioButton.setText(getResources().getString(R.string.all_search_lubes) + " (" + filteredCountList.get(key) + ")");
                }
            } else if (key.equalsIgnoreCase("l_lubricated")) {
                tracker.trackEvent("Lubes Search", "Tap", "Lubes Lubricated", 0L);
                if (filteredCountList.get(key).equalsIgnoreCase("0")) {
                    lube_lubricated_radioButton.setEnabled(false);
                    lube_lubricated_radioButton.setTextColor(Color.parseColor("#828282"));
                    lube_lubricated_radioButton.setText(getResources().getString(R.string.lube_search_lubricated));
                } else {
                    lube_lubricated_radioButton.setEnabled(true);
                    lube_lubricated_radioButton.setTextColor(Color.WHITE);
                    lube_lubricated_radioButton.setText(getResources().getString(R.string.lube_search_lubricated) + " (" + filteredCountList.get(key)
                            + ")");
                }
            } else if (key.equalsIgnoreCase("l_spermicidal")) {
                tracker.trackEvent("Lubes Search", "Tap", "Lubes Spermicidal", 0L);
                if (filteredCountList.get(key).equalsIgnoreCase("0")) {
                    lube_spermicidal_radioButton.setEnabled(false);
                    lube_spermicidal_radioButton.setTextColor(Color.parseColor("#828282"));
                    lube_spermicidal_radioButton.setText(getResources().getString(R.string.lube_search_spermicidal));
                } else {
                    lube_spermicidal_radioButton.setEnabled(true);
                    lube_spermicidal_radioButton.setTextColor(Color.WHITE);
                    lube_spermicidal_radioButton.setText(getResources().getString(R.string.lube_search_spermicidal) + " ("
                            + filteredCountList.get(key) + ")");
                }
            } else if (key.equalsIgnoreCase("l_non_lubricated")) {
                tracker.trackEvent("Lubes Search", "Tap", "Lubes Non Lubricated", 0L);
                if (filteredCountList.get(key).equalsIgnoreCase("0")) {
                    lube_non_lubricated_radioButton.setEnabled(false);
                    lube_non_lubricated_radioButton.setTextColor(Color.parseColor("#828282"));
                    lube_non_lubricated_radioButton.setText(getResources().getString(R.string.lube_search_non_lubricated));
                } else {
                    lube_non_lubricated_radioButton.setEnabled(true);
                    lube_non_lubricated_radioButton.setTextColor(Color.WHITE);
                    lube_non_lubricated_radioButton.setText(getResources().getString(R.string.lube_search_non_lubricated) + " ("
                            + filteredCountList.get(key) + ")");
                }
            } else if (key.equalsIgnoreCase("l_climax_control")) {
                tracker.trackEvent("Lubes Search", "Tap", "Lubes Climax Control", 0L);
                if (filteredCountList.get(key).equalsIgnoreCase("0")) {
                    lube_climax_control_radioButton.setEnabled(false);
                    lube_climax_control_radioButton.setTextColor(Color.parseColor("#828282"));
                    lube_climax_control_radioButton.setText(getResources().getString(R.string.lube_search_climax_control));
                } else {
                    lube_climax_control_radioButton.setEnabled(true);
                    lube_climax_control_radioButton.setTextColor(Color.WHITE);
                    lube_climax_control_radioButton.setText(getResources().getString(R.string.lube_search_climax_control) + " ("
                            + filteredCountList.get(key) + ")");
                }
            } else if (key.equalsIgnoreCase("l_addedsensations")) {
                tracker.trackEvent("Lubes Search", "Tap", "Lubes Added Sensations", 0L);
                if (filteredCountList.get(key).equalsIgnoreCase("0")) {
                    lube_added_sensations_radioButton.setEnabled(false);
                    lube_added_sensations_radioButton.setTextColor(Color.parseColor("#828282"));
                    lube_added_sensations_radioButton.setText(getResources().getString(R.string.lube_search_added_sensations));
                } else {
                    lube_added_sensations_radioButton.setEnabled(true);
                    lube_added_sensations_radioButton.setTextColor(Color.WHITE);
                    lube_added_sensations_radioButton.setText(getResources().getString(R.string.lube_search_added_sensations) + " ("
                            + filteredCountList.get(key) + ")");
                }
            } else if (key.equalsIgnoreCase("f_regular")) {
                // The fit keys start with "f_"; "f_all" is tested last in the chain, but since the
                // keys differ the position does not affect which branch runs.
                tracker.trackEvent("Fit Search", "Tap", "Fit Regular", 0L);
                if (filteredCountList.get(key).equalsIgnoreCase("0")) {
                    fit_regular_radioButton.setEnabled(false);
                    fit_regular_radioButton.setTextColor(Color.parseColor("#828282"));
                    fit_regular_radioButton.setText(getResources().getString(R.string.fit_search_regular));
                } else {
                    fit_regular_radioButton.setEnabled(true);
                    fit_regular_radioButton.setTextColor(Color.WHITE);
                    fit_regular_radioButton.setText(getResources().getString(R.string.fit_search_regular) + " (" + filteredCountList.get(key) + ")");
                }
            } else if (key.equalsIgnoreCase("f_large")) {
                tracker.trackEvent("Fit Search", "Tap", "Fit Large", 0L);
                if (filteredCountList.get(key).equalsIgnoreCase("0")) {
                    fit_large_radioButton.setEnabled(false);
                    fit_large_radioButton.setTextColor(Color.parseColor("#828282"));
                    fit_large_radioButton.setText(getResources().getString(R.string.fit_search_large));
                } else {
                    fit_large_radioButton.setEnabled(true);
                    fit_large_radioButton.setTextColor(Color.WHITE);
                    fit_large_radioButton.setText(getResources().getString(R.string.fit_search_large) + " (" + filteredCountList.get(key) + ")");
                }
            } else if (key.equalsIgnoreCase("f_extralarge")) {
                tracker.trackEvent("Fit Search", "Tap", "Fit Extra Large", 0L);
                if (filteredCountList.get(key).equalsIgnoreCase("0")) {
                    fit_extra_large_radioButton.setEnabled(false);
                    fit_extra_large_radioButton.setTextColor(Color.parseColor("#828282"));
                    fit_extra_large_radioButton.setText(getResources().getString(R.string.fit_search_extra_large));
                } else {
                    fit_extra_large_radioButton.setEnabled(true);
                    fit_extra_large_radioButton.setTextColor(Color.WHITE);
                    fit_extra_large_radioButton.setText(getResources().getString(R.string.fit_search_extra_large) + " (" + filteredCountList.get(key)
                            + ")");
                }
            } else if (key.equalsIgnoreCase("f_all")) {
                tracker.trackEvent("Fit Search", "Tap", "Fit All", 0L);
                if (filteredCountList.get(key).equalsIgnoreCase("0")) {
                    fit_all_radioButton.setEnabled(false);
                    fit_all_radioButton.setTextColor(Color.parseColor("#828282"));
                    fit_all_radioButton.setText(getResources().getString(R.string.all_search_fits));
                } else {
                    fit_all_radioButton.setEnabled(true);
                    fit_all_radioButton.setTextColor(Color.WHITE);
                    fit_all_radioButton.setText(getResources().getString(R.string.all_search_fits) + " (" + filteredCountList.get(key) + ")");
                }
            }
        }

    }

    // OnCheckedChangeListener interface
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // The group id picks which filter changed; only that group's index is stored, but all
        // three static indexes go to the count query below.
        switch (group.getId()) {
            case R.id.product_radioGroup: {

                // The checked button is found inside its own group by the id given to the
                // callback.
                RadioButton product_radioGroup_btn = (RadioButton) group.findViewById(checkedId);

                // The button's tag holds its filter index as text; example: a tag of "2" stores 2
                // in both the static field and preferences. A tag that is not an integer would
                // throw NumberFormatException here.
                selectedProductItemIndex = Integer.parseInt(product_radioGroup_btn.getTag().toString());
                preferencesManager.setFilteredProductItemIndex(selectedProductItemIndex);

            }
                break;

            case R.id.fit_radioGroup: {

                RadioButton fit_radioGroup_btn = (RadioButton) group.findViewById(checkedId);
                // Same tag parse for the fit group, written to its static field and to
                // preferences.
                selectedFitItemIndex = Integer.parseInt(fit_radioGroup_btn.getTag().toString());
                preferencesManager.setFilteredFitItemIndex(selectedFitItemIndex);

            }
                break;

            case R.id.lube_radioGroup: {

                RadioButton lube_radioGroup_btn = (RadioButton) group.findViewById(checkedId);
                // Same tag parse for the lube group, written to its static field and to
                // preferences.
                selectedLubeItemIndex = Integer.parseInt(lube_radioGroup_btn.getTag().toString());
                preferencesManager.setFilteredLubeItemIndex(selectedLubeItemIndex);

            }
                break;

            default:
                break;
        }

        // Counts are recomputed after every change, so each label shows how many products would
        // match if that choice were combined with the current choices of the other two groups.
        HashMap<String, String> filteredCountList = getFilteredCount(selectedProductItemIndex, selectedLubeItemIndex, selectedFitItemIndex);
        updateFilteredCount(filteredCountList);

    }

    /**
     * @return initial HashMap<String, String> object which represents the
     *         condoms list count
     */
    public HashMap<String, String> getInitialFilteredCount() {

        // The DAO is fetched through its singleton getter with the host activity as context; the
        // map it returns is handed to updateFilteredCount unchanged.
        CategoryDetailsDAO condomsCategoryDetailsDAO = CategoryDetailsDAO.getInstance(getActivity());
        HashMap<String, String> initialFilteredList = condomsCategoryDetailsDAO.getInitialFliteredCount();

        return initialFilteredList;
    }

    /**
     * Asks the DAO for counts given the three filter indexes, in the order product, lube, fit; the
     * DAO argument order differs from the order of the launch call, which is product, lube, fit
     * too, so callers must keep that order.
     */
    public HashMap<String, String> getFilteredCount(int productFilterIndex, int lubeFilterIndex, int fitFilterIndex) {

        CategoryDetailsDAO condomsCategoryDetailsDAO = CategoryDetailsDAO.getInstance(getActivity());
        HashMap<String, String> initialFilteredList = condomsCategoryDetailsDAO.getFilteredCount(productFilterIndex, lubeFilterIndex, fitFilterIndex);

        return initialFilteredList;
    }

    /**
     * Releases the view tree's drawables when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The root layout is handed to Utils.unbindDrawables, then a garbage collection is
            // requested; any exception is caught and ignored so the destroy finishes.
            Utils.unbindDrawables(view.findViewById(R.id.condomSearchRootLinearLayout));
            System.gc();
        } catch (Exception e) {
            e.getMessage();
        }
    }


}
