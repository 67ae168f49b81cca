// Stand-in for the pomelo realtime client (the game's own server can't be had). It speaks one JSON object a
// line over TCP to the stand-in game server: requests {id, route, body}; replies {id, body}; pushes
// {route, body}. Replies and pushes reach the app on the main thread.
package com.netease.pomelo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONObject;

import android.os.Handler;
import android.os.Looper;

public class PomeloClient {
	private final String host;
	private final int port;
	private final Handler main = new Handler(Looper.getMainLooper());
	private final Map<Integer, DataCallBack> callbacks = new HashMap<Integer, DataCallBack>();
	private final Map<String, DataListener> listeners = new HashMap<String, DataListener>();
	private final ExecutorService writer = Executors.newSingleThreadExecutor(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r);
			thread.setDaemon(true);
			return thread;
		}
	});
	private Socket socket;
	private int nextId;

	public PomeloClient(String host, int port) {
		this.host = host;
		this.port = port;
	}

	/** Connects to the server; the connection is read on its own thread. */
	public void init() {
		try {
			socket = new Socket(host, port);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		final Socket s = socket;
		Thread reader = new Thread(new Runnable() {
			public void run() {
				try {
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
					for (String line; (line = in.readLine()) != null;) {
						deliver(new JSONObject(line));
					}
				} catch (Exception e) {
					// the connection is gone
				}
			}
		});
		reader.setDaemon(true);
		reader.start();
	}

	private void deliver(final JSONObject message) {
		main.post(new Runnable() {
			public void run() {
				if (message.has("id")) {
					DataCallBack cb;
					synchronized (callbacks) {
						cb = callbacks.remove(message.optInt("id"));
					}
					if (cb != null) {
						cb.responseData(message.optJSONObject("body"));
					}
				} else {
					DataListener listener;
					synchronized (listeners) {
						listener = listeners.get(message.optString("route"));
					}
					if (listener != null) {
						listener.receiveData(new DataEvent(message));
					}
				}
			}
		});
	}

	public void request(String route, JSONObject msg, DataCallBack cb) {
		try {
			int id;
			synchronized (callbacks) {
				id = ++nextId;
				callbacks.put(id, cb);
			}
			send(new JSONObject().put("id", id).put("route", route).put("body", msg));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void on(String route, DataListener listener) {
		synchronized (listeners) {
			listeners.put(route, listener);
		}
	}

	private void send(final JSONObject message) {
		final Socket s = socket;
		if (s == null) {
			return;
		}
		// one writer thread, so requests reach the server in the order they were made
		writer.execute(new Runnable() {
			public void run() {
				try {
					OutputStream out = s.getOutputStream();
					out.write((message.toString() + "\n").getBytes("UTF-8"));
					out.flush();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void disconnect() {
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		socket = null;
	}
}
