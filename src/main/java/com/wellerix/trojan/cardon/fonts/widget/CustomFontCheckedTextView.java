package com.wellerix.trojan.cardon.fonts.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckedTextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.fonts.CustomFontTypefaceManager;
import com.wellerix.trojan.common.httpconnect.utils.AppUtils;

/**
 * To provide the support for the different font faces to the CheckedTextView text widget.
 * The font and size are read from the CustomFontTextView styleable attributes.
 * 
 */
public class CustomFontCheckedTextView extends CheckedTextView {

    public CustomFontCheckedTextView(Context context) {
        super(context);

        // Without attributes the font falls back to 0 and the size keeps the widget default.
        onInitTypeface(context, null, 0);
    }

    public CustomFontCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInitTypeface(context, attrs, 0);
    }

    public CustomFontCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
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
        // Skipped in the layout editor, which shows the default font instead.
        if (!isInEditMode()) {
            int fontFamily = 0;
            int fontSize = 0;
            if (attrs != null) {
                final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                        R.styleable.CustomFontTextView, defStyle, 0);
                fontFamily = typedArray.getInt(0, 0);
                // Index 1 of the CustomFontTextView styleable holds the size; the indices depend
                // on the attribute order in that declaration.
                fontSize = typedArray.getInt(1, 0);

                // Recycled right after reading, since the TypedArray is pooled by the framework.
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
        // The density conversion happens here, so the size is given in pixel units to avoid
        // scaling it twice.
        if (fontSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDensityPixels(getContext(), fontSize));
        }

    }
}
