package com.wellerix.trojan.common.httpconnect.io;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wellerix.trojan.common.httpconnect.utils.DebugUtil;
import com.loopj.android.http.AsyncHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

/**
 * Runs one http request on a background thread and hands the answer to the callback on the main
 * thread. Method codes: 0 GET, 1 POST, 5 PUT, 6 POST multipart. Error statuses are delivered with
 * their body; when there is no answer at all the status code is 0 and the body "".
 */
public class HttpTask {
	private final static String TAG = HttpTask.class.getSimpleName();

	private int mRequestId;
	private HttpCallback mHttpCallback;

	/** Not used: requests run on a plain thread, so this stays null. */
	public AsyncHttpClient client;

	public HttpTask(Context context, int requestId, HttpCallback httpCallback, String apiMethod) {
		mRequestId = requestId;
		mHttpCallback = httpCallback;
	}

	/** Starts the request and returns at once; the callback comes later on the main thread. */
	public Void doInBackground(final HttpRequest httpRequest) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final List<Header> headers = new ArrayList<Header>();
				final HttpResponse httpResponse = execute(httpRequest, headers);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						mHttpCallback.callback(mRequestId, httpResponse, headers.toArray(new Header[headers.size()]));
					}
				});
			}
		}, TAG).start();
		return null;
	}

	private HttpResponse execute(HttpRequest httpRequest, List<Header> headers) {
		HttpResponse httpResponse = new HttpResponse();
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(httpRequest.url).openConnection();
			connection.setRequestMethod(httpRequest.method == 0 ? "GET" : httpRequest.method == 5 ? "PUT" : "POST");
			HttpEntity entity = httpRequest.entity;
			if (httpRequest.method != 0 && entity != null) {
				// the JSON bodies come without a content type; the multipart entity brings its own
				connection.setRequestProperty("Content-Type", entity.getContentType() != null ? entity.getContentType().getValue()
						: "application/json");
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				entity.writeTo(out);
				out.close();
			}
			httpResponse.statusCode = connection.getResponseCode();
			for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
				if (field.getKey() != null) {
					for (String value : field.getValue()) {
						headers.add(new BasicHeader(field.getKey(), value));
					}
				}
			}
			InputStream in = httpResponse.statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
			if (in != null) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				in.close();
				httpResponse.response = body.toString("UTF-8");
			}
		} catch (IOException e) {
			DebugUtil.debugMessage(TAG, "request failed: " + httpRequest.url + " " + e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return httpResponse;
	}

	public static class HttpRequest {
		public int method;
		public HttpEntity entity;
		/** Set for POST/PUT; the body is read as text either way. */
		public boolean isResponseBinary;
		public String url;
	}

	public static class HttpResponse {
		/** The body text, "" when there is none. */
		public String response = "";
		/** The HTTP status, 0 when no answer came. */
		public int statusCode;
	}

	public static interface HttpCallback {
		void callback(int requestId, HttpResponse response, Header[] headers);
	}
}
