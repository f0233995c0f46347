package com.cisco.uc.core.provider.deskphone.phonecontrol;

import com.cisco.jtapi.extensions.CiscoTermEvFilter;
import com.cisco.jtapi.extensions.CiscoTerminal;
import com.cisco.jtapi.extensions.CiscoTerminalObserver;
import com.cisco.uc.core.common.phone.LineAppearanceCore;
import com.cisco.uc.core.provider.deskphone.phone.util.LoggingMgr;
import com.cisco.uc.core.provider.deskphone.phone.util.concurrency.NamedQueuedExecutor;
import com.cisco.uc.core.provider.deskphone.phone.util.concurrency.ReentrantLock;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import javax.telephony.MethodNotSupportedException;
import javax.telephony.PlatformException;
import javax.telephony.ProviderUnavailableException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.Terminal;
import javax.telephony.events.TermEv;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * This class takes care of getting and maintaining the effective on/off hook state of a terminal.
 * It takes the high level device states active, alerting, held, idle and maps them to on/off hook.
 * Events are raised to interested PC observers.
 */
public class PCCiscoDeviceStateManager extends PCObservableEntity implements PCProviderObserver, CiscoTerminalObserver {
	private static String PCDSM_THREADNAME = "PCCiscoDeviceStateManager-";
	/**
	 * Created eagerly at class load, so every caller shares one states table and one registration
	 * as provider observer.
	 */
	private static final PCCiscoDeviceStateManager instance = new PCCiscoDeviceStateManager();
	private static final Logger LOGGER = LoggingMgr.getLogger(PCCiscoDeviceStateManager.class.getPackage().getName());
	private ReentrantLock lock = new ReentrantLock();
	
	/**
	 * java.util.Timer runs all its tasks on one background thread, so a slow monitorTerminal call
	 * delays every other pending registration.
	 */
	private static Timer timer = new Timer();
	/**
	 * Delay in milliseconds between registration retries. 10000 gives one attempt every 10 s after
	 * a ResourceUnavailableException, with no limit on the number of attempts.
	 */
	private static long addTermObsRetry = 10000;

	// <states> key = Terminal : value = PCCiscoDeviceState
	private Hashtable states = new Hashtable();
	
	/**
	 * Get the singleton instance
	 * @return the shared manager
	 */
	public static PCCiscoDeviceStateManager getInstance() {
		return instance;
	}
	
	@Override
	public PCEventNotifier createEventNotifier(PCObserver observer, int eventID, Object appData) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public String getName() {
		return "Cisco Device States Manager";
	}
	
	void monitorTerminal(CiscoTerminal terminal) throws ResourceUnavailableException, MethodNotSupportedException {
		// A restricted terminal returns normally without an exception, so the retry task treats it
		// as handled and stops.
		if(terminal.isRestricted()) {
			LOGGER.info("Device " + terminal.getName() + " was not monitored because it is not CTI controllable (restricted).");
			return;
		}
		// Only the four device-state event kinds are switched on, and RTP, button and device-data
		// events are switched off. The filter is applied before addObserver, so the observer is
		// registered with it already in place.
		CiscoTermEvFilter filter = terminal.getFilter();
		filter.setDeviceStateActiveEvFilter(true);
		filter.setDeviceStateAlertingEvFilter(true);
		filter.setDeviceStateHeldEvFilter(true);
		filter.setDeviceStateIdleEvFilter(true);
		filter.setSnapshotEnabled(true);
		filter.setRTPKeyEventsEnabled(false);
		filter.setRTPEventsEnabled(false);
		filter.setButtonPressedEnabled(false);
		filter.setDeviceDataEnabled(false);
		terminal.setFilter(filter);
		terminal.addObserver(this);
	}
	
	/**
	 * Retries monitorTerminal for one terminal. On failure a new task is scheduled rather than
	 * this one, because java.util.Timer refuses to schedule the same TimerTask instance twice.
	 */
	class AddTerminalObserverTask extends TimerTask {
		private CiscoTerminal terminal;
		
		public AddTerminalObserverTask(CiscoTerminal term) {
			terminal = term;
		}
		
