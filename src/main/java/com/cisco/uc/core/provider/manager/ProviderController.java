package com.cisco.uc.core.provider.manager;

import com.cisco.uc.core.provider.common.ManagedProvider;
import com.cisco.uc.core.provider.common.Provider;
import com.cisco.uc.core.provider.common.ProviderStateCore;
import com.cisco.uc.core.provider.common.ProviderStateListener;
import com.cisco.uc.core.sm.SmContext;
import com.cisco.uc.core.sm.SmEvent;
import com.cisco.uc.core.sm.SmEventHandler;
import com.cisco.uc.core.sm.SmException;
import com.cisco.uc.core.sm.SmState;
import com.cisco.uc.core.sm.StateMachine;
import com.cisco.uc.core.sm.StateMachineTuple;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.log4j.Logger;

/**
 * This class maintains the state machine for Softphone Provider. For the states
 * and events see below. This is a simple state machine.
 *
 * <p>
 * <b>States:</b>
 * <ul>
 * <li>Init : When state machine starts.</li>
 * <li>Starting : when an active provider is added</li>
 * <li>Running : Provider successfully added</li>
 * <li>Stopping: Provider is stopping</li>
 *
 * </ul>
 *
 * <p>
 * <b>Events:</b>
 * <ul>
 * <li>Start Provider : request to start provider</li>
 * <li>Start success : provider added</li>
 * <li>Start failure : provider start failed</li>
 * <li>Stop provider : request to stop provider</li>
 * <li>Provider stopped : provider has stopped</li>
 *
 * </ul>
 *
 */
public class ProviderController implements SmContext, ProviderStateListener {

	private final static Logger logger = Logger.getLogger("ProviderManager");

	private ProviderRunner _providerRunner;
	/**
	 * Must be created before the state and event fields below, because field initializers run in
	 * declaration order and each of them calls into it.
	 */
	private StateMachine _stateMachine = new StateMachine();
	private SmState _currentState;
	private ManagedProvider _provider;
    private Object _applicationContext;
    /**
     * Set by queueStartHandler when a start arrives in STOPPING. Only resetQueuedStart() clears
     * it, and nothing in this class replays the start.
     */
    private boolean _queuedStart = false;
    /**
     * Starts as Unknown so that the first real status reported differs from it and is dispatched.
     */
    private ProviderStateCore _currentProviderState = ProviderStateCore.Unknown;
    private boolean _initialized = false;

	/**
	 * States:
	 * <ul>
	 * <li> INIT:  initial state</li>
	 * <li> STARTING : Starting state</li>
	 * <li> RUNNING : Provider is running</li>
	 * <li> STOPPING : Provider is stopping</li>
	 * </ul>
	 */
	public SmState INIT = _stateMachine.createState("INIT");
	public SmState STARTING = _stateMachine.createState("STARTING");
	public SmState RUNNING = _stateMachine.createState("RUNNING");
	public SmState STOPPING = _stateMachine.createState("STOPPING");

	/**
	* Events:
	* <ul>
	* <li> START_PROVIDER : request provider to start</li>
	* <li> PROVIDER_START_SUCCESS: provider has successfully started</li>
	* <li> PROVIDER_START_FAILURE: Provider has failed to start</li>
	* <li> STOP_PROVIDER: Provider has been requested to stop</li>
	* <li> PROVIDER_STOPPED: Provider has stopped</li>
	* </ul>
	*/
	public SmEvent START_PROVIDER = _stateMachine.createEvent("START_PROVIDER");
    /**
     * Private, like PROVIDER_STOPPED: only onProviderStatusChange raises these two, from reported
     * provider status.
     */
    private SmEvent PROVIDER_START_SUCCESS = _stateMachine.createEvent("PROVIDER_START_SUCCESS");
	public SmEvent PROVIDER_START_FAILURE = _stateMachine.createEvent("PROVIDER_START_FAILURE");
	public SmEvent STOP_PROVIDER = _stateMachine.createEvent("STOP_PROVIDER");

	private SmEvent PROVIDER_STOPPED = _stateMachine.createEvent("PROVIDER_STOPPED");

	/**
	 * Appended to the handler's name when a default handler logs that it was never replaced.
	 */
	private static final String NO_REGISTERED_HANDLER_MESSAGE = " not registered.  Using default.  Note that this handler does not do anything.  Please register a handler using Spring dependency injection.";

