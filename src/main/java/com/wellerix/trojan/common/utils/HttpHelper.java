package com.wellerix.trojan.common.utils;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.AbstractHttpMessage;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONObject;

public final class HttpHelper {
	
	private static final String TAG = HttpHelper.class.getSimpleName();

	/**
	 * In milliseconds, used for both connect and read timeouts.
	 */
	static final int TIMEOUT = 30000;

	public static final String HDR_USER_AGENT = "User-Agent";
	public static final String HDR_HOST = "Host";
	
	/**
	 * Default request headers applied by setHeaders before any extra ones.
	 */
	public static final String[][] headers = {
		{"Accept-Language", "en"},
		{"Accept-Encoding", "gzip, deflate"},
		{"Cookie", "JSESSIONID=SESSION_ID_PLACEHOLDER"}, 
		{"Content-Type", "application/x-www-form-urlencoded"},
		{"Accept", "text/xml,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5"},
		{"Connection", "keep-alive"},
		{"Proxy-Connection", "keep-alive"},
	};

	/**
	 * Sets the connection parameters.
	 *
	 * @return 	the http params
	 */
	static HttpParams setConnectionParams(int timeout) {
		HttpParams params = new BasicHttpParams();

		// Set the timeout in milliseconds until a connection is established.
		HttpConnectionParams.setConnectionTimeout(params, timeout);
		// set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		HttpConnectionParams.setSoTimeout(params, timeout);

		HttpProtocolParams.setVersion(params, new ProtocolVersion("HTTP", 1, 1));
		
		return params;
	}
	
	/**
	 * Extra headers are set after the defaults, so one with the same name replaces the default
	 * value.
	 */
	public static void setHeaders(AbstractHttpMessage request, String[][] headers, String[]... header) {
		for (String[] hdr : headers) {
			request.setHeader(hdr[0], hdr[1]);
		}
		for (String[] hdr : header) {
			request.setHeader(hdr[0], hdr[1]);
		}		
	}	
	
	/**
	 * Returns null on any failure, including timeouts and connection errors; the exception is only
	 * logged.
	 */
	public static String httpGet(String url) {
		HttpParams params = setConnectionParams(TIMEOUT);
		HttpClient client = new DefaultHttpClient(params);

		String response = null;
		try {
			HttpUriRequest httpRequest = new HttpGet(url);

			HttpResponse httpResponse = client.execute(httpRequest);
			response = Utils.getString(httpResponse.getEntity().getContent());
		} catch (Exception e) {
			Log.w(TAG, e);
		}

		return response;
	}
	/**
	 * Returns null if the request fails or the body is not a valid JSON object.
	 */
	public static JSONObject offersHttpGet(String url) {
		JSONObject response=null;
		HttpParams params=HttpHelper.setConnectionParams(TIMEOUT);
		HttpClient httpClient = new DefaultHttpClient(params);
		try{                                                       
			HttpUriRequest httpRequest=new HttpGet(url);
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			response=  readingResponseJSON(httpResponse);


		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return response;
	}

	private static JSONObject readingResponseJSON(HttpResponse httpResponse) {
		JSONObject jSONObject =null;
		try{
			// A missing response or entity yields null instead of an exception.
			if(httpResponse!=null&&httpResponse.getEntity()!=null){
				InputStream ins = httpResponse.getEntity().getContent();
				BufferedInputStream bis =new BufferedInputStream(ins);
				ByteArrayBuffer baf =new ByteArrayBuffer(1024);
				int current=0;
				// Reads one byte at a time into a buffer that grows from 1024 bytes.
				while((current=bis.read())!=-1)
				{
					baf.append((byte)current);
				}
				// Decodes with the platform default charset.
				String response = new String(baf.toByteArray());
				if(response!=null){
					jSONObject =new JSONObject(response);
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}

		return jSONObject;
	}	


}
