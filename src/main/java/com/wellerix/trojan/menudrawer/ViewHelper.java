/*
 * Reports a view's edges, adding its translation offsets when MenuDrawer.USE_TRANSLATIONS is set
 * so the values match where the view is drawn.
 */
package com.wellerix.trojan.menudrawer;

import android.view.View;

final class ViewHelper {

    private ViewHelper() {
    }

    public static int getLeft(View v) {
        // The int cast truncates toward zero, so a left of 10 with translation -2.5 gives 7.
        return MenuDrawer.USE_TRANSLATIONS ? (int) (v.getLeft() + v.getTranslationX()) : v.getLeft();
    }

    public static int getTop(View v) {
        return MenuDrawer.USE_TRANSLATIONS ? (int) (v.getTop() + v.getTranslationY()) : v.getTop();
    }

    public static int getRight(View v) {
        return MenuDrawer.USE_TRANSLATIONS ? (int) (v.getRight() + v.getTranslationX()) : v.getRight();
    }

    public static int getBottom(View v) {
        return MenuDrawer.USE_TRANSLATIONS ? (int) (v.getBottom() + v.getTranslationY()) : v.getBottom();
    }
}