		@Override
		public void run() {
			try {
				monitorTerminal(terminal);
				// we are all set, and we break the timer loop
				this.cancel();
			} catch (ResourceUnavailableException e) {
				// re-schedule the task to run again after a delay
				timer.schedule(new AddTerminalObserverTask(terminal), addTermObsRetry);
			} catch (MethodNotSupportedException e) {
				// MethodNotSupportedException is only logged and ends the retries for this
				// terminal.
				LOGGER.warn("Method not supported.");
			} catch (PlatformException pe) {
				LOGGER.warn("Failed to monitor " + terminal.getName(), pe);
			}
		}
	}
	
	/**
	 * Begin monitoring devices
	 */
	public void startMonitoring() {
		// Monitors every known terminal, then registers with the provider so that later lines
		// reach lineAdded. A PlatformException on one terminal is logged and a
		// ResourceUnavailableException gets a retry task; either way the loop moves on.
		PCProvider provider = PCProvider.getProvider();
		CiscoTerminal term = null;
		try {
			IPCDevice[] devices = provider.getDevices();
			if( devices != null ) {
				for( int i=0; i<devices.length; ++i ) {
					term = devices[i].getTerminal();
					try {
						monitorTerminal(term);
					} catch(PlatformException pe) {
						LOGGER.warn("Failed to monitor " + term.getName(), pe);
					} catch(ResourceUnavailableException re) {
						LOGGER.log(Level.WARN, "Cannot start monitoring terminal (will retry...): " + term.getName(), re);
						timer.schedule(new AddTerminalObserverTask(term), addTermObsRetry);
					}
				}
			}
			provider.addObserver(this);
		} catch (ProviderUnavailableException e) {
		} catch (ResourceUnavailableException e) {
			// term holds the last terminal the loop reached, or null if the failure came before
			// any, and only that terminal gets a retry task.
			if (term != null) {
				LOGGER.log(Level.WARN, "Cannot start monitoring terminal (will retry...): " + term.getName(), e);
				// schedule a timer task to re-try adding terminal observer
				timer.schedule(new AddTerminalObserverTask(term), addTermObsRetry);
			} else {
				LOGGER.warn("Cannot start monitoring terminal (null).", e);
			}
		} catch (MethodNotSupportedException e) {
			LOGGER.warn("Method not supported.");
		}
	}
	/**
	 * Stop monitoring devices
	 */
	public void stopMonitoring() {
		PCProvider provider = PCProvider.getProvider();
		CiscoTerminal term = null;
		try {
			// The provider observer is removed first, so lineAdded stops scheduling new
			// registrations while terminals are being released.
			provider.removeObserver(this);
			IPCDevice[] devices = provider.getDevices();
			if( devices != null ) {
				for( int i=0; i<devices.length; ++i ) {
					term = devices[i].getTerminal();
					try {
						getNotificationExecutor(term).shutdownAfterProcessingCurrentlyQueuedTasks();
						term.removeObserver(this);
					}
					catch(PlatformException pe) {
						LOGGER.warn("Failed to  unmonitor " + term.getName(), pe);
					}
				}
			}
		} catch (ProviderUnavailableException e) {
		} catch (ResourceUnavailableException e) {
			String termName = null;
			if (term != null) {
				termName = term.getName();
			}
			LOGGER.log(Level.INFO, "Cannot stop monitoring terminal : " + termName, e);
		}
	}
	
	/**
	 * Test if the observer is instance of PCCiscoDeviceStateObserver
	 * @see com.cisco.uc.core.provider.deskphone.phonecontrol.PCObservableEntity#beforeAddObserver(com.cisco.uc.core.provider.deskphone.phonecontrol.PCObserver)
	 * @param observer
	 */
	@Override
	protected boolean beforeAddObserver(PCObserver observer) {
		// broadcastEvent and afterAddObserver cast every observer to PCCiscoDeviceStateObserver,
		// and those casts rely on this check.
		return (observer instanceof PCCiscoDeviceStateObserver);
	}
	
	/**
	 * Test if the observer is instance of PCCiscoDeviceStateObserver
	 * @see com.cisco.uc.core.provider.deskphone.phonecontrol.PCObservableEntity#beforeRemoveObserver(com.cisco.uc.core.provider.deskphone.phonecontrol.PCObserver)
	 * @param observer
	 */
	@Override
	protected boolean beforeRemoveObserver(PCObserver observer) {
		return (observer instanceof PCCiscoDeviceStateObserver);
	}
	
