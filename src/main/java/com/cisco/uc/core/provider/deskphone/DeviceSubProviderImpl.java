package com.cisco.uc.core.provider.deskphone;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.phone.DeviceAvailabilityCore;
import com.cisco.uc.core.common.phone.DeviceInfo;
import com.cisco.uc.core.common.phone.DeviceStateCore;
import com.cisco.uc.core.common.phone.LineAppearanceCore;
import com.cisco.uc.core.common.phone.LineDescriptionCore;
import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.provider.common.CUCMCredentials;
import com.cisco.uc.core.provider.common.phone.DeviceEventsListener;
import com.cisco.uc.core.provider.common.phone.DeviceSubProvider;
import com.cisco.uc.core.provider.common.phone.PhoneProviderException;
import com.cisco.uc.core.provider.deskphone.phonecontrol.IPCDevice;
import com.cisco.uc.core.provider.deskphone.phonecontrol.IPCLine;
import com.cisco.uc.core.provider.deskphone.phonecontrol.JTAPIVersionHelper;
import com.cisco.uc.core.provider.deskphone.phonecontrol.PCCiscoDeviceStateManager;
import com.cisco.uc.core.provider.deskphone.phonecontrol.PCCiscoDeviceStateObserver;
import com.cisco.uc.core.provider.deskphone.phonecontrol.PCDeviceObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.telephony.ResourceUnavailableException;

import org.apache.log4j.Logger;

/**
 * Tracks the user's desk phones by name and turns device and line changes into listener events.
 * While no client has enabled device selection events, only the selected device gets this object
 * as observer; while the count is above zero, every CTI-controllable device does.
 */
public class DeviceSubProviderImpl implements DeviceSubProvider, PCCiscoDeviceStateObserver, PCDeviceObserver
{
    private static final Logger logger = Logger.getLogger("DeskphoneProvider");

    DeskphoneProviderImpl provider;

    private boolean started = false;

    /*
     * Number of clients that enabled device selection events. Initial count is zero. The selected device is only
     * monitored on its own while this value is zero.
     */
    private AtomicInteger deviceSelectionCount = new AtomicInteger(0);

    /*
     * Currently selected device, its name.
     */
    private String selectedDeviceName = "";

    /** Map of device name to IPCDevice */
    private Map<String, IPCDevice> pcDevices = new HashMap<String, IPCDevice>();

    /*
     * listeners notified when device related events occur
     */
    private DeviceEventsProxy deviceEventListener = new DeviceEventsProxy();

    public DeviceSubProviderImpl(DeskphoneProviderImpl deskphoneProviderImpl)
    {
        provider = deskphoneProviderImpl;
    }

    /**
     * Only the first call checks the provider; later calls return without doing anything, because
     * started is only ever set to true.
     */
    public void connect(String authenticatingServerAddress, CUCMCredentials ctiCredentials) throws PhoneProviderException
    {
        if (!started)
        {
            // Check to see if the provider is already connected AND in service so we can react
            if (provider.providerAlreadyConnected(authenticatingServerAddress, ctiCredentials, false))
            {
                // provider is already in service so we need to react to this now
                providerInService();
            }
            // Set whether or not the provider was already in service; if it was not, the
            // in-service handling is left to the later provider event.
            started = true;
        }
    }

