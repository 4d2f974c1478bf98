/*
 * Server-side half of an object whose state is mirrored on a client, turning property changes,
 * listener categories and delivery modes into named invocations sent through the current session.
 * Before upload, invocations are dropped. During writeDescription a flag diverts them into a
 * pending list, which is stored in the description with the type string, oid and creation
 * arguments. Client requests enter through handleRequest or processInvokeULC and are resolved
 * reflectively, first on an inner dispatcher and then on the proxy itself. Events run a create,
 * process, dispatch chain that ends in reflective calls on the listeners registered for a
 * category. Built method names are cached in static maps shared by all instances, while ids are
 * drawn lazily from the session and registered there.
 */
package com.solvozo.base.application;

import com.valnevo.common.AssertUtilities;
import com.valnevo.common.ObjectUtilities;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.AdjustmentEvent;
import com.solvozo.base.application.event.FocusEvent;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.application.event.IAdjustmentListener;
import com.solvozo.base.application.event.IFocusListener;
import com.solvozo.base.application.event.IKeyListener;
import com.solvozo.base.application.event.IPopupMenuListener;
import com.solvozo.base.application.event.ISelectionChangedListener;
import com.solvozo.base.application.event.IValueChangedListener;
import com.solvozo.base.application.event.IWindowFocusListener;
import com.solvozo.base.application.event.IWindowListener;
import com.solvozo.base.application.event.KeyEvent;
import com.solvozo.base.application.event.PopupMenuEvent;
import com.solvozo.base.application.event.SelectionChangedEvent;
import com.solvozo.base.application.event.ValueChangedEvent;
import com.solvozo.base.application.event.WindowEvent;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.Font;
import com.solvozo.base.application.util.Insets;
import com.solvozo.base.application.util.KeyStroke;
import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.server.IProxy;
import com.solvozo.base.server.StaleReferenceException;
import com.solvozo.base.server.ULCSession;
import com.solvozo.base.shared.ICallable;
import com.solvozo.base.shared.UlcEventCategories;
import com.solvozo.base.shared.internal.Anything;
import com.solvozo.base.shared.internal.ArrayUtilities;
import com.solvozo.base.shared.internal.Common;
import com.solvozo.base.shared.internal.Oid;
import com.solvozo.base.shared.internal.ReflectionUtilities;
import com.solvozo.base.shared.logging.Level;
import com.solvozo.base.shared.logging.Logger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.EventListener;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Server side part of a server/client object pair. Instances exist on the server and get uploaded to the client, where
 * their state changes are mirrored.
 */
public abstract class ULCProxy implements IProxy, ICallable {

	/**
	 * Key under which one placeholder listener per application context is stored; it is the class
	 * name followed by a decoded suffix. It is declared before stringTable and does not read it,
	 * since static fields initialise in textual order and stringTable would still be null here.
	 */
	private static final String dummyListenerKey = ULCProxy.class.getName() + xorDecodeToString(stringToXorChars(""));
	private static final Logger logger = Logger.getLogger(ULCProxy.class);
	/**
	 * Marks a proxy that has not yet drawn an oid; getId, assertCorrectSession and readObject all
	 * branch on it.
	 */
	private static final int UNASSIGNED_ID = -1;

	/**
	 * Static caches shared by every proxy in every session, hence concurrent maps. If two threads
	 * miss at once, both compute the same deterministic string and the second put just overwrites
	 * it. Neither map is ever cleared, so they grow with the number of distinct pairs.
	 */
	private static final Map<StringPair, String> propertyNameCache = new ConcurrentHashMap<StringPair, String>();
	private static final Map<StringPair, String> clientPropertyKeyCache = new ConcurrentHashMap<StringPair, String>();

	private int proxyId = UNASSIGNED_ID;
	private boolean uploaded;

	/**
	 * Null until the first addListener and set back to null when the last category goes. A key is
	 * present only while its vector holds at least one listener, and each key's presence has been
	 * announced to the client with an add-state call.
	 */
	private Map<String, Vector<EventListener>> listenersByCategory;
	/**
	 * Null until the first setEventDeliveryMode; categories missing from it fall back to
	 * getDefaultEventDeliveryMode.
	 */
	private Map<String, Integer> eventDeliveryModes;
	/**
	 * Creation arguments written into the description. The field starts as an empty array, is
	 * replaced by createStateUI during upload and is nulled once writeDescription has stored it.
	 */
	private Object[] stateArgs;
	/**
	 * Raw list of {methodName, params} pairs collected while uploadingState is true;
	 * writeDescription moves it into the description and resets it to null.
	 */
	private List pendingInvocations;

	/**
	 * True only while writeDescription runs uploadStateUI. It makes invokeUI queue instead of
	 * send, and it stops sendUIInvocation from marking properties as used.
	 */
	private boolean uploadingState;

	/**
	 * One bit per property index handed out by the session, set when a property is sent outside an
	 * upload. During a later upload a set bit forces the property to be resent even when its value
	 * equals the compared one.
	 */
	private BitSet sentPropertyBits;

	/**
	 * Allocated eagerly in the constructor, so it is never null; duplicates are allowed.
	 */
	private List<ULCProxy> dependentProxies;

	/**
	 * Internal, don't use.
	 */
	protected ULCProxy() {
		listenersByCategory = null;
		eventDeliveryModes = null;
		stateArgs = ArrayUtilities.EMPTY_OBJECT_ARRAY;
		pendingInvocations = null;
		uploadingState = false;
		dependentProxies = new ArrayList<ULCProxy>();
	}

	/**
	 * The same instance must come back on every call within a context: removeListener removes by
	 * element equality, so disableOptionalEvent can only undo enableOptionalEvent if both see the
	 * same object. The check and the store are two separate steps on the context.
	 */
	protected EventListener getDummyEventListener() {
		Object dummy = ApplicationContext.getAttribute(dummyListenerKey);
		if (dummy == null) {
			dummy = new PlaceholderEventListener();
			ApplicationContext.setAttribute(dummyListenerKey, dummy);
		}
		return (EventListener) dummy;
	}

	/**
	 * Do not use.
	 */
	@Deprecated
	protected EventListener[] getListeners(int category) {
		// The int overloads here and below only map a numeric category to its name through
		// UlcEventCategories and delegate to the String overload.
		return getListeners(UlcEventCategories.getEventCategoryName(category));
	}

	/**
	 * Returns a fresh array, so callers such as dispatchEvent may iterate while listeners add or
	 * remove themselves without disturbing the loop. With no listeners it returns a new empty
	 * array, never null.
	 */
	protected final EventListener[] getListeners(String category) {
		Vector<EventListener> listeners;

		if (listenersByCategory == null) {
			return new EventListener[0];
		} else {
			listeners = listenersByCategory.get(category);
		}

		if (listeners == null) {
			return new EventListener[0];
		} else {
			return listeners.toArray(new EventListener[listeners.size()]);
		}
	}

	/**
	 * Do not use.
	 */
	@Deprecated
	protected EventListener[] getListeners(int category, Class listenerClass) {
		return getListeners(UlcEventCategories.getEventCategoryName(category), listenerClass);
	}

