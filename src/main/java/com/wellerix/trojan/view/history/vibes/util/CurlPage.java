// Plain stand-in for a page-curl renderer's page: the vibes handbook's twin of the lube flipbook's page.
package com.wellerix.trojan.view.history.vibes.util;

/**
 * One sheet of a CurlView. Sides: 1 = front, 2 = back (3 = both).
 */
public class CurlPage extends com.wellerix.trojan.view.history.lubes.util.CurlPage {
}
