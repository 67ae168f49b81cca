// Stand-in for the Facebook SDK's SessionState.
package com.facebook;

public enum SessionState {
	OPENED, CLOSED
}