	/**
	 * The result's runtime component type is listenerClass, so callers can cast it to, for
	 * example, IActionListener[]. A registered listener that is not an instance of listenerClass
	 * makes toArray throw ArrayStoreException.
	 */
	protected final EventListener[] getListeners(String category, Class listenerClass) {
		Vector<EventListener> listeners;

		if (listenersByCategory == null) {
			return (EventListener[]) Array.newInstance(listenerClass, 0);
		} else {
			listeners = listenersByCategory.get(category);
		}

		EventListener[] arrayListeners;
		if (listeners == null) {
			return (EventListener[]) Array.newInstance(listenerClass, 0);
		} else {
			arrayListeners = (EventListener[]) Array.newInstance(listenerClass, listeners.size());
		}

		return listeners.toArray(arrayListeners);

	}

	/**
	 * Returns all registered listeners of all categories that are instances of the given class.
	 */
	public final EventListener[] getListeners(Class listenerClass) {
		// Walks every category, so a listener registered under two categories appears twice. Order
		// follows HashMap iteration, not registration order.
		if (this.listenersByCategory != null) {
			Vector<EventListener> all = new Vector<EventListener>();
			for (Vector<EventListener> listeners : this.listenersByCategory.values()) {
				for (EventListener listener : listeners) {
					if (listenerClass.isInstance(listener)) {
						all.add(listener);
					}
				}
			}
			return all.toArray((EventListener[]) Array.newInstance(listenerClass, all.size()));
		} else {
			return (EventListener[]) Array.newInstance(listenerClass, 0);
		}
	}

	/**
	 * Use {@link #addListener(java.lang.String,java.util.EventListener) }
	 */
	@Deprecated
	protected void enableOptionalEvent(int category) {
		enableOptionalEvent(UlcEventCategories.getEventCategoryName(category));
	}

	/**
	 * Registers the dummy listener for the given category.
	 *
	 * @deprecated Use {@link #addListener(java.lang.String,java.util.EventListener) }
	 */
	@Deprecated
	protected final void enableOptionalEvent(String category) {
		// Registering the placeholder creates the category entry, which tells the client to report
		// that category even though no real listener exists. dispatchEvent skips the placeholder.
		addListener(category, getDummyEventListener());
	}

	/**
	 * Unsupported API.
	 *
	 * @deprecated Use {@link #removeListener(java.lang.String,java.util.EventListener) }
	 */
	@Deprecated
	protected void disableOptionalEvent(int category) {
		disableOptionalEvent(UlcEventCategories.getEventCategoryName(category));
	}

	/**
	 * Deregisters the dummy listener for the given category.
	 *
	 * @deprecated Use {@link #removeListener(java.lang.String,java.util.EventListener) }
	 */
	@Deprecated
	protected final void disableOptionalEvent(String category) {
		// If the placeholder was the category's only listener, the category is dropped and the
		// client is sent a remove-state call.
		removeListener(category, getDummyEventListener());
	}

	/**
	 * Marks this proxy as uncollectable in the current session.
	 */
	protected final void markUncollectable() {
		getSession().markUncollectable(this);
	}

	protected void handleMarkCollectable() {
		getSession().markCollectable(this);
	}

	/**
	 * A proxy without an id passes at once. Otherwise the current session's registry must map
	 * proxyId back to this very object. A stale id, or another object under the same id, raises
	 * IllegalStateException carrying the class name and the id.
	 */
	public void assertCorrectSession() {
		ICallable found = this;
		try {
			// The registry lookup is skipped while no id is assigned, leaving found equal to this
			// so the check passes.
			found = (proxyId == UNASSIGNED_ID) ? found : ULCSession.currentSession().getRegistry().find(proxyId);
		} catch (StaleReferenceException e) {
			found = null;
		}
		if (found != this) {
			StringBuffer b = new StringBuffer();
			b.append(getClass().getName()).append(stringTable[22]).append(proxyId).append(stringTable[23]);
			b.append(stringTable[24]);
			throw new IllegalStateException(b.toString());
		}
	}

	/**
	 * For internal usage only.
	 *
	 */
	public final int getId() {
		// Lazily draws the next free oid from the session and registers this proxy, so the first
		// call has a side effect and later calls return the same value. writeDescription, sendUI
		// and invokeUI all reach it.
		if (proxyId == UNASSIGNED_ID) {
			proxyId = getSession().getNextFreeOid();
			getSession().getRegistry().register(this);
		}
		return proxyId;
	}

	/**
	 * Sends this proxy's description to the session on first use and returns its oid.
	 *
	 * @deprecated Use {@link #getId()} and transfer the id information another way.
	 */
	@Deprecated
	public Anything getRef() {
		// uploaded is set before saveState runs. If describing this proxy leads back to its own
		// getRef, for example through an IProxy value in saveState, the second call sees it as
		// uploaded and does not describe it again.
		if (!isUploaded()) {
			uploaded = true;
			Anything description = new Anything();
			saveState(description);
			getSession().addProxyDescription(description);
		}
		// Every call returns a fresh oid wrapper for the id, whether or not this call uploaded
		// anything.
		return new Anything(Oid.getOid(getId()));
	}

	/**
	 * Registers this instance again with the session registry after de-serialization if it already had an id.
	 *
	 * @param in
	 *            an object input stream
	 * @exception IOException
	 *                reading failed
	 * @exception ClassNotFoundException
	 *                deserialized class could not be found
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// Only proxies that already had an id are re-registered, in whatever session is current
		// while deserialising; the rest register on their first getId.
		if (proxyId != UNASSIGNED_ID) {
			getSession().getRegistry().register(this);
		}
	}

	/**
	 * The order matters. uploadStateUI runs with the flag on, so every state call it makes is
	 * queued into pendingInvocations and createStateUI fills stateArgs. Only then are the pending
	 * list (if any), type string, oid and arguments stored. Both fields are cleared afterwards so
	 * a later upload starts empty.
	 */
	private void writeDescription(Anything description) {
		uploadingState = true;
		uploadStateUI();
		uploadingState = false;
		if (pendingInvocations != null) {
			description.put(stringTable[37], pendingInvocations);
		}
		description.put(stringTable[18], typeString());
		description.put(stringTable[36], Oid.getOid(getId()));
		description.put(stringTable[35], stateArgs);
		pendingInvocations = null;
		stateArgs = null;
	}

	/**
	 * Called for requests from the client. Object array arguments are passed to {@link #processInvokeULC}, other
	 * requests are handled as events or collectable markers, unknown ones get logged.
	 *
	 * @param method
	 *            the name of the request.
	 * @param args
	 *            the arguments of the request.
	 * @deprecated Should not be overwritten by subclasses. For internal usage only.
	 */
	@Deprecated
	public void handleRequest(String method, Anything args) {
		// Any Object[] payload goes to processInvokeULC whatever the method name. Only other
		// payloads are compared against the table entries for event and collectable requests.
		if (args.toObject() instanceof Object[]) {
			Object[] params = (Object[]) args.toObject();
			processInvokeULC(method, params);
		} else if (method.equals(stringTable[14])) {
			// Missing event ids default to -1.
			handleEvent(args.get(stringTable[18], -1), args.get(stringTable[15], -1), args.get(stringTable[16]));
		} else if (method.equals(stringTable[17])) {
			handleMarkCollectable();
		} else {
			logger.log(Level.WARNING, stringTable[19] + method + "" + args + "");
		}
	}

