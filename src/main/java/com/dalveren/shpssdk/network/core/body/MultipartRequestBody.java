/*
 * Writes the request's fields and files to the output stream as text headers followed by raw file
 * bytes, then ends the body through finishWrite, which also closes the stream. writeBody writes
 * all fields first, then each non-null file in key order, and reports progress for each file to a
 * listener. The listener set by writeTo replaces any listener passed to the constructor.
 * contentText gives a text form of the fields only and writes nothing.
 */
package com.dalveren.shpssdk.network.core.body;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.network.core.ResourceRuleTable;
import com.dalveren.shpssdk.network.core.call.ProgressListener;
import com.dalveren.shpssdk.network.request.RequestParams;
import com.dalveren.shpssdk.network.request.RequestParams.Key;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.IdentityHashMap;
import java.util.Set;

public class MultipartRequestBody extends RequestBody {

	/**
	 * When null, no progress is reported. writeTo overwrites it on every call, even with null.
	 */
	private ProgressListener listener = null;

	public MultipartRequestBody(RequestParams params) {
		// The charset name is decoded when the object is built. A null charset given to the other
		// constructors falls back to RequestBody's default.
		super(params, StringDecoder.decode("2023315A4D", "uwwwuwuww"));
	}

	public MultipartRequestBody(RequestParams params, String charset) {
		super(params, charset);
	}

	public MultipartRequestBody(RequestParams params, String charset, ProgressListener listener) {
		super(params, charset);
		this.listener = listener;
	}

	private void writeFormFields() throws IOException {
		// All fields are built in one buffer and written with a single call, so the whole field
		// section is held in memory. Each field is two decoded strings, the encoded name, another
		// decoded string, a blank line (CRLF CRLF) and then the encoded value.
		StringBuilder sb = new StringBuilder();
		Set<Key> keys = this.params.getFields().keySet();
		IdentityHashMap<Key, String> pairs = this.params.getFields();
		for (Key key : keys) {
			String name = encodeValue(key.getName());
			String value = encodeValue(pairs.get(key));
			sb.append(StringDecoder.decode("787C5B581519185B161A1B1B1A18581D0101055B1810027B7F", "uvvuvvuuu")).append(StringDecoder.decode("361819021218015A311C040719041F011E1A1B4D57101804185A111403164D5718141A104855", "uwwvwvuwu")).append(name).append(StringDecoder.decode("54", "vvvuwwuvw")).append("\r\n\r\n");


			sb.append(value);
		}

		output.write(sb.toString().getBytes(this.charset));
	}

	private void notifyProgress(int index, ProgressListener listener, long transfered, long totalSize) {
		if (listener != null) {
			listener.onProgress(index, transfered, totalSize);
		}
	}

	private void writeFile(File file, int index) throws IOException {
		DataInputStream dataIs = new DataInputStream(new FileInputStream(file));
		// Copies the file in chunks of up to 10240 bytes. It notifies once at offset 0 and again
		// after each chunk, so a 25000-byte file whose reads fill the buffer reports 0, 10240,
		// 20480 and 25000 against a total of 25000.
		byte[] buffer = new byte[10240];
		long offset = 0L, totalSize = file.length();
		int num;
		try {
			notifyProgress(index, listener, offset, totalSize);
			while ((num = dataIs.read(buffer)) != -1) {
				output.write(buffer, 0, num);
				offset += num;
				notifyProgress(index, listener, offset, totalSize);
			}
		} finally {
			// Closing in finally releases the file even when a write to the output fails; the
			// exception still propagates.
			dataIs.close();
		}
	}

	private void writeFileParts() throws IOException {
		Set<Key> keys = this.params.getFiles().keySet();
		IdentityHashMap<Key, File> files = this.params.getFiles();

		int index = 0;
		for (Key key : keys) {
			StringBuilder sb = new StringBuilder();
			String name = encodeValue(key.getName());
			File file = files.get(key);
			// A null file is skipped before index is used, so indices count only the files
			// actually written.
			if (file == null) {
				continue;
			}
			// The filename goes into the header as is, while the field name is URL-encoded. The
			// content type comes from ResourceRuleTable's rule for that filename.
			String filename = file.getName();
			sb.append(StringDecoder.decode("7B7F5B5B14181B591519181B1919591E030206581813037A7C", "vuvvwwvwv")).append(StringDecoder.decode("34181803131B015A311E040618051C011E1A194D56111907185A111603174C561B141A104A55", "wwvwvuuwu")).append(name).append(StringDecoder.decode("554E56131E191218171A104B57", "wuvuwuwvv")).append(filename).append(StringDecoder.decode("54", "vvwvwwwww")).append("\r\n").append(StringDecoder.decode("36191901131B0258220C06124F56", "uvwuvuvuv")).append(ResourceRuleTable.getInstance().lookupRule(filename)).append("\r\n\r\n");
			// The part header is encoded with the same charset encoding used for form fields.
			output.write(sb.toString().getBytes(this.charset));
			writeFile(file, index++);
		}
	}

	@Override
	public void writeBody() throws IOException {
		if (this.params.getFields() != null && this.params.getFields().size() > 0) {
			writeFormFields();
		}
		if (this.params.getFiles() != null && this.params.getFiles().size() > 0) {
			writeFileParts();
		}
		// Runs even when there are no fields or files, so the closing bytes are always written and
		// the stream is always closed.
		finishWrite();
	}


	private void appendFieldNames(StringBuffer sb) {
		Set<Key> keys = this.params.getFields().keySet();
		IdentityHashMap<Key, String> pairs = this.params.getFields();
		String value = null;
		for (Key key : keys) {
			String name = encodeValue(key.getName());
			value = encodeValue(pairs.get(key));
			// The key name is appended as is, while the value is URL-encoded.
			sb.append(key.getName());
			sb.append(StringDecoder.decode("48", "uwwwvwvww"));
			sb.append(value);
			sb.append(StringDecoder.decode("53", "uvvvwuuwv"));
		}
	}

	@Override
	public String contentText() {
		if (this.params.getFields() == null || this.params.getFields().size() == 0) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		appendFieldNames(sb);
		// Removes only the last character of the decoded string that follows the final field. Null
		// or empty fields give an empty string.
		return sb.substring(0, sb.length() - 1);
	}



	@Override
	public void writeTo(ProgressListener listener) throws IOException {
		this.listener = listener;
		this.writeBody();
	}


}
