/*
 * Connects a deskphone-control provider to a call-control server and relays its lifecycle and
 * device callbacks to the phone and device sub-providers. providerAlreadyConnected registers this
 * object as observer, publishes a Connecting health record and asks the provider to reconnect. The
 * provider then reports back through the PCProviderObserver methods, which update the server
 * health record and forward line, device and address events to whichever sub-providers exist. A
 * failed reconnection attempt starts a fixed-period timer whose task calls
 * providerAlreadyConnected again. Suspend, resume and token-authenticated shutdown tear the
 * connection down or restart it, and a reconnect sets a flag so the next inService resets devices
 * instead of announcing service.
 */
package com.cisco.uc.core.provider.deskphone;

import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.phone.DeviceAvailabilityCore;
import com.cisco.uc.core.common.phone.LineAppearanceCore;
import com.cisco.uc.core.provider.common.CUCMCredentials;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.ServerConnectionStatusCore;
import com.cisco.uc.core.provider.common.ServerHealthInfoCore;
import com.cisco.uc.core.provider.common.ServerInfoKeyCore;
import com.cisco.uc.core.provider.common.ServerTypeCore;
import com.cisco.uc.core.provider.common.SystemEvent;
import com.cisco.uc.core.provider.common.phone.DeskphoneProvider;
import com.cisco.uc.core.provider.common.phone.DeviceSubProvider;
import com.cisco.uc.core.provider.common.phone.PhoneProviderException;
import com.cisco.uc.core.provider.common.phone.PhoneSubProvider;
import com.cisco.uc.core.provider.deskphone.phonecontrol.IPCDevice;
import com.cisco.uc.core.provider.deskphone.phonecontrol.IPCLine;
import com.cisco.uc.core.provider.deskphone.phonecontrol.IPCProvider;
import com.cisco.uc.core.provider.deskphone.phonecontrol.PCProvider;
import com.cisco.uc.core.provider.deskphone.phonecontrol.PCProviderObserver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.telephony.ResourceUnavailableException;

import org.apache.log4j.Logger;

public class DeskphoneProviderImpl extends DeskphoneProvider implements PCProviderObserver
{
    private static final Logger logger = Logger.getLogger("DeskphoneProvider");

    /**
     * Connection to the server: either injected by the package-private constructor or obtained
     * from PCProvider.getProvider() on the first connect, and set to null by destroy.
     */
    private IPCProvider                      pcProvider         = null;
    /**
     * True only after a reconnect call returned without throwing; it stops
     * providerAlreadyConnected from connecting twice and tells the shutdown callback whether to
     * clean up and possibly reconnect.
     */
    private boolean                          started            = false;
    /**
     * Most recently created sub-providers; events are forwarded only when these are non-null, so
     * callbacks that arrive before getPhoneSubProvider or getDeviceSubProvider has been called are
     * dropped.
     */
    private PhoneSubProviderImpl             phoneSubProvider;
    private DeviceSubProviderImpl            deviceSubProvider;

    /**
     * Port and protocol are only written into the server health record; they are not passed to the
     * reconnect call.
     */
    private static final String CTI_PORT = "2748";
    private static final String CTI_PROTOCOL = "QBE";
    /**
     * Saved by providerAlreadyConnected so the timer, resume and SSO shutdown paths can reconnect
     * with the same server and credentials.
     */
    private String ccmAddress = null;
    private CUCMCredentials ctiCredentials = null;

    /**
     * Static, so one timer is shared by every instance of this class; a non-null value means a
     * retry cycle is running and stops another one from being scheduled.
     */
    private static Timer                     reconnectionTimer  = null;
    private static TimerTask                 reconnectionTask   = null;
    /**
     * Used both as the initial delay and the period in milliseconds, so the first retry fires 3000
     * ms after scheduling and each later one 3000 ms after the previous.
     */
    private static final int                 RECONNECT_RETRY_PERIOD = 3000; //3 seconds

