package com.wellerix.trojan.cardon.fonts.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.AutoCompleteTextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.fonts.CustomFontTypefaceManager;
import com.wellerix.trojan.common.httpconnect.utils.AppUtils;

/**
 * To provide the support for the different font faces to the AutoCompleteTextView text widget.
 * The font and size are read from the CustomFontTextView styleable attributes.
 * 
 */
public class CustomFontAutoCompleteTextView extends AutoCompleteTextView {

    public CustomFontAutoCompleteTextView(Context context) {
        super(context);

        onInitTypeface(context, null, 0);
    }

    public CustomFontAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInitTypeface(context, attrs, 0);
    }

    public CustomFontAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        onInitTypeface(context, attrs, defStyle);
    }

    /**
     * To set the font style to the specific widget we need typeface instance of the font.
     * The instance is obtained from CustomFontTypefaceManager by passing the fontFamily value.
     * Without attributes the first font and the widget's default size are used.
     * 
     * @param context
     * @param attrs
     * @param defStyle
     */
    private void onInitTypeface(Context context, AttributeSet attrs, int defStyle) {
        // Skipped in the layout editor, where the assets and the cache are not used, so the
        // preview keeps the default font and size.
        if (!isInEditMode()) {
            int fontFamily = 0;
            int fontSize = 0;
            if (attrs != null) {
                final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                        R.styleable.CustomFontTextView, defStyle, 0);
                // Index 0 is the first entry of the CustomFontTextView styleable; its order in the
                // attribute declaration decides which value is read.
                fontFamily = typedArray.getInt(0, 0);
                // Index 1 is read as an integer, treated as a density-independent size; a missing
                // attribute gives 0.
                fontSize = typedArray.getInt(1, 0);

                // The TypedArray is shared by the framework and must be returned once read.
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
        // The size is converted to pixels first and set in pixel units, so it is not scaled a
        // second time; a size of 0 keeps the widget's default size.
        if (fontSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDensityPixels(getContext(), fontSize));
        }

    }
}
