/*
 * Holds the server-side state of one client application session and runs its round trips.
 * processRequests takes a batch of client requests, routes each to the callable registered under
 * its oid, then runs queued runnables and reports removed oids. Every outgoing message goes
 * through send, which rewrites proxies into references and queues the message; the queue is
 * returned to the caller and cleared when the round trip ends. Public entry points that can run
 * outside a round trip make this the thread's current session for their duration and restore the
 * previous one in a finally block. Custom serialization rebuilds the transient registry, listeners
 * and maps so a passivated session can be restored.
 */
package com.solvozo.base.server;

import com.valnevo.common.AssertUtilities;
import com.valnevo.common.ClassUtilities;
import com.valnevo.common.ThrowableUtilities;
import com.solvozo.base.application.IApplication;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.application.event.IRoundTripListener;
import com.solvozo.base.application.event.RoundTripEvent;
import com.solvozo.base.application.table.ITableModel;
import com.solvozo.base.application.util.IFileChooseHandler;
import com.solvozo.base.application.util.IFileLoadHandler;
import com.solvozo.base.application.util.IFileStoreHandler;
import com.solvozo.base.server.animation.ULCAnimationTrigger;
import com.solvozo.base.server.animation.ULCAnimator;
import com.solvozo.base.shared.FileChooserConfig;
import com.solvozo.base.shared.ICallable;
import com.solvozo.base.shared.internal.Anything;
import com.solvozo.base.shared.internal.Oid;
import com.solvozo.base.shared.internal.Request;
import com.solvozo.base.shared.internal.VersionInfo;
import com.solvozo.base.shared.logging.Level;
import com.solvozo.base.shared.logging.Logger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * An instance of <code>ULCSession</code> represents an application session on the server.
 * 
 */
public class ULCSession implements ICallable, ISession, Serializable {

    static {
        // Registers version information for this class when the class is first initialized, before
        // any session exists.
        VersionInfo.addVersionInfo(ULCSession.class, decodeToString(toChars("")));
    }

    private static final long serialVersionUID = 1L;

    /**
     * Oid under which the session registers itself, so the client addresses session-level requests
     * to this constant.
     */
    public static final int SESSION_ID = 1;

    private static final Logger log = Logger.getLogger(ULCSession.class);

    // non-serializable stuff
    private transient Registry registry;
    /**
     * Listeners added with perpetual=true; the list is transient, so it comes back empty after
     * deserialization, unlike roundTripListeners.
     */
    private transient List<IRoundTripListener> persistentRoundTripListeners;
    /**
     * Written and read by hand in writeObject/readObject even though it is transient, so it
     * survives serialization.
     */
    private transient IModelAdapterProvider modelAdapterProvider;
    /**
     * Stays null until handleStartApplication or readObject creates it; register and unregister
     * dereference it directly and must only run after one of those.
     */
    private transient Map<ITableModel, Set<ITableModel>> modelDecorators;

    // serializable stuff
    private final String applicationClassName;
    /**
     * Attributes set with passivationSafe=false; this map is serialized with the session.
     */
    private final Map<String, Object> attributes;
    private final IContainerServices containerServices;
    /**
     * Filled by CallableRemovalListener when the registry drops callables, and flushed to the
     * client by sendRemovedOids at the end of each round trip.
     */
    private final List<Integer> removedOids;
    /**
     * Per-class lists of property names; a name's position in its list is the index returned by
     * toBitIndex and getPropertyIndex.
     */
    private final Map<Class<?>, List<String>> propertyNames;
    /**
     * Proxies uploaded again in handleResumeApplication after all upload flags are reset.
     */
    private final Set<ULCProxy> uncollectableProxies;
    /**
     * Proxy descriptions queued by addProxyDescription and drained into a single request by the
     * next call to send.
     */
    private final List proxyDescriptions;
    /**
     * Listeners added with perpetual=false; unlike persistentRoundTripListeners this list is
     * serialized.
     */
    private final List<IRoundTripListener> roundTripListeners;

    // application and its components
    private boolean stopped;
    /**
     * Source of oids handed out by getNextFreeOid, starting at 1000.
     */
    private int freeOidCounter;
    /**
     * Attributes set with passivationSafe=true; the map is transient, so readObject replaces it
     * with an empty map and its entries are not restored.
     */
    private transient Map<String, Object> sessionAttributes;
    private IApplication application;
    /**
     * Runnables queued by invokeLater and run in FIFO order after the requests of a round trip.
     */
    private List<Runnable> pendingRunnables;
    private ClientInfo clientInfo;
    private Properties userParameters;
    private int fileTransferMode;
    private ULCBrowserService browserService;

    // state in serialized representation
    private List<Request> outgoingRequests;