	/**
	 * Send the current state
	 * @see com.cisco.uc.core.provider.deskphone.phonecontrol.PCObservableEntity#afterAddObserver(com.cisco.uc.core.provider.deskphone.phonecontrol.PCObserver)
	 * @param observer
	 */
	@Override
	protected void afterAddObserver(PCObserver observer) throws ResourceUnavailableException {
		// send a snapshot to that observer, for all terminals
		Iterator it = states.keySet().iterator();
		// Replays the last recorded state of each terminal already in states to the new observer
		// only. A terminal with no events yet gets nothing, and an interrupt stops the replay, so
		// the remaining terminals are not sent.
		while (it.hasNext()) {
			Terminal term = (Terminal) it.next();
			PCCiscoDeviceState state = (PCCiscoDeviceState) states.get(term);
			PCCiscoDeviceStateEventNotifier notifier= new PCCiscoDeviceStateEventNotifier(term,(PCCiscoDeviceStateObserver)observer,state.get());
			try {
				getNotificationExecutor().execute(notifier);
			} catch (InterruptedException e) {
				LOGGER.log(Level.WARN, "Thread is interrupted.", e);
				return;
			}

		}
		
	}
	
	/**
	 * Return the notification executor of the given terminal
	 * @param term
	 * @return
	 */
	public NamedQueuedExecutor getNotificationExecutor(Terminal term)
	{
		// The executor key is the prefix plus the terminal name, so two terminals with the same
		// name share one executor.
		return NamedQueuedExecutor.getExecutor(PCDSM_THREADNAME + term.getName(), term);
	}
	
	/**
	 * Broadcast the event
	 * @param deviceState
	 * @param term
	 */
	public void broadcastEvent(int deviceState, Terminal term) {
		// Queues one notifier per observer on the terminal's executor. An interrupt drops the
		// remaining observers for this event.
		if (observers.size() > 0) {
			Iterator it = observers.iterator();
			while (it.hasNext()) {
				PCCiscoDeviceStateEventNotifier notifier = new PCCiscoDeviceStateEventNotifier(term, (PCCiscoDeviceStateObserver) it.next(), deviceState);
				if(notifier != null) {
					try {
						getNotificationExecutor(term).execute(notifier);
					} catch (InterruptedException e) {
						LOGGER.warn("Event broadcasting thread is interrupted.");
						return;
					}
				}
			}
		}
	}
	
	/**
	 * Make sure we are working with a coherent state in states
	 * @param term
	 * @return
	 */
	public PCCiscoDeviceState findOrCreateTerminalState(Terminal term) {
		// This check-then-put is not atomic on its own. terminalChangedEvent calls it while
		// holding lock.
		PCCiscoDeviceState state = null;
		if(states.containsKey(term) == false) {
			// add new state
			state = new PCCiscoDeviceState();
			states.put(term,state);
		} else {
			// should be there, look up state
			state = 	(PCCiscoDeviceState) states.get(term);
		}
		return state;
	}
	
