package com.wellerix.trojan.cardon.fonts.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.fonts.CustomFontTypefaceManager;
import com.wellerix.trojan.common.httpconnect.utils.AppUtils;

public class CustomFontTextView extends TextView {

    public CustomFontTextView(Context context) {
        super(context);

        // Built in code without attributes, so it gets font 0 and keeps the default text size
        // until the caller sets its own.
        onInitTypeface(context, null, 0);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInitTypeface(context, attrs, 0);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        onInitTypeface(context, attrs, defStyle);
    }

    /**
     * To set the font style to the specific widget we need typeface instance of the font.
     * The instance is obtained from CustomFontTypefaceManager by passing the fontFamily value.
     * Without attributes the first font and the default text size are used.
     * 
     * @param context
     * @param attrs
     * @param defStyle
     */
    private void onInitTypeface(Context context, AttributeSet attrs, int defStyle) {
        // Skipped in the layout editor, where fonts are not loaded from assets.
        if (!isInEditMode()) {
            int fontFamily = 0;
            int fontSize = 0;
            if (attrs != null) {
                final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                        R.styleable.CustomFontTextView, defStyle, 0);
                // Reads the CustomFontTextView styleable, shared with the other custom font
                // widgets, so one attribute set styles all of them.
                fontFamily = typedArray.getInt(0, 0);
                fontSize = typedArray.getInt(1, 0);

                // The TypedArray must be recycled once its values are read.
                typedArray.recycle();
            }

            checkTypeface(context, fontFamily, fontSize);
        }
    }

    /**
     * This method used to set the fontstyle and size for the widget
     * 
     * @param context
     * @param fontFamily
     * @param fontSize
     */
    private void checkTypeface(Context context, int fontFamily, int fontSize) {

        final Typeface robotoTypeface = CustomFontTypefaceManager.obtaintTypeface(context, fontFamily);
        setTypeface(robotoTypeface);
        // Pixel units are used because the value is already converted from density-independent
        // units.
        if (fontSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDensityPixels(getContext(), fontSize));
        }

    }
}
