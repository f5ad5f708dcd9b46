/*
 * Builds a URL-encoded name/value body from the request's fields. appendParams joins the encoded
 * pairs with decoded strings, and writeBody and contentText both drop its last character before
 * writing or returning the text.
 */
package com.dalveren.shpssdk.network.core.body;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.network.core.call.ProgressListener;
import com.dalveren.shpssdk.network.request.RequestParams;
import com.dalveren.shpssdk.network.request.RequestParams.Key;

import java.io.IOException;
import java.util.IdentityHashMap;
import java.util.Set;

public class FormRequestBody extends RequestBody {

	public FormRequestBody(RequestParams params, String charset) {
		super(params, charset);
	}

	/**
	 * Keys come from an IdentityHashMap, so two distinct Key objects with the same name each
	 * produce their own pair. Each pair is the encoded name, a decoded string, the encoded value
	 * and a second decoded string, and a value "a b" is encoded as "a+b".
	 */
	private void appendParams(StringBuffer sb) {
		Set<Key> keys = this.params.getFields().keySet();
		IdentityHashMap<Key, String> pairs = this.params.getFields();
		for (Key key : keys) {
			String name = encodeValue(key.getName());
			String value = encodeValue(pairs.get(key));
			sb.append(name);
			sb.append(StringDecoder.decode("4B", "vvwuwvwvu"));
			sb.append(value);
			sb.append(StringDecoder.decode("50", "vvuvwwuuu"));
		}
	}

	@Override
	public void writeBody() throws IOException {
		if (this.params != null && this.params.getFields() != null && this.params.getFields().size() > 0) {
			StringBuffer sb = new StringBuffer();
			appendParams(sb);
			// Removing one character drops only the last character of the string appended after
			// the final pair. Nothing is written when params or its fields are null or empty.
			output.write(sb.substring(0, sb.length() - 1).getBytes(this.charset));
		}
	}

	@Override
	public String contentText() {
		if (this.params.getFields() == null || this.params.getFields().size() == 0) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		appendParams(sb);
		return sb.substring(0, sb.length() - 1);
	}



	@Override
	public void writeTo(ProgressListener progressListener) throws IOException {
		this.writeBody();
	}

}