	/**
	 * Look at terminal change (device state events) and broadcast them as resolved offhook/onhook states (PC* style events)
	 * @param eventList
	 */
	public void terminalChangedEvent(TermEv[] eventList) {
		if (eventList != null) {
			try {
				// Serializes event batches, so the updates and broadcasts for a terminal follow
				// the order the events arrived in.
				lock.acquire(); /* lock state changes while we run */
				for (int i=0; i<eventList.length; ++i) {
					// check for termEvs that imply offhook or onhook state
					TermEv ev = eventList[i];
					LOGGER.trace("event: " + ev.getClass().getName() + " cause: " + JTAPIDecoder.getCause(ev.getCause()));
					PCCiscoDeviceState state;
					int newState;
					// Any event id other than these four is ignored and leaves the state
					// unchanged.
					switch (ev.getID()) {
					// These two ids are recorded as off hook through update(1). update returns -1
					// when the resolved state does not change, and then nothing is broadcast.
					case 1073745926:
					case 1073745928:
						// terminal off hook.
						// update its state and broadcast 
						state = findOrCreateTerminalState(ev.getTerminal());
						newState = state.update(1);
						if (newState != -1) {
							LOGGER.trace("Terminal " + ev.getTerminal().getName() + "'s new state: " + JTAPIDecoder.getCiscoDeviceState(newState));
							broadcastEvent(newState,ev.getTerminal());
						} else {
							LOGGER.trace("Terminal " + ev.getTerminal().getName() + "'s state unchanged.");
						}
						break;
					// These two ids are recorded as on hook through update(0), with the same -1
					// rule for an unchanged state.
					case 1073745927:
					case 1073745929:
						// terminal on hook
						// update its state and broadcast if needed 
						state =findOrCreateTerminalState(ev.getTerminal());
						newState = state.update(0);
						if (newState != -1) { 
							LOGGER.trace("Terminal " + ev.getTerminal().getName() + "'s new state: " + JTAPIDecoder.getCiscoDeviceState(newState));
							broadcastEvent(newState, ev.getTerminal());
						} else {
							LOGGER.trace("Terminal " + ev.getTerminal().getName() + "'s state unchanged.");
						}
						break;
					}
				}
			} catch(InterruptedException e) {
				LOGGER.warn("terminalChangedEvent thread interrupted.");
			} finally {
				lock.release();
			}
		} else {
			LOGGER.warn("terminalChangedEvent() was invoked with a null eventList");
		}
	}
	
	/**
	 * Empty implementation
	 */
	@Override
	public void inService(IPCProvider provider) {}
	
	/**
	 * Empty implementation
	 */
	@Override
	public void outOfService(IPCProvider provider) {}

	/**
	 * Empty implementation
	 */
	@Override
	public void observationEnded(IPCProvider provider) {}
	
	/**
	 * Empty implementation
	 */
	@Override
	public void shutdown(IPCProvider provider) {}
	
	/**
	 * Start monitoring the device after a short delay
	 */
	@Override
	public void lineAdded(IPCProvider provider, IPCLine line) {
		CiscoTerminal term = line.getDevice().getTerminal();
		// The first attempt runs 1500 ms after the line appears. After that, retries follow every
		// addTermObsRetry ms for as long as ResourceUnavailableException persists.
		timer.schedule(new AddTerminalObserverTask(term),1500);
	}
	
	/**
	 * Remove the device
	 */
	@Override
	public void lineRemoved(IPCProvider provider, IPCLine line) {
		// A later event for this terminal starts again from a new PCCiscoDeviceState, and
		// observers added afterwards get no snapshot for it.
		states.remove(line.getDevice().getTerminal());
	}
	
	@Override
	public void deviceAdded(IPCProvider provider, IPCDevice device) {
		if ( LOGGER.isTraceEnabled() ) {
			LOGGER.trace("DeviceAdded received");
		}
	}
	
	@Override
	public void deviceRemoved(IPCProvider provider, IPCDevice device) {
		if ( LOGGER.isTraceEnabled() ) {
			LOGGER.trace("DeviceRemoved received");
		}
	}
	
	@Override
	public void deviceActivated(IPCProvider provider, IPCDevice device) {
		if ( LOGGER.isTraceEnabled() ) {
			LOGGER.trace("deviceActivated received");
		}
	}
	
	@Override
	public void deviceRestricted(IPCProvider provider, IPCDevice device) {
		if ( LOGGER.isTraceEnabled() ) {
			LOGGER.trace("deviceRestricted received");
		}
	}
	
	@Override
	public void addressRemoved(IPCProvider provider, LineAppearanceCore lineAppearance) {
		if ( LOGGER.isTraceEnabled() ) {
			LOGGER.trace("addressRemoved received");
		}
	}
	
	/**
	 * Get registered callback
	 * @param provider
	 * @param device
	 */
	@Override
	public void deviceRegistered(IPCProvider provider, IPCDevice device) {
	}
	
	/**
	 * Get unregistered callback
	 * @param provider
	 * @param device
	 */
	@Override
	public void deviceUnregisetered(IPCProvider provider, IPCDevice device) {
	}
}
