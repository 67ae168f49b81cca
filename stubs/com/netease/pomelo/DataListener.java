// Stand-in for the pomelo client's push listener.
package com.netease.pomelo;

public interface DataListener {
	void receiveData(DataEvent event);
}