	/**
    * Default handlers for the state machine mapping set up in init().
    * <ul>
    * <li>state machine with INIT, message with START_PROVIDER to STARTING,
    * </ul>
    * <ul>
    * <li>state machine with STARTING, message with PROVIDER_START_SUCCESS to
    * RUNNING,
    * </ul>
    * <ul>
    * <li>state machine with STARTING, message with
    * PROVIDER_START_FAILURE to INIT,
    * </ul>
    * <ul>
    * <li>state machine with RUNNING, message with STOP_PROVIDER to STOPPING,
    * </ul>
    * <ul>
    * <li>state machine with STOPPING, message with PROVIDER_STOPPED to INIT,
    * </ul>
    * <ul>
    * <li>state machine with STOPPING, message with START_PROVIDER queues the start.
    *
    * </ul>
    */

	private SmEventHandler startProviderHandler = new SmEventHandler() {
		public void handleEvent(SmEvent event, SmContext context)
				throws SmException {
			logger.info("startProviderHandler" + NO_REGISTERED_HANDLER_MESSAGE);
		}
	};

	private SmEventHandler startSuccessHandler = new SmEventHandler() {
		public void handleEvent(SmEvent event, SmContext context)
				throws SmException {
			logger.info("startSuccessHandler" + NO_REGISTERED_HANDLER_MESSAGE);
		}
	};

	private SmEventHandler startFailureHandler = new SmEventHandler() {
		public void handleEvent(SmEvent event, SmContext context)
				throws SmException {
			logger.info("startFailureHandler" + NO_REGISTERED_HANDLER_MESSAGE);
		}
	};

	private SmEventHandler stopProviderHandler = new SmEventHandler() {
		public void handleEvent(SmEvent event, SmContext context)
				throws SmException {
			logger.info("stopProviderHandler" + NO_REGISTERED_HANDLER_MESSAGE);
        }
    };

	private SmEventHandler providerStoppedHandler = new SmEventHandler() {
		public void handleEvent(SmEvent event, SmContext context)
				throws SmException {
			logger.info("providerStoppedHandler" + NO_REGISTERED_HANDLER_MESSAGE);
        }
    };

    /**
     * Handles START_PROVIDER while STOPPING. The state stays STOPPING and the start is only
     * recorded in _queuedStart.
     */
    private SmEventHandler queueStartHandler = new SmEventHandler() {
        public void handleEvent(SmEvent event, SmContext context) throws SmException {
            _queuedStart = true;
        }
    };

	/**
	 * Constructor. Set starting state to INIT
	 */
	public ProviderController() {
		// Every controller begins in INIT, the only state START_PROVIDER can leave through a real
		// transition.
		_currentState = this.INIT;
    }

    public boolean hasQueuedStart() {
        return _queuedStart;
    }

    public void resetQueuedStart() {
        _queuedStart = false;
    }

    /**
     * Set Start Provider Handler
     * 
     * @param startProviderHandler
     */
    public void setStartProviderHandler(SmEventHandler startProviderHandler) {
        // Setters take effect only before init(), which copies the current handler reference into
        // its tuple. A later call does not change the machine.
        this.startProviderHandler = startProviderHandler;
    }

    /**
     * Set Start Success Handler
     * 
     * @param startSuccessHandler
     */
    public void setStartSuccessHandler(SmEventHandler startSuccessHandler) {
        this.startSuccessHandler = startSuccessHandler;
    }

    /**
     * Set Start Failure Handler
     * 
     * @param startFailureHandler
     */
    public void setStartFailureHandler(SmEventHandler startFailureHandler) {
        this.startFailureHandler = startFailureHandler;
    }

    /**
     * Set Stop Provider Handler
     * 
     * @param stopProviderHandler
     */
    public void setStopProviderHandler(SmEventHandler stopProviderHandler) {
        this.stopProviderHandler = stopProviderHandler;
    }

    /**
     * Set Provider Stopped Handler
     * 
     * @param providerStoppedHandler
     */
    public void setProviderStoppedHandler(SmEventHandler providerStoppedHandler) {
        this.providerStoppedHandler = providerStoppedHandler;
    }

    /**
     * @param applicationContext the applicationContext to set
     */
    public void setApplicationContext(Object applicationContext) {
        this._applicationContext = applicationContext;
    }

    /**
     * @return the applicationContext
     */
    public Object getApplicationContext() {
        return _applicationContext;
    }