    /**
     * Called when a provider goes into service or is in service during connect. Note - this can get called twice. Once
     * during connect and then again when the provider goes in service.
     */
    protected void providerInService()
    {
        logger.debug("in providerInService");
        try
        {
            // A null array removes every stored device and sends removal events. An empty array
            // removes nothing and reports an empty list.
            IPCDevice[] pcDeviceArray = provider.getPcProvider().getDevices();
            List<DeviceInfo> deviceInfos = new ArrayList<DeviceInfo>();
            if (pcDeviceArray != null)
            {
                logger.debug("Adding " + pcDeviceArray.length + " devices");

                for (int i = 0; i < pcDeviceArray.length; i++)
                {

                    // add or update the device without notifying listeners
                    DeviceInfo deviceInfo = addOrUpdateDevice(pcDeviceArray[i], DeviceAvailabilityCore.UNKNOWN, false);
                    if (deviceInfo != null)
                    {
                        deviceInfos.add(deviceInfo);
                    }
                }

            }
            else
            {
                logger.warn("No devices found for user.");
                // since there are no device, call the remove for all devices
                removeAllDevices(true);
            }

            // call out provider in service
            deviceEventListener.providerInService(deviceInfos);
        }
        catch (Exception e)
        {
            // if there is an exception in this method, we will send an error out
            deviceEventListener.onError(new ServiceInternalErrorCoreException("Failed to process " + "inService.",
                    e));
            // When anything above throws, including a listener inside providerInService, listeners
            // get onError instead of providerInService.
            logger.error("Failed to process inService.", e);
        }
    }

    /**
     * The line id and the description are both built from the same directory number and partition.
     */
    private LineDescriptionCore createLineDescription(IPCLine pcLine)
    {

        LineIdCore lineIdCore = LineIdCore.createLineIdForDeskphone(pcLine.getDirectoryNumber(),
                pcLine.getPartition());
        LineDescriptionCore lineDesc = new LineDescriptionCore(lineIdCore, pcLine.getDirectoryNumber(),
                pcLine.getPartition());
        updateLineDescriptionMetaData(pcLine, lineDesc);
        return lineDesc;
    }

    private void updateLineDescriptionMetaData(IPCLine pcLine, LineDescriptionCore lineDesc)
    {
        lineDesc.setButtonLocation(pcLine.getButtonPosition());
        lineDesc.setLabel(pcLine.getLineLabel());
    }

    public void enableDeviceSelectionEvents()
    {
        logger.info("Enable Device Selection called.");
        boolean addObservers = false;

        // If we are the first to request event enable/disable, add the listeners for device events
        synchronized (pcDevices)
        {
        synchronized (deviceSelectionCount)
        {
            // Only the 0 to 1 transition adds observers. pcDevices is held across the count
            // change and the loop below, taken before the count lock.
            if (deviceSelectionCount.getAndIncrement() == 0)
            {
                addObservers = true;
            }
        }

        if (addObservers)
        {
            logger.info("Enabling device selection events.");
            // Add observers to all devices (except the selected one)
            synchronized (pcDevices)
            {
                for (IPCDevice pcDevice : pcDevices.values())
                {
                    try
                    {
                        // The selected device is skipped because it was given this observer while
                        // the count was zero. Non-CTI-controllable devices are never observed
                        // here.
                        if (!pcDevice.getName().equals(selectedDeviceName) && pcDevice.isCTIControllable())
                        { // do not monitor selected device or non CTI Controllable devices
                            pcDevice.addObserver(this);
                        }
                    }
                    catch (Throwable e)
                    {
                        logger.warn("Failed to monitor device " + pcDevice.getName());
                        deviceEventListener.onError(new ServiceInternalErrorCoreException("Failed to monitor device "
                                + pcDevice.getName(), e));
                    }
                }

                // Monitor on hook/off hook state
                try
                {
                    // The state manager observer is added once per 0 to 1 transition and removed
                    // again in disableDeviceSelectionEventsInternal.
                    PCCiscoDeviceStateManager stateMgr = PCCiscoDeviceStateManager.getInstance();
                    stateMgr.addObserver(this);
                    stateMgr.startMonitoring();
                }
                catch (Throwable e)
                {
                    logger.warn("Failed to monitor on hook/off hook ");
                    deviceEventListener.onError(new ServiceInternalErrorCoreException(
                            "Failed to monitor on hook/off hook ", e));
                }
            }
        }
        else
        {
            logger.info("Device selection events already enabled.");
        }
        }
    }

