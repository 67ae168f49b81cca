package com.wellerix.trojan.menudrawer;

/** Edge of the screen the menu sits on. */
public enum Position {
    LEFT, TOP, RIGHT, BOTTOM
}
