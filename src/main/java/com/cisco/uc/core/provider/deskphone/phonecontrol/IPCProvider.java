package com.cisco.uc.core.provider.deskphone.phonecontrol;

import com.cisco.uc.core.provider.common.CUCMCredentials;
import com.cisco.uc.core.provider.deskphone.phone.util.concurrency.Executor;

import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.ProviderUnavailableException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.events.ProvEv;

/**
 * Root of the phone control layer: it connects to the server, then hands out devices, lines and
 * directory numbers.
 */
public interface IPCProvider extends IPCEntity
{
    // Exception status fields
    int CAUSE_JTAPI_UNINSTALLED = 8000 + 1;
    /**
     * Together with CAUSE_JTAPI_UNINSTALLED these run consecutively, 8001 to 8007. A new cause
     * should take 8008 so the values stay distinct.
     */
    int CAUSE_RESOURCE_UNAVAILABLE = 8000 + 2;
    int CAUSE_METHOD_NOT_SUPPORTED = 8000 + 3;
    int CAUSE_CONNECTION_TIMEOUT = 8000 + 4;
    int CAUSE_PROVIDER_NOT_CONNECTED = 8000 + 5;
    int CAUSE_PROVIDER_SHUTDOWN = 8000 + 6;
    int CAUSE_UNKNOWN = 8000 + 7;

    /**
     * Obtain the provider's version string.
     * 
     * @return The string representing the JTAPI Provider's version.
     */
    String getVersion();

    /**
     * Obtain the provider's name.
     * 
     * @return The string representing the JTAPI Provider's name.
     */
    @Override
    String getName();

    /**
     * Declared to throw plain Exception, so callers must catch broadly. reconnect takes the same
     * arguments.
     */
    void connect(String cstaUrl, CUCMCredentials cucmCreds) throws Exception;

    void reconnect(String cstaUrl, CUCMCredentials cucmCreds) throws Exception;

    void waitForInService() throws InterruptedException, ResourceUnavailableException;

    // returns true if the provider is in service, else false
    boolean waitForInService(long msTimeToWait) throws InterruptedException, ResourceUnavailableException;

    /**
     * The untimed wait blocks until shutdown. The timed form returns false when the provider is
     * still not shut down at the timeout.
     */
    void waitForShutdown() throws InterruptedException, ResourceUnavailableException;

    // returns true if the provider is shutdown, else false
    boolean waitForShutdown(long msTimeToWait) throws InterruptedException, ResourceUnavailableException;

    void shutdown();

    void providerChangedEvent(ProvEv eventList[]);

    /**
     * Redeclared from the parent interface for the provider's own notifications.
     */
    @Override
    PCEventNotifier createEventNotifier(PCObserver o, int eventId, Object eventData);

    @Override
    Executor getNotificationExecutor();

    /**
     * The no-argument form may throw ResourceUnavailableException. The form taking a string may
     * throw InvalidArgumentException instead.
     */
    String[] getDirectoryNumbers() throws ResourceUnavailableException, ProviderUnavailableException;

    IPCDevice[] getDevices() throws ResourceUnavailableException, ProviderUnavailableException;

    IPCDevice getDevice(String s) throws InvalidArgumentException, ProviderUnavailableException;

    String[] getDirectoryNumbers(String s) throws InvalidArgumentException, ProviderUnavailableException;

    /**
     * A line is looked up by number together with partition.
     */
    IPCLine getLine(String number, String partition) throws InvalidArgumentException, ProviderUnavailableException;

    // returns newly created Call object
    IPCCall createOutgoingCall(PCLine selectedLine) throws ResourceUnavailableException, InvalidStateException, PrivilegeViolationException, ProviderUnavailableException;
}
