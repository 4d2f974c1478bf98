/*
 * Holds an icon's bytes, read from a URL or passed in directly, for a proxy that sends them on.
 * uploadStateUI pushes the bytes to the UI side under one property key, and saveState writes them
 * into a state object, each after the superclass has done its part. typeString and
 * createDispatcher give the proxy's type and dispatcher.
 */
package com.solvozo.base.application.util;

import com.valnevo.common.IOUtilities;
import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.shared.internal.Anything;
import com.solvozo.base.shared.logging.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class ULCIcon extends ULCProxy {

	// encoded string table, decoded once at class initialization
	private static final String[] STRINGS = {
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode("")
	};

	private static final String PROP_ICON_DATA = STRINGS[4];

	private byte[] iconData;

	private final static Logger logger = Logger.getLogger(ULCIcon.class);

	public ULCIcon(URL url) {
		super();
		if (url == null) {
			throw new IllegalArgumentException(STRINGS[3]);
		}
		// The URL goes to loadIconData as text and is parsed again there; any failure to read it
		// becomes an IllegalArgumentException carrying that text.
		iconData = loadIconData(url.toString());
	}

	public ULCIcon(byte[] iconData) {
		super();
		if (iconData == null) {
			throw new IllegalArgumentException(STRINGS[2]);
		}
		// The caller's array is kept as is, not copied.
		this.iconData = iconData;
	}

	public byte[] getIconData() {
		// Hands out a copy so callers cannot alter the stored bytes.
		byte[] copy = new byte[iconData.length];
		System.arraycopy(iconData, 0, copy, 0, iconData.length);
		return copy;
	}
	
	private byte[] loadIconData(String urlString) {
		InputStream stream = null;
		ByteArrayOutputStream byteOutputStream = null;
		try {
			URL url = new URL(urlString);
			stream = url.openStream();
			byteOutputStream = new ByteArrayOutputStream();
			int data = -1;
			// Reads one byte per call until read returns -1 at end of stream.
			while(true) {
				data = stream.read();
				if (data == -1) {
					break;
				}
				byteOutputStream.write(data);
			}
			return byteOutputStream.toByteArray();
		} catch (Exception ex) {
			throw new IllegalArgumentException(STRINGS[1] + urlString, ex);
		} finally {
			IOUtilities.closeQuietly(stream);
			IOUtilities.closeQuietly(byteOutputStream);
		}
	}

	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// Each char is XORed with a key picked by its index mod 5; index 6 gives 6 % 5 = 1, so
			// key 15.
			switch (i % 5) {
				case 0:
					key = 49;
					break;
				case 1:
					key = 15;
					break;
				case 2:
					key = 98;
					break;
				case 3:
					key = 112;
					break;
				default:
					key = 66;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	protected class ULCIconDispatcher extends ULCProxy.ULCProxyDispatcher {

		protected ULCIconDispatcher() {
			super();
		}
	}

	@Override
	protected String typeString() {
		return STRINGS[0];
	}

	@Override
	protected void uploadStateUI() {
		super.uploadStateUI();
		setStateUI(PROP_ICON_DATA, iconData);
	}

	@Override
	protected void saveState(Anything state) {
		super.saveState(state);
		if (iconData != null) {
			state.put(PROP_ICON_DATA, iconData);
		}
	}

	@Override
	protected IDispatcher createDispatcher() {
		return new ULCIconDispatcher();
	}

}
