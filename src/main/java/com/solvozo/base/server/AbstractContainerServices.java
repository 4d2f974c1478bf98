/*
 * Base container services keeping a server container type and a string-keyed attribute map. The
 * constructor seeds the map with a ServerInfo under a fixed key, and callers then get, set and
 * remove attributes by key. The model adapter provider class name comes from
 * ApplicationConfiguration when one exists, else from an init parameter.
 */
package com.solvozo.base.server;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractContainerServices implements IContainerServices {

	// encoded string table, decoded once at class initialization
	private static final String[] STRINGS = {
		decode(""),
		decode("")
	};

	private int serverContainerType;

	private final Map<String,Object> attributes;

	/**
	 * @deprecated use {@link #AbstractContainerServices(int)} instead
	 */
	@Deprecated
	public AbstractContainerServices() {
	    // Delegates with container type 0.
	    this(0);
	}

	public AbstractContainerServices(int serverContainerType) {
	    this.serverContainerType = serverContainerType;
		// The HashMap accepts null keys and values, and setAttribute replaces any value already
		// under a key.
		this.attributes = new HashMap<String,Object>();
		this.attributes.put(STRINGS[1], new ServerInfo());
	}

	@Override
	public Object getAttribute(String key) {
		return this.attributes.get(key);
	}

	@Override
	public void setAttribute(String key, Object value) {
		this.attributes.put(key, value);
	}

	@Override
	public void removeAttribute(String key) {
		this.attributes.remove(key);
	}

	@Override
	public int getServerContainerType() {
		return serverContainerType;
	}

    @Override
    public String getModelAdapterProviderClassName() {
        ApplicationConfiguration config = ApplicationConfiguration.getInstance();
        // Falls back to the init parameter only when no ApplicationConfiguration instance is
        // returned.
        if (config == null) {
        	return getInitParameter(STRINGS[0]);
        }
        return config.getModelAdapterProviderClassName();
    }

	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 85;
					break;
				case 1:
					key = 19;
					break;
				case 2:
					key = 112;
					break;
				case 3:
					key = 120;
					break;
				default:
					key = 34;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
