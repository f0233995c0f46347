/*
 * Wraps one JTAPI CiscoTerminal as an observable device: it answers line, directory number and DND
 * queries from the terminal, and turns terminal events into device state changes and DND
 * callbacks. The device registers itself as a terminal observer only while something needs events,
 * meaning PCDevice observers, a DND state observer or threads blocked in waitForState. Incoming
 * terminal events recompute the shared state object, which wakes waiting threads, and the new
 * state is broadcast to observers. Notifications run on an executor named after the terminal.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoTermDNDStatusChangedEv;
import com.cisco.jtapi.extensions.CiscoTermEvFilter;
import com.cisco.jtapi.extensions.CiscoTerminal;
import com.cisco.uc.core.provider.deskphone.phone.util.concurrency.Executor;
import com.cisco.uc.core.provider.deskphone.phone.util.concurrency.NamedQueuedExecutor;

import java.util.concurrent.atomic.AtomicInteger;

import javax.telephony.Address;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.Terminal;
import javax.telephony.callcontrol.CallControlTerminalObserver;
import javax.telephony.events.TermEv;

/**
 * An implementation of the {@linkplain IPCDevice} interface.
 */
public class PCDevice extends PCEntity implements CallControlTerminalObserver, PCEventConstants, IPCDevice{
		
    /**
     * Prefix for the notification executor name; getNotificationExecutor appends the terminal
     * name, for example "PCDevice-" plus the name.
     */
    private static String PCDEVICE_THREADNAME = "PCDevice-";

	private CiscoTerminal terminal;
	
	/**
	 * Single DND listener; while it is non-null, afterRemoveObserver keeps the terminal observer
	 * registered, and removeAllObservers clears it.
	 */
	private PCDeviceStateObserver deviceStateObserver;
	
	/**
	 * Guards against adding this object to the terminal twice; it is only read or written inside
	 * the synchronized add and remove methods.
	 */
	private boolean observerSet=false;

	/**
	 * Number of threads currently inside waitForState.
	 */
	private final AtomicInteger waitingThreads = new AtomicInteger();

	/**
	 * Creates a PCDevice object. PCDevice objects are tied to a single JTAPI
	 * Terminal object.
	 * 
	 * @param term
	 */
	PCDevice(CiscoTerminal term) {
		terminal = term;
		// The device state must exist before any getState or waitForState call, since PCEntity
		// dereferences it directly.
		state = new PCDeviceState();
	}

	private void listenToTerminalEvents() throws ResourceUnavailableException {
		setTerminalObserver();
	}

	synchronized private void setTerminalObserver()
			throws ResourceUnavailableException {
		try {
			// Makes registration idempotent, so afterAddObserver, setDeviceStateObserver and both
			// waitForState methods can call it freely.
			if(!observerSet){
			terminal.addObserver(this);
			observerSet=true;
			}
		} catch (MethodNotSupportedException e) {
			// Callers only see ResourceUnavailableException, with code 0 and the original message
			// appended.
			throw new ResourceUnavailableException(
					0, 
					"Method not Supported. " + e.getMessage());
		}
	}

	/**
	 * Removes without checking observerSet and always resets the flag, so a later
	 * setTerminalObserver registers again.
	 */
	synchronized private void removeTerminalObserver() {
		terminal.removeObserver(this);
		observerSet=false;
	}
	
	@Override
	public void setDeviceStateObserver(PCDeviceStateObserver deviceStateObserver)
			throws ResourceUnavailableException {
		// Only replacing one non-null observer with another is logged; passing null clears the
		// listener silently, but the filter and terminal registration below still run.
		if (deviceStateObserver != null && this.deviceStateObserver != null) {
			LOGGER.warn("Changing listeners from " + this.deviceStateObserver.getClass() + " to " + deviceStateObserver.getClass());
		}
		
		this.deviceStateObserver = deviceStateObserver;

		//enable DND status change events on the terminal filter
		CiscoTermEvFilter filter = terminal.getFilter();
		filter.setDNDChangedEvFilter(true);
		terminal.setFilter(filter);
		//also tell JTAPI we're interested in getting these events
		setTerminalObserver();
	}
	