    /**
     * Set before reconnecting after a resume or an SSO shutdown; the next inService uses it to
     * reset devices rather than announce service, and then clears it.
     */
    private boolean resetDevicesOnReconnection = false;
    public DeskphoneProviderImpl()
    {
        // Uses a deskphone-type id; pcProvider stays null until the first connect fetches the
        // default provider.
        this(new ProviderID(ProviderType.DeskphoneProviderType));
    }

    /**
     * Package-private so a caller can supply its own provider, which providerAlreadyConnected then
     * uses instead of fetching the default one.
     */
    DeskphoneProviderImpl(IPCProvider pcProvider)
    {
        this(new ProviderID(ProviderType.DeskphoneProviderType));
        this.pcProvider = pcProvider;
    }

    public DeskphoneProviderImpl(ProviderID id)
    {
        super(id);
    }

    /**
     * Each call builds a new sub-provider and replaces the stored one, so later callbacks go only
     * to the instance returned last; the method is synchronized on this object, like the connect
     * path.
     */
    synchronized public PhoneSubProvider getPhoneSubProvider()
    {
        phoneSubProvider = new PhoneSubProviderImpl(this);
        return phoneSubProvider;
    }

    synchronized public DeviceSubProvider getDeviceSubProvider()
    {
        deviceSubProvider = new DeviceSubProviderImpl(this);
        return deviceSubProvider;
    }

    /**
     * Returns true without doing anything when already started, returns false after a fresh
     * connect succeeds, and throws when the connect fails. A failure with isReconnect true also
     * starts the retry timer if none is running. Address and credentials are saved before
     * connecting, so retries reuse them even when this attempt fails.
     */
    synchronized public boolean providerAlreadyConnected(String ccmAddress, CUCMCredentials ctiCredentials, boolean isReconnect) throws PhoneProviderException
    {
        logger.debug("providerAlreadyConnected() ccmAddress=" + ccmAddress);
        if (started == false)
        {
            this.ccmAddress = ccmAddress;
            this.ctiCredentials = ctiCredentials;
            if (pcProvider == null)
            {
            	pcProvider = PCProvider.getProvider();
            }
            try
            {
                // The observer is registered before reconnecting so that service callbacks raised
                // during or after the connect reach this object.
                pcProvider.addObserver(this);                
                HashMap<ServerInfoKeyCore, String> serverData = new HashMap<ServerInfoKeyCore, String>();
                
                serverData.put(ServerInfoKeyCore.serverAddress, ccmAddress);
                serverData.put(ServerInfoKeyCore.serverFriendlyName, ccmAddress);
                serverData.put(ServerInfoKeyCore.serverPort, CTI_PORT);
                serverData.put(ServerInfoKeyCore.transportProtocol, CTI_PROTOCOL);
             
                // Publishes a Connecting record; inService, outOfService or shutdown later change
                // its status and set its address to the provider's name.
                ServerHealthInfoCore newServerHealthData = new ServerHealthInfoCore(getProviderID(), ServerTypeCore.CTIManager, 
                                       serverData, ServerConnectionStatusCore.Connecting);           
                setServerHealthInfo(newServerHealthData);
                
                logger.info("Deskphone connecting to " + ccmAddress + " as " + ctiCredentials);
                pcProvider.reconnect(ccmAddress, ctiCredentials);
                logger.debug("Deskphone connected.");

                // Reached only when reconnect returns normally; a throw leaves started false, so a
                // later call tries again.
                started = true;
            }
            catch (CoreException coreE)
            {
                // we should only launch a reconnect logic if our reconnect attempt failed.
                // If this is the first try to connect, don't bother to reconnect
                if (isReconnect)
                {
                    logger.warn("1. Exception while connecting to CUCM. " + coreE);
                                        
                    // Only one timer at a time: if a retry cycle is already running, the failure
                    // just propagates and the running task tries again on its next tick.
                    if (reconnectionTimer == null)
                    {                       
                        scheduleReconnectionTimer();
                    }
                }
                
                // Core exceptions are rethrown unchanged, while any other exception is wrapped in
                // a PhoneProviderException below.
                throw coreE;
            }
            catch (Exception ex)
            {
                // we should only launch a reconnect logic if our reconnect attempt failed.
                // If this is the first try to connect, don't bother to reconnect
                if (isReconnect)
                {
                    logger.warn("2. Exception while connecting to CUCM. " + ex);
                    if (reconnectionTimer == null)
                    {                      
                        scheduleReconnectionTimer();
                    }
                }
                
                throw new PhoneProviderException("Failed to connect to deskphone", ex);
            }
        }
        else
        {
            logger.info("Deskphone Provider already connected");
            return true;
        }
        
        return false;
    }

