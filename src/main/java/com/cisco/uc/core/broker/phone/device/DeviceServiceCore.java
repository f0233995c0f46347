package com.cisco.uc.core.broker.phone.device;

import com.cisco.uc.core.broker.common.SubscriptionService;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.common.phone.PhoneModeCore;

/**
 * The producer calls getPhoneControlDeviceName and getSoftphoneDeviceName for every snapshot while
 * holding its own lock. It also casts this service to DeviceServiceCoreImpl to read line aliases,
 * so any other implementation fails when the provider updates a device. getDeviceProducer returns
 * the producer that publishes this service's device events.
 */
public interface DeviceServiceCore extends SubscriptionService {

    /**
     * Will set the device selected to the device name passed in or null to
     * select no device
     *
     * @param subscriberId The subscribed clients Id
     * @param deviceName The name of the Device in CTI (example. CSFxxxxx)
     */
    void selectDevice(ClientID subscriberId, String deviceName);

    /**
     * Will auto select a tethered device.
     *
     * @param deviceName is the name of the selected device
     */
    void autoSelectTetheredDevice(String deviceName);

    /**
     * Sets the phone mode for the client passed in.
     *
     * @param subscriberId ClientID reference of the client to set into phone mode
     * @param phoneModeCore PhoneModeCore phone mode to set
     */
    void setPhoneMode(ClientID subscriberId, PhoneModeCore phoneModeCore);

    /**
     * This will trigger the device service to initialize and start the providers
     *
     * @param subscriberId ClientID reference for the Client initializing
     */
    void initialize(ClientID subscriberId);

    /**
     * This will start the event delivery to Client of all event producers device service
     * collection.
     *
     * @param subscriberId of the client to enable device selection events for
     */
    void enableDeviceSelectionEvents(ClientID subscriberId);

    /**
     * This will stop the event delivery to client of all events this collection produces
     * other then the error events.
     *
     * @param subscriberId of the client to disable device selection events for
     */
    void disableDeviceSelectionEvents(ClientID subscriberId);

    /**
     * Select a device and line from within the device and line selection
     * controller.</br> LineId setting has no meaning and will be ignored for
     * all modes except DeskPhone Mode.
     *
     * @param subscriberId Reference to the selecting client
     * @param deviceName String reference to the device name to be selected.
     * @param line LineIdCore reference to the line to be set.
     */
    void selectDeviceAndLine(ClientID subscriberId, String deviceName, LineIdCore line );

    /**
     * Set and publish the alias for the device id provided
     *
     * @param subscriberId Reference to the clientId this is called from
     * @param deviceName Reference to the name of the device to set the alias of
     * @param alias String reference to the alias to set
     */
    void setDeviceAlias(ClientID subscriberId, String deviceName, String alias);

    /**
     * Set and publish the default line for the device id provided
     *
     * @param subscriberId Reference to the clientID this is called from
     * @param deviceName Reference to the name of the device to set the line of
     * @param line Reference to the line to be set this uses the local providers
     *            line id but is the same as the actual line number if updated.
     */
    void setDefaultLine(ClientID subscriberId, String deviceName, LineIdCore line );

    /**
     * Set and publish the alias for the line id provided and device id provided
     *
     * @param subscriberId Reference to the clientID this is called from
     * @param deviceName Reference to the name of the device to set the line of
     * @param line Reference to the line to be set this uses the local providers
     *            line id but is the same as the actual line if updated.
     * @param alias String reference to the alias to set
     */
    void setLineAlias(ClientID subscriberId, String deviceName, LineIdCore line, String alias);

    /**
     * Sets a flag in the {@link DeviceServiceCore} that indicates whether cast server is
     * connected.
     *
     * @param castConnected is true if connected to cast server.
     */
    void setCastServerConnected(boolean castConnected);

    /**
     * Returns the device name for the controlled device in the Phone Control Mode
     *
     * @return String name of the device controlled in Phone Control Mode
     */
    String getPhoneControlDeviceName();

    /**
     * Returns the device name for the controlled device in the SoftPhone Mode
     *
     * @return String name of device controlled in SoftPhone Mode
     */
    String getSoftphoneDeviceName();

    /**
     * Returns the instance to the Device Provider for this implementation
     *
     * @return DeviceProducer reference instance for this implementation
     */
    DeviceProducer getDeviceProducer();


    String getCtiAddresses(String user, String pass, boolean temporaryPassword);
}
