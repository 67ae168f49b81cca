/*
 * Supplies carousel pages for final answers. Each page shows a question with the chosen answer
 * inserted, colored and underlined, plus the answering user's display name and a blurred image of
 * that user. A separate indicator shows when the card type is 1. Each answer string holds the
 * question, a '$', then the answer followed by "CARDTYPE:" and the type. The display name is
 * looked up under the answerFrom id in the game users JSON kept by ApplicationInitializer.
 * setInfiniteLoop(true) makes getCount report Integer.MAX_VALUE pages, and getPosition folds each
 * index back by a modulo.
 */
package com.wellerix.trojan.cardon.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.dto.FinalAnswersBean;
import com.wellerix.trojan.common.carousel.RecyclingPagerAdapter;
import com.wellerix.trojan.common.utils.ApplicationInitializer;

import java.util.List;

public class GameFinalAnswerTextListAdapter extends RecyclingPagerAdapter {
    private static final String TAG = GameFinalAnswerTextListAdapter.class.getSimpleName();
    private Context mContext;
    private List<FinalAnswersBean> mCarouselSlidesList;
    ApplicationInitializer mApplicationInitializer;
    private int size;
    private boolean isInfiniteLoop;
    Animation spinAnimation, fadeInAnimation;
    private LayoutInflater inflater;


    public GameFinalAnswerTextListAdapter(Context context, int resource, List<FinalAnswersBean> textIdList, ApplicationInitializer applicationInitializer) {
        this.mContext = context;
        this.mCarouselSlidesList = textIdList;
        // Read once, so the modulo in getPosition uses the count from construction time.
        this.size = mCarouselSlidesList.size();
        this.mApplicationInitializer = applicationInitializer;
        isInfiniteLoop = false;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return isInfiniteLoop ? Integer.MAX_VALUE : mCarouselSlidesList.size();
    }

    public int getPosition(int position) {
        // For example, a list of 4 with the loop on maps page 9 to 9 % 4 = 1.
        return isInfiniteLoop ? position % size : position;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder viewHolder;
        try {

            // With an empty list these stay empty. The CARDTYPE split below then has no second
            // element, so the bind ends in the catch with the row inflated but unfilled.
            String question = "", answer = "", answerFrom = "";
            StringBuffer questionWBuffer = new StringBuffer();
            if (!mCarouselSlidesList.isEmpty()) {
                question = mCarouselSlidesList.get(getPosition(position)).answer.split("\\$")[0];
                answer = mCarouselSlidesList.get(getPosition(position)).answer.split("\\$")[1];
                // getString throws when the id has no entry, and the catch then skips the rest of
                // the bind.
                answerFrom = mApplicationInitializer.getGameUsersJson().getString(mCarouselSlidesList.get(getPosition(position)).answerFrom);
            }

            if (view == null) {
                view = inflater.inflate(R.layout.item_game_answers_final_list_userimage, null);
                viewHolder = new ViewHolder();
                viewHolder.from_user = (TextView) view.findViewById(R.id.from_user);
                viewHolder.question_one = (TextView) view.findViewById(R.id.question_one);
                viewHolder.item_game_final_answer_imageview = (ImageView) view.findViewById(R.id.item_game_final_answer_imageview);
                viewHolder.item_game_blur_linearLayout = (LinearLayout) view.findViewById(R.id.item_game_blur_linearLayout);
                viewHolder.finalAnswerListCustomCardIndication = (ImageView) view.findViewById(R.id.finalAnswerListCustomCardIndication);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            CardonDebugUtil.debugMessage("", "------------------answeranswer------->>>" + answer);

            // In the example, splitting on "CARDTYPE:" gives "tea" and "1", so the indicator is
            // shown.
            if (answer.split("CARDTYPE:")[1].equalsIgnoreCase("1")) {
                viewHolder.finalAnswerListCustomCardIndication.setVisibility(View.VISIBLE);
            } else {
                viewHolder.finalAnswerListCustomCardIndication.setVisibility(View.GONE);
            }
            // This strips the marker so that only "tea" is displayed.
            answer = answer.split("CARDTYPE:")[0];

            String userId = mCarouselSlidesList.get(getPosition(position)).answerFrom;
            // The image is refreshed on every bind because a recycled view may still show another
            // user's picture.
            CardonGameUtils.fillBlurImage(mContext, userId, viewHolder.item_game_final_answer_imageview, "non_game_entry_folder");
            viewHolder.item_game_final_answer_imageview.setLayoutParams(new FrameLayout.LayoutParams(CardonGameUtils.getDeviceWidth((Activity) mContext), CardonGameUtils.getDeviceHeight((Activity) mContext)));

            viewHolder.item_game_blur_linearLayout.setLayoutParams(new FrameLayout.LayoutParams(CardonGameUtils.getDeviceWidth((Activity) mContext), CardonGameUtils.getDeviceHeight((Activity) mContext)));
            String[] splittedques = question.split("_");
            String questionPartOne = "", questionPartTwo = "";
            // The check is for a literal backslash followed by two underscores. In that case only
            // the last piece is kept, and nothing comes before the answer.
            if (question.startsWith("\\__")) {
                questionPartTwo = splittedques[splittedques.length - 1];

            } else {
                // With several underscores only the first and last pieces are used: "a _ b _ c"
                // gives "a " and " c", and the middle piece is dropped.
                if ((splittedques.length) > 1) {
                    questionPartOne = splittedques[0];
                    questionPartTwo = splittedques[splittedques.length - 1];

                } else {
                    questionPartOne = splittedques[0];
                    questionPartTwo = "";
                }

            }
            // The example builds "I LIKE " + " " + "TEA" + " " + " NOW", so the answer sits
            // between single added spaces.
            SpannableStringBuilder sb1 = new SpannableStringBuilder(questionPartOne.toUpperCase() + " " + answer.toUpperCase() + " " + questionPartTwo.toUpperCase());
            ForegroundColorSpan fcs = new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_blue_color));

            // The range runs from partOne's length to that plus the answer's length plus one,
            // covering the added space and the answer. In the example that is 7 to 11, covering "
            // TEA".
            sb1.setSpan(fcs, questionPartOne.length(), questionPartOne.length() + answer.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // The underline uses the same range as the color.
            sb1.setSpan(new UnderlineSpan(), questionPartOne.length(), questionPartOne.length() + answer.length() + 1, 0);
            viewHolder.question_one.setText(sb1);
            // The name comes from the users JSON lookup, not from the raw answerFrom id.
            viewHolder.from_user.setText(answerFrom);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    class ViewHolder {
        TextView answer_text,
                question_one,
                from_user,
                question_two;
        ImageView item_game_final_answer_imageview,
                finalAnswerListCustomCardIndication;
        LinearLayout item_game_answers_mainLayout;
        LinearLayout item_game_blur_linearLayout;
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * Returns the adapter itself so that the setting can be chained after construction.
     */
    public GameFinalAnswerTextListAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }
}
