/*
 * Sends a single string as the body in the chosen charset. It has no params and ignores the
 * progress listener.
 */
package com.dalveren.shpssdk.network.core.body;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.network.core.call.ProgressListener;

import java.io.IOException;

public class TextRequestBody extends RequestBody {
	private String text;


	public TextRequestBody(String text) {
		super(null, StringDecoder.decode("232131584D", "vuwuuvwww"));
		this.text = text;
	}

	/**
	 * A null charset falls back to RequestBody's default.
	 */
	public TextRequestBody(String text, String charset) {
		super(null, charset);
		this.text = text;
	}

	@Override
	public void writeBody() throws IOException {
		// A null text writes nothing, and contentText returns null for it.
		if (text != null) {
			output.write(text.getBytes(this.charset));
		}
	}

	@Override
	public String contentText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	public void writeTo(ProgressListener progressListener) throws IOException {
		this.writeBody();
	}

}