    public void setProvider(Provider provider) {
        _provider = provider;
        // A null provider throws here. Registering this controller routes the provider's status
        // reports to onProviderStatusChange.
        provider.setProviderStateListener(this);
    }

    public ManagedProvider getProvider() {
        return _provider;
    }

	/**
	 * Until init() runs, no runner exists, so addEvent throws NullPointerException.
	 */
	public synchronized void init() {

		if (_initialized) {
			logger.warn("already initialized!");
			return;
		}

        _stateMachine.addTuple(new StateMachineTuple(INIT, START_PROVIDER, STARTING, startProviderHandler));
        _stateMachine.addTuple(new StateMachineTuple(STARTING, PROVIDER_START_SUCCESS, RUNNING, startSuccessHandler));
        _stateMachine.addTuple(new StateMachineTuple(STARTING, PROVIDER_START_FAILURE, INIT, startFailureHandler));
        _stateMachine.addTuple(new StateMachineTuple(RUNNING, STOP_PROVIDER, STOPPING, stopProviderHandler));
        _stateMachine.addTuple(new StateMachineTuple(STOPPING, PROVIDER_STOPPED, INIT, providerStoppedHandler));
        // SAME_STATE keeps the machine in STOPPING, so a start during shutdown waits rather than
        // being rejected.
        _stateMachine.addTuple(new StateMachineTuple(STOPPING, START_PROVIDER, SmState.SAME_STATE, queueStartHandler));

		// The runner starts only after every tuple is added, so the first event it takes sees the
		// complete transition table.
		_providerRunner = new ProviderRunner(this);
		_providerRunner.start();

		_initialized = true;
    }

    public boolean isInitialized() {
        return _initialized;
    }

	public synchronized void destroy() {
        if (_initialized) {
            // quit() sets a flag that is checked between events and queues a wake-up event. A busy
            // runner exits after its current event, an idle one blocked in take() exits too.
            _providerRunner.quit();
            _initialized = false;
        }
    }

	/**
	 * Queues the event and returns at once. Transitions run later on the runner thread, in arrival
	 * order.
	 */
	public void addEvent(SmEvent event) {
		_providerRunner.addEvent(event);
	}

	public SmState getState() {
		return _currentState;
	}

	public void setState(SmState state) {
		_currentState = state;
	}


	public synchronized void onProviderStatusChange(ProviderStateCore providerState) {
		logger.info("Received onProviderStatusChange");
        // A repeated identical status produces no event. Other states still become current but
        // raise nothing.
        if (_currentProviderState != providerState) {
        	if (logger.isInfoEnabled())
        		logger.info("Provider State changed: " + _currentProviderState.name() + " --> " + providerState.name() );

        	_currentProviderState = providerState;

            switch (providerState) {
                case StartSuccess:
                    addEvent(PROVIDER_START_SUCCESS);
					break;
                case StartFailed:
                    addEvent(PROVIDER_START_FAILURE);
                    break;
                case Stopped:
                    addEvent(PROVIDER_STOPPED);
                    break;
                default:
                // TODO
                // Only the listed events are currently handled.
                // We should add additional states to the state machine
                // and implement handlers
                    logger.warn("No case to handle " + providerState.name() );
                    break;
            }
        } else
        	logger.debug("Provider state has not changed. Current state:"+_currentProviderState);
    }

	/**
	 * One worker thread handles every transition, so state changes and handlers never run
	 * concurrently with each other.
	 */
	private class ProviderRunner extends Thread {
		private BlockingQueue<SmEvent> _queue;
		private boolean _done = false;
		private SmContext context;

		ProviderRunner(SmContext context) {
			setName("provider-runner");
			_queue = new LinkedBlockingQueue<SmEvent>();
			this.context = context;
		}

		public void addEvent(SmEvent event) {
			// The queue is unbounded, so add() never blocks or fails for lack of capacity.
			_queue.add(event);
		}

		public void quit() {
			_done = true;
			// No transition takes ANY_EVENT; it only wakes a runner blocked in take().
			_queue.add(SmEvent.ANY_EVENT);
		}

		@Override
		public void run() {
			try {
                while (!_done) {
                    SmEvent event = _queue.take();
                    // Handlers run on this thread, not on the thread that called addEvent.
                    _stateMachine.runEvent(event, context);
                }
            } catch (Throwable t) {
                // Any Throwable, including one thrown by a handler, ends the loop and the thread.
                // Events added afterwards stay queued.
                logger.error("Caught exception in ServiceRunner", t);
            }
        }
	}
}