    /**
     * Schedules a ReconnectTask that runs every RECONNECT_RETRY_PERIOD ms on the timer's own
     * thread; a failure while creating or scheduling the timer is only logged.
     */
    private void scheduleReconnectionTimer()
    {
        logger.info("create a new reconnectionTimer");
        // init a new timer task that reconnects to CUCM
        // reconnect once every 3 seconds up to 20 times 
        try
        {
        	reconnectionTimer = new Timer();
        	reconnectionTask = new ReconnectTask();
        	reconnectionTimer.schedule(reconnectionTask, RECONNECT_RETRY_PERIOD, RECONNECT_RETRY_PERIOD);
        }
        catch (Exception ex)
        {
        	logger.info("reconnectionTimer exception  --> " + ex);
        }
    }
    
    protected IPCProvider getPcProvider()
    {
        return pcProvider;
    }
    
    /**
     * Tears down in order: stop retries, destroy both sub-providers, detach from the provider and
     * shut it down, then report Stopped. An exception stops the sequence where it occurs and is
     * only logged, so later steps, including the Stopped status, are skipped.
     */
    public void destroy()
    {
        logger.warn("Destroying DeskphoneProvider");
        try
        {
            logger.info("Canceling reconnection timer.");

            // stop the reconnectionTimer
            if (reconnectionTimer != null)
            {
            	reconnectionTimer.cancel();
            	reconnectionTimer = null;
            }
            if (phoneSubProvider != null)
            {
                phoneSubProvider.destroy();
                phoneSubProvider = null;
            }
            if (deviceSubProvider != null)
            {
                deviceSubProvider.destroy();
                deviceSubProvider = null;
            }
            if (pcProvider != null)
            {
                // The observer is removed before shutdown so this object is no longer registered
                // with the provider while it shuts down.
                pcProvider.removeObserver(this);
                pcProvider.shutdown();
                pcProvider = null;
            }
            started = false;

            setServerStatus(ServerConnectionStatusCore.Stopped, CoreExceptionErrorCode.NoError);
        }
        catch (Exception ex)
        {
            logger.warn("Failed to shutdown deskphone", ex);
        }
    }

    public void init()
    {
    }
    
    /**
     * SUSPEND stops retries and shuts the provider down but keeps the sub-providers. RESUME
     * reconnects with the saved address and credentials as a reconnect, so a failure starts the
     * retry timer, and it flags the following inService to reset devices. Any other event is
     * ignored.
     */
    public void systemEventNotification(SystemEvent ev)
    {
        if (ev == SystemEvent.SUSPEND)
        {
            logger.info("Suspend - Disconnecting JTAPI provider");
            logger.info("Canceling reconnection timer.");

            // stop the reconnectionTimer
            if (reconnectionTimer != null)
            {
            	reconnectionTimer.cancel();
            	reconnectionTimer = null;
            }
            try
            {
                pcProvider.removeObserver(this);
            }
            catch (ResourceUnavailableException e)
            {
                logger.info("Failed to remove observer.");
            }
            // Shutdown still runs when removing the observer failed, because only that failure is
            // caught.
            pcProvider.shutdown();
            started = false;

            setServerStatus(ServerConnectionStatusCore.Stopped, CoreExceptionErrorCode.NoError);
        }
        else if (ev == SystemEvent.RESUME)
        {
            logger.info("Resume - Reconnecting JTAPI provider");

            // reconnect
            try
            {
            	// Set before connecting so the inService that follows this reconnection takes the
            	// reset branch.
            	resetDevicesOnReconnection = true;
                providerAlreadyConnected(ccmAddress, ctiCredentials, true);
            }
            catch (PhoneProviderException e)
            {
                logger.error("Failed to restart Deskphone provider", e);
            }
        }
    }