	/**
	 * Logs a warning for every event id other than 0.
	 *
	 * @deprecated Use {@link #fireActionPerformed(com.solvozo.base.application.event.ActionEvent) } and other type-dependent fireXXX methods.
	 */
	@Deprecated
	protected void handleEvent(int eventId, int optionalEventId, Anything eventState) {
		// Event id 0 is ignored silently; every other id is only logged and no listener is called.
		if (eventId != 0) {
			logger.log(Level.WARNING, stringTable[4] + eventId + stringTable[3] + optionalEventId + "" + eventState + "");
		}
	}

	/**
	 * Use {@link #addListener(java.lang.String,java.util.EventListener) }
	 */
	@Deprecated
	protected void internalAddListener(int category, EventListener listener) {
		addListener(UlcEventCategories.getEventCategoryName(category), listener);
	}

	/**
	 * Register <code>listener</code> for events of <code>category</code>.
	 *
	 * @param category
	 *            a category descriped in {@link UlcEventCategories}.
	 * @param listener
	 *            the listener object to be added.
	 *
	 */
	protected final void addListener(String category, EventListener listener) {
		// A null listener is ignored. Duplicates are kept, so a listener added twice is called
		// twice per event, and one removeListener call removes only one occurrence.
		if (listener != null) {
			if (listenersByCategory == null) {
				listenersByCategory = new HashMap<String, Vector<EventListener>>(1);
			}
			Vector<EventListener> listeners = listenersByCategory.get(category);
			// Only the first listener of a category creates its vector and sends the add-state
			// call; later listeners are just appended locally.
			if (listeners == null) {
				listeners = new Vector<EventListener>();
				listenersByCategory.put(category, listeners);
				addStateUI(stringTable[2], category);
			}
			listeners.addElement(listener);
		}
	}

