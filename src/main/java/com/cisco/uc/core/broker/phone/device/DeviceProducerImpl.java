/*
 * Tracks the device list, selected device, phone mode and available device-service capabilities,
 * and republishes every real change to subscribers. Device events from the provider and from
 * CCMCIP are merged into one map keyed by device name. Blacklisted or excluded devices are marked
 * NOT_ALLOWED, and the result goes to sendDeviceInfo, which publishes an add or update and then
 * recomputes capabilities through setDeviceServiceCaps. The capability list is republished only
 * when its contents change. Flag setters such as active calls, resume handling and the disable
 * override also recompute and republish capabilities when they change.
 */
package com.cisco.uc.core.broker.phone.device;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.CapabilityUnavailableCoreException;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.device.DeviceNotSelectableCoreException;
import com.cisco.uc.core.common.exceptions.device.UnknownDeviceCoreException;
import com.cisco.uc.core.common.phone.DeviceAvailabilityCore;
import com.cisco.uc.core.common.phone.DeviceInfo;
import com.cisco.uc.core.common.phone.DeviceStateCore;
import com.cisco.uc.core.common.phone.LineDescriptionCore;
import com.cisco.uc.core.common.phone.PhoneModeCore;
import com.cisco.uc.core.pubsub.publisher.Publisher;
import com.cisco.uc.core.pubsub.publisher.PublisherProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class DeviceProducerImpl implements DeviceProducer {
	/**
	 * Chooses what sendDeviceInfo publishes: None sends nothing, SendUpdate fires onDeviceUpdate
	 * and SendAdd fires onDeviceAdded, and both of the latter recompute capabilities.
	 */
	private enum SendType {
		None, SendUpdate, SendAdd
	}

	// Device types that are not allowed in Deskphone mode.
	static HashSet<String> DESKPHONE_BLACKLIST = new HashSet<String>();

	static {
		// These are matched against DeviceInfo.getDeviceType() by exact, case-sensitive set
		// lookup, not against the device name.
		DESKPHONE_BLACKLIST.add("Cisco Unified Personal Communicator");
		DESKPHONE_BLACKLIST.add("Cisco Unified Client Services Framework");
		DESKPHONE_BLACKLIST.add("Client Services Framework");
		DESKPHONE_BLACKLIST.add("Client Services Core");
	}

	private static final Logger logger = Logger.getLogger("DeviceService");

	/**
	 * A proxy created in the public constructor forwards each call to all subscribers; the same
	 * object is also held as publisher.
	 */
	private DeviceServiceCallback callback;
	private Publisher publisher;
	private DeviceServiceCore deviceService;

	/**
	 * Starts as Unknown, so neither the Deskphone blacklist nor the Softphone exclusion list
	 * applies until onPhoneModeChange sets a mode.
	 */
	private PhoneModeCore phoneMode = PhoneModeCore.Unknown;
	/**
	 * Keyed by device name. It is a synchronized map, so getDevices locks the map itself while
	 * iterating and unsynchronized readers can still call get safely.
	 */
	private Map<String, DeviceInfo> devices = Collections
			.synchronizedMap(new HashMap<String, DeviceInfo>());
	/**
	 * The public constructor sets this to the empty string via clear(); the package constructor
	 * leaves it null. Either way the first onDeviceSelected with a real name publishes.
	 */
	private String selectedDevice;
	/**
	 * The current capability set. setDeviceServiceCaps replaces this list with a freshly built one
	 * instead of editing it, and this list is what is handed to onDeviceServiceCapsChanged.
	 */
	private ArrayList<DeviceServiceCapabilities> deviceServiceCaps = new ArrayList<DeviceServiceCapabilities>();
	private boolean softphoneModeSupported = false;
	private boolean activeCalls = false;
	/**
	 * When true, setDeviceServiceCaps leaves out every capability except SET_DEVICE_ALIAS.
	 */
	private boolean disableDeviceChangeCapsOverride = false;
	private boolean ccmcipUnreachable = false;
	private boolean shuttingDownOldMode;
	/**
	 * True between providerResumed(false) and providerResumed(true); while set, SET_DEVICE_ALIAS
	 * is withheld.
	 */
	private boolean handlingResume = false;
	private boolean isCTIServerConfigured = true; // default - will be updated
													// when callback comes in

	HashSet<String> excludedDevices = new HashSet<String>();
	/**
	 * Entries are compared with the start of the device name, ignoring case, but only while in
	 * Softphone mode.
	 */
	HashSet<String> excludedDevicesWithPrefix = new HashSet<String>();

	// List of the DeviceServiceEventsListeners
	private List<DeviceServiceEventsListener> listeners = new ArrayList<DeviceServiceEventsListener>();
	/**
	 * When true, device types in DESKPHONE_BLACKLIST stay usable in Deskphone mode.
	 */
	private boolean allowCsfDeviceControlInDeskphone;


 
	/**
	 * Wraps deviceService in a DeviceServiceCallback proxy that also implements Publisher, then
	 * resets state with clear().
	 */
	public DeviceProducerImpl(DeviceServiceCore deviceService) {
		// The publisher proxy will pass calls to all subscribers
		callback = (DeviceServiceCallback) PublisherProxy.newInstance(DeviceServiceCallback.class,
				deviceService);
		this.publisher = (Publisher)callback;
		this.deviceService = deviceService;
		this.clear();
	}

	/**
	 * Takes the callback and publisher as separate objects and does not call clear(), so
	 * selectedDevice stays null.
	 */
	DeviceProducerImpl(DeviceServiceCallback callback, Publisher publisher,
			DeviceServiceCore deviceService) {
		this.callback = callback;
		this.publisher = publisher;
		this.deviceService = deviceService;
	}

	@Override
	public synchronized boolean subscribe(ClientID clientID) {
		return publisher.addSubscriber(clientID, true);
	}

	@Override
	public synchronized boolean unsubscribe(ClientID clientID) {
		return publisher.removeSubscriber(clientID);
	}

	@Override
	public synchronized void refresh(ClientID subscriberID) {
		// The filter is set before sendSnapshot because it applies to the next publish, which is
		// the snapshot built below.
		publisher.filterNextPublish(subscriberID);
		sendSnapshot();
	}

	@Override
	public synchronized void sendSnapshot() {
		// The device list is a new ArrayList of the map's values, so it holds the same DeviceInfo
		// objects the map stores, not clones.
		DeviceSnapshotCore snapshot = new DeviceSnapshotCore(phoneMode,
				new ArrayList<DeviceInfo>(devices.values()), selectedDevice,
				deviceService.getPhoneControlDeviceName(),
				deviceService.getSoftphoneDeviceName());
		callback.onSnapshot(snapshot, deviceServiceCaps);
	}

	/**
	 * Return true if device was blacklisted.
	 *
	 * @param device
	 * @return true if device was blacklisted
	 */
	private boolean checkAndSetBlacklistedDevice(DeviceInfo device) {
		// In Deskphone mode a blacklisted type is marked NOT_ALLOWED unless the override flag is
		// set. A false return never resets availability, so NOT_ALLOWED stays until an event
		// supplies a new value.
		if (phoneMode.equals(PhoneModeCore.Deskphone)
				&& DESKPHONE_BLACKLIST.contains(device.getDeviceType())
				&& ! allowCsfDeviceControlInDeskphone ) {
			device.setAvailability(DeviceAvailabilityCore.NOT_ALLOWED);
			return true;
		}

		// Softphone mode applies the name-based exclusion lists instead of the type blacklist.
		if (phoneMode.equals(PhoneModeCore.Softphone)) {
			if (isDeviceExcluded(device)) {
				logger.info("Device " + device.getDeviceName()
						+ " found in the excluded device list. "
						+ "Device availability set to NOT_ALLOWED.");
				device.setAvailability(DeviceAvailabilityCore.NOT_ALLOWED);
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean isDeviceExcluded(DeviceInfo device) {

		if (device == null) {
			return false;
		}

		// An exact name match ignoring case; a null device name matches nothing here.
		for (String s : excludedDevices) {
			if (StringUtils.equalsIgnoreCase(s, device.getDeviceName())) {
				return true;
			}
		}

		for (String str : excludedDevicesWithPrefix) {
			String devName = device.getDeviceName();
			// A null name stops the prefix search with false. If the prefix set is empty the loop
			// never runs. Example: prefix "csf" matches the name "CSFuser1".
			if (devName == null) {
				return false;
			}
			if (devName.toLowerCase().startsWith(str.toLowerCase())) {
				return true;
			}
		}

		return false;
	}

	@Override
	public synchronized void onProviderDeviceUpdate(DeviceInfo deviceInfo) {
		SendType sendType = SendType.None;

		for (LineDescriptionCore line : deviceInfo.getLineDescriptions()) {
			if (deviceService != null) {
				// The cast requires deviceService to be a DeviceServiceCoreImpl; any other
				// DeviceServiceCore implementation would throw ClassCastException here.
				line.setAlias(((DeviceServiceCoreImpl)deviceService).getLineAlias(deviceInfo.getDeviceName(), line.getLineId()));
			}
		}

		DeviceInfo device = devices.get(deviceInfo.getDeviceName());

		if (device == null) {
			if (logger.isDebugEnabled()) {
				logger.debug("Did not find device info for device "
						+ deviceInfo.getDeviceName() + " adding it.");
			}
			// An unknown device is stored as the incoming object itself and published as an add.
			device = deviceInfo;
			//
			// Note: Filter events by phone mode
			//
			// DeskPhone Mode
			// Filter out Self.

			checkAndSetBlacklistedDevice(device);

			devices.put(device.getDeviceName(), device);
			sendType = SendType.SendAdd;

		} else {
			//Merge the device
			deviceInfo.setDeviceType(device.getDeviceType());
			// Type, description and alias are kept from the stored entry, so only
			// onCCMCIPDeviceUpdate changes them; the other fields come from this event.
			deviceInfo.setDescription(device.getDescription());
			deviceInfo.setAlias(device.getAlias());

			checkAndSetBlacklistedDevice(deviceInfo);

			// When the merged event equals the stored entry nothing is published. Otherwise the
			// incoming object replaces the stored instance in the map.
			if (!device.equals(deviceInfo)) {
				if (logger.isDebugEnabled()) {
					logger.debug("Updating Device "
							+ deviceInfo.getDeviceName());
				}
				devices.put(device.getDeviceName(), deviceInfo);
				device = deviceInfo;
				sendType = SendType.SendUpdate;
			}
		}

		sendDeviceInfo(sendType, device);
	}

	@Override
	public synchronized void onCCMCIPDeviceUpdate(DeviceInfo deviceInfo) {
		SendType sendType = SendType.None;

		// Unlike the provider path, an existing entry is updated in place, and only its type,
		// description and alias are compared.
		DeviceInfo device = devices.get(deviceInfo.getDeviceName());

		// add the device if we do not have it
		if (device == null) {
			if (logger.isDebugEnabled()) {
				logger.debug("Did not find device info for device "
						+ deviceInfo.getDeviceName());
			}
			device = deviceInfo;
			//
			// Note: Filter events by phone mode
			//
			// DeskPhone Mode
			// Filter out Self.

			checkAndSetBlacklistedDevice(device);

			devices.put(device.getDeviceName(), device);
			sendType = SendType.SendAdd;

			// otherwise compare and update the existing device
		} else {

			checkAndSetBlacklistedDevice(deviceInfo);

			//
			// if changed, set the fields in the info we have
			//
			if (!device.getDeviceType().equals(deviceInfo.getDeviceType())) {
				if (logger.isDebugEnabled()) {
					logger.debug("Device type does not match existing info "
							+ deviceInfo.getDeviceName());
				}
				device.setDeviceType(deviceInfo.getDeviceType());
				sendType = SendType.SendUpdate;
			}
			if (!device.getDescription().equals(deviceInfo.getDescription())) {
				if (logger.isDebugEnabled()) {
					logger.debug("Device description does not match existing info "
							+ deviceInfo.getDeviceName());
				}
				device.setDescription(deviceInfo.getDescription());
				sendType = SendType.SendUpdate;
			}
			if (!device.getAlias().equals(deviceInfo.getAlias())) {
				if (logger.isDebugEnabled()) {
					logger.debug("Device alias does not match existing info "
							+ deviceInfo.getAlias());
				}
				device.setAlias(deviceInfo.getAlias());
				sendType = SendType.SendUpdate;
			}
		}

		sendDeviceInfo(sendType, device);
	}

	@Override
	public synchronized void onDeviceSelected(PhoneModeCore phoneMode,
			String deviceName) {
		// Check for non-selection update.
		if (!deviceName.equals(selectedDevice)) {
			// Publishes only when the name differs from the last selection. The phoneMode passed
			// in is forwarded but never stored in the phoneMode field.
			selectedDevice = deviceName;
			callback.onDeviceSelected(phoneMode, selectedDevice);
		} else if (logger.isDebugEnabled()) {
			logger.debug("Device selection did not change.  Update not sent "
					+ deviceName);
		}
	}

	@Override
	public synchronized void onDeviceRemoved(String deviceId) {
		// The device is removed before capabilities are recomputed. Removing the last device drops
		// SELECT_DEVICE and SET_DEVICE_ALIAS, and that change is sent before onDeviceRemoved.
		DeviceInfo oldDevice = devices.remove(deviceId);

		if (setDeviceServiceCaps()) {
			callback.onDeviceServiceCapsChanged(this.deviceServiceCaps);
		}

		if (oldDevice != null) {
			callback.onDeviceRemoved(deviceId);
		} else if (logger.isDebugEnabled()) {
			logger.debug("Removed device does not exist.  Update not sent "
					+ deviceId);
		}
	}

	@Override
	public void onError(CoreException e) {
		callback.onError(e);
	}

	@Override
	public void clear() {
		// Resets devices, selection, capabilities and some flags without publishing anything.
		// Phone mode, listeners, exclusion lists, handlingResume, shuttingDownOldMode and
		// isCTIServerConfigured are kept.
		devices.clear();
		selectedDevice = "";
		deviceServiceCaps.clear();
		softphoneModeSupported = false;
		ccmcipUnreachable = false;
		activeCalls = false;
		disableDeviceChangeCapsOverride = false;
	}

	@Override
	public synchronized void providerInService() {
		boolean sendCaps = false;

		if (setDeviceServiceCaps()) {
			sendCaps = true;
		}

		if (sendCaps) {
			callback.onDeviceServiceCapsChanged(this.deviceServiceCaps);
		}
	}

	@Override
	public synchronized void providerOutOfService() {
		// Each stored device becomes UNKNOWN in both state and availability and is published. The
		// map is kept, and capabilities are not recomputed here.
		for (DeviceInfo dev : devices.values()) {
			dev.setDeviceState(DeviceStateCore.UNKNOWN);
			dev.setAvailability(DeviceAvailabilityCore.UNKNOWN);
			callback.onDeviceUpdate(dev);
		}
	}

	@Override
	public void providerResumed(boolean finished) {
		logger.debug("Enter providerResume with finished= " + finished);

		// handlingResume is set before the disable or restore call because that call recomputes
		// capabilities. finished=false withholds every capability; finished=true allows them all
		// again.
		handlingResume = !finished;

		// Device change caps stay disabled until the resume has finished.
		if (finished) {
			logger.debug("Calling restoredDeviceCaps");
			restoreDeviceChangeCaps();
		} else {
			logger.debug("disableDeviceChangeCaps");
			disableDeviceChangeCaps();
		}
	}

	/**
	 * Builds the capability list from the current flags. Example: Deskphone mode, two devices, no
	 * calls, softphone supported, CTI configured and nothing else blocking gives SELECT_DEVICE,
	 * SET_LINE, SET_LINE_ALIAS, SET_PHONE_MODE and SET_DEVICE_ALIAS. With active calls it gives
	 * only SET_DEVICE_ALIAS. Returns true only when the set changed.
	 */
	private boolean setDeviceServiceCaps() {

		ArrayList<DeviceServiceCapabilities> newDeviceServiceCaps = new ArrayList<DeviceServiceCapabilities>();

		if (!disableDeviceChangeCapsOverride && !activeCalls) {
			if (devices.size() > 0) {
				newDeviceServiceCaps
						.add(DeviceServiceCapabilities.SELECT_DEVICE);
				if (phoneMode.equals(PhoneModeCore.Deskphone)) {
					newDeviceServiceCaps.add(DeviceServiceCapabilities.SET_LINE);
					newDeviceServiceCaps
							.add(DeviceServiceCapabilities.SET_LINE_ALIAS);
				}
			}

			if (softphoneModeSupported && !ccmcipUnreachable
					&& !shuttingDownOldMode && isCTIServerConfigured) {
				newDeviceServiceCaps
						.add(DeviceServiceCapabilities.SET_PHONE_MODE);
			}
		}

		if (!handlingResume && !devices.isEmpty()) {
			newDeviceServiceCaps
					.add(DeviceServiceCapabilities.SET_DEVICE_ALIAS);
		}

		boolean setCaps = true;
		// Compares size plus containsAll, so the same capabilities in a different order count as
		// unchanged.
		if ((newDeviceServiceCaps.size() == deviceServiceCaps.size())
				&& newDeviceServiceCaps.containsAll(deviceServiceCaps)) {
			setCaps = false;
		} else {
			deviceServiceCaps = newDeviceServiceCaps;
		}

		return setCaps;
	}

	@Override
	public synchronized void onDeviceStateChange(String deviceName,
			DeviceStateCore state, DeviceAvailabilityCore availability) {
		SendType sendType = SendType.None;

		DeviceInfo device = devices.get(deviceName);
		if (device != null) {
			// Availability is applied only to devices that are not blacklisted or excluded, so a
			// NOT_ALLOWED marking wins over the event. A null state or availability leaves that
			// field as it is.
			logger.debug("changing device state of " + state + " availability = " + availability + " of device " + device);

			if (!checkAndSetBlacklistedDevice(device)) {
				if (availability != null && !device.getAvailability().equals(availability)) {
					device.setAvailability(availability);
					sendType = SendType.SendUpdate;
				}
			}
			if (state != null && !device.getDeviceState().equals(state)) {
				device.setDeviceState(state);
				sendType = SendType.SendUpdate;
			}
			sendDeviceInfo(sendType, device);
		} else {
			logger.warn("Could not find device " + deviceName);
		}
	}

	@Override
	public synchronized boolean hasSubscriptions() {
		return publisher.hasSubscribers();
	}

	@Override
	public List<DeviceInfo> getDevices() {
		List<DeviceInfo> list = new ArrayList<DeviceInfo>();
		// Iterating a Collections.synchronizedMap view requires holding the map's lock. Callers
		// get clones, and a device whose clone fails is left out of the list.
		synchronized (devices) {
			for (DeviceInfo device : devices.values()) {
				try {
					list.add((DeviceInfo) device.clone());
				} catch (CloneNotSupportedException e) {
					// should not happen
					logger.warn("Device Info not Cloneable", e);
				}
			}
		}
		return list;
	}

	@Override
	public DeviceInfo getDevice(String deviceName) {
		// Returns null both for an unknown name and when cloning fails.
		DeviceInfo deviceInfo = devices.get(deviceName);
		if (deviceInfo != null) {
			try {
				return (DeviceInfo) deviceInfo.clone();
			} catch (CloneNotSupportedException e) {
				// should not happen
				logger.warn("Device Info not Cloneable", e);
			}
		}

		return null;
	}

	@Override
	public PhoneModeCore getPhoneMode() {
		return phoneMode;
	}

	@Override
	public synchronized void onPhoneModeChange(PhoneModeCore newPhoneMode) {
		// Publishes and notifies listeners only on a real change. Existing devices are not
		// rechecked against the blacklist or exclusions, and capabilities are not recomputed here.
		if (!newPhoneMode.equals(phoneMode)) {
			phoneMode = newPhoneMode;
			callback.onPhoneModeUpdate(newPhoneMode);
			synchronized(listeners) {
				for( DeviceServiceEventsListener l : listeners ) {
					// Each listener is isolated, so one that throws does not stop the rest from
					// being notified.
					try {
						logger.debug("Notifiying DeviceServiceEventsListeners onPhoneModeChange()");
						l.onPhoneModeChange(newPhoneMode);
					} catch( Throwable t ) {
						logger.error("Caught exception while notifying listener onPhoneModeChange(): ", t);
					}
				}
			}
		} else if (logger.isDebugEnabled()) {
			logger.debug("phone mode did not change.  Update not sent "
					+ newPhoneMode);
		}
	}

	@Override
	public synchronized void setSoftphoneModeSupported(
			boolean softphoneSupported) {
		this.softphoneModeSupported = softphoneSupported;

		if (setDeviceServiceCaps()) {
			callback.onDeviceServiceCapsChanged(this.deviceServiceCaps);
		}
	}

	@Override
	public synchronized void setCTIServerConfigured(boolean isCTIServerConfigured) {
		this.isCTIServerConfigured = isCTIServerConfigured;
		if (setDeviceServiceCaps()) {
			callback.onDeviceServiceCapsChanged(this.deviceServiceCaps);
		}
	}

	@Override
	public boolean getActiveCalls() {
		return this.activeCalls;
	}

	@Override
	public synchronized void setActiveCalls(boolean activeCalls) {
		this.activeCalls = activeCalls;
		if (setDeviceServiceCaps()) {
			callback.onDeviceServiceCapsChanged(this.deviceServiceCaps);
		}
	}

	@Override
	public synchronized void setShuttingDownOldMode(boolean shuttingDown) {
		this.shuttingDownOldMode = shuttingDown;
		if (setDeviceServiceCaps()) {
			callback.onDeviceServiceCapsChanged(this.deviceServiceCaps);
		}
	}

	@Override
	public synchronized void checkCapability(DeviceServiceCapabilities capability) {
		// The exception is not declared in the throws clause, so it is unchecked and propagates to
		// the caller of the guarded operation.
		if (!deviceServiceCaps.contains(capability)) {
				throw new CapabilityUnavailableCoreException(
						capability.name());
		}
	}

	@Override
	public synchronized boolean deviceSelectable(String deviceName) {
		// Returns false for an unknown name or a NOT_ALLOWED device; any other availability,
		// including UNKNOWN, counts as selectable.
		DeviceInfo device = devices.get(deviceName);
		if( device != null ) {
			if( device.getAvailability() == DeviceAvailabilityCore.NOT_ALLOWED) {
				return false;
			}
		} else {
			return false;
		}

		return true;
	}


	@Override
	public synchronized void checkSelectableDevice(String deviceName) throws DeviceNotSelectableCoreException, UnknownDeviceCoreException  {
		// Applies the same rules as deviceSelectable but reports the two failure cases as distinct
		// exceptions.
		DeviceInfo device = devices.get(deviceName);
		if( device != null ) {
			if( device.getAvailability() == DeviceAvailabilityCore.NOT_ALLOWED) {
				throw new DeviceNotSelectableCoreException(deviceName,
						"Device not selectable " + deviceName);
			}
		} else {
			throw new UnknownDeviceCoreException(deviceName,
					"Unknown device : " + deviceName);
		}
	}

	@Override
	public synchronized boolean deviceExists(String deviceName) {
		return devices.containsKey(deviceName);
	}

	//
	// Privates
	//

	private void sendDeviceInfo(SendType sendType, DeviceInfo device) {
		switch (sendType) {
			case None:
				if (logger.isDebugEnabled()) {
					logger.debug("Device did not change.  Update not sent "
							+ device.getDeviceName());
				}
				break;
			case SendUpdate:
				if (logger.isDebugEnabled()) {
					logger.debug("Updating device info "
							+ device.getDeviceName());
				}
				callback.onDeviceUpdate(device);
				// Capabilities are recomputed after each add or update because several of them
				// depend on whether the map is empty.
				if (setDeviceServiceCaps()) {
					callback.onDeviceServiceCapsChanged(this.deviceServiceCaps);
				}
				break;
			case SendAdd:
				if (logger.isDebugEnabled()) {
					logger.debug("Adding device info "
							+ device.getDeviceName());
				}
				callback.onDeviceAdded(device);
				if (setDeviceServiceCaps()) {
					callback.onDeviceServiceCapsChanged(this.deviceServiceCaps);
				}
				break;
			default:
				logger.warn("Unknown send type of " + sendType.name());
				break;
		}
	}

	@Override
	public synchronized void disableDeviceChangeCaps() {
		logger.debug("disabling device service caps");
		// Ends up with at most SET_DEVICE_ALIAS until restoreDeviceChangeCaps clears the flag.
		disableDeviceChangeCapsOverride = true;
		if (setDeviceServiceCaps()) {
			callback.onDeviceServiceCapsChanged(this.deviceServiceCaps);
		}
	}

	@Override
	public synchronized void restoreDeviceChangeCaps() {
		logger.debug("restoring device service caps");
		disableDeviceChangeCapsOverride = false;
		if (setDeviceServiceCaps()) {
			callback.onDeviceServiceCapsChanged(this.deviceServiceCaps);
		}
	}

	@Override
	public void setExcludedDeviceList(HashSet<String> excludedDevices) {
		// Stores the caller's set by reference. Devices already in the map are not rechecked; the
		// list applies at each device's next event.
		this.excludedDevices = excludedDevices;

	}

	@Override
	public void setExcludedDeviceListPrefix(
			HashSet<String> excludedDevicesWithPrefix) {
		this.excludedDevicesWithPrefix = excludedDevicesWithPrefix;
	}

	@Override
	public void addDeviceServiceEventsListener(DeviceServiceEventsListener l) {
		synchronized(listeners) {
			// Duplicates are detected with equals, so registering the same listener twice has no
			// effect.
			if( listeners.contains(l) ) {
				logger.debug("listener already registered - ignoring request.");
			} else {
				listeners.add(l);
			}
		}
	}

	@Override
	public void removeDeviceServiceEventsListener(DeviceServiceEventsListener l) {
		synchronized(listeners) {
			listeners.remove(l);
		}
	}

	@Override
	public void setCCMCIPUnreachable(boolean ccmcipUnreachable) {
		// Does not recompute capabilities; the flag takes effect on the next setDeviceServiceCaps
		// call.
		this.ccmcipUnreachable = ccmcipUnreachable;	
	}


	@Override
	public void setAllowCsfDeviceControlInDeskphone(boolean allowCsfDeviceControlInDeskphone) {
		// Takes effect at the next blacklist check, which happens when a device is added or
		// updated.
		this.allowCsfDeviceControlInDeskphone = allowCsfDeviceControlInDeskphone;
	}
}