    public void setAdminConfigData(CDSConfigData adminData)
    {
        // Doing nothing.
    }

    public void onAdminConfigDataChange(CDSConfigData adminData)
    {
        // Doing nothing.
    }

    /// /////////////////////////////////////////////////////////////////////
    // PCProviderObserver implementation
    /// /////////////////////////////////////////////////////////////////////

    @Override
    public void inService(IPCProvider provider)
    {
        // Marks the health record Connected under the provider's name. After a resume or SSO
        // reconnection it resets devices in both sub-providers and clears the flag; otherwise it
        // tells the device sub-provider the provider is in service. Any exception is reported to
        // the phone sub-provider if one exists, else to the device sub-provider, never to both.
        try
        {
            logger.warn("inService - " + provider.getName());
            
            // Only the address, friendly name, status and error code are changed on the current
            // health record before it is published again.
            ServerHealthInfoCore serverHealthData = getServerHealth();

            serverHealthData.setValue(ServerInfoKeyCore.serverAddress, provider.getName());
            serverHealthData.setValue(ServerInfoKeyCore.serverFriendlyName, provider.getName());
            serverHealthData.setStatus(ServerConnectionStatusCore.Connected);
            serverHealthData.setErrorCode(CoreExceptionErrorCode.NoError);          
            setServerHealthInfo(serverHealthData);
            
            if(resetDevicesOnReconnection)
            {
                if (deviceSubProvider != null)
                {
                    logger.debug("Resetting devices in DeviceProvider on Reconnection");              
                    deviceSubProvider.resetDevices();
                }
                if(phoneSubProvider !=null)
                {
                    logger.debug("Resetting devices in PhoneProvider on Reconnection");
                    phoneSubProvider.resetDevices();
                }
                resetDevicesOnReconnection = false;
            }
            else
            {
                if (deviceSubProvider != null)
                {
                    deviceSubProvider.providerInService();       
                }
            }
       }
        catch(Exception e)
        {
            if (phoneSubProvider != null)
            {
                phoneSubProvider.sendError(new ServiceInternalErrorCoreException("JTAPI provider failed inService", e));
            }
            else if (deviceSubProvider != null)
            {
                deviceSubProvider.sendError(new ServiceInternalErrorCoreException("JTAPI provider failed inService", e));
            }
            logger.warn("Failed to get devices.", e);
        }
    }

    /**
     * Forwards the new line to the device sub-provider and then to the phone sub-provider, each
     * only if it exists.
     */
    @Override
    public void lineAdded(IPCProvider provider, IPCLine pcLine)
    {
        logger.debug("lineAdded - " + provider.getName());
        // Pass this off to the device subprovider if it has been initialized
        if (deviceSubProvider != null)
        {
            deviceSubProvider.addLine(pcLine);
        }
        // Pass this off to the phone subprovider if it has been initialized
        if (phoneSubProvider != null)
        {
            phoneSubProvider.addLine(pcLine);
        }
    }

    @Override
    public void lineRemoved(IPCProvider provider, IPCLine pcLine)
    {
        logger.debug("lineRemoved - " + provider.getName());
        // Pass this off to the device subprovider if it has been initialized
        if (deviceSubProvider != null)
        {
            deviceSubProvider.removeLine(pcLine);
        }
        // Pass this off to the phone subprovider if it has been initialized
        if (phoneSubProvider != null)
        {
            phoneSubProvider.removeLine(pcLine, true);
        }
    }

    /**
     * Only logged; neither the health status nor the sub-providers change.
     */
    @Override
    public void observationEnded(IPCProvider provider)
    {
        logger.warn("observationEnded - " + provider.getName());
    }