    /**
     * Shared by all sessions; the default keeps one current session per thread.
     */
    private static ICurrentSessionRegistry currentSessionRegistry = new DefaultCurrentSessionRegistry();

    /**
     * Moves the current session from the old registry to the new one: it is cleared in the old
     * registry and set again in the new, so a session that was current stays current after the
     * swap, and nothing is set when there was none.
     */
    public static void setCurrentSessionRegistry(ICurrentSessionRegistry newCurrentSessionRegistry) {
        ULCSession currentSession = currentSessionRegistry.getCurrentSession();
        if (currentSession != null) {
            currentSessionRegistry.setCurrentSession(null);
        }
        currentSessionRegistry = newCurrentSessionRegistry;
        if (currentSession == null) {
            return;
        }
        currentSessionRegistry.setCurrentSession(currentSession);
    }

    public static ICurrentSessionRegistry getCurrentSessionRegistry() {
        return currentSessionRegistry;
    }

    /**
     * Returns the current <code>ULCSession</code> if any.
     * 
     * @return the current <code>ULCSession</code> or <code>null</code> if there is no
     *         current <code>ULCSession</code>
     */
    public static ULCSession currentSession() {
        // Answers through whichever registry setCurrentSessionRegistry last installed.
        return currentSessionRegistry.getCurrentSession();
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public Properties getUserParameters() {
        return userParameters;
    }

    /**
     * Requires both arguments to be non-null and registers the new session in its own registry
     * under SESSION_ID, after the removal listener is attached so later removals are recorded in
     * removedOids.
     */
    public ULCSession(String applicationClassName, IContainerServices containerServices) {
        AssertUtilities.assertNotNull(applicationClassName, STRINGS[8]);
        AssertUtilities.assertNotNull(containerServices, STRINGS[9]);

        log.log(Level.INFO, STRINGS[0], new Object[]{applicationClassName, containerServices});

        this.applicationClassName = applicationClassName;
        this.containerServices = containerServices;

        outgoingRequests = new ArrayList<Request>();
        pendingRunnables = new ArrayList<Runnable>(1);
        roundTripListeners = new ArrayList<IRoundTripListener>(1);
        persistentRoundTripListeners = new ArrayList<IRoundTripListener>(1);
        attributes = new HashMap<String, Object>();
        sessionAttributes = new HashMap<String, Object>();
        stopped = false;
        // Oids below 1000 are never handed out by getNextFreeOid; with this start, the first call
        // returns 1000 and the second 1001.
        freeOidCounter = 1000;
        uncollectableProxies = new HashSet<ULCProxy>();
        proxyDescriptions = new ArrayList();
        removedOids = new ArrayList<Integer>();
        fileTransferMode = 0;
        propertyNames = new HashMap<Class<?>, List<String>>();

        // A null class name from the container selects DefaultModelAdapterProvider; otherwise the
        // named class is instantiated reflectively.
        modelAdapterProvider = createModelAdapterProvider(containerServices.getModelAdapterProviderClassName());

        registry = new Registry();
        // The listener must be attached before any callable can be removed so that every removed
        // oid reaches the client.
        registry.addRegistryListener(new CallableRemovalListener());
        registry.register(this);
    }

    public IContainerServices getContainerServices() {
        return containerServices;
    }

    public void beep() {
        // Like every send, this only queues the message; it reaches the client in the array
        // processRequests returns.
        send(SESSION_ID, STRINGS[27], null);
    }

    public void markUncollectable(ULCProxy proxy) {
        // Backed by a set, so marking a proxy twice has the same effect as once.
        uncollectableProxies.add(proxy);
    }

    public void markCollectable(ULCProxy proxy) {
        uncollectableProxies.remove(proxy);
    }

    public void sendMessage(String message) {
        send(SESSION_ID, STRINGS[22], new Anything(message));
    }

    public void create(Anything factoryAndArgs) {
        send(SESSION_ID, STRINGS[23], factoryAndArgs);
    }

    public int getId() {
        return SESSION_ID;
    }

    public Registry getRegistry() {
        return registry;
    }

    /**
     * Rejects the start with IllegalStateException unless the version sent by the client equals
     * the server's, before any application state is created.
     */
    protected void handleStartApplication(String methodName, Anything newArgs) {

        // When the client sends no version, the default from the string table is used and compared
        // like any other value.
        String clientVersion = newArgs.get(STRINGS[21], STRINGS[17]);
        String serverVersion = VersionInfo.getVersion();
        if (!clientVersion.equals(serverVersion)) {
            throw new IllegalStateException(STRINGS[20] + serverVersion + STRINGS[18] + clientVersion
                    + STRINGS[14]);
        }

        Anything clientInfoAnything = newArgs.get(STRINGS[15]);
        // The client info either arrives as a ClientInfo object or as a structure that a fresh
        // ClientInfo fills from.
        if (clientInfoAnything.toObject() instanceof ClientInfo) {
            clientInfo = (ClientInfo) clientInfoAnything.toObject();
        } else {
            clientInfo = new ClientInfo();
            clientInfo.fromAnything(clientInfoAnything);
        }

        Anything userParams = newArgs.get(STRINGS[13]);
        userParameters = new Properties();
        // Copies each user parameter as a string into a fresh Properties, replacing any earlier
        // parameters.
        for (Iterator iterator = userParams.keysIterator(); iterator.hasNext();) {
            String name = (String) iterator.next();
            userParameters.put(name, userParams.get(name).asString(null));
        }

        // The decorator map and browser service are created here, so methods relying on them work
        // only after the start request.
        modelDecorators = new RoundTripWeakHashMap<ITableModel, Set<ITableModel>>();
        browserService = new ULCBrowserService();

        // Instantiated reflectively from applicationClassName; subclasses can override
        // createApplication to supply the instance another way.
        application = createApplication();

        // An application that is itself a round trip listener is registered as a non-perpetual
        // listener before the start event fires, so it receives that event.
        if (application instanceof IRoundTripListener) {
            addRoundTripListener((IRoundTripListener) application);
        }
        // Fires a start event to all listeners, including the application just added, before
        // application.start runs.
        fireRoundTripStart(new RoundTripEvent(this));
        application.start();

        // The reply to the client is queued only after application.start returns, so requests the
        // application sends while starting are queued ahead of it.
        send(SESSION_ID, STRINGS[19], new Anything(getContainerServices().getAttribute(STRINGS[16])));
    }

    protected IApplication createApplication() {
        return (IApplication) ClassUtilities.createInstance(applicationClassName, IApplication.class);
    }

    protected void handleResumeApplication() {
        // Clears the uploaded state of every proxy in the registry, so each one is treated as not
        // yet on the client.
        ULCProxy[] proxies = (ULCProxy[]) registry.findAssignables(ULCProxy.class);

        for (ULCProxy proxy : proxies) {
            proxy.resetUploaded();
        }

        // Iterates over a copy of the set, so upload calls that change the set do not disturb the
        // loop.
        for (ULCProxy proxy : uncollectableProxies.toArray(new ULCProxy[uncollectableProxies.size()])) {
            proxy.upload();
        }

        // let's restart the animators
        ULCAnimator[] animators = (ULCAnimator[]) currentSession().getRegistry().findAssignables(ULCAnimator.class);
        // Uploads each animator, and for one that is running, stop then start restarts it.
        for (ULCAnimator animator : animators) {
            animator.upload();
            if (animator.isRunning()) {
                animator.stop();
                animator.start();
            }
        }

        // let's reattach all animation timers
        for (ULCAnimationTrigger trigger : (ULCAnimationTrigger[]) currentSession().getRegistry().findAssignables(ULCAnimationTrigger.class)) {
            trigger.upload();
        }

        // Listeners get a start event before the application's resume callback, as in the start
        // path.
        fireRoundTripStart(new RoundTripEvent(this));
        getApplication().resume();
    }

    /**
     * Dispatches a session-level request by its method name; an unrecognized name is only logged
     * as a warning and otherwise ignored.
     */
    public void handleRequest(String methodName, Anything newArgs) {
        if (methodName.equals(STRINGS[37])) {
            // start app
            handleStartApplication(methodName, newArgs);
        } else if (methodName.equals(STRINGS[39])) {
            // stop app
            handleStop(newArgs);
        } else if (methodName.equals(STRINGS[35])) {
            // pause app
            handlePauseApplication();
        } else if (methodName.equals(STRINGS[41])) {
            // Resume re-uploads proxies, animators and triggers before calling the application's
            // resume.
            handleResumeApplication();
        } else if (methodName.equals(STRINGS[22])) {
            // deliver message
            getApplication().handleMessage(newArgs.toString());
        } else if (methodName.equals(STRINGS[36])) {
            // reply
            send(SESSION_ID, STRINGS[40], null);
        } else if (methodName.equals(STRINGS[38])) {
            // reply
            send(SESSION_ID, STRINGS[33], null);
        } else {
            // Unknown requests are logged with their method name and arguments; no exception is
            // thrown.
            log.log(Level.WARNING, STRINGS[34] + methodName + "" + newArgs + "");
        }
    }

    /**
     * A non-null argument is only logged; the application is stopped either way.
     */
    private void handleStop(Anything args) {
        if (!args.isNull()) {
            log.log(Level.WARNING, STRINGS[1] + args);
        }
        stopApplication();
    }

    /**
     * Runs the application's activate callback with this session as the thread's current session
     * and restores the previous current session afterwards, even on failure.
     */
    public void activate() {
        ULCSession oldSession = currentSessionRegistry.getCurrentSession();
        try {
            currentSessionRegistry.setCurrentSession(this);

            log.log(Level.INFO, STRINGS[0]);
            // Starts with a new outgoing queue, so requests queued before activation are not
            // returned by the next processRequests.
            outgoingRequests = new ArrayList<Request>();
            
            IApplication application = getApplication();
            // The application is null until a start request has been handled; then only the
            // session itself is activated.
            if (application != null) {
                application.activate();
            }
        } finally {
            currentSessionRegistry.setCurrentSession(oldSession);
        }
    }

    /**
     * Same current-session bracketing as activate, but calls the application's passivate callback
     * and keeps the outgoing queue.
     */
    public void passivate() {
        ULCSession oldSession = currentSessionRegistry.getCurrentSession();
        try {
            currentSessionRegistry.setCurrentSession(this);

            log.log(Level.INFO, STRINGS[0]);
            
            IApplication application = getApplication();
            if (application != null) {
                application.passivate();
            }
        } finally {
            currentSessionRegistry.setCurrentSession(oldSession);
        }
    }

    /**
     * @deprecated use {@link #kill()} instead
     */
    @Deprecated
    public void sessionDestroyed() {
        kill();
    }

    /**
     * Stops the application without queuing a message to the client, unlike stopApplication.
     */
    public void kill() {
        ULCSession oldSession = currentSessionRegistry.getCurrentSession();
        try {
            currentSessionRegistry.setCurrentSession(this);

            log.log(Level.INFO, STRINGS[0]);
            stopCurrentApplication();
        } finally {
            currentSessionRegistry.setCurrentSession(oldSession);
        }
    }

    /**
     * Runs one round trip: requests are handled in order, then pending runnables, then removed
     * oids are reported, then will-end events fire, and the queued outgoing requests are returned.
     */
    public Request[] processRequests(Request[] requests) {
        ULCSession oldSession = currentSessionRegistry.getCurrentSession();
        try {
            try {
                currentSessionRegistry.setCurrentSession(this);
                log.log(Level.FINER, STRINGS[0], requests);
                
                // An inconsistent version registry aborts the round trip; the exception reaches
                // the catch below, which stops the application.
                if (!VersionInfo.isConsistent()) {
                    throw new IllegalStateException(VersionInfo.getInconsistentMessage());
                }

                fireRoundTripStart(new RoundTripEvent(this));

                // The loop ends early once stopped is set, so requests after a stop request in the
                // same batch are skipped.
                for (int i = 0; i < requests.length && !stopped; i++) {
                    try {
                        // A request whose oid no longer resolves throws StaleReferenceException,
                        // which is logged at FINEST and skipped without ending the round trip.
                        ICallable callable = registry.find(requests[i].getOid());
                        
                        processRequest(callable, requests[i]);
                        
                    } catch (StaleReferenceException e) {
                        log.log(Level.FINEST, STRINGS[11] + requests[i] + STRINGS[10] + e.getMessage() + "");
                    }
                }
                runPendingRunnables();
                sendRemovedOids();
            } catch (Throwable e) {
                log.log(Level.SEVERE, STRINGS[12], e);
                stopApplication(e);
            }
        } catch (Throwable e) {
            // failures while stopping the application are ignored
        }

        // Listeners are told the round trip will end even after a failure, and the previous
        // current session is restored even if a listener throws.
        try {
            fireRoundTripWillEnd(new RoundTripEvent(this));
        } finally {
            currentSessionRegistry.setCurrentSession(oldSession);
        }
        // The array is taken before the list is cleared, so the caller gets this round trip's
        // requests and the next round trip starts empty.
        Request[] outgoingRequestsAry = outgoingRequests.toArray(new Request[outgoingRequests.size()]);

        // cleanup for next turn
        outgoingRequests.clear();
        log.log(Level.FINER, STRINGS[6], outgoingRequestsAry);
        return outgoingRequestsAry;
    }

    /**
     * Routes one request to its callable by name and arguments; subclasses can override this to
     * wrap each request.
     */
    protected void processRequest(ICallable callable, Request request) {
        log.log(Level.FINEST, STRINGS[0], new Object[]{callable.getClass(), request});
        callable.handleRequest(request.getName(), request.getArgs());
        log.log(Level.FINEST, STRINGS[6]);
    }

    /**
     * Removes from the head until the list is empty, so runnables queued by a running runnable
     * also run in this round trip; a stop ends the loop and leaves the rest queued.
     */
    private void runPendingRunnables() {
        log.log(Level.FINER, STRINGS[0], pendingRunnables);
        while (!pendingRunnables.isEmpty() && !stopped) {
            runNow(pendingRunnables.remove(0));
        }
        log.log(Level.FINER, STRINGS[6]);
    }

    private void sendRemovedOids() {
        log.log(Level.FINER, STRINGS[0], removedOids);
        // Nothing is sent when no callable was removed or the application was stopped; after a
        // send the list is cleared so each oid is reported once.
        if (!removedOids.isEmpty() && !stopped) {
            send(SESSION_ID, STRINGS[7], new Anything(removedOids));
            removedOids.clear();
        }
        log.log(Level.FINER, STRINGS[6]);
    }

    private void runNow(Runnable runnable) {
        log.log(Level.FINEST, STRINGS[0], new Object[]{runnable});
        runnable.run();
        log.log(Level.FINEST, STRINGS[6]);
    }

    /**
     * Listeners are notified in list order, perpetual ones first, as getRoundTripListeners builds
     * it.
     */
    private void fireRoundTripStart(RoundTripEvent event) {
        IRoundTripListener[] listeners = getRoundTripListeners();
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].roundTripDidStart(event);
        }
    }
    
    /**
     * Listeners are notified in reverse order, so the last one to hear of the start is the first
     * to hear of the end.
     */
    private void fireRoundTripWillEnd(RoundTripEvent event) {
        IRoundTripListener[] listeners = getRoundTripListeners();
        for (int i = listeners.length-1; i >= 0; i--) {
            listeners[i].roundTripWillEnd(event);
        }
    }

    /** 
     * @deprecated equivalent to {@link #stopApplication()}
     */
    @Deprecated
    public void terminate() {
        stopApplication();
    }

    public void stopApplication() {
        stopApplication(null);
    }

    /**
     * Queues a stop message for the client, empty without a cause or with the throwable's text
     * otherwise, then sets stopped and calls the application's stop.
     */
    public void stopApplication(Throwable cause) {
        log.log(Level.INFO, STRINGS[0], cause);
        send(SESSION_ID, STRINGS[32], cause == null ? new Anything() : new Anything(ThrowableUtilities.toString(cause)));
        stopCurrentApplication();
        log.log(Level.INFO, STRINGS[6]);
    }

    /**
     * stopped is set before the application's stop callback, so the round trip loop and runnable
     * processing end even if the callback throws.
     */
    private void stopCurrentApplication() {
        stopped = true;
        IApplication application = getApplication();
        if (application == null) {
            return;
        }
        application.stop();
    }

    /**
     * Queues a message to the client before calling the application's pause; with no application
     * only the message is queued.
     */
    protected void handlePauseApplication() {
        send(SESSION_ID, STRINGS[32], new Anything());
        IApplication application = getApplication();
        if (application == null) {
            return;
        }
        application.pause();
    }

    /**
     * Queues one message for the client; proxies in the arguments become references, and queued
     * proxy descriptions travel in a request of their own just ahead of it.
     */
    public void send(int oid, String methodName, Anything newArgs) {
        // remove proxies and convert to Anything
        Anything args = (Anything) replaceProxiesByRefs(newArgs);

        // Descriptions are keyed by an entry of their own, so a later description with the same
        // key replaces an earlier one but keeps its place; three descriptions with keys 5, 7, 5
        // give two entries, in the order 5, 7.
        Map anythings = new LinkedHashMap();
        for (Iterator iterator = proxyDescriptions.iterator(); iterator.hasNext();) {
            Anything proxyDesc = (Anything) iterator.next();
            anythings.put(proxyDesc.getObject(STRINGS[30]), proxyDesc);
        }
        // The queue is emptied here, so each description is sent with the first message that
        // follows it.
        proxyDescriptions.clear();

        // No description request is queued when nothing was pending, so most sends add exactly one
        // request.
        if (!anythings.isEmpty()) {
            outgoingRequests.add(new Request(SESSION_ID, STRINGS[31], new Anything(anythings)));
        }

        log.log(Level.FINEST, STRINGS[0], new Object[]{new Integer(oid), methodName, args});
        Request request = new Request(oid, methodName, args);
        outgoingRequests.add(request);
        log.log(Level.FINEST, STRINGS[6]);
    }

    public void addRoundTripListener(IRoundTripListener listener) {
        addRoundTripListener(listener, false);
    }

    /**
     * Perpetual listeners go to the transient list and are lost on deserialization; the others are
     * serialized with the session.
     */
    public void addRoundTripListener(IRoundTripListener listener, boolean perpetual) {
        if (perpetual) {
            persistentRoundTripListeners.add(listener);
        } else {
            roundTripListeners.add(listener);
        }
    }

    /**
     * Removes one occurrence from each list, so the caller need not know which way the listener
     * was added.
     */
    public void removeRoundTripListener(IRoundTripListener listener) {
        persistentRoundTripListeners.remove(listener);
        roundTripListeners.remove(listener);
    }

    /**
     * Returns a new array, perpetual listeners first, so listeners may add or remove listeners
     * while an event is being fired without disturbing the iteration.
     */
    public IRoundTripListener[] getRoundTripListeners() {
        ArrayList<IRoundTripListener> listeners = new ArrayList<IRoundTripListener>(persistentRoundTripListeners);
        listeners.addAll(roundTripListeners); // to avoid concurrent modification
        return listeners.toArray(new IRoundTripListener[listeners.size()]);
    }

    /**
     * The runnable is not run immediately; it runs at the end of the current or next round trip,
     * after all requests, unless the application stops first.
     */
    public void invokeLater(Runnable runnable) {
        pendingRunnables.add(runnable);
    }

    public void chooseFile(IFileChooseHandler handler, FileChooserConfig config, ULCComponent parentComponent) {
        // Each file operation builds a task that carries the current file transfer mode, so a
        // later setFileTransferMode affects only tasks created afterwards.
        ULCChooseClientFileTask task = new ULCChooseClientFileTask(handler, getFileTransferMode());
        task.chooseClientFile(config, parentComponent);
    }

    public void storeFile(IFileStoreHandler handler, FileChooserConfig config, ULCComponent parentComponent, long maxBytes) throws Exception {
        ULCStoreClientFileTask task = new ULCStoreClientFileTask(handler, maxBytes, getFileTransferMode());
        task.storeClientFile(config, parentComponent);
    }

    public void storeFile(IFileStoreHandler handler, String suggestedFileName, long maxBytes) throws Exception {
        ULCStoreClientFileTask task = new ULCStoreClientFileTask(handler, maxBytes, getFileTransferMode());
        task.storeClientFile(suggestedFileName);
    }

    public void loadFile(IFileLoadHandler handler, FileChooserConfig config, ULCComponent parentComponent, long maxBytes) {
        ULCLoadClientFileTask task = new ULCLoadClientFileTask(handler, maxBytes, getFileTransferMode());
        task.loadClientFile(config, parentComponent);
    }

    public void loadFile(IFileLoadHandler handler, String suggestedFileName, long maxBytes) {
        ULCLoadClientFileTask task = new ULCLoadClientFileTask(handler, maxBytes, getFileTransferMode());
        task.loadClientFile(suggestedFileName);
    }

    public void showDocument(String url) {
        // The browser service exists only once the start request has been handled.
        browserService.showDocument(url);
    }

    public void showDocument(String url, String target) {
        browserService.showDocument(url, target);
    }

    /**
     * The passivation-safe map is checked first; setAttribute keeps a name in only one of the two
     * maps, so the order does not hide values.
     */
    public Object getAttribute(String name) {
        if (sessionAttributes.containsKey(name)) {
            return sessionAttributes.get(name);
        }
        if (attributes == null) {
            return null;
        }
        return attributes.get(name);
    }

    public void removeAttribute(String name) {
        sessionAttributes.remove(name);
        if (attributes == null) {
            return;
        }
        attributes.remove(name);
    }

    public void setAttribute(String name, Object object) {
        setAttribute(name, object, false);
    }

    /**
     * Removing the name from both maps first keeps each name in exactly one map, so switching a
     * name between the two kinds leaves no stale copy.
     */
    public void setAttribute(String name, Object object, boolean passivationSafe) {
        if (!passivationSafe) {
            if (attributes == null) {
                throw new IllegalStateException(STRINGS[28]);
            }
        }
        removeAttribute(name);
        if (passivationSafe) {
            sessionAttributes.put(name, object);
        } else {
            attributes.put(name, object);
        }
    }

    /**
     * The two maps hold disjoint names, so the array has no duplicates; passivation-safe names
     * come first.
     */
    public String[] getAttributeNames() {
        List<String> list = new ArrayList<String>();
        list.addAll(sessionAttributes.keySet());
        if (attributes != null) {
            list.addAll(attributes.keySet());
        }
        return list.toArray(new String[list.size()]);
    }

    public IApplication getApplication() {
        return application;
    }

    /**
     * Post-increment: returns the current value and then advances, so each call yields a new oid
     * within the int range.
     */
    public int getNextFreeOid() {
        return freeOidCounter++;
    }

    public int getFileTransferMode() {
        return fileTransferMode;
    }

    public void setFileTransferMode(int fileTransferMode) {
        this.fileTransferMode = fileTransferMode;
    }

    public void setClientLocale(Locale locale) {
        send(SESSION_ID, STRINGS[29], new Anything(locale));
    }

    public void addProxyDescription(Anything anything) {
        // Proxies inside the description are replaced by references at queue time, not when send
        // drains the queue.
        proxyDescriptions.add(replaceProxiesByRefs(anything));
    }
    
    /**
     * Recursively copies the argument with every proxy replaced by its reference, so only plain
     * data is queued for the client; the input structures are left unchanged.
     */
    public static Object replaceProxiesByRefs(final Object obj) {
        if (obj instanceof IProxy) {
            // A proxy from another session fails its session check here, before its reference is
            // taken.
            if (obj instanceof ULCProxy) {
                ((ULCProxy) obj).assertCorrectSession();
            }
            // The reference is itself processed again, so proxies nested in references are
            // replaced as well.
            return replaceProxiesByRefs(((IProxy) obj).getRef());
        } else if (obj instanceof Object[]) {
            Object[] array = (Object[]) obj;
            // The copy's component type maps proxy types to Object so references fit into it; a
            // ULCProxy[][] becomes an Object[][] of the same lengths.
            Object[] newArray = newObjectArray(toSerializableClass(array.getClass().getComponentType()), array.length);
            for (int i = 0; i < array.length; i++) {
                newArray[i] = replaceProxiesByRefs(array[i]);
            }
            return newArray;
        } else if (obj instanceof Collection && !(obj instanceof EnumSet)) {
            Collection collection = (Collection) obj;
            // The copy is a fresh instance of the same concrete class, which needs an accessible
            // no-argument constructor; otherwise IllegalArgumentException is thrown.
            Collection newCollection = newCollection(collection.getClass());
            for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
                newCollection.add(replaceProxiesByRefs(iterator.next()));
            }
            return newCollection;
        } else if (obj instanceof Map && !(obj instanceof Properties)) {
            Map map = (Map) obj;
            // An EnumMap is copied through its copy constructor because it has no no-argument
            // constructor; the put calls below then overwrite the copied values.
            Map newMap = (map instanceof EnumMap) ? (Map) new EnumMap((EnumMap) map) : newMap(map.getClass());
            for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext();) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Object key = replaceProxiesByRefs(entry.getKey());
                Object value = replaceProxiesByRefs(entry.getValue());
                newMap.put(key, value);
            }
            return newMap;
        } else if (obj instanceof Anything && !(((Anything) obj).toObject() instanceof Oid)) {
            return new Anything(replaceProxiesByRefs(((Anything) obj).toObject()));
        } else {
            return obj;
        }
    }

    /**
     * Maps a component type to one that can hold references: proxy types become Object and array
     * types are mapped level by level, while other types are kept.
     */
    private static Class toSerializableClass(Class componentType) {
        if (componentType.isArray()) {
            return Array.newInstance(toSerializableClass(componentType.getComponentType()), 0).getClass();
        }
        if (IProxy.class.isAssignableFrom(componentType)) {
            return Object.class;
        }
        return componentType;
    }

    private static Object[] newObjectArray(Class componentType, int size) {
        return (Object[]) Array.newInstance(componentType, size);
    }

    /**
     * Uses Class.newInstance, so any failure in constructing, including a checked exception thrown
     * by the constructor, becomes IllegalArgumentException with the class name.
     */
    private static Collection newCollection(Class clazz) {
        try {
            return (Collection) clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(STRINGS[25] + clazz.getName() + STRINGS[2] + STRINGS[24] + STRINGS[26], e);
        }
    }

    private static Map newMap(Class clazz) {
        try {
            return (Map) clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(STRINGS[3] + clazz.getName() + STRINGS[2] + STRINGS[4] + STRINGS[5], e);
        }
    }

    /**
     * Assigns indexes per class in first-seen order and reuses them; for one type, "a" gives 0,
     * "b" gives 1, and "a" again gives 0.
     */
    public int toBitIndex(final Class<?> type, final String propertyName) {
        List<String> names = propertyNames.get(type);
        if (names == null) {
            names = new ArrayList<String>();
            propertyNames.put(type, names);
        }
        int index = names.indexOf(propertyName);
        if (index == -1) {
            names.add(propertyName);
            index = names.size() - 1;
        }
        return index;
    }

    /**
     * Looks up the proxy's exact runtime class and returns -1 when no index was assigned for that
     * class or that name, without assigning a new one.
     */
    public int getPropertyIndex(final ULCProxy proxy, final String propertyName) {
        List<String> names = propertyNames.get(proxy.getClass());
        if (names == null) {
            return -1;
        }
        return names.indexOf(propertyName);
    }
    
    /**
     * The transient provider is written before the default fields, and readObject must read it
     * back at the same position.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(modelAdapterProvider);
        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // The session is current during deserialization, so objects read from the stream that ask
        // for the current session get this one.
        ULCSession oldSession = currentSessionRegistry.getCurrentSession();
        try {
            currentSessionRegistry.setCurrentSession(this);

            // Transient state is rebuilt before the default fields are read; the passivation-safe
            // attributes and perpetual listeners start out empty.
            sessionAttributes = new HashMap<String, Object>();
            registry = new Registry();
            registry.addRegistryListener(new CallableRemovalListener());
            persistentRoundTripListeners = new ArrayList<IRoundTripListener>(1);
            modelDecorators = new RoundTripWeakHashMap<ITableModel, Set<ITableModel>>();
            modelAdapterProvider = (IModelAdapterProvider) in.readObject();
            in.defaultReadObject();
            // The session re-registers under SESSION_ID only after its fields are restored.
            registry.register(this);
        } finally {
            currentSessionRegistry.setCurrentSession(oldSession);
        }
    }

    public void registerModelDecoratorForModel(ITableModel model, ITableModel modelDecorator) {

        Set<ITableModel> set = modelDecorators.get(model);
        // The set for a model is created on first use; a decorator registered twice appears once.
        if (set == null) {
            set = new HashSet<ITableModel>();
            modelDecorators.put(model, set);
        }
        set.add(modelDecorator);
    }

    public void unregisterModelDecoratorForModel(ITableModel model, ITableModel modelDecorator) {
        Set<ITableModel> set = modelDecorators.get(model);
        if (set == null) {
            return;
        }
        set.remove(modelDecorator);
        // A model's entry is dropped once its last decorator is removed, so no empty sets are
        // kept.
        if (set.size() < 1) {
            modelDecorators.remove(model);
        }
    }

    public Set<ITableModel> getModelDecorators(ITableModel model) {
        // Returns a fresh empty set before the application has started or when the model has no
        // decorators, so callers never get null.
        if (modelDecorators == null) {
            // the decorator map is only created once the application starts
            return new HashSet<ITableModel>();
        }
        Set<ITableModel> set = modelDecorators.get(model);
        if (set == null) {
            return new HashSet<ITableModel>();
        }
        return set;
    }

    /**
     * Collects the adapter of every decorator of the model plus the adapter of the model itself;
     * the set merges duplicate adapters.
     */
    public Set<ULCProxy> getModelAdapters(ITableModel model) {

        IModelAdapterProvider modelAdapterProvider = currentSession().getModelAdapterProvider();

        Set<ULCProxy> result = new HashSet<ULCProxy>();
        for (ITableModel decorator : getModelDecorators(model)) {
            ULCProxy adapter = (ULCProxy) modelAdapterProvider.getModelAdapter(ITableModel.class, decorator);
            result.add(adapter);
        }

        ULCProxy adapter = (ULCProxy) modelAdapterProvider.getModelAdapter(ITableModel.class, model);
        result.add(adapter);
        return result;
    }

    public IModelAdapterProvider getModelAdapterProvider() {
        return modelAdapterProvider;
    }

    private static IModelAdapterProvider createModelAdapterProvider(String className) {
        if (className == null) {
            return new DefaultModelAdapterProvider();
        } else {
            return (IModelAdapterProvider) ClassUtilities.createInstance(className, IModelAdapterProvider.class);
        }
    }

    public static class DefaultCurrentSessionRegistry implements ICurrentSessionRegistry, Serializable {
        /**
         * Static, so all registry instances share one slot per thread, and each thread sees only
         * the session it set.
         */
        private static final ThreadLocal<ULCSession> currentSession = new ThreadLocal<ULCSession>();

        public void setCurrentSession(ULCSession session) {
            currentSession.set(session);
        }

        public ULCSession getCurrentSession() {
            return currentSession.get();
        }
    }

    private class CallableRemovalListener implements IRegistryListener {
        public void callablesRemoved(Integer [] oids) {
            // Invoked by the registry when callables are removed; their oids wait in removedOids
            // until the end of the round trip.
            removedOids.addAll(Arrays.asList(oids));
        }
    }

    // encoded string table, decoded once at class initialization
    private static final String [] STRINGS = { decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars("")),
                                         decodeToString(toChars(""))
                                      };
    
    /** Converts the string to chars, flipping the single character of a one-character string */
    private static char [] toChars(String s) {
        // A one-character input has its only character XORed before decoding; longer inputs are
        // returned unchanged.
        char [] line = s.toCharArray();
        if (line.length == 1) {
            char c = line[0];
            line[0] = (char) (c ^ 76);
        } 
        return line;
    }
    
    /** Decodes the char array with a rotating XOR key and returns the interned string */
    private static String decodeToString(char [] line) {
        // Each character is XORed with a key chosen by its position modulo five, the array is
        // changed in place, and the interned result lets equal entries share one instance.
        for (int i = 0, l = line.length; i < l; ++i) {
            char c = line[i];
            char b = (char) 76;
            switch  (i % 5) {
                case 0: b = (char) 103; break;
                case 1: b = (char) 113; break;
                case 2: b = (char) 55; break;
                case 3: b = (char) 72;  break;
            }
            c = (char) (c ^ b);
            line[i] = c;
        }
        return new String(line).intern();
    }
    

}
