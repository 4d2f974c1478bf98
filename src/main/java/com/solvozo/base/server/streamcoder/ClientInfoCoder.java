/*
 * Decodes the client description sent by the peer into a ClientInfo, while encoding and peer-name
 * lookup both throw UnsupportedOperationException with a message unmasked at class load. The read
 * follows a fixed sequence of objects and primitives that must mirror the sender. As a side
 * effect, a completed read may flip the static flag SplineInterpolatorCoder.fallbackEnabled, which
 * ComponentOrientationCoder consults when decoding.
 */
package com.solvozo.base.server.streamcoder;

import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.server.ClientInfo;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;
import com.solvozo.license.LicenseStrings;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;

public class ClientInfoCoder implements IStreamCoder<ClientInfo> {

	private static final String unsupportedMessage;
	static {
		// the literal is stored XOR-masked with a repeating five-value key
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 53;
					break;
				case 1:
					key = 105;
					break;
				case 2:
					key = 6;
					break;
				case 3:
					key = 120;
					break;
				default:
					key = 16;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		unsupportedMessage = new String(chars).intern();
	}

	@Override
	public String getPeerClassName() {
		// This coder only reads, so it offers no peer class name.
		throw new UnsupportedOperationException(unsupportedMessage);
	}

	@Override
	public void writeObject(IObjectOutputStream out, ClientInfo value) throws IOException {
		throw new UnsupportedOperationException(unsupportedMessage);
	}

	@Override
	public ClientInfo readObject(IObjectInputStream in) throws IOException {
		// Captured before any reads, so the flag can later be set relative to its value on entry.
		boolean fallback = SplineInterpolatorCoder.fallbackEnabled;
		ClientInfo retValue = new ClientInfo();
		// Each cast must match the type the peer wrote at this position; a mismatch throws
		// ClassCastException and ends the read.
		retValue.setAvailableFontFamilyNames((String[]) in.readObject());
		retValue.setLocale((Locale) in.readObject());
		retValue.setTimeZone((TimeZone) in.readObject());
		retValue.setScreenSize((Dimension) in.readObject());
		// Screen resolution, menu shortcut mask and environment type arrive as raw ints, and
		// window-decoration support arrives as a boolean, not as objects.
		retValue.setScreenResolution(in.readInt());
		retValue.setMenuShortcutKeyMask(in.readInt());
		retValue.setAddress((String) in.readObject());
		retValue.setHost((String) in.readObject());
		retValue.setLookAndFeelName((String) in.readObject());
		retValue.setLookAndFeelSupportsWindowDecorations(in.readBoolean());
		retValue.setClientEnvironmentType(in.readInt());
		retValue.setSystemProperties((Properties) in.readObject());
		retValue.setSystemColors((Map) in.readObject());
		retValue.setColorUIDefaults((Map) in.readObject());
		retValue.setFontUIDefaults((Map) in.readObject());
		retValue.setInsetsUIDefaults((Map) in.readObject());
		retValue.setIntegerUIDefaults((Map) in.readObject());
		retValue.setCharacterUIDefaults((Map) in.readObject());
		retValue.setBooleanUIDefaults((Map) in.readObject());
		retValue.setStringUIDefaults((Map) in.readObject());
		retValue.setBorderUIDefaults((Map) in.readObject());
		retValue.setOpaqueUIDefaults((Map) in.readObject());
		retValue.setMissingPermissions((Set) in.readObject());
		// Reached only after every field is read, so a stream error leaves the flag unchanged;
		// when LicenseStrings.enabled is set, the flag becomes the inverse of its entry value.
		if (LicenseStrings.enabled) {
			SplineInterpolatorCoder.fallbackEnabled = !fallback;
		}
		return retValue;
	}

}