    /**
     * Moves this observer from the old selected device to the new one, but only while the count is
     * zero. Otherwise all devices are already observed and the old one stays observed. Lock order
     * is pcDevices then deviceSelectionCount; no method here takes them the other way round.
     */
    public void setSelectedDeviceName(String newSelectedDevice)
    {
        if (!newSelectedDevice.equals(selectedDeviceName))
        {
            logger.debug("Selected device changed. " + newSelectedDevice);
            synchronized (pcDevices)
            {
                // Unmonitor what we had selected
                IPCDevice device = pcDevices.get(selectedDeviceName);
                if (device != null)
                {
                    try
                    {
                        // If we are not monitoring all devices, disable events

                        synchronized (deviceSelectionCount)
                        {
                            if (deviceSelectionCount.get() == 0)
                            {
                                device.removeObserver(this);
                            }
                        }
                    }
                    catch (ResourceUnavailableException e)
                    {
                        logger.warn("Failed to remove observer " + selectedDeviceName);
                    }
                }

                // The name is kept even if no device of that name is stored yet; addOrUpdateDevice
                // observes that device when it is first added.
                selectedDeviceName = newSelectedDevice;

                // Monitor what we have now selected if we are not already monitoring device selection
                device = pcDevices.get(selectedDeviceName);
                if (device != null)
                {
                    try
                    {
                        synchronized (deviceSelectionCount)
                        {
                            // Only if we are not monitoring all
                            if (deviceSelectionCount.get() == 0)
                            {
                                device.addObserver(this);
                            }
                        }
                    }
                    catch (ResourceUnavailableException e)
                    {
                        logger.warn("Failed to remove observer " + selectedDeviceName);
                    }
                }
            }
        }
        else
        {
            logger.debug("Selected device name did not change.");
        }
    }

    public void disableDeviceSelectionEvents()
    {
        logger.info("Disable Device Selection called.");

        boolean removeObservers = false;
        // If we are the last to request event disable, remove the listeners for device events
        synchronized (pcDevices)
        {
        synchronized (deviceSelectionCount)
        {
            // Make sure at least one client enabled to prevent resetting to less than zero
            if (deviceSelectionCount.get() > 0 && deviceSelectionCount.decrementAndGet() == 0)
            {
                removeObservers = true;
            }
        }

        if (removeObservers)
        {
            // false keeps the selected device observed and re-reports the other devices.
            disableDeviceSelectionEventsInternal(false);
        }
        else
        {
            logger.info("Multiple enables.  This disable decremented the count.");
        }
        }
    }

    /**
     * With shutdown true, the selected device loses its observer too and no state or availability
     * events are sent.
     */
    private void disableDeviceSelectionEventsInternal(boolean shutdown)
    {
        logger.info("Disabling device selection events.");

        synchronized (pcDevices)
        {
            try
            {
                PCCiscoDeviceStateManager stateMgr = PCCiscoDeviceStateManager.getInstance();
                stateMgr.removeObserver(this);
                stateMgr.stopMonitoring();
            }
            catch (Throwable e)
            {
                logger.warn("Failed to stop monitoring on hook/off hook ");
                deviceEventListener.onError(new ServiceInternalErrorCoreException(
                        "Failed to monitor on hook/off hook ", e));
            }

            // Stop monitoring the devices
            for (IPCDevice pcDevice : pcDevices.values())
            {
                try
                {
                    // Keep monitoring the selected device unless shutting down
                    if (!(pcDevice.getName().equals(selectedDeviceName)) || shutdown)
                    {
                        pcDevice.removeObserver(this);
                    }
                }
                catch (Throwable e)
                {
                    logger.warn("Failed to remove monitor device " + pcDevice.getName());
                    deviceEventListener.onError(new ServiceInternalErrorCoreException("Failed to monitor device "
                            + pcDevice.getName(), e));
                }
                // If we are not shutting down, issue events and reset the device state
                finally
                {
                    // This runs even when removeObserver failed. Every device, the selected one
                    // included, is reported as UNKNOWN hook state. Availability is re-sent only
                    // for the others, always as an update because they are already stored.
                    if (!shutdown)
                    {
                        // reset to unknown
                        deviceEventListener.onDeviceStateChanged(pcDevice.getName(), DeviceStateCore.UNKNOWN);

                        // if not the selected device
                        if (!pcDevice.getName().equals(selectedDeviceName))

                        {
                            // update the device in case the availability has changed
                            addOrUpdateDevice(pcDevice, DeviceAvailabilityCore.UNKNOWN, true);
                        }

                    }
                }
            }
        }

    }

