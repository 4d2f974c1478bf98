/*
 * Writes a ServerInfo to a coder stream as its system properties object only and refuses to read
 * it back, so this coder can send the type but not decode it.
 */
package com.solvozo.base.server.streamcoder;

import com.solvozo.base.server.ServerInfo;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

public class ServerInfoCoder implements IStreamCoder<ServerInfo> {

    /**
     * Index 1 is the peer class name and index 0 is the message of the exception thrown by
     * readObject.
     */
    private static final String[] lookupStrings = new String[] {decode(""), decode("")};

    // Strings are stored XOR-encoded with a five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 49;
                    break;
                case 1:
                    key = 23;
                    break;
                case 2:
                    key = 21;
                    break;
                case 3:
                    key = 96;
                    break;
                default:
                    key = 2;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public String getPeerClassName() {
        return lookupStrings[1];
    }

    @Override
    public void writeObject(IObjectOutputStream _oos, ServerInfo value) throws IOException {
        // Only the system properties are written, so no other ServerInfo state reaches the stream.
        _oos.writeObject(value.getSystemProperties());
    }

    @Override
    public ServerInfo readObject(IObjectInputStream _ois) throws IOException {
        // Every call throws, so a stream containing a ServerInfo cannot be decoded through this
        // coder.
        throw new UnsupportedOperationException(lookupStrings[0]);
    }
}