	@Override
	public void waitForState(int desired) throws InterruptedException, ResourceUnavailableException {
		// Fast path: if the state already matches, it returns without registering on the terminal
		// or touching the counter.
		if( desired == getState() ) {
			return;
		}

		//make JTAPI listen for devices events in case they change while we're waiting
		waitingThreads.incrementAndGet();
		try {
			listenToTerminalEvents();
			// Blocks until terminalChangedEvent moves the shared state to the desired value.
			state.whenEqual(desired, null);
		} finally {
			waitingThreads.decrementAndGet();
		}
	}
	
	@Override
	public boolean waitForState(int desired, long timeout) throws InterruptedException, ResourceUnavailableException {
		if( desired == getState() ) {
			return true;
		}

		//make JTAPI listen for devices events in case they change while we're waiting
		waitingThreads.incrementAndGet();
		try {
			listenToTerminalEvents();
			// Returns the result of the timed wait; the counter handling is the same as in the
			// untimed version.
			return state.whenEqual(desired, timeout, null);
		} finally {
			waitingThreads.decrementAndGet();
		}
	}
	
	@Override
	public void waitForInService() throws InterruptedException, ResourceUnavailableException {
		waitForState(PCInOutServiceStateConstants.IN_SERVICE);
	}
	
	@Override
	public boolean waitForInService(long timeout) throws InterruptedException, ResourceUnavailableException {
		return waitForState(PCInOutServiceStateConstants.IN_SERVICE, timeout);
	}
	
	@Override
	public String getName() {
		return terminal.getName();
	}
	
	@Override
	public void setDNDStatus(boolean status) throws InvalidStateException  {
		terminal.setDNDStatus(status);
	}


	@Override
	public boolean getDNDStatus() throws InvalidStateException  {
		return terminal.getDNDStatus();
	}

	@Override
	protected boolean beforeAddObserver(PCObserver observer) throws ResourceUnavailableException {
		//only allow PCDeviceObservers
		return (observer instanceof PCDeviceObserver);
	}

	@Override
	protected void afterAddObserver(PCObserver observer) throws ResourceUnavailableException {
		super.afterAddObserver(observer);

		//only listen for terminal changes while we have observers
		if (observers.size() == 1) {
			setTerminalObserver();
		}
	}

	@Override
	protected boolean beforeRemoveObserver(PCObserver observer) throws ResourceUnavailableException {
		//only allow PCDeviceObservers
		return (observer instanceof PCDeviceObserver);
	}

	@Override
	protected void afterRemoveObserver(PCObserver observer) throws ResourceUnavailableException {
		//no need to listen as we have no more listeners
		if (observers.size() == 0 && deviceStateObserver == null && waitingThreads.get() == 0) {
			removeTerminalObserver();
		}
	}

	@Override
	protected void afterRemoveAllObservers() throws ResourceUnavailableException {
		//no need to listen as we have no more listeners
		removeTerminalObserver();
	}

	@Override
	public int getNumberOfLines() 
	{
		Address[] addrs = this.terminal.getAddresses();
		// No addresses counts as zero lines, while getLines returns null for the same case.
		if (addrs == null) return 0;
		return addrs.length;
	}

	@Override
	public IPCLine[] getLines() 
	{
		final Address[] addrs = this.terminal.getAddresses();
		if (addrs == null) return null;
		// Lines are stored in reverse address order; for addresses a0, a1, a2 the result is [a2,
		// a1, a0]. Each call builds new PCLine objects.
		PCLine[] lines = new PCLine[addrs.length];
		for (int i = 0; i < addrs.length; i++)
		{
			lines[addrs.length - 1 - i] = new PCLine((CiscoAddress)addrs[i], this);
		}
		
		return lines;
	}

