/*
 * Holds the shared state for writing a request body: params, a charset, and an output stream the
 * caller sets before writing. Subclasses produce the bytes in writeBody or writeTo and a text form
 * in contentText. They use encodeValue for URL encoding and finishWrite to end and close the
 * stream.
 */
package com.dalveren.shpssdk.network.core.body;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.network.core.call.ProgressListener;
import com.dalveren.shpssdk.network.request.RequestParams;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class RequestBody {
	public static final String UNSET_CHARSET = null;
	public static final String CONTENT_TYPE = StringDecoder.decode("151A1B59161A181B19185B1E03010558181302", "vuvwuuuvv");

	public static final String SEPARATOR = StringDecoder.decode("5A58", "wuwuvuuuw");

	public RequestParams params;

	public String charset;

	/**
	 * This is null until setOutput is called, so every writing method fails before that. After
	 * finishWrite the stream is closed.
	 */
	public DataOutputStream output;

	public RequestBody(RequestParams params, String charset) {
		// Passing null, for example UNSET_CHARSET, selects a decoded default charset name.
		if (charset == null) {
			this.charset = StringDecoder.decode("222331584D", "wwwuuvvwv");
		} else {
			this.charset = charset;
		}
		this.params = params;
	}

	public abstract void writeBody() throws IOException;

	public abstract String contentText();

	public String encodeValue(String value) {
		try {
			// Encodes with a fixed decoded charset name rather than this.charset. If that charset
			// is unsupported, it prints the stack trace and returns null.
			return URLEncoder.encode(value, StringDecoder.decode("2222315B4F", "wvwvwuuww"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public void setOutput(DataOutputStream output) {
		this.output = output;
	}

	public abstract void writeTo(ProgressListener progressListener) throws IOException;

	public void finishWrite() throws IOException {
		// Flushes before closing so buffered bytes reach the connection; nothing can be written
		// after this.
		this.output.writeBytes(StringDecoder.decode("7B7F5B5B161818581419181B191B591D020306581813015A587B7D", "vuvvuwuvw"));
		this.output.flush();
		this.output.close();
	}

}