    /**
     * Called when this sub provider's provider goes out of service event is received.
     */
    protected void providerOutOfService()
    {
        // Notify any interested listeners
        deviceEventListener.providerOutOfService();
    }

    /**
     * Observers are removed while the device map and selected name are still set, and only then is
     * the state cleared. No removal events reach listeners.
     */
    public void disconnect()
    {
        logger.debug("Entering disconnect()");
        try
        {
            disableDeviceSelectionEventsInternal(true);
            // Forced to zero whatever number of enables was outstanding, so the next enable starts
            // monitoring afresh.
            deviceSelectionCount.set(0);
            selectedDeviceName = "";
            // Clear device related information from this map
            synchronized (pcDevices)
            {
                pcDevices.clear();
            }

        }
        catch (Exception e)
        {
            logger.warn("Failed to remove observers for Device Sub Provider.", e);
        }
    }

    public void addDeviceEventsListener(DeviceEventsListener listener)
    {
        deviceEventListener.addListener(listener);
    }

    public void removeDeviceEventsListener(DeviceEventsListener listener)
    {
        deviceEventListener.removeListener(listener);
    }

    @Override
    public void offHook(IPCDevice pcDevice)
    {
        logger.debug("offHook - " + pcDevice.getName());
        deviceEventListener.onDeviceStateChanged(pcDevice.getName(), DeviceStateCore.OFFHOOK);
    }

    @Override
    public void onHook(IPCDevice pcDevice)
    {
        logger.debug("onHook - " + pcDevice.getName());
        deviceEventListener.onDeviceStateChanged(pcDevice.getName(), DeviceStateCore.ONHOOK);
    }

    /**
     * Only logged; listeners get no state change for this.
     */
    @Override
    public void unknown(IPCDevice pcDevice)
    {
        logger.debug("Unknown - " + pcDevice.getName());
    }

    /**
     * Disconnects, removes all listeners and releases the provider
     */
    protected void destroy()
    {
        // Disconnect runs before the listeners are cleared, so errors raised while removing
        // observers still reach them.
        disconnect();
        deviceEventListener.clearListeners();
        provider = null;
    }

    /**
     * Sends an error to the device event listeners
     * 
     * @param exception
     *            the error to send
     */
    protected void sendError(CoreException exception)
    {
        deviceEventListener.onError(exception);
    }

