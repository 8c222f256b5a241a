/*
 * Reads text from a byte stream, choosing the encoding from a leading byte order mark. On the
 * first read or close it peeks at up to four bytes and matches them against the UTF-32, UTF-8 and
 * UTF-16 marks. It then pushes back the bytes that are not part of the mark, so the decoder sees
 * the content without it. Without a mark it uses the default encoding, or the platform default
 * when that is null.
 */
package com.dalvavio.support.db;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.Reader;

public class UnicodeBomReader extends Reader {
	InputStreamReader decoder = null;
	PushbackInputStream pushbackStream;
	/**
	 * The pushback buffer must hold every peeked byte, so this size must be at least the longest
	 * mark, which is four bytes.
	 */
	private static final int bufferSize = 4;
	String defaultEncoding;

	UnicodeBomReader(InputStream in, String defaultEncoding) {
		pushbackStream = new PushbackInputStream(in, bufferSize);
		this.defaultEncoding = defaultEncoding;
	}

	public String getDefaultEncoding() {
		return defaultEncoding;
	}

	public String getEncoding() {
		if (decoder == null) {
			return null;
		}
		return decoder.getEncoding();
	}

	protected void initReader() throws IOException {

		if (decoder == null) {

			byte bom[] = new byte[bufferSize];
			String encoding;
			int unread;
			int n = pushbackStream.read(bom, 0, bom.length);
			if ((bom[0] == (byte) 0x00) && (bom[1] == (byte) 0x00)
					&& (bom[2] == (byte) 0xFE) && (bom[3] == (byte) 0xFF)) {
				encoding = "UTF-32BE";
				unread = n - 4;
			} else if ((bom[0] == (byte) 0xFF) && (bom[1] == (byte) 0xFE)
					&& (bom[2] == (byte) 0x00) && (bom[3] == (byte) 0x00)) {
				encoding = "UTF-32LE";
				unread = n - 4;
			} else if ((bom[0] == (byte) 0xEF) && (bom[1] == (byte) 0xBB)
					&& (bom[2] == (byte) 0xBF)) {
				encoding = "UTF-8";
				unread = n - 3;
			} else if ((bom[0] == (byte) 0xFE) && (bom[1] == (byte) 0xFF)) {
				encoding = "UTF-16BE";
				unread = n - 2;
			} else if ((bom[0] == (byte) 0xFF) && (bom[1] == (byte) 0xFE)) {
				encoding = "UTF-16LE";
				unread = n - 2;
			} else {
				encoding = defaultEncoding;
				unread = n;
			}

			if (unread > 0) {
				// With a UTF-8 mark and n = 4, unread is 1, so bom[3], the first content byte, is
				// pushed back.
				pushbackStream.unread(bom, (n - unread), unread);
			}

			if (encoding == null) {
				decoder = new InputStreamReader(pushbackStream);
			} else {
				decoder = new InputStreamReader(pushbackStream, encoding);
			}
		}
	}

	@Override
	public void close() throws IOException {
		// Initialising the reader here guarantees that decoder is not null before it is closed.
		initReader();
		decoder.close();
	}

	@Override
	public int read(char[] cbuf, int off, int len) throws IOException {
		initReader();
		return decoder.read(cbuf, off, len);
	}

}
