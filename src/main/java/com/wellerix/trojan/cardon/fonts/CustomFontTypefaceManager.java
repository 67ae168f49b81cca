package com.wellerix.trojan.cardon.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

/**
 * To maintain the instance of the Typeface for specific font.
 * 
 */
public class CustomFontTypefaceManager {

    /** Stores the instance of the TypeFace **/
    private static final SparseArray<Typeface> mTypefaces = new SparseArray<Typeface>(
            20);

    /**
     * constant value for HelveticaNeueLTStd_Lt font
     */
    private static final int HELVETICA_NEUELTSTD_LT = 0;

    /**
     * constant value for HelveticaNeueLTStd_LtIt font
     */
    private static final int HELVETICA_NEUELTSTD_LTIT = 1;

    /**
     * constant value for HelveticaNeueLTStd_Cn font
     */
    private static final int HELVETICA_NEUELTSTD_MD = 2;

    /**
     * constant value for HelveticaNeueLTStd_Roman font
     */
    private static final int HELVETICA_NEUELTSTD_ROMAN = 3;

    /**
     * constant value for HelveticaNeueLTStd_Th font
     */
    private static final int HELVETICA_NEUELTSTD_TH = 4;

    /**
     * constant value for Noteworthy_Bold font
     */
    private static final int NOTEWORTHY_BOLD = 5;

    /**
     * To get the instance of the particular font
     * 
     * @param context
     * @param typefaceValue
     * @return Typeface instance of particular font.
     */
    public static Typeface obtaintTypeface(Context context, int typefaceValue)
            throws IllegalArgumentException {
        // Typefaces are cached by their integer value, so each font file is loaded from assets
        // only once per process and shared by every widget.
        Typeface typeface = mTypefaces.get(typefaceValue);
        if (typeface == null) {
            // An unknown value throws here before anything is stored, so the cache only ever holds
            // the six known fonts.
            typeface = createTypeface(context, typefaceValue);
            mTypefaces.put(typefaceValue, typeface);
        }
        return typeface;
    }

    /**
     * It create the instance of the particular requested font.
     * 
     * @param context
     * @param typefaceValue
     * @return
     * @throws IllegalArgumentException
     */
    private static Typeface createTypeface(Context context, int typefaceValue)
            throws IllegalArgumentException {
        Typeface typeface;
        // The case values must match the integer values of the fontFamily attribute that the
        // widgets read, or a widget gets a different font.
        switch (typefaceValue) {
        /**
         * To get the instance of HelveticaNeueLTStd_Lt font
         */
        case HELVETICA_NEUELTSTD_LT:
            typeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/HelveticaNeueLTStd_Lt.otf");
            break;

        /**
         * To get the instance of HelveticaNeueLTStd_LtIt font
         */
        case HELVETICA_NEUELTSTD_LTIT:
            typeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/HelveticaNeueLTStd_LtIt.otf");
            break;

        /**
         * To get the instance of HelveticaNeueLTStd_Cn font
         */
        case HELVETICA_NEUELTSTD_MD:
            typeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/HelveticaNeueLTStd_Cn.otf");
            break;

        /**
         * To get the instance of HelveticaNeueLTStd_Roman font
         */
        case HELVETICA_NEUELTSTD_ROMAN:
            typeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/HelveticaNeueLTStd_Roman.otf");
            break;

        /**
         * To get the instance of HelveticaNeueLTStd_Th font
         */
        case HELVETICA_NEUELTSTD_TH:
            typeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/HelveticaNeueLTStd_Th.otf");
            break;

        /**
         * To get the instance of Noteworthy_Bold font
         */
        case NOTEWORTHY_BOLD:
            typeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/Noteworthy_Bold.otf");
            break;

        default:
            // Reached for any value outside 0 to 5; widgets pass the attribute value through
            // unchecked, so a bad layout value fails at inflation.
            throw new IllegalArgumentException("Unknown `typeface` attribute value "
                    + typefaceValue);
        }
        return typeface;
    }
}