    @Override
    public void inService(IPCDevice pcDevice)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("Device " + pcDevice.getName() + " inservice.");
        }

        // Skipped only when the device reports registered FALSE. TRUE and NOT_SUPPORTED both go
        // through, with AVAILABLE as the hint.
        if (pcDevice.isRegistered() != JTAPIVersionHelper.SupportedBoolean.FALSE)
        {
            // call add or update device
            addOrUpdateDevice(pcDevice, DeviceAvailabilityCore.AVAILABLE, true);
        }
    }

    @Override
    public void observationEnded(IPCDevice device)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("Device " + device.getName() + " observationEnded.");
        }
    }

    /**
     * Acts only when the registration state is NOT_SUPPORTED. Otherwise this event is ignored and
     * availability comes from the registration state.
     */
    @Override
    public void outOfService(IPCDevice device)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("Device " + device.getName() + " outOfService.");
        }
        // Only when the registration state is not supported
        if (device.isRegistered() == JTAPIVersionHelper.SupportedBoolean.NOT_SUPPORTED)
        {
            // call add or update device
            addOrUpdateDevice(device, DeviceAvailabilityCore.NOT_AVAILABLE, true);
        }
    }

    /**
     * Used to added a new device or update meta data for a device. This will get called by inService and On registered
     * events.
     * 
     * @param incomingPcDevice
     *            the pcDevice to add or update
     * @param suggestedAvailability
     *            gives a hint as to the current device status, used when the registration state does not decide it
     * @param sendCallback
     *            whether to issue event to listeners corresponding to add or update
     */
    DeviceInfo addOrUpdateDevice(IPCDevice incomingPcDevice, DeviceAvailabilityCore suggestedAvailability,
            boolean sendCallback)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("Trying to add device " + incomingPcDevice.getName());
        }

        /*
         * Reuse a previously stored device of the same name, so its stored state is kept; otherwise store the
         * incoming device.
         */
        boolean isAdd = false;
        // If a device of this name is stored, the stored object is kept and the incoming one is
        // not stored.
        IPCDevice pcDevice = null;
        synchronized (pcDevices)
        {
            pcDevice = pcDevices.get(incomingPcDevice.getName());
            if (pcDevice == null)
            {
                pcDevices.put(incomingPcDevice.getName(), incomingPcDevice);
                pcDevice = incomingPcDevice;
                isAdd = true;
            }
        }

        // CTI control and lines come from the stored object, while the registration state below is
        // read from the incoming one.
        boolean isCtiControlable = pcDevice.isCTIControllable();
        DeviceInfo deviceInfo = null;

        // A new DeviceInfo is built from current state on every call; nothing is cached.
        deviceInfo = new DeviceInfo(pcDevice.getName());

        // Determine what state we are going to provide the device in
        DeviceAvailabilityCore availability = suggestedAvailability;
        // Non-CTI-controllable devices are always NOT_ALLOWED, whatever the hint. A controllable
        // device with registered TRUE is AVAILABLE even when the hint is NOT_AVAILABLE. The hint
        // is used only for NOT_SUPPORTED or an unexpected value.
        if (isCtiControlable)
        {
            JTAPIVersionHelper.SupportedBoolean regisetred = incomingPcDevice.isRegistered();
            switch(regisetred)
            {
                case TRUE:
                    availability = DeviceAvailabilityCore.AVAILABLE;
                    break;
                case FALSE:
                    availability = DeviceAvailabilityCore.NOT_AVAILABLE;
                    break;
                case NOT_SUPPORTED:
                {
                    availability = suggestedAvailability;
                    break;
                }
                default:
                {
                    logger.info("Unknown value : " + regisetred);
                    availability = suggestedAvailability;
                }
            }
        }
        else
        {
            availability = DeviceAvailabilityCore.NOT_ALLOWED;
        }
        deviceInfo.setAvailability(availability);

        // A null array gives no lines, and null entries are skipped.
        IPCLine[] pcLines = pcDevice.getLines();
        if (pcLines != null)
        {
            for (int i = 0; i < pcLines.length; i++)
            {
                // Skip null lines
                if (pcLines[i] != null)
                {
                    LineDescriptionCore lineDesc = createLineDescription(pcLines[i]);
                    deviceInfo.addLineDescription(lineDesc);
                }
            }
        }

        if (sendCallback)
        {
            // A device first stored by providerInService, without a callback, is reported with
            // onDeviceUpdated on its next event, never with onDeviceAdded.
            if (isAdd)
            {
                deviceEventListener.onDeviceAdded(deviceInfo);
            }
            else
            {
                deviceEventListener.onDeviceUpdated(deviceInfo);
            }
        }

        // Monitor a new device if selection events are enabled or it is the selected device
        if (isAdd)
        {
            synchronized (deviceSelectionCount)
            {
                if ((deviceSelectionCount.get() > 0 || selectedDeviceName.equals(pcDevice.getName()))
                        && isCtiControlable)
                {
                    try
                    {
                        pcDevice.addObserver(this);

                    }
                    catch (Throwable e)
                    {
                        logger.warn("Failed to monitor device " + pcDevice.getName());
                        deviceEventListener.onError(new ServiceInternalErrorCoreException("Failed to monitor device "
                                + pcDevice.getName(), e));
                    }
                }
            }
        }
        return deviceInfo;
    }

    /**
     * This only drops the map entry; any observer already on the device is left in place.
     */
    void removeDevice(IPCDevice device, boolean sendUpdate)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("Trying to remove device " + device.getName());
        }
        synchronized (pcDevices)
        {
            pcDevices.remove(device.getName());
        }
        if (sendUpdate)
        {
            deviceEventListener.onDeviceRemoved(device.getName());
        }
    }

    /**
     * Used to remove all devices.
     * 
     * @param sendUpdate
     *            whether to issue event to listeners
     */
    void removeAllDevices(boolean sendUpdate)
    {
        logger.debug("Trying to remove all devices");
        synchronized (pcDevices)
        {
            // The values are copied to an array because removeDevice changes the map inside the
            // loop. The nested lock in removeDevice is the same monitor, which Java lets the
            // holding thread re-enter.
            IPCDevice[] devices = new IPCDevice[pcDevices.size()];
            pcDevices.values().toArray(devices);
            for (IPCDevice device : devices)
            {
                removeDevice(device, sendUpdate);
            }
        }
    }

    public void activateDevice(IPCDevice device)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("Device is active " + device.getName());
        }
        // UNKNOWN is only a hint; registration state or CTI control usually decides availability.
        addOrUpdateDevice(device, DeviceAvailabilityCore.UNKNOWN, true);
    }

    public void retrictDevice(IPCDevice device)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("Device is restricted " + device.getName());
        }
        // NOT_ALLOWED is used as the hint only when the device is controllable and its
        // registration state is not supported or unexpected.
        addOrUpdateDevice(device, DeviceAvailabilityCore.NOT_ALLOWED, true);
    }

    public void addLine(IPCLine pcLine)
    {
        LineDescriptionCore lineDesc = createLineDescription(pcLine);
        deviceEventListener.onLineAdded(pcLine.getDeviceName(), lineDesc);
    }

    public void removeLine(IPCLine pcLine)
    {
        LineIdCore lineId = LineIdCore.createLineIdForDeskphone(pcLine.getDirectoryNumber(), pcLine.getPartition());

        deviceEventListener.onLineRemoved(pcLine.getDeviceName(), lineId);
    }

    /**
     * Sends onLineRemoved for every stored device, whether or not that device has this line. The
     * names are copied under the lock so listeners run without holding it.
     */
    public void removeAddress(LineAppearanceCore lineApp)
    {
        // walk the list of devices
        List<String> devices;
        synchronized (pcDevices)
        {
            devices = new ArrayList<String>(pcDevices.keySet());
        }

        for (String deviceName : devices)
        {
            LineIdCore lineId = LineIdCore.createLineIdForDeskphone(lineApp.getDirectoryNumber(),
                    lineApp.getPartition());
            deviceEventListener.onLineRemoved(deviceName, lineId);
        }
    }

    public void registerDevice(IPCDevice pcDevice)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("Device " + pcDevice.getName() + " registered.");
        }
        addOrUpdateDevice(pcDevice, DeviceAvailabilityCore.AVAILABLE, true);
    }

    public void unregisterDevice(IPCDevice pcDevice)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("Device " + pcDevice.getName() + " unregistered.");
        }
        addOrUpdateDevice(pcDevice, DeviceAvailabilityCore.NOT_AVAILABLE, true);
    }

    /**
     * Removes all devices and notifies listeners to re-add them
     */
    public void resetDevices()
    {
        // Order matters. Listeners see providerResumed(false), then removal of every device, then
        // providerResumed(true), then the full list again through providerInService without
        // per-device added events.
        logger.debug("Forcing complete updates of all devices.");
        deviceEventListener.providerResumed(false);
        removeAllDevices(true);
        deviceEventListener.providerResumed(true);
        providerInService();
    }
}