    /**
     * Reports Disconnected with no error code and informs only the device sub-provider; the phone
     * sub-provider is not told.
     */
    @Override
    public void outOfService(IPCProvider provider)
    {
        logger.warn("outOfService - " + provider.getName());
        ServerHealthInfoCore serverHealthData = getServerHealth();

        serverHealthData.setValue(ServerInfoKeyCore.serverAddress, provider.getName());
        serverHealthData.setValue(ServerInfoKeyCore.serverFriendlyName, provider.getName());
        serverHealthData.setStatus(ServerConnectionStatusCore.Disconnected);
        serverHealthData.setErrorCode(CoreExceptionErrorCode.NoError);          
        setServerHealthInfo(serverHealthData);

        if (deviceSubProvider != null)
        {
            deviceSubProvider.providerOutOfService();
        }
    }

    /**
     * When the provider had been started, this stops the retry timer, detaches from the provider
     * and clears started. With SSO-token credentials it then reconnects at once as a reconnect,
     * flagging a device reset, and returns without publishing Disconnected. In every other case
     * the health record is marked Disconnected under the provider's name.
     */
    @Override
    public void shutdown(IPCProvider provider)
    {
        logger.warn("shutdown - " + provider.getName());
        // Only reconnect if the provider was already started and not just shutdown
        if (started)
        {
        	logger.debug("provider was started");
            if (reconnectionTimer != null)
            {
                logger.info("Canceling reconnection timer.");
                reconnectionTimer.cancel();

            }
            // pcProvider is neither shut down nor cleared here, so a later
            // providerAlreadyConnected reuses it and registers this observer again.
            if (pcProvider != null)
            {
                try
                {
                    logger.debug("removing observer");
                    pcProvider.removeObserver(this);
                }
                catch (ResourceUnavailableException e)
                {
                    logger.info("Failed to remove observer.");
                }
            }
            started = false;
            
            //In case of SSO Token, try to reconnect.
            if (ctiCredentials != null && ctiCredentials.getAuthType() == CUCMCredentials.AuthType.SSO_TOKEN)
            {
                logger.info("JTAPI Provider shutdown in SSO deployment, attempting reconnection");

                // reconnect
                resetDevicesOnReconnection = true;
                try
                {
                    providerAlreadyConnected(ccmAddress, ctiCredentials, true);
                }
                catch (PhoneProviderException e)
                {
                    logger.error("Failed to restart Deskphone provider", e);
                }  
                
                return;
            }
        }

        ServerHealthInfoCore serverHealthData = getServerHealth();

        serverHealthData.setValue(ServerInfoKeyCore.serverAddress, provider.getName());
        serverHealthData.setValue(ServerInfoKeyCore.serverFriendlyName, provider.getName());
        serverHealthData.setStatus(ServerConnectionStatusCore.Disconnected);
        serverHealthData.setErrorCode(CoreExceptionErrorCode.NoError);          
        setServerHealthInfo(serverHealthData);  
        
    }

    // Adds the given URL to this class loader's search path via reflection.
   @SuppressWarnings({"rawtypes", "unchecked"})
   private void addJarToClassPath(URL u) throws SecurityException,
            NoSuchMethodException, IllegalArgumentException,
            IllegalAccessException, InvocationTargetException {
       // addURL is protected on URLClassLoader, so it is looked up by reflection and made
       // accessible. The cast throws ClassCastException when this class was not loaded by a
       // URLClassLoader.
       Class[] parameters = new Class[] { java.net.URL.class };
       URLClassLoader sysloader = (URLClassLoader) this.getClass()
               .getClassLoader();
       Class sysclass = URLClassLoader.class;
       Method method = sysclass.getDeclaredMethod("addURL", parameters);
       method.setAccessible(true);
       method.invoke(sysloader, new Object[] { u });
    }

	/**
	 * Device added callback method
	 * @param provider Provider reference
	 * @param d Called Device
	 */
	@Override
	public void deviceAdded(IPCProvider provider, IPCDevice d)
	{
		// A new device starts with UNKNOWN availability; only the device sub-provider is informed.
		logger.info("New device added " + d.getName());
        if (deviceSubProvider != null)
        {
			deviceSubProvider.addOrUpdateDevice(d,DeviceAvailabilityCore.UNKNOWN,true);
        }
	}

	
	/**
	 * Device removed callback method
	 * @param provider Provider reference
	 * @param d Called Device
	 */
	@Override
	public void deviceRemoved(IPCProvider provider, IPCDevice d)
	{
        logger.info("Device removed " + d.getName());
        if (deviceSubProvider != null)
        {
            deviceSubProvider.removeDevice(d, true);
        }
	}

