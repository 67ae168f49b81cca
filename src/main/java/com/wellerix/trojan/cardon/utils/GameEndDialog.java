/*
 * Builds a full-screen dialog without a title that lists game participants ranked by rounds won,
 * with a close button that dismisses it. The constructor sets up the layout, switches the back
 * button to a close icon and finds the list view. Nothing appears until showOnlineusersDialog is
 * called. That method turns each GameWinnerBean into a JSON string, prefixes it with its rounds
 * and '@', and sorts the strings. It then strips the prefix and hands the ordered strings to
 * CardonGameEndUsersAdapter.
 */
package com.wellerix.trojan.cardon.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.dto.GameWinnerBean;
import com.wellerix.trojan.common.utils.FragmentActionListener;
import com.wellerix.trojan.common.utils.FragmentHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class GameEndDialog implements View.OnClickListener {
    private Dialog dialog;
    private Context mContext;
    private static final String TAG = GameEndDialog.class.getSimpleName();
    private List<GameWinnerBean> mGameWinnerList;

    public GameEndDialog(Context context, List<GameWinnerBean> gameWinnerList) {
        dialog = new Dialog(context, R.style.Theme_CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_game_onlineusers);
        mContext = context;
        mGameWinnerList = gameWinnerList;
        actionListener = FragmentHelper.castFragmentActionListener(context);
        ((ImageView) dialog.findViewById(R.id.onlineUsersBackBtn))
                .setImageResource(R.drawable.close_icon);
        dialog.findViewById(R.id.dialog_game_trojan_icon).setVisibility(
                View.VISIBLE);
        dialog.findViewById(R.id.onlineUsersFaq).setVisibility(View.GONE);
        dialog.findViewById(R.id.onlineUsersBackBtn).setOnClickListener(this);
        onlineGameUsersList = (ListView) dialog
                .findViewById(R.id.onlineGameUsersList);

    }

    private ListView onlineGameUsersList;
    FragmentActionListener actionListener;

    public void showOnlineusersDialog() {
        // The animation style is placed on the window attributes before show so that the opening
        // uses it.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.show();
        // The dialog is already visible before the list is built, so a failure below leaves it
        // showing with no adapter.
        try {
            List<String> list = new ArrayList<String>();

            for (int i = 0; i < mGameWinnerList.size(); i++) {
                GameWinnerBean gameWinnerBean = mGameWinnerList.get(i);
                // Each entry carries the fields user_id, nickname, rounds, points and
                // winner_status.
                JSONObject usersJsonObject = new JSONObject();
                usersJsonObject.put("user_id", gameWinnerBean.userId);
                usersJsonObject.put("nickname", gameWinnerBean.userName);
                usersJsonObject.put("rounds", gameWinnerBean.roundsWon);
                usersJsonObject.put("points", gameWinnerBean.points);
                usersJsonObject.put("winner_status", gameWinnerBean.isWin);
                // A bean with roundsWon 3 becomes "3@" followed by its JSON text. The prefix
                // exists only to drive the sort.
                list.add(gameWinnerBean.roundsWon + "@" + usersJsonObject.toString());
            }

            // The sort compares the rounds prefix as a number, so after reversing, 10 rounds
            // ranks above 9.
            Collections.sort(list, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    // The prefix ends at the first '@'. Equal round counts fall back to comparing
                    // the whole strings, which keeps the order deterministic.
                    int c = Double.compare(Double.parseDouble(a.substring(0, a.indexOf('@'))),
                            Double.parseDouble(b.substring(0, b.indexOf('@'))));
                    return c != 0 ? c : a.compareTo(b);
                }
            });
            // The sort is ascending, so reversing it puts the most rounds first.
            Collections.reverse(list);

            List<String> finalUsersList = new ArrayList<String>();
            for (int i = 0; i < list.size(); i++) {

                // The piece after the first '@' is the JSON text, which the adapter receives
                // without the rounds prefix.
                String usersString = list.get(i).split("\\@")[1];
                finalUsersList.add(usersString);
            }
            onlineGameUsersList.setAdapter(new CardonGameEndUsersAdapter(
                    mContext, finalUsersList));

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Only the close button is handled. Any other id falls through to default and does nothing.
     */
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {

            case R.id.onlineUsersBackBtn:
                dialog.dismiss();
                break;
            default:
                break;

        }

    }

    public Dialog getDialog() {
        return dialog;

    }

    /**
     * Does nothing unless the dialog exists and is currently showing, so it can be called at any
     * time.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