	@Override
	public String[] getDirectoryNumbers()
	{
		return PCProvider.convertAddrsToDNs(this.terminal.getAddresses());
	}
	
	public IPCLine getLine(String DN)
	{
		if (DN == null)
		{
			return null;
		}
		Address[] addrs = this.terminal.getAddresses();
		if (addrs == null) return null;
		// Returns a new PCLine for the first address whose name equals DN; it returns null for a
		// null DN, for no addresses or for no match.
		for (int i = 0; i < addrs.length; i++)
		{
			if (DN.equals(addrs[i].getName()))
			{
				return new PCLine((CiscoAddress) addrs[i], this);
			}
		}
		
		return null;
	}
	
	@Override
	public boolean hasDirectoryNumber(String DN)
	{
		return hasDirectoryNumber(terminal, DN);
	}


	
	/**
	 * Static so callers holding only a JTAPI Terminal can use the same linear name match; null DN
	 * or no addresses give false.
	 */
	static boolean hasDirectoryNumber(Terminal term, String DN)
	{
		if (DN == null)
		{
			return false;
		}
		Address[] addrs = term.getAddresses();
		if (addrs == null) return false;
		for (int i = 0; i < addrs.length; i++)
		{
			if (DN.equals(addrs[i].getName()))
			{
				return true;
			}
		}
		
		return false;
	}
	
	@Override
	public CiscoTerminal getTerminal() {
		return terminal;
	}
	
	@Override
	public void terminalChangedEvent(TermEv[] eventList) {
		if (eventList!=null){
			for (int i = 0; i < eventList.length; i++) {
				TermEv ev = eventList[i];
				
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("DEVICE EVENT "
							+ ev.getClass().getName() + " "
							+ ev.getTerminal() + "; Cause: "
							+ JTAPIDecoder.getCause(ev.getCause()));
				}
	
				//handle observation end, terminal state changes and DND changes
				switch (ev.getID()) {
				case 121:
					//terminal observation ended
					broadcastEvent(DEVICE_OBSERVATION_ENDED, null);
					break;
				case 1073745923:
				case 1073745924:
					//terminal state events: recompute the device state
					int newState = state.update(this);
					// -1 is UNCHANGED; otherwise the new state value itself is used as the event
					// ID, which PCDeviceEventNotifier maps to inService or outOfService.
					if( newState != -1 ) {
						broadcastEvent(newState, null);
					}
					break;
				case 1073745940:
					//DND status changed
					CiscoTermDNDStatusChangedEv dndEvent = (CiscoTermDNDStatusChangedEv) ev;
					if (deviceStateObserver !=null) {
						deviceStateObserver.dndStatusChanged(dndEvent.getDNDStatus());
					}
					break;
				}
			}
		}else{//Null eventList should never occur
			LOGGER.warn("terminalChangedEvent() was invoked with a null eventList");
		}
	}

	@Override
	public PCEventNotifier createEventNotifier(PCObserver observer, int state, Object appData) {
		if (observer instanceof PCDeviceObserver) {
			return new PCDeviceEventNotifier(this, (PCDeviceObserver) observer, state, appData);
		} else {
			return null;
		}
	}
	
	@Override
	public Executor getNotificationExecutor() {
		//one thread per Device. i.e. name it based on the Device name
		return NamedQueuedExecutor.getExecutor(PCDEVICE_THREADNAME + getName(), this);
	}

	@Override
	public boolean removeAllObservers() throws ResourceUnavailableException {
		// Cleared first so no further DND events are forwarded once all observers are removed.
		deviceStateObserver=null;
		return super.removeAllObservers();
		
	}

	@Override
	public boolean isCTIControllable() {
		// The device counts as controllable exactly when the terminal is not restricted.
		return !terminal.isRestricted();
	}
	
	@Override
	public JTAPIVersionHelper.SupportedBoolean isRegistered() {
		return JTAPIVersionHelperFactory.getInstance().isRegistered(terminal);
	}
}
