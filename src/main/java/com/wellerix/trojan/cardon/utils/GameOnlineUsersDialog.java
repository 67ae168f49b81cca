/*
 * Full-screen dialog that lists the players of a game from the rounds stored in saved JSON. The
 * constructor builds the dialog and wires the back and FAQ buttons. showOnlineusersDialog shows
 * it, then parses the stored JSON and binds the list adapter. The FAQ button closes the dialog and
 * asks the listener taken from the context to open the FAQ.
 */
package com.wellerix.trojan.cardon.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.utils.FragmentActionListener;
import com.wellerix.trojan.common.utils.FragmentHelper;
import com.wellerix.trojan.common.utils.MyLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameOnlineUsersDialog implements View.OnClickListener {
    private static final String TAG = GameOnlineUsersDialog.class.getSimpleName();
    private static final MyLogger logger = new MyLogger(TAG);
    private Context mContext;
    private Dialog dialog;
    private ListView onlineGameUsersList;
    private List<String> onlineUserList = new ArrayList<String>();

    FragmentActionListener actionListener;

    public GameOnlineUsersDialog(Context context) {
        dialog = new Dialog(context, R.style.Theme_CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_game_onlineusers);
        mContext = context;
        // The listener comes from the context passed in and is used only by the FAQ button.
        actionListener = FragmentHelper.castFragmentActionListener(context);

        dialog.findViewById(R.id.onlineUsersBackBtn).setOnClickListener(this);
        dialog.findViewById(R.id.onlineUsersFaq).setOnClickListener(this);
        onlineGameUsersList = (ListView) dialog.findViewById(R.id.onlineGameUsersList);

    }

    public void showOnlineusersDialog() {
        // The window animation is set before show so it applies to this showing.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.show();
        PreferencesManager preferencesManager = PreferencesManager.instance(mContext);
        try {
            JSONObject jsonObject;
            // Next-game details take priority; the board user data is used when they are null or
            // empty.
            if (preferencesManager.getCardonNextGameDetails() == null || preferencesManager.getCardonNextGameDetails().isEmpty()) {
                jsonObject = new JSONObject(preferencesManager.getCardonBoardUserDataJson());
            } else {
                jsonObject = new JSONObject(preferencesManager.getCardonNextGameDetails());
            }
            // Requires a points object holding a rounds object; the rounds key names become the
            // list rows, and the rounds object is passed along for the adapter's lookups.
            JSONObject roundsJsonObject = jsonObject.getJSONObject("points").getJSONObject("rounds");
            // names() returns null for an empty rounds object, and toString below then throws into
            // the catch, so no adapter is set and the dialog stays open.
            JSONArray roundsJsonArray = roundsJsonObject.names();
            logger.d("----------GET CARDON NEXT GAME DETAILS--ONLINE USERS DIALOG------>>>>>>>>>>>>>>>>>>>>>>>>>>>>"
                    + roundsJsonArray.toString());
            onlineGameUsersList.setAdapter(new CardonGameOnlineUsersAdapter(mContext, R.layout.item_onlineusers, roundsJsonArray, roundsJsonObject));
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onlineUsersBackBtn:
                dialog.dismiss();
                break;
            case R.id.onlineUsersFaq:
                // The dialog is closed before navigating, so the FAQ is not left beneath it.
                dismiss();
                actionListener.onFaqNav();
                break;
        }
    }

    public Dialog getDialog() {
        return dialog;
    }


    /**
     * Only dismisses when the dialog is showing, so calling it again does nothing.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