	/**
	 * Indicates that the specified terminal is activated and service is available for it.
	 * @param provider Provider reference
	 * @param d Device object
	 */
	@Override
	public void deviceActivated(IPCProvider provider, IPCDevice d)
	{
	    logger.info("Device activated " + d.getName());
	    if (deviceSubProvider != null)
	    {
	        deviceSubProvider.activateDevice(d);
	    }
	}

	/**
	 * Indicates that the specified terminal is restricted and service is not available for it.
	 * @param provider Provider reference
	 * @param d Device object
	 */
	@Override
	public void deviceRestricted(IPCProvider provider, IPCDevice d)
	{
	    logger.info("Device restricted " + d.getName());
	    if (deviceSubProvider != null)
	    {
	        deviceSubProvider.retrictDevice(d);
	    }
	}

	/**
	 * Address removed from device callback method
	 * @param provider Provider reference
	 * @param lineapp LineAppearance which was removed from device
	 */
	@Override
	public void addressRemoved(IPCProvider provider,LineAppearanceCore lineapp)
	{
        // An address removal is forwarded to both sub-providers, the device one first.
        logger.info("LineAppearance removed " + lineapp);
        if (deviceSubProvider != null)
        {
            deviceSubProvider.removeAddress(lineapp);
        }
        if (phoneSubProvider != null)
        {
            phoneSubProvider.removeAddress(lineapp);
        }
	}

    /**
     * Called when a device is registered.
     */	    
	@Override
    public void deviceRegistered(IPCProvider obj, IPCDevice ipcDevice)
    {
        // A registration is forwarded to the device sub-provider before the phone sub-provider,
        // and each is skipped while it does not exist.
        logger.info("Device registered " + ipcDevice.getName());

        if (deviceSubProvider != null)
        {
            deviceSubProvider.registerDevice(ipcDevice);
        }

        // pass this off to the phone subprovider
        if (phoneSubProvider != null)
        {
            phoneSubProvider.registerDevice(ipcDevice);
        }
    }

    /**
     * Called when a device is unregistered.
     */	    
	@Override
    public void deviceUnregisetered(IPCProvider obj, IPCDevice ipcDevice)
    {
        logger.info("Device unregisetered " + ipcDevice.getName());

        if (deviceSubProvider != null)
        {
            deviceSubProvider.unregisterDevice(ipcDevice);
        }

        if (phoneSubProvider != null)
        {
            phoneSubProvider.unregisterDevice(ipcDevice);
        }
    }

	/**
	 * Each tick tries one reconnect. A failing attempt throws out of providerAlreadyConnected and
	 * skips the cancel below, so the timer keeps firing. A successful attempt, or a provider that
	 * is already started, reaches the cancel and clears the shared timer. With every attempt
	 * failing, ticks 1 to 20 attempt at 3, 6, … 60 s, and tick 21 at 63 s takes the else branch
	 * and cancels.
	 */
	class ReconnectTask extends TimerTask
    {
        /**
         * Counts attempts for this task only; each new retry cycle creates a new task that starts
         * again at zero.
         */
        private int numberTries = 0;
        public void run()
        {
            try
            {
            	if (numberTries < 20)
            	{
            		numberTries++;
            		logger.info("reconnectionTimer fired # " + numberTries);
        	        providerAlreadyConnected(ccmAddress, ctiCredentials, true);
            	}
            	else
            	{
                    logger.info("cancel reconnectionTimer....");
            	}
            	reconnectionTimer.cancel();
            	reconnectionTimer = null;
            }
            catch (Throwable t)
            {
                // Catching Throwable keeps an exception from ending the timer's thread, which
                // would stop any further retries.
                logger.warn("Got an exception: " + t);
            }
        }
    }
}