	/**
	 * Retrieve the current ULCSession.
	 */
	protected static ULCSession getSession() {
		return ULCSession.currentSession();
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected static Anything internalConvertFromKeyStroke(KeyStroke k) {
		return new Anything(k);
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected static KeyStroke internalConvertToKeyStroke(Anything a) {
		return (KeyStroke) a.toObject();
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected static Anything internalConvertFromColor(Color c) {
		return new Anything(c);
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected static Anything internalConvertFromFont(Font f) {
		return new Anything(f);
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected static Anything internalConvertFromInsets(Insets i) {
		return new Anything(i);
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected static Anything internalConvertFromDimension(Dimension d) {
		return new Anything(d);
	}

	/**
	 * Use {@link #removeListener(java.lang.String,java.util.EventListener) }
	 */
	@Deprecated
	protected void internalRemoveListener(int category, EventListener listener) {
		removeListener(UlcEventCategories.getEventCategoryName(category), listener);
	}

	/**
	 * Deregister <code>listener</code> for events of <code>category</code>.
	 *
	 * @param category
	 *            a category descriped in {@link UlcEventCategories}.
	 * @param listener
	 *            the listener object to be removed.
	 */
	protected final void removeListener(String category, EventListener listener) {
		// Removing an unknown listener or category changes nothing. When a vector empties, the
		// category is dropped and the client gets a remove-state call. When the map empties it
		// goes back to null, which getListeners and uploadStateUI treat as having no listeners.
		if (listenersByCategory != null) {
			Vector<EventListener> listeners = listenersByCategory.get(category);
			if (listeners != null) {
				listeners.removeElement(listener);
				if (listeners.isEmpty()) {
					listenersByCategory.remove(category);
					removeStateUI(stringTable[2], category);
				}
			}
			if (listenersByCategory.isEmpty()) {
				listenersByCategory = null;
			}
		}
	}

	/**
	 * Indicates whether this proxy has descriptions send to client.
	 *
	 */
	public final boolean isUploaded() {
		return uploaded;
	}

	/**
	 * Writes this proxy's description.
	 *
	 * @param description
	 *            object to store this proxy's state
	 * @deprecated Describe your state through state-oriented setters rather than overwriting this method.
	 */
	@Deprecated
	protected void saveState(Anything description) {
		// Delegates to writeDescription, which the deprecated getRef path relies on to fill the
		// description.
		writeDescription(description);
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected void sendUI(String action) {
		sendUI(action, ArrayUtilities.EMPTY_OBJECT_ARRAY);
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected void sendUI(String action, Object value) {
		// Does nothing until the proxy is uploaded, so values sent this way before upload reach
		// the client only if the description carries them. Anything values pass through unchanged;
		// anything else is wrapped.
		if (isUploaded()) {
			assertCorrectSession();
			getSession().send(getId(), action, toAnything(value));
		}
	}

	/**
	 * Subclasses return the type identifier that is sent to the client.
	 *
	 * @return this proxy's type identifier
	 */
	protected abstract String typeString();

	/**
	 * Uploads this proxy unless it is already uploaded.
	 *
	 */
	public final void upload() {
		// getRef builds the description and hands it to the session, then create receives the oid
		// reference. After the first call this is a no-op until resetUploaded.
		if (!isUploaded()) {
			getSession().create(getRef());
		}
	}

	public final void resetUploaded() {
		// Clears only the flag. The id, the registration and sentPropertyBits stay, so the next
		// upload redescribes the proxy under the same oid and resends properties set earlier.
		uploaded = false;
	}

	/**
	 * Deprecated.
	 *
	 * @deprecated
	 */
	@Deprecated
	public int getEventDeliveryMode(int category) {
		return getEventDeliveryMode(UlcEventCategories.getEventCategoryName(category));
	}

	public final int getEventDeliveryMode(String category) {
		if (eventDeliveryModes != null) {
			// containsKey is checked first because get returns null for an absent category and
			// intValue would then throw.
			if (eventDeliveryModes.containsKey(category)) {
				return eventDeliveryModes.get(category).intValue();
			}
		}
		return getDefaultEventDeliveryMode();
	}

	/**
	 * Used for every category without an explicit mode; subclasses may override it.
	 */
	protected int getDefaultEventDeliveryMode() {
		return 0;
	}

	/**
	 * Deprecated.
	 *
	 * @deprecated
	 */
	@Deprecated
	public void setEventDeliveryMode(int category, int mode) {
		setEventDeliveryMode(UlcEventCategories.getEventCategoryName(category), mode);
	}

	public void setEventDeliveryMode(String category, int mode) {
		if (eventDeliveryModes == null) {
			eventDeliveryModes = new HashMap<String, Integer>(1);
		}
		// A repeated call for the same category overwrites the stored mode but sends another
		// add-state call each time.
		eventDeliveryModes.put(category, mode);
		addStateUI(stringTable[5], category, mode);
	}

	/**
	 * Deprecated.
	 *
	 */
	@Deprecated
	public static Anything internalConvertFromObject(Object value) {
		// null stays null rather than being wrapped in an Anything.
		return value == null ? null : toAnything(value);
	}

	private static Anything toAnything(Object value) {
		return value instanceof Anything ? (Anything) value : new Anything(value);
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	public static Object internalConvertToObject(Anything a) {
		Object object = Common.convertFromAnything(a);
		// When the shared conversion yields null, the Anything's string form is returned instead.
		return object == null ? a.asString(null) : object;
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected char update(String method, char previousValue, char newValue) {
		// Each primitive update overload sends only when the value changed and, through sendUI,
		// only when uploaded. It always returns newValue, which supports the pattern field =
		// update(name, field, value).
		if (previousValue != newValue) {
			sendUI(method, new Anything(newValue));
		}
		return newValue;
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected byte update(String method, byte previousValue, byte newValue) {
		if (previousValue != newValue) {
			sendUI(method, new Anything(newValue));
		}
		return newValue;
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected short update(String method, short previousValue, short newValue) {
		if (previousValue != newValue) {
			sendUI(method, new Anything(newValue));
		}
		return newValue;
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected int update(String method, int previousValue, int newValue) {
		if (previousValue != newValue) {
			sendUI(method, new Anything(newValue));
		}
		return newValue;
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected long update(String method, long previousValue, long newValue) {
		if (previousValue != newValue) {
			sendUI(method, new Anything(newValue));
		}
		return newValue;
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected double update(String method, double previousValue, double newValue) {
		// For double and float, NaN compares unequal to itself, so a NaN newValue is sent on every
		// call even when previousValue is also NaN.
		if (previousValue != newValue) {
			sendUI(method, new Anything(newValue));
		}
		return newValue;
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected float update(String method, float previousValue, float newValue) {
		if (previousValue != newValue) {
			sendUI(method, new Anything(newValue));
		}
		return newValue;
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected boolean update(String method, boolean previousValue, boolean newValue) {
		if (previousValue != newValue) {
			sendUI(method, new Anything(newValue));
		}
		return newValue;
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected Dimension update(String method, Dimension previousValue, Dimension newValue) {
		// The typed object overloads cast to Object so they reach the null-tolerant comparison in
		// update(String, Object, Object).
		return (Dimension) update(method, (Object) previousValue, newValue);
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected Font update(String method, Font previousValue, Font newValue) {
		return (Font) update(method, (Object) previousValue, newValue);
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected Insets update(String method, Insets previousValue, Insets newValue) {
		return (Insets) update(method, (Object) previousValue, newValue);
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected KeyStroke update(String method, KeyStroke previousValue, KeyStroke newValue) {
		return (KeyStroke) update(method, (Object) previousValue, newValue);
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected Color update(String method, Color previousValue, Color newValue) {
		return (Color) update(method, (Object) previousValue, newValue);
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected String update(String method, String previousValue, String newValue) {
		return (String) update(method, (Object) previousValue, newValue);
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected IProxy update(String method, IProxy previousValue, IProxy newValue) {
		return (IProxy) update(method, (Object) previousValue, newValue);
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected Object update(String method, Object previousValue, Object newValue) {
		if (!equals(previousValue, newValue)) {
			sendUI(method, newValue);
		}
		return newValue;
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected void saveState(Anything description, String method, int previousValue, int newValue) {
		// Like the double and boolean overloads below, this writes an entry only when the two
		// values differ and writes nothing when they are equal.
		if (previousValue != newValue) {
			description.put(method, previousValue);
		}
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected void saveState(Anything description, String method, double previousValue, double newValue) {
		if (previousValue != newValue) {
			description.put(method, previousValue);
		}
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected void saveState(Anything description, String method, boolean previousValue, boolean newValue) {
		if (previousValue != newValue) {
			description.put(method, previousValue);
		}
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected void saveState(Anything description, String method, IProxy value) {
		// The default passed on is null, so any non-null proxy is written.
		saveState(description, method, value, null);
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	protected void saveState(Anything description, String method, Object value, Object defaultValue) {
		// An IProxy value is replaced by its getRef, which first uploads that proxy's description
		// if needed, so the description holds an oid reference rather than the object.
		if (!equals(value, defaultValue)) {
			if (value instanceof IProxy) {
				value = ((IProxy) value).getRef();
			}
			description.put(method, value);
		}
	}

	/**
	 * Compares two values, tolerating <code>null</code>.
	 *
	 * @param a
	 *            one value to compare.
	 * @param b
	 *            the other value to compare.
	 * @return <code>true </code> if the supplied objects are equal.
	 */
	protected final boolean equals(Object a, Object b) {
		return ObjectUtilities.equals(a, b);
	}

	/**
	 * return true if arrays are equals.
	 */
	protected final boolean equals(Object[] array1, Object[] array2) {
		return ObjectUtilities.equals(array1, array2);
	}

	/**
	 * The overloads that take only newValue always send, still subject to invokeUI's upload gate,
	 * and return newValue for assignment.
	 */
	protected final boolean setStateUI(final String setterMethodName, boolean newValue) {
		sendSetState(setterMethodName, newValue ? Boolean.TRUE : Boolean.FALSE);
		return newValue;
	}

	/**
	 * The two-value overloads send when the values differ, or during upload when the property's
	 * bit was set. Trace: x set from 0 to 5, then back to 0, marks x. A later upload calling
	 * setStateUI("x", 0, 0) still queues the setter with 0.
	 */
	protected final boolean setStateUI(String setterMethodName, boolean currentValue, boolean newValue) {
		if (isUploadingProperty(setterMethodName) || currentValue != newValue) {
			sendSetState(setterMethodName, newValue ? Boolean.TRUE : Boolean.FALSE);
		}
		return newValue;
	}

	protected final char setStateUI(final String setterMethodName, char newValue) {
		sendSetState(setterMethodName, new Character(newValue));
		return newValue;
	}

	protected final char setStateUI(String setterMethodName, char currentValue, char newValue) {
		if (isUploadingProperty(setterMethodName) || currentValue != newValue) {
			sendSetState(setterMethodName, new Character(newValue));
		}
		return newValue;
	}

	protected final byte setStateUI(final String setterMethodName, byte newValue) {
		sendSetState(setterMethodName, new Byte(newValue));
		return newValue;
	}

	protected final byte setStateUI(String setterMethodName, byte currentValue, byte newValue) {
		if (isUploadingProperty(setterMethodName) || currentValue != newValue) {
			sendSetState(setterMethodName, new Byte(newValue));
		}
		return newValue;
	}

	protected final short setStateUI(final String setterMethodName, short newValue) {
		sendSetState(setterMethodName, new Short(newValue));
		return newValue;
	}

	protected final short setStateUI(String setterMethodName, short currentValue, short newValue) {
		if (isUploadingProperty(setterMethodName) || currentValue != newValue) {
			sendSetState(setterMethodName, new Short(newValue));
		}
		return newValue;
	}

	protected final int setStateUI(final String setterMethodName, int newValue) {
		sendSetState(setterMethodName, new Integer(newValue));
		return newValue;
	}

	protected final int setStateUI(String setterMethodName, int currentValue, int newValue) {
		if (isUploadingProperty(setterMethodName) || currentValue != newValue) {
			sendSetState(setterMethodName, new Integer(newValue));
		}
		return newValue;
	}

	protected final double setStateUI(final String setterMethodName, double newValue) {
		sendSetState(setterMethodName, new Double(newValue));
		return newValue;
	}

	protected final double setStateUI(String setterMethodName, double currentValue, double newValue) {
		if (isUploadingProperty(setterMethodName) || currentValue != newValue) {
			sendSetState(setterMethodName, new Double(newValue));
		}
		return newValue;
	}

	protected final float setStateUI(final String setterMethodName, float newValue) {
		sendSetState(setterMethodName, new Float(newValue));
		return newValue;
	}

	protected final float setStateUI(String setterMethodName, float currentValue, float newValue) {
		if (isUploadingProperty(setterMethodName) || currentValue != newValue) {
			sendSetState(setterMethodName, new Float(newValue));
		}
		return newValue;
	}

	protected final long setStateUI(final String setterMethodName, long newValue) {
		sendSetState(setterMethodName, new Long(newValue));
		return newValue;
	}

	protected final long setStateUI(String setterMethodName, long currentValue, long newValue) {
		if (isUploadingProperty(setterMethodName) || currentValue != newValue) {
			sendSetState(setterMethodName, new Long(newValue));
		}
		return newValue;
	}

	/**
	 * String overloads cast through the Object versions so the comparison uses the null-tolerant
	 * equals.
	 */
	protected final String setStateUI(String setterMethodName, String newValue) {
		return (String) setStateUI(setterMethodName, (Object) newValue);
	}

	protected final String setStateUI(String setterMethodName, String currentValue, String newValue) {
		return (String) setStateUI(setterMethodName, (Object) currentValue, newValue);
	}

	protected final Object setStateUI(final String setterMethodName, Object newValue) {
		sendSetState(setterMethodName, newValue);
		return newValue;
	}

	protected final Object setStateUI(String setterMethodName, Object currentValue, Object newValue) {
		if (isUploadingProperty(setterMethodName) || !equals(currentValue, newValue)) {
			sendSetState(setterMethodName, newValue);
		}
		return newValue;
	}

	/**
	 * All values travel as the parameters of one setter invocation rather than one invocation per
	 * value.
	 */
	protected final Object[] setCompositeStateUI(final String setterMethodName, Object[] newValues) {
		sendSetCompositeState(setterMethodName, newValues);
		return newValues;
	}

	protected final Object[] setCompositeStateUI(String setterMethodName, Object[] currentValues, Object[] newValues) {
		// Uses the array comparison overload, so equal contents in distinct arrays count as
		// unchanged.
		if (isUploadingProperty(setterMethodName) || !equals(currentValues, newValues)) {
			sendSetCompositeState(setterMethodName, newValues);
		}
		return newValues;
	}

	/**
	 * Wraps a single value into a one-element array. Unlike its neighbours this method is not
	 * final, so subclasses can override it; the category and delivery-mode paths above go through
	 * it.
	 */
	protected void addStateUI(String setterMethodName, Object newValue) {
		addCompositeStateUI(setterMethodName, new Object[] { newValue });
	}

	protected final void addStateUI(String setterMethodName, Object firstValue, Object secondValue) {
		addCompositeStateUI(setterMethodName, new Object[] { firstValue, secondValue });
	}

	protected final void addCompositeStateUI(String setterMethodName, Object[] newValues) {
		sendAddCompositeState(setterMethodName, newValues);
	}

	protected final void removeStateUI(String setterMethodName, Object explicitValue) {
		removeCompositeStateUI(setterMethodName, new Object[] { explicitValue });
	}

	protected final void removeCompositeStateUI(String setterMethodName, Object[] explicitValues) {
		sendRemoveCompositeState(setterMethodName, explicitValues);
	}

	/**
	 * Sends one add invocation per element, in the collection's iteration order.
	 */
	protected final void addStatesUI(String setterMethodName, Collection newValues) {
		for (Iterator iter = newValues.iterator(); iter.hasNext();) {
			addStateUI(setterMethodName, iter.next());
		}
	}

	/**
	 * Sends one add invocation per entry, with the key and value as its two parameters;
	 * uploadStateUI uses this for delivery modes.
	 */
	protected final void addStatesUI(String setterMethodName, Map newValues) {
		for (Iterator iter = newValues.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			addStateUI(setterMethodName, entry.getKey(), entry.getValue());
		}
	}

	/**
	 * These three senders differ only in the method-type prefix taken from the table.
	 */
	private void sendSetState(String propertyName, Object newValue) {
		sendSetCompositeState(propertyName, new Object[] { newValue });
	}

	private void sendSetCompositeState(final String propertyName, final Object[] newValues) {
		sendUIInvocation(stringTable[28], propertyName, newValues);
	}

	private void sendAddCompositeState(final String propertyName, final Object[] newValues) {
		sendUIInvocation(stringTable[31], propertyName, newValues);
	}

	private void sendRemoveCompositeState(final String propertyName, final Object[] newValues) {
		sendUIInvocation(stringTable[34], propertyName, newValues);
	}

	private void sendUIInvocation(String methodType, String propertyName, final Object[] newValues) {
		// Properties sent while the upload replays state are not marked, so the bits record only
		// changes made outside an upload. The marking happens even when the proxy is not uploaded
		// and invokeUI then drops the call.
		if (!uploadingState) {
			markPropertyUsed(propertyName);
		}

		String completeMethod = buildUiMethodName(methodType, propertyName);
		invokeUI(completeMethod, newValues);
	}

	/**
	 * Joins the prefix with the property name after upper-casing its first character; an empty
	 * property name yields the prefix alone. For example, prefix "p" and property "value" give
	 * "pValue". Results are cached per pair.
	 */
	private static String buildUiMethodName(String methodType, String propertyName) {
		StringPair key = new StringPair(methodType, propertyName);
		String method = propertyNameCache.get(key);
		if (method == null) {
			method = propertyName.isEmpty() ? methodType : methodType + Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
			propertyNameCache.put(key, method);
		}
		return method;
	}

	/**
	 * Builds the client property key for the given domain and key; results are cached.
	 *
	 * @param domain
	 *            the domain of the key, may be <code>null</code>.
	 * @param key
	 *            the key itself, must not be <code>null</code>.
	 * @return the combined key, or <code>key</code> if no domain is given.
	 */
	protected static String getClientPropertyKey(String domain, String key) {
		// A null key is rejected. A null domain returns the key unchanged; otherwise the combined
		// string is built once per pair and cached.
		if (key == null) {
			throw new IllegalArgumentException(stringTable[38]);
		}

		if (domain != null) {
			StringPair pair = new StringPair(domain, key);
			String clientPropertyKey = clientPropertyKeyCache.get(pair);
			if (clientPropertyKey == null) {
				clientPropertyKey = domain + "" + key;
				clientPropertyKeyCache.put(pair, clientPropertyKey);
			}
			return clientPropertyKey;
		} else {
			return key;
		}
	}

	/**
	 * The session is checked first, even before upload. During upload the call is queued for the
	 * description. After upload it is sent at once with params wrapped in an Anything. Before
	 * upload and outside an upload it is dropped, leaving uploadStateUI to recreate the state.
	 */
	public void invokeUI(String methodName, Object[] params) {
		assertCorrectSession();
		if (uploadingState) {
			if (pendingInvocations == null) {
				pendingInvocations = new ArrayList();
			}
			pendingInvocations.add(new Object[] { methodName, params });
		} else if (isUploaded()) {
			Anything arguments = new Anything(params);
			getSession().send(getId(), methodName, arguments);
		}
	}

	protected final void invokeUI(String methodName) {
		invokeUI(methodName, ArrayUtilities.EMPTY_OBJECT_ARRAY);
	}

	/**
	 * Adds a proxy that this proxy depends on.
	 *
	 * @param proxy
	 *            the other proxy that is used to render this proxy
	 */
	public void addDependentProxyForMemoryMgmt(ULCProxy proxy) {
		// The list is an ArrayList, so the same proxy can be added more than once and remove takes
		// out only the first occurrence.
		dependentProxies.add(proxy);
	}

	/**
	 * Removes the specified dependent proxy.
	 *
	 * @param proxy
	 *            to remove
	 */
	public void removeDependentProxyForMemoryMgmt(ULCProxy proxy) {
		dependentProxies.remove(proxy);
	}

	/**
	 * Internal use.
	 */
	public List<ULCProxy> getDependentProxiesForUploadAndMemoryMgmt() {
		// Returns the live list, not a copy, so changes made by callers alter this proxy's
		// dependencies.
		return dependentProxies;
	}

	/**
	 * Sends the initial state of this proxy: the creation arguments, the listener categories and the event delivery
	 * modes. Subclasses may overwrite in order to send additional state.
	 */
	protected void uploadStateUI() {
		// Runs only inside writeDescription with uploadingState on, so each call here is queued.
		// It sets empty creation arguments and then re-adds every category and delivery mode.
		// Overrides should call super; a later createStateUI call replaces the arguments, since
		// the last call wins.
		createStateUI(ArrayUtilities.EMPTY_OBJECT_ARRAY);
		if (listenersByCategory != null) {
			addStatesUI(stringTable[2], listenersByCategory.keySet());
		}

		if (eventDeliveryModes != null) {
			addStatesUI(stringTable[5], eventDeliveryModes);
		}
	}

	protected final void createStateUI(Object[] params) {
		// null is rejected because writeDescription stores stateArgs directly; an empty array is
		// allowed.
		if (params == null) {
			throw new IllegalArgumentException(stringTable[33]);
		}

		stateArgs = params;

	}

	/**
	 * Forwards an action event to the registered action listeners.
	 *
	 * @param event
	 *            the event to be forwarded.
	 */
	protected void fireActionPerformed(ActionEvent event) {
		// The fire methods call listeners synchronously on the current thread, passing a table
		// entry for the category and one for the listener method name; some pass the same entry
		// for both.
		dispatchEvent(stringTable[0], stringTable[1], event);
	}

	protected void fireSelectionChanged(SelectionChangedEvent event) {
		dispatchEvent(stringTable[32], stringTable[32], event);
	}

	/**
	 * Forwards a focus lost event to the registered focus listeners.
	 *
	 * @param event
	 *            the event to be forwarded.
	 */
	protected void fireFocusLost(FocusEvent event) {
		dispatchEvent(stringTable[6], stringTable[7], event);
	}

	/**
	 * Forwards a focus gained event to the registered focus listeners.
	 *
	 * @param event
	 *            the event to be forwarded.
	 */
	protected void fireFocusGained(FocusEvent event) {
		dispatchEvent(stringTable[6], stringTable[39], event);
	}

	protected void fireValueChanged(ValueChangedEvent event) {
		dispatchEvent(stringTable[27], stringTable[27], event);
	}

	protected void fireWindowClosing(WindowEvent event) {
		dispatchEvent(stringTable[13], stringTable[12], event);
	}

	protected void fireKeyTyped(KeyEvent event) {
		dispatchEvent(stringTable[25], stringTable[26], event);
	}

	protected void fireAdjustmentValueChanged(AdjustmentEvent event) {
		dispatchEvent(stringTable[10], stringTable[11], event);
	}

	/**
	 * The session maps the runtime class and property name to a bit index; the bit set is created
	 * on first use.
	 */
	private void markPropertyUsed(String propertyName) {
		if (sentPropertyBits == null) {
			sentPropertyBits = new BitSet();
		}
		sentPropertyBits.set(getSession().toBitIndex(getClass(), propertyName));
	}

	/**
	 * Looks the index up through the session's getPropertyIndex. A negative index counts as
	 * unused, as does a proxy that has never marked anything.
	 */
	private boolean isPropertyUsed(String propertyName) {
		boolean inUse;
		if (sentPropertyBits == null) {
			inUse = false;
		} else {
			int bitIndex = getSession().getPropertyIndex(this, propertyName);
			if (bitIndex < 0) {
				inUse = false;
			} else {
				inUse = sentPropertyBits.get(bitIndex);
			}
		}
		return inUse;
	}

	// true while uploading the state of a property that was already set before
	private boolean isUploadingProperty(String propertyName) {
		if (uploadingState) {
			if (isPropertyUsed(propertyName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A new dispatcher is made on every call. All reflective lookups use its runtime class, so a
	 * subclass returning its own dispatcher subclass adds request and event methods.
	 */
	protected IDispatcher createDispatcher() {
		return new ULCProxyDispatcher();
	}

	/**
	 * Invokes the method with the given name and parameters on the dispatcher, or on this proxy if the dispatcher
	 * has no such method.
	 *
	 * @param method
	 *            the name of the method to invoke.
	 * @param parameters
	 *            the parameter object.
	 */
	public void processInvokeULC(String method, Object[] parameters) {
		// The dispatcher is searched first, so a dispatcher method with a matching name and
		// arguments shadows a proxy method of the same signature. Only if neither class has a
		// match is the exception thrown.
		Object target = createDispatcher();
		Method handleRequest = ReflectionUtilities.findMethod(target.getClass(), method, parameters);
		if (handleRequest != null) {
			ReflectionUtilities.invokeMethod(this, handleRequest, target, parameters);
		} else {
			handleRequest = ReflectionUtilities.findMethod(getClass(), method, parameters);
			if (handleRequest != null) {
				ReflectionUtilities.invokeMethod(this, handleRequest, this, parameters);
			} else {
				throw ReflectionUtilities.createExceptionForMethodNotFound(this, getClass(), method, parameters);
			}
		}
	}

	/**
	 * The method name is the table prefix, the category with a capital first letter, then the
	 * table suffix, and it is matched against params on the dispatcher. A null result passes back
	 * to handleEvent.
	 */
	private EventObject createEventFromDispatcher(String eventName, Object[] params) {
		EventObject event;
		String methodName = createEventMethodName(eventName);
		IDispatcher dispatcher = createDispatcher();
		Method m = ReflectionUtilities.findMethod(dispatcher.getClass(), methodName, params);
		if (m != null) {
			event = (EventObject) ReflectionUtilities.invokeMethod(this, m, dispatcher, params);
		} else {
			throw ReflectionUtilities.createExceptionForMethodNotFound(this, dispatcher.getClass(), methodName, params);
		}
		return event;
	}

	private String createEventMethodName(String eventName) {
		return buildUiMethodName(stringTable[29], eventName) + stringTable[30];
	}

	/**
	 * Invokes the dispatcher's <code>processXXX</code> method that corresponds to the given category.
	 *
	 * @param category
	 *            of the event to invoke.
	 * @param optionalEventId
	 *            the listener method name passed on.
	 * @param event
	 *            the event to process.
	 */
	private void invokeProcessEvent(String category, String optionalEventId, EventObject event) {

		String methodName = processMethodName(category);
		IDispatcher dispatcher = createDispatcher();

		// These three parameters match the dispatcher's process methods, which take the category,
		// the listener method name and the event.
		Object[] params = new Object[] { category, optionalEventId, event };
		Method m = ReflectionUtilities.findMethod(dispatcher.getClass(), methodName, params);
		if (m != null) {
			ReflectionUtilities.invokeMethod(this, m, dispatcher, params);
		} else {
			throw ReflectionUtilities.createExceptionForMethodNotFound(this, dispatcher.getClass(), methodName, params);
		}
	}

	private String processMethodName(String category) {
		return buildUiMethodName(stringTable[40], category) + stringTable[30];
	}

	/**
	 * Resolves a no-argument dispatcher method returning a Class, such as the get listener class
	 * methods, from the category name.
	 */
	private Class findListenerClass(String category) {
		String methodName = listenerClassMethodName(category);
		IDispatcher dispatcher = createDispatcher();
		Method m = ReflectionUtilities.findMethod(dispatcher.getClass(), methodName, ArrayUtilities.EMPTY_OBJECT_ARRAY);
		if (m != null) {
			return (Class) ReflectionUtilities.invokeMethod(this, m, dispatcher, ArrayUtilities.EMPTY_OBJECT_ARRAY);
		}
		throw ReflectionUtilities.createExceptionForMethodNotFound(this, dispatcher.getClass(), methodName, ArrayUtilities.EMPTY_OBJECT_ARRAY);
	}

	private String listenerClassMethodName(String category) {
		return buildUiMethodName(stringTable[9], category) + stringTable[8];
	}

	/**
	 * Calls the method <code>methodName</code> with the event on every listener registered for <code>category</code>,
	 * skipping the dummy listener.
	 *
	 * @param category
	 *            as listed in {@link UlcEventCategories}.
	 * @param methodName
	 *            the listener method to call.
	 * @param event
	 *            the event of the according category.
	 */
	protected final void dispatchEvent(String category, String methodName, EventObject event) {
		// The listener method is resolved once, before the loop, so a category or method name that
		// does not resolve throws even when no listener is registered. Placeholders are skipped,
		// and the loop runs over a copy of the listener list.
		AssertUtilities.assertNotNull(category, stringTable[21]);
		AssertUtilities.assertNotNull(methodName, stringTable[20]);

		Class listenerClass = findListenerClass(category);
		Object[] params = new Object[] { event };
		Method m = ReflectionUtilities.findMethod(listenerClass, methodName, params);
		if (m == null) {
			throw ReflectionUtilities.createExceptionForMethodNotFound(this, listenerClass, methodName, params);
		}

		EventListener[] listeners = getListeners(category);
		for (int i = 0; i < listeners.length; ++i) {
			if (!(listeners[i] instanceof PlaceholderEventListener)) {
				ReflectionUtilities.invokeMethod(this, m, listeners[i], params);
			}
		}
	}

	/**
	 * Creates the event through the dispatcher and passes it to the matching <code>processXXX</code> method.
	 *
	 * @param category
	 *            the event category.
	 * @param optionalEventId
	 *            the listener method name.
	 * @param data
	 *            the arguments for creating the event.
	 */
	protected final void handleEvent(String category, String optionalEventId, Object[] data) {
		// ULCProxyDispatcher.handleEvent forwards here, so a client Object[] request with that
		// method name arrives through processInvokeULC. A null event, as createModelUpdateEvent
		// gives, ends the chain without calling any listener.
		EventObject eventObject = createEventFromDispatcher(category, data);
		if (eventObject != null) {
			invokeProcessEvent(category, optionalEventId, eventObject);
		}
	}

	/**
	 * The default create methods build events with this proxy as source; overrides can fill in
	 * more data before the process step.
	 */
	protected ActionEvent createActionEvent(String cmd, int modifiers) {
		return new ActionEvent(this, cmd, modifiers);
	}

	/**
	 * The default process methods only dispatch to listeners; overriding one lets a subclass react
	 * to or filter an event first.
	 */
	protected void processActionEvent(String category, String methodName, ActionEvent ev) {
		dispatchEvent(category, methodName, ev);
	}

	/**
	 * The class returned tells dispatchEvent which interface to look the listener method up on.
	 */
	protected Class getActionListenerClass() {
		return IActionListener.class;
	}

	protected SelectionChangedEvent createSelectionChangedEvent() {
		return new SelectionChangedEvent(this);
	}

	protected void processSelectionChangedEvent(String category, String methodName, SelectionChangedEvent event) {
		dispatchEvent(category, methodName, event);
	}

	protected Class getSelectionChangedListenerClass() {
		return ISelectionChangedListener.class;
	}

	protected FocusEvent createFocusEvent() {
		return new FocusEvent(this);
	}

	protected void processFocusEvent(String category, String methodName, FocusEvent ev) {
		dispatchEvent(category, methodName, ev);
	}

	protected Class getFocusListenerClass() {
		return IFocusListener.class;
	}

	protected ValueChangedEvent createValueChangedEvent() {
		return new ValueChangedEvent(this);
	}

	protected void processValueChangedEvent(String category, String methodName, ValueChangedEvent ev) {
		dispatchEvent(category, methodName, ev);
	}

	protected Class getValueChangedListenerClass() {
		return IValueChangedListener.class;
	}

	protected WindowEvent createWindowEvent() {
		return new WindowEvent(this);
	}

	protected void processWindowEvent(String category, String methodName, WindowEvent ev) {
		dispatchEvent(category, methodName, ev);
	}

	protected Class getWindowListenerClass() {
		return IWindowListener.class;
	}

	/**
	 * Window focus events reuse WindowEvent but resolve listeners through IWindowFocusListener.
	 */
	protected WindowEvent createWindowFocusEvent() {
		return new WindowEvent(this);
	}

	protected void processWindowFocusEvent(String category, String methodName, WindowEvent ev) {
		dispatchEvent(category, methodName, ev);
	}

	protected Class getWindowFocusListenerClass() {
		return IWindowFocusListener.class;
	}

	/**
	 * Creates the key event for the given key character and modifiers.
	 *
	 * @param keyChar
	 *            the typed character.
	 * @param modifiers
	 *            the modifiers set flagging the keys held down.
	 */
	protected KeyEvent createKeyEvent(char keyChar, int modifiers) {
		return new KeyEvent(this, keyChar, modifiers);
	}

	protected void processKeyEvent(String category, String methodName, KeyEvent ev) {
		dispatchEvent(category, methodName, ev);
	}

	/**
	 * Private, and reached only through the dispatcher's final createModelUpdateEvent, so the null
	 * result cannot be changed by subclasses.
	 */
	private EventObject createDefaultModelUpdateEvent() {
		return null;
	}

	protected Class getKeyListenerClass() {
		return IKeyListener.class;
	}

	protected AdjustmentEvent createAdjustmentEvent() {
		return new AdjustmentEvent(this);
	}

	protected void processAdjustmentEvent(String category, String methodName, AdjustmentEvent ev) {
		dispatchEvent(category, methodName, ev);
	}

	protected Class getAdjustmentListenerClass() {
		return IAdjustmentListener.class;
	}

	protected PopupMenuEvent createPopupMenuEvent() {
		return new PopupMenuEvent(this);
	}

	protected void processPopupMenuEvent(String category, String methodName, PopupMenuEvent ev) {
		dispatchEvent(category, methodName, ev);
	}

	protected Class getPopupMenuListenerClass() {
		return IPopupMenuListener.class;
	}

	/**
	 * An inner class, so each instance forwards to its enclosing proxy. Its public methods are the
	 * surface that processInvokeULC and the event chain find by name. They are final, so
	 * subclasses change behaviour by overriding the proxy methods they forward to, or by adding
	 * methods in a dispatcher subclass returned from createDispatcher, which the protected
	 * constructor allows.
	 */
	public class ULCProxyDispatcher implements IDispatcher {
		protected ULCProxyDispatcher() {
		}

		public final void handleEvent(String category, String optionalEventId, Object[] data) {
			ULCProxy.this.handleEvent(category, optionalEventId, data);
		}

		public final ActionEvent createActionEvent(String cmd, int modifiers) {
			return ULCProxy.this.createActionEvent(cmd, modifiers);
		}

		public final void processActionEvent(String category, String methodName, ActionEvent ev) {
			ULCProxy.this.processActionEvent(category, methodName, ev);
		}

		public final Class getActionListenerClass() {
			return ULCProxy.this.getActionListenerClass();
		}

		public final SelectionChangedEvent createSelectionChangedEvent() {
			return ULCProxy.this.createSelectionChangedEvent();
		}

		public final void processSelectionChangedEvent(String category, String methodName, SelectionChangedEvent ev) {
			ULCProxy.this.processSelectionChangedEvent(category, methodName, ev);
		}

		public final Class getSelectionChangedListenerClass() {
			return ULCProxy.this.getSelectionChangedListenerClass();
		}

		public final FocusEvent createFocusEvent() {
			return ULCProxy.this.createFocusEvent();
		}

		public final void processFocusEvent(String category, String methodName, FocusEvent ev) {
			ULCProxy.this.processFocusEvent(category, methodName, ev);
		}

		public final Class getFocusListenerClass() {
			return ULCProxy.this.getFocusListenerClass();
		}

		public final ValueChangedEvent createValueChangedEvent() {
			return ULCProxy.this.createValueChangedEvent();
		}

		public final void processValueChangedEvent(String category, String methodName, ValueChangedEvent ev) {
			ULCProxy.this.processValueChangedEvent(category, methodName, ev);
		}

		public final Class getValueChangedListenerClass() {
			return ULCProxy.this.getValueChangedListenerClass();
		}

		public final WindowEvent createWindowEvent() {
			return ULCProxy.this.createWindowEvent();
		}

		public final void processWindowEvent(String category, String methodName, WindowEvent ev) {
			ULCProxy.this.processWindowEvent(category, methodName, ev);
		}

		public final Class getWindowListenerClass() {
			return ULCProxy.this.getWindowListenerClass();
		}

		public final WindowEvent createWindowFocusEvent() {
			return ULCProxy.this.createWindowFocusEvent();
		}

		public final void processWindowFocusEvent(String category, String methodName, WindowEvent ev) {
			ULCProxy.this.processWindowFocusEvent(category, methodName, ev);
		}

		public final Class getWindowFocusListenerClass() {
			return ULCProxy.this.getWindowFocusListenerClass();
		}

		public final KeyEvent createKeyEvent(char keyChar, int modifiers) {
			return ULCProxy.this.createKeyEvent(keyChar, modifiers);
		}

		public final void processKeyEvent(String category, String methodName, KeyEvent ev) {
			ULCProxy.this.processKeyEvent(category, methodName, ev);
		}

		public final Class getKeyListenerClass() {
			return ULCProxy.this.getKeyListenerClass();
		}

		public final AdjustmentEvent createAdjustmentEvent() {
			return ULCProxy.this.createAdjustmentEvent();
		}

		public final void processAdjustmentEvent(String category, String methodName, AdjustmentEvent ev) {
			ULCProxy.this.processAdjustmentEvent(category, methodName, ev);
		}

		public final Class getAdjustmentListenerClass() {
			return ULCProxy.this.getAdjustmentListenerClass();
		}

		/**
		 * Always yields null, which makes handleEvent stop for this category.
		 */
		public final EventObject createModelUpdateEvent() {
			return ULCProxy.this.createDefaultModelUpdateEvent();
		}

		public final void processPopupMenuEvent(String category, String methodName, PopupMenuEvent ev) {
			ULCProxy.this.processPopupMenuEvent(category, methodName, ev);
		}

		public final PopupMenuEvent createPopupMenuEvent() {
			return ULCProxy.this.createPopupMenuEvent();
		}

		public final Class getPopupMenuListenerClass() {
			return ULCProxy.this.getPopupMenuListenerClass();
		}
	}

	/**
	 * Internal use.
	 */
	public static int mode;

	// Dummy listener registered for optional events; skipped when dispatching
	private static class PlaceholderEventListener implements EventListener, Serializable {
		public PlaceholderEventListener() {
		}
	}

	/**
	 * Every entry is produced at class initialisation by the two helpers below. Code throughout
	 * refers to entries by position, so reordering them changes which names, keys and messages are
	 * built.
	 */
	private static final String stringTable[] = { xorDecodeToString(stringToXorChars("")), xorDecodeToString(stringToXorChars("")),
			xorDecodeToString(stringToXorChars("")), xorDecodeToString(stringToXorChars("")),
			xorDecodeToString(stringToXorChars("")), xorDecodeToString(stringToXorChars("")), xorDecodeToString(stringToXorChars("")),
			xorDecodeToString(stringToXorChars("")), xorDecodeToString(stringToXorChars("")), xorDecodeToString(stringToXorChars("")), xorDecodeToString(stringToXorChars("")),
			xorDecodeToString(stringToXorChars("")), xorDecodeToString(stringToXorChars("")), xorDecodeToString(stringToXorChars("")),
			xorDecodeToString(stringToXorChars("")), xorDecodeToString(stringToXorChars("")), xorDecodeToString(stringToXorChars("")), xorDecodeToString(stringToXorChars("")), xorDecodeToString(stringToXorChars("")),
			xorDecodeToString(stringToXorChars("")), xorDecodeToString(stringToXorChars("")),
			xorDecodeToString(stringToXorChars("")), xorDecodeToString(stringToXorChars("")), xorDecodeToString(stringToXorChars("")),
			xorDecodeToString(stringToXorChars("")),
			xorDecodeToString(stringToXorChars("")), xorDecodeToString(stringToXorChars("")), xorDecodeToString(stringToXorChars("")), xorDecodeToString(stringToXorChars("")), xorDecodeToString(stringToXorChars("")),
			xorDecodeToString(stringToXorChars("")), xorDecodeToString(stringToXorChars("")), xorDecodeToString(stringToXorChars("")),
			xorDecodeToString(stringToXorChars("")),
			xorDecodeToString(stringToXorChars("")), xorDecodeToString(stringToXorChars("")), xorDecodeToString(stringToXorChars("")),
			xorDecodeToString(stringToXorChars("")),
			xorDecodeToString(stringToXorChars("")), xorDecodeToString(stringToXorChars("")),
			xorDecodeToString(stringToXorChars("")) };

	/**
	 * Returns a fresh copy of the string's characters. Only a one-character string has its single
	 * character changed by the XOR; other lengths are returned unchanged.
	 */
	private static char[] stringToXorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1)
			chars[0] ^= 118;
		return chars;
	}

	/**
	 * XORs each character in place with one of five constants chosen by its position modulo 5,
	 * then interns the result so equal strings share one instance. The array is modified in place,
	 * which is harmless because stringToXorChars always hands over a fresh copy.
	 */
	private static String xorDecodeToString(char[] chars) {
		for (int i = 0, il = chars.length; i < il; i++) {
			chars[i] ^= i % 5 == 0 ? 63 : i % 5 == 1 ? 32 : i % 5 == 2 ? 48 : i % 5 == 3 ? 80 : 118;
		}
		return new String(chars).intern();
	}
}
