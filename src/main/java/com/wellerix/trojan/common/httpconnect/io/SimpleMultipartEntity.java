package com.wellerix.trojan.common.httpconnect.io;

import android.graphics.Bitmap;

import com.wellerix.trojan.common.httpconnect.utils.AppUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

/**
 * A multipart/form-data body built in memory: write the first boundary, add the parts, then
 * write the last boundary.
 */
public class SimpleMultipartEntity implements HttpEntity {

	private String boundary = "----TrojanFormBoundary" + System.currentTimeMillis();
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private boolean isSetFirst = false;
	private boolean isSetLast = false;
	private boolean hasPart = false;

	public void writeFirstBoundaryIfNeeds() {
		if (!isSetFirst) {
			write("--" + boundary + "\r\n");
		}
		isSetFirst = true;
	}

	public void writeLastBoundaryIfNeeds() {
		if (!isSetLast) {
			write("\r\n--" + boundary + "--\r\n");
		}
		isSetLast = true;
	}

	/** Adds the bitmap as a JPEG file part. */
	public void addPart(String key, String fileName, Bitmap bitmap) {
		writeFirstBoundaryIfNeeds();
		if (hasPart) {
			write("\r\n--" + boundary + "\r\n");
		}
		hasPart = true;
		write("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + fileName + "\"\r\n");
		write("Content-Type: image/jpeg\r\n\r\n");
		byte[] data = AppUtils.getByteArray(bitmap);
		out.write(data, 0, data.length);
	}

	private void write(String text) {
		byte[] data = text.getBytes();
		out.write(data, 0, data.length);
	}

	@Override
	public boolean isRepeatable() {
		return true;
	}

	@Override
	public boolean isChunked() {
		return false;
	}

	@Override
	public long getContentLength() {
		return out.size();
	}

	@Override
	public Header getContentType() {
		return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
	}

	@Override
	public Header getContentEncoding() {
		return null;
	}

	@Override
	public InputStream getContent() {
		return new ByteArrayInputStream(out.toByteArray());
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		outstream.write(out.toByteArray());
	}

	@Override
	public boolean isStreaming() {
		return false;
	}

	@Override
	public void consumeContent() {
	}
}
