/*
 * Tracks the user's phone devices and the device selected in each of deskphone and softphone mode.
 * It publishes the device list, device states, lines and errors through a DeviceProducer and hands
 * the chosen device and line to the phone service. The device list comes from a device provider
 * picked by admin config (UDS or CCMCIP). Deskphone mode also connects a CTI deskphone
 * sub-provider, whose callbacks for devices, lines, states and in or out of service come back into
 * this class. Public entry points check capabilities and validate under the producer monitor, then
 * pass the slow work to worker threads. One fair semaphore permits one mode change,
 * reinitialization or device selection at a time, with the device-change capabilities disabled
 * while it is held. Mode, selected devices, default lines and aliases persist as local user values
 * under phone.* keys and are read back at subscribe or when those values change.
 */
package com.cisco.uc.core.broker.phone.device;

import cip.mmgr.VideoTermination;
import cip.sec.SoftPhoneSecurity;

import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.phone.CtiLibLoader;
import com.cisco.uc.core.broker.phone.PhoneServiceCore;
import com.cisco.uc.core.broker.phone.PhoneServiceCoreImpl;
import com.cisco.uc.core.broker.system.SystemServiceCapabilities;
import com.cisco.uc.core.broker.system.SystemServiceCore;
import com.cisco.uc.core.broker.system.SystemServiceCredentialsListener;
import com.cisco.uc.core.broker.system.SystemServiceListener;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.FileUtilities;
import com.cisco.uc.core.common.GenericListener;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.config.ConfigCRUDDataCore;
import com.cisco.uc.core.common.config.LocalFileConfigError;
import com.cisco.uc.core.common.config.LocalUserConfigDataCore;
import com.cisco.uc.core.common.config.UserPreferenceChangeListener;
import com.cisco.uc.core.common.exceptions.CapabilityUnavailableCoreException;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.InvalidParameterCoreException;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.exceptions.SubscriptionDoesNotExistCoreException;
import com.cisco.uc.core.common.exceptions.device.DeviceNotSelectableCoreException;
import com.cisco.uc.core.common.exceptions.device.DeviceProviderFailureCoreException;
import com.cisco.uc.core.common.exceptions.device.LineNotSelectableCoreException;
import com.cisco.uc.core.common.exceptions.device.UnknownDeviceCoreException;
import com.cisco.uc.core.common.exceptions.device.UnknownLineCoreException;
import com.cisco.uc.core.common.exceptions.device.UnknownSelectedDeviceCoreException;
import com.cisco.uc.core.common.exceptions.phone.ActiveCallCoreException;
import com.cisco.uc.core.common.exceptions.sso.FallbackToNonSSOConfigCoreException;
import com.cisco.uc.core.common.exceptions.system.InvalidCredentialsCoreException;
import com.cisco.uc.core.common.phone.DeviceAvailabilityCore;
import com.cisco.uc.core.common.phone.DeviceInfo;
import com.cisco.uc.core.common.phone.DeviceStateCore;
import com.cisco.uc.core.common.phone.LineDescriptionCore;
import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.common.phone.PhoneModeCore;
import com.cisco.uc.core.common.system.CredentialsDataCore;
import com.cisco.uc.core.common.system.CredentialsType;
import com.cisco.uc.core.logging.LoggingUtility;
import com.cisco.uc.core.provider.common.CUCMCredentials;
import com.cisco.uc.core.provider.common.Device;
import com.cisco.uc.core.provider.common.DeviceProvider;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.SystemEvent;
import com.cisco.uc.core.provider.common.phone.CUCMMember;
import com.cisco.uc.core.provider.common.phone.CallManagerGroup;
import com.cisco.uc.core.provider.common.phone.DeviceEventsListener;
import com.cisco.uc.core.provider.common.phone.DeviceSubProvider;
import com.cisco.uc.core.provider.common.phone.PhoneConfig;
import com.cisco.uc.core.provider.common.phone.PhoneProviderException;
import com.cisco.uc.core.provider.common.phone.SRSTInfo;
import com.cisco.uc.core.provider.deskphone.DeskphoneProviderImpl;
import com.cisco.uc.core.provider.manager.ProviderManager;
import com.cisco.uc.core.provider.sso.SSOProvider;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * The DeviceServiceCoreImpl provides the ability to populate device information, fold device state
 * events, and allow for adding/removing line appearances. <br>
 * <br>
 * The DeviceServiceCoreImpl will manage the current PhoneMode (Deskphone or Softphone). <br>
 * <br>
 * The PhoneMode can be used to determine which phone device (SEP or CSF) to use. <br>
 * <br>
 */
public class DeviceServiceCoreImpl implements DeviceServiceCore, DeviceEventsListener, UserPreferenceChangeListener, DeviceNotification,
                GenericListener, SystemServiceCredentialsListener, SystemServiceListener {
    /** Logging */
    private static final Logger logger = Logger.getLogger("DeviceService");
    /**
     * Marker meaning no device is selected. It is compared with equals against the selected-device
     * fields and passed to setSelectedDeviceInPhoneService to clear a selection.
     */
    static final String NO_DEVICE = "";
    /**
     * How long SelectDeviceThread and SelectedDeviceNotUsableThread wait for deviceChangeSema
     * before publishing a DeviceNotSelectableCoreException; 30000 ms is 30 seconds.
     */
    private static final int DEVICE_SELECTION_WAIT_TIME = 30000; // milliseconds
    /**
     * How long startReinitializeThread blocks its caller waiting for deviceChangeSema. If a
     * selection or mode change still holds the permit after 10 seconds, the caller gets
     * DeviceNotSelectableCoreException.
     */
    private static final int INIT_WAIT_TIME = 10000; // milliseconds.
    /**
     * Name prefixes, compared after upper-casing the name, that stop a softphone-type device from
     * becoming the preferred softphone in populateDeviceList. Such devices are still published,
     * and one can still be selected if no other softphone exists.
     */
    private static final String ECP_PREFIX = "ECP";
    private static final String VXC_PREFIX = "VXC";
    /**
     * Key in Properties or local User Data that specifies what mode is set. Values should be
     * "softphone" or "deskphone".
     */
    private static final String PHONE_MODE_KEY = "phone.mode";
    /**
     * Stored values of PHONE_MODE_KEY. processProperties matches them case-sensitively, and any
     * other stored value leaves the mode as it was.
     */
    private static final String SOFTPHONE_MODE = "softphone";
    private static final String DESKPHONE_MODE = "deskphone";
    /** Key for storing the selected device in when in Deskphone Mode */
    private static final String SELECTED_DESKPHONE_DEVICE_KEY = "phone.deskphone.device";
    /** Key for storing the selected device in when in Softphone Mode */
    private static final String SELECTED_SOFTPHONE_DEVICE_KEY = "phone.softphone.device";
    /** Prefix for properties that are associated with phone settings */
    public static final String PHONE_KEY = "phone";
    /**
     * Prefix for properties that are associated with line appearance. PHONE_KEY + deviceName + "."
     * + DEFAULT_LINEID_KEY
     */
    public static final String DEFAULT_LINEID_KEY = "lineId";
    /**
     * Key suffix for aliases. Device aliases are stored as phone.<device>.alias and line aliases
     * as phone.<device>.<lineId>.alias.
     */
    public static final String ALIAS = "alias";
    static final String CUPC_TYPE = "Cisco Unified Personal Communicator";
    static final String CSF_TYPE = "Cisco Unified Client Services Framework";
    static final String CSF_OLD_TYPE = "Client Services Framework";
    static final String CSF_ORIGINAL_TYPE = "Client Services Core";
    /**
     * Video termination system-info key and its two values. SetModeThread writes cast for
     * deskphone mode and sip for softphone mode.
     */
    private static final String VC_MODE = "vt.ccMode";
    private static final String VC_MODE_SIP = "sip";
    private static final String VC_MODE_CAST = "cast";
    /**
     * SRST option value, compared ignoring case, that isSRSTConfigured accepts as proof of a
     * fallback gateway even when no SIP address is set.
     */
    private static final String SRST_USE_DEFAULT_GATEWAY = "Use Default Gateway";
    /**
     * Why a ReinitializeThread runs. Only Initialize skips the detach and the device-list refetch;
     * every other reason rebuilds both before reconnecting.
     */
    private enum InitializeReason {
        Initialize,
        SRST_Failback,
        AuthenticationFailure,
        IPAddressChange
    };
    private ConfigServiceCore _configService = null;
    private SystemServiceCore _systemService = null;
    /**
     * Hands out providers by ProviderType. Attachments made here for the deskphone, SSO or
     * device-list provider are undone with detachFromProvider using the same type.
     */
    private ProviderManager providerManager;
    /**
     * Non-null only while deskphone mode is attached: attachToProvider sets it and
     * detachFromProviders clears it.
     */
    private DeskphoneProviderImpl deskphoneProvider;
    /**
     * Sub-provider taken from deskphoneProvider in startProvider; it carries the CTI connection
     * and device events. It stays null in softphone mode and after a detach, which is why the
     * enable and disable helpers test it for null.
     */
    private DeviceSubProvider deviceSubProvider;
    /**
     * Latest admin config. getConfiguration refreshes it, onCallback replaces it wholesale, and
     * processProperties reuses it to recompute the CTI settings.
     */
    private CDSConfigData cdsConfigData;
    private SSOProvider ssoProvider;
    /**
     * Set once init has registered its listeners. init returns early while this is true, and
     * destroy clears it.
     */
    private boolean springInitialized = false;
    /**
     * True from initialize until unsubscribe or destroy. The attach, start and detach steps do
     * nothing while it is false.
     */
    private boolean initialized = false;
    /**
     * Set when the server rejected the credentials during a device fetch or a CTI connect.
     * userCredentialsSet reads it to start a reinitialization with the new credentials, and
     * populateDeviceList clears it before each fetch.
     */
    private boolean authFailure = false;
    /**
     * Records that a client asked for device selection events, so providerInService can turn them
     * on again on the sub-provider each time it comes back in service.
     */
    private boolean deviceSelectionEventsEnabled = false;
    /**
     * autoTetheredDeviceSelectionMode is the admin switch for following the tethered deskphone;
     * this field is the runtime flag. It is turned off when the user picks another device while
     * the tethered one is usable. It comes back on after a mode change, or when a tethered report
     * matches the current deskphone.
     */
    private boolean autoTetheredDeviceSelectionEnabled = true;
    private boolean autoTetheredDeviceSelectionMode = false;
    /**
     * CTI server addresses from admin config. Each keeps its previous value when the config leaves
     * it blank.
     */
    private String ctiGateway = null;
    private String ctiGatewayBackup = null;
    /**
     * After updateCtiGatewayJTAPIDownloadPort runs, this holds a port number in the range 1-65535
     * as text. It is 80 when no port, or an invalid one, is configured.
     */
    private String ctiGatewayJtapiLibDownloadPort = null;
    /**
     * updateCtiGatewayConfig only ever sets this to true.
     */
    private boolean useCUCMGroupForCti = false;
    private boolean cucmSSOEnabled = false;
    /**
     * Provider used to fetch the device list: UDS when the config says UDS ignoring case,
     * otherwise CCMCIP. populateDeviceList refuses SSO with anything but UDS.
     */
    private ProviderType deviceProviderType;
    private PhoneServiceCoreImpl phoneService;
    private CtiLibLoader ctiLibLoader;
    private DeviceProducer producer;
    /**
     * One selected device per mode, so that switching modes brings back the device last used in
     * that mode. getCurrentDevice picks one of them by the producer's published mode.
     */
    private String currentDeskphoneSelectedDevice = NO_DEVICE;
    private String currentSoftphoneSelectedDevice = NO_DEVICE;
    /**
     * Last device chosen by automatic tethered selection. selectDeviceAndLine compares it with the
     * current deskphone to tell whether the user is moving away from the tethered phone.
     */
    private String lastTetheredDeskphoneDevice = NO_DEVICE;
    /**
     * Set through setCastServerConnected. A manual selection only turns automatic tethered
     * selection off while this is true.
     */
    private boolean castServerConnected = false;

    /**
     * Must be injected before setConfigService, which pushes the excluded-device lists into this
     * producer.
     */
    public void setDeviceProducer(DeviceProducer deviceProducer) {
        this.producer = deviceProducer;
    }

    /** {@inheritDoc} */
    public DeviceProducer getDeviceProducer() {
        return producer;
    }

    public void setCtiLibLoader(CtiLibLoader ctiLibLoader) {
        this.ctiLibLoader = ctiLibLoader;
    }

    public void setProviderManager(ProviderManager providerManager) {
        this.providerManager = providerManager;
    }

    /**
     * The argument must be a PhoneServiceCoreImpl; any other implementation fails the cast with
     * ClassCastException.
     */
    public void setPhoneService(PhoneServiceCore phoneService) {
        this.phoneService = (PhoneServiceCoreImpl) phoneService;
    }

    public void setConfigService(ConfigServiceCore configService) {
        this._configService = configService;

        // Passing null clears the service and leaves the producer's excluded lists untouched.
        // Otherwise the lists feed producer.isDeviceExcluded, which startProvider consults.
        if (_configService != null) {
            producer.setExcludedDeviceList(configService.fetchExcludedDeviceList());
            producer.setExcludedDeviceListPrefix(configService.fetchExcludedPrefixDeviceList());
        }
    }

    public void setSystemService(SystemServiceCore systemService) {
        this._systemService = systemService;
    }

    /**
     * Service-side mode, set by init, processProperties and setPhoneMode. It is kept apart from
     * the producer's published mode, which getCurrentDevice and the provider steps use, so the two
     * can differ while a mode change is running.
     */
    private PhoneModeCore phoneMode = PhoneModeCore.Unknown;
    /**
     * Worker thread that holds deviceChangeSema for a mode change, a reinitialization or a
     * SelectDeviceThread. startDeviceChangeThread compares the current thread against it to run
     * nested selections inline.
     */
    private Thread deviceChangeThread;
    /**
     * This semaphore is used to synch the activity of setting the mode, selecting a device and
     * turning off capabilities over the FacadeIdDevice interfaces.
     */
    private Semaphore deviceChangeSema = new Semaphore(1, true);
    /**
     * True between providerResumed(false) and providerResumed(true). While set, removing the
     * current device does not trigger picking a replacement.
     */
    private boolean handlingResume = false;

    /**
     * Reloads the admin values (CTI, CSF control in deskphone mode, SSO, provider type) and then
     * the local user properties. The admin part comes first because processProperties reuses
     * cdsConfigData. A CoreException from the reads is rethrown wrapped in
     * ServiceInternalErrorCoreException.
     */
    private void getConfiguration() {

        try {
            cdsConfigData = _configService.readAllAdminValues(ClientID.ANY_SERVICE_CLIENTID);
            updateCtiGatewayConfig(cdsConfigData);
            updateAllowCsfDeviceControlInDeskphoneConfig(cdsConfigData);
            updateSSOConfig(cdsConfigData);
            updateDeviceProviderType(cdsConfigData);

            LocalUserConfigDataCore userConfigData = _configService.readAllLocalValues(ClientID.DEVICE_SERVICE_CLIENTID);
            processProperties(userConfigData.getData());
        } catch (CoreException ex) {
            throw new ServiceInternalErrorCoreException("Failed to read local user data!", ex);
        }
    }

    /**
     * Credentials stored for the phone service. populateDeviceList treats a null result as a
     * missing user name.
     */
    private CredentialsDataCore getPhoneCredentials() {
        return _systemService.getSpecificServiceCredentials(CredentialsType.PHONE_SERVICE);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.uc.core.broker.phone.device.DeviceServiceCore#getPhoneControlDeviceName()
     */
    public String getPhoneControlDeviceName() {
        // Returns the deskphone selection whatever the current mode is.
        return currentDeskphoneSelectedDevice;
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.uc.core.broker.phone.device.DeviceServiceCore#getSoftphoneDeviceName()
     */
    public String getSoftphoneDeviceName() {
        return currentSoftphoneSelectedDevice;
    }

    /**
     * Only an authentication failure recorded after initialization triggers a reconnect. With no
     * recorded failure, a credential update does nothing here.
     */
    public void userCredentialsSet() {
        logger.info("User set Creds initialize = " + initialized + " authFailure = " + authFailure);

        if (initialized && authFailure) {
            startReinitializeThread(InitializeReason.AuthenticationFailure);
        }
    }

    /**
     * Only deskphone mode needs a provider attached here; softphone mode works from the device
     * list alone. An existing deskphone attachment is reused.
     */
    private void attachToProvider() {
        synchronized (producer) {
            if (!initialized) {
                logger.info("Can not attach to provider, service is not initialized.");
                return;
            }

            logger.info("Attaching provider");

            if (producer.getPhoneMode().equals(PhoneModeCore.Deskphone)) {
                if (deskphoneProvider == null) {
                    deskphoneProvider = (DeskphoneProviderImpl) providerManager.attachToProvider(ProviderType.DeskphoneProviderType);
                }
            }
        }
    }

    /**
     * Runs on a worker thread after attachToProvider, holding the producer monitor. In deskphone
     * mode it resets each known device to unknown, clears the phone service's device, loads the
     * CTI library for the servers, registers for device events and connects with SSO or the stored
     * credentials; device states then arrive through the listener callbacks. In softphone mode it
     * republishes every device as available or not allowed and then picks a device.
     */
    private void startProvider() throws PhoneProviderException {
        synchronized (producer) {
            logger.info("Starting Provider.");

            if (!initialized) {
                logger.info("Can not start provider, service is not initialized.");
                return;
            }

            if (producer.getPhoneMode().equals(PhoneModeCore.Deskphone)) {
                logger.info("Starting Deskphone provider.");
                //
                // connect to the deskphone provider
                //
                String ctiAddresses = getCtiAddresses(ctiGateway, ctiGatewayBackup, useCUCMGroupForCti);

                boolean hasSoftphone = false;
                List<DeviceInfo> devices = producer.getDevices();

                // Every device is marked unknown until the CTI provider reports it. Softphone mode
                // is reported as supported only if at least one CSF device is in the list.
                for (DeviceInfo device : devices) {
                    if (isSoftphone(device.getDeviceType())) {
                        hasSoftphone = true;
                    }

                    producer.onDeviceStateChange(device.getDeviceName(), DeviceStateCore.UNKNOWN, DeviceAvailabilityCore.UNKNOWN);
                }

                // Clears the phone service's device, passing false as the last argument, before
                // the CTI connection is built. setSelectedDeviceInPhoneService later passes the
                // real device with true.
                phoneService.changeDevice(PhoneModeCore.Unknown, "", LineIdCore.NO_LINE, false);

                producer.setSoftphoneModeSupported(hasSoftphone);

                // Loads the CTI library matching these server addresses, fetched over the
                // configured download port, before the sub-provider is taken and connected.
                ctiLibLoader.loadVersionSpecificCtiLib(ctiAddresses, getCtiGatewayJtapiLibDownloadPort());

                deviceSubProvider = deskphoneProvider.getDeviceSubProvider();

                logger.debug("Adding DeviceService as listener for all device events.");
                // The listener is registered before connect, so the devices and the
                // providerInService call reported during connection reach this service.
                deviceSubProvider.addDeviceEventsListener(this);

                if (logger.isDebugEnabled()) {
                    logger.debug("Connecting with " + (cucmSSOEnabled ? "sso token" : "userName: '" + phoneService.getUserName() + "'")
                                    + ", and CTI Gateway: " + ctiGateway + " and CTI Gateway Backup: " + ctiGatewayBackup);
                }

                try {
                    // With SSO the connection uses token credentials from the SSO provider, which
                    // is attached on first use and released in detachFromProviders.
                    if (cucmSSOEnabled) {
                        if (ssoProvider == null) {
                            ssoProvider = (SSOProvider) providerManager.attachToProvider(ProviderType.SSOProviderType);
                        }
                        deviceSubProvider.connect(ctiAddresses, new CUCMCredentials(ssoProvider));
                    } else {
                        CredentialsDataCore creds = getPhoneCredentials();
                        String cucmUserName = creds.getUsername();
                        // Unlike populateDeviceList, only the user name is checked here; the
                        // password is passed on unchecked.
                        if (StringUtils.isBlank(cucmUserName)) {
                            throw new InvalidParameterCoreException("CUCM User Name", "null");
                        }
                        String cucmPassword = creds.getPassword();
                        deviceSubProvider.connect(ctiAddresses, new CUCMCredentials(cucmUserName, cucmPassword));
                    }
                } catch (InvalidCredentialsCoreException credsEx) {
                    // Ensure we track this as a failure
                    authFailure = true;
                    // Rethrow the exception
                    throw credsEx;
                }
            } else {
                logger.info("Starting Softphone provider.");
                List<DeviceInfo> devices = producer.getDevices();

                boolean currentDeviceFound = false;
                for (DeviceInfo device : devices) {
                    // Reset line and state information before republishing the device
                    device.clearLineDescriptions();
                    device.setDeviceState(DeviceStateCore.UNKNOWN);

                    boolean softphone = isSoftphone(device.getDeviceType());
                    // Example: with CSF1 (a softphone, not excluded) and SEP1 (a deskphone), CSF1
                    // becomes AVAILABLE and SEP1 NOT_ALLOWED. currentDeviceFound is true only if
                    // CSF1 is the stored softphone selection. An excluded softphone keeps whatever
                    // availability it had.
                    if (softphone) {
                        if (!producer.isDeviceExcluded(device)) {
                            device.setAvailability(DeviceAvailabilityCore.AVAILABLE);
                            if (device.getDeviceName().equals(currentSoftphoneSelectedDevice)) {
                                currentDeviceFound = true;
                            }
                        }
                    } else {
                        device.setAvailability(DeviceAvailabilityCore.NOT_ALLOWED);
                    }

                    producer.onProviderDeviceUpdate(device);
                }

                // Starts an asynchronous selection of the stored device, or else of the first
                // available and selectable one.
                selectDeviceInStartProvider(currentDeviceFound);

                producer.setSoftphoneModeSupported(true);
            }
        }
    }

    /**
     * Builds the comma-separated CTI server list passed to the library loader and to connect. With
     * useCUCMGroupForCti and a call manager group in the device's TFTP config, the group's
     * priority 0 and 1 members replace both arguments. Example: primary A and secondary B give
     * A,B; primary A and secondary a give A; blank primary and secondary B give B. Both blank
     * throws InvalidParameterCoreException for the CTI gateway key.
     */
    public String getCtiAddresses(String primaryServer, String secondaryServer, boolean useCUCMGroupForCti) {
        if (useCUCMGroupForCti) {
            PhoneConfig phoneConfig = getPhoneConfig();
            if (phoneConfig != null && phoneConfig.getDevicePool() != null && phoneConfig.getDevicePool().getCallManagerGroup() != null) {
                CallManagerGroup cmGroup = phoneConfig.getDevicePool().getCallManagerGroup();
                List<CUCMMember> cmMembers = cmGroup.getMembers();
                if (cmMembers != null) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("using CTI values from TFTP config file");
                    }
                    // Both servers are reset. A group with no priority-1 member therefore yields
                    // no backup, and one with neither priority throws below.
                    secondaryServer = "";
                    primaryServer = "";
                    for (CUCMMember cmMember : cmMembers) {
                        // If several members share a priority, the last one in the list wins.
                        if (cmMember.getPriority() == 0) {
                            primaryServer = cmMember.getCallManager().getProcessNodeName();
                        }

                        if (cmMember.getPriority() == 1) {
                            secondaryServer = cmMember.getCallManager().getProcessNodeName();
                        }
                    }
                }
            } else {
                logger.warn("No Phone Config found when trying to use CUCMGroup for CTI");
            }
        }

        // sets the primary anyway,rather than string "null"
        String ctiAddresses = primaryServer;
        if (StringUtils.isBlank(ctiAddresses)) {
            if (StringUtils.isNotBlank(secondaryServer)) {
                ctiAddresses = secondaryServer;
            } else {
                throw new InvalidParameterCoreException(AdminDataKeys.CTI_GATEWAY.name(), "null");
            }
        } else {
            if (StringUtils.isNotBlank(secondaryServer) && !StringUtils.equalsIgnoreCase(primaryServer, secondaryServer)) {
                ctiAddresses += "," + secondaryServer;
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug("ctiAddresses : " + ctiAddresses);
        }

        return ctiAddresses;
    }

    /**
     * Chooses the device whose TFTP config holds the call manager group. Order: the selected
     * deskphone, then the first non-softphone device in the list, then the selected softphone.
     * Returns NO_DEVICE when none of these exists.
     */
    String getDeviceNameForTFTPConfig() {
        String deviceName = currentDeskphoneSelectedDevice;
        if (NO_DEVICE.equals(deviceName)) {
            List<DeviceInfo> devices = producer.getDevices();
            for (DeviceInfo device : devices) {
                if (!isSoftphone(device.getDeviceType())) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("No deskphone device selected, using device: " + device.getDeviceName());
                    }
                    deviceName = device.getDeviceName();
                    break;
                }
            }
            if (NO_DEVICE.equals(deviceName) && !NO_DEVICE.equals(currentSoftphoneSelectedDevice)) {
                if (logger.isDebugEnabled()) {
                    logger.debug("no deskphone device found, using softphone device: " + currentSoftphoneSelectedDevice);
                }
                deviceName = currentSoftphoneSelectedDevice;
            }
        } else if (logger.isDebugEnabled()) {
            logger.debug("using deskphone device : " + deviceName);
        }
        return deviceName;
    }

    /**
     * Returns null when no device name is available or both lookups fail. A failure on a deskphone
     * name is retried once with the selected softphone, provided that is a different device.
     */
    PhoneConfig getPhoneConfig() {
        PhoneConfig phoneConfig = null;
        String deviceNameToUse = getDeviceNameForTFTPConfig();
        if (!NO_DEVICE.equals(deviceNameToUse)) {
            try {
                phoneConfig = _configService.getPhoneConfig(deviceNameToUse);
            } catch (CoreException ex) {
                logger.warn("Failed to get a phone config for " + deviceNameToUse + " : " + ex.getMessage());
                if (!deviceNameToUse.equals(currentSoftphoneSelectedDevice) && !NO_DEVICE.equals(currentSoftphoneSelectedDevice)) {

                    try {
                        if (logger.isDebugEnabled()) {
                            logger.debug("attempting to use softphone device: " + currentSoftphoneSelectedDevice);
                        }
                        phoneConfig = _configService.getPhoneConfig(currentSoftphoneSelectedDevice);
                    } catch (CoreException ex2) {
                        logger.error("Failed to get phone config for softphone device: " + currentSoftphoneSelectedDevice + " : "
                                        + ex2.getMessage());
                    }
                }
            }
        } else {
            logger.warn("No device available to get TFTP config for");
        }
        return phoneConfig;
    }

    String getCtiGatewayJtapiLibDownloadPort() {
        return ctiGatewayJtapiLibDownloadPort;
    }

    /**
     * Decides whether a configured gateway value counts toward the producer's CTI-configured flag.
     */
    public static boolean isCTIServerNotBlank(String ctiGateway) {
        // some times it sets "/f" as CTI gateway backup
        return StringUtils.isNotBlank(ctiGateway) && !ctiGateway.equals("/f");
    }

    /**
     * Any value other than true ignoring case, including a missing one, turns CUCM SSO off.
     */
    private void updateSSOConfig(CDSConfigData config) {
        String cucmSSOEnabled = config.getAdminValue(AdminDataKeys.SSO_ENABLED_CUCM);
        logger.info("cucmSSOEnabled : " + cucmSSOEnabled);

        if (StringUtils.equalsIgnoreCase("true", cucmSSOEnabled)) {
            this.cucmSSOEnabled = true;
        } else {
            this.cucmSSOEnabled = false;
        }
    }

    private void updateDeviceProviderType(CDSConfigData config) {
        String deviceProviderType = config.getAdminValue(AdminDataKeys.DEVICE_PROVIDER_TYPE);
        logger.info("deviceProviderType : " + deviceProviderType);

        if (StringUtils.equalsIgnoreCase("UDS", deviceProviderType)) {
            this.deviceProviderType = ProviderType.UDSProviderType;
        } else {
            this.deviceProviderType = ProviderType.CCMCIPProviderType;
        }
    }

    /**
     * Called from getConfiguration and again at the end of processProperties. The producer is told
     * a CTI server exists when either gateway passes isCTIServerNotBlank or the call manager group
     * is used.
     */
    void updateCtiGatewayConfig(CDSConfigData config) {
        if (StringUtils.isNotBlank(config.getAdminValue(AdminDataKeys.CTI_GATEWAY))) {
            ctiGateway = config.getAdminValue(AdminDataKeys.CTI_GATEWAY);
            logger.info("Cti Gateway " + ctiGateway);
        } else {
            logger.info("Cti Gateway not set in config");
        }

        if (StringUtils.isNotBlank(config.getAdminValue(AdminDataKeys.CTI_GATEWAY_BACKUP))) {
            ctiGatewayBackup = config.getAdminValue(AdminDataKeys.CTI_GATEWAY_BACKUP);
            logger.info("CTI Gateway  Backup " + ctiGatewayBackup);
        } else {
            logger.info("CTI Gateway Backup not set in config");
        }

        if ("true".equalsIgnoreCase(config.getAdminValue(AdminDataKeys.USE_CUCM_GROUP_FOR_CTI))) {
            useCUCMGroupForCti = true;
            logger.info("using CUCM Group for CTI Server information");
        }

        /* Update the value of custom JTAPI download port too */
        updateCtiGatewayJTAPIDownloadPort(config);

        producer.setCTIServerConfigured(isCTIServerNotBlank(ctiGateway) || isCTIServerNotBlank(ctiGatewayBackup) || useCUCMGroupForCti);
    }

    /**
     * Example: 8080 is kept; 0, 70000 or abc become 80 with a warning; a blank value becomes 80
     * without one.
     */
    private void updateCtiGatewayJTAPIDownloadPort(CDSConfigData config) {
        if (StringUtils.isNotBlank(config.getAdminValue(AdminDataKeys.CTI_GATEWAY_JTAPI_LIB_PORT))) {
            ctiGatewayJtapiLibDownloadPort = config.getAdminValue(AdminDataKeys.CTI_GATEWAY_JTAPI_LIB_PORT);

            if (!isPortStringCorrectlyFormed(ctiGatewayJtapiLibDownloadPort)) {
                ctiGatewayJtapiLibDownloadPort = "80";

                logger.warn("Setting JTAPI Download Port Number to Default Port 80");
            }

            logger.info("Cti Gateway JTAPI Library Download Port" + ctiGatewayJtapiLibDownloadPort);
        } else {
            ctiGatewayJtapiLibDownloadPort = "80";

            logger.debug("No custom JTAPI port is configured, using default http download port 80");
        }
    }

    /**
     * Checks if port string is a number in the range 1-65535
     * 
     * @param port the port string to check
     * @return true if the port is a number in the valid TCP port range
     */
    private boolean isPortStringCorrectlyFormed(String port) {
        int intPort = 0;
        try {
            intPort = Integer.parseInt(port);
        } catch (NumberFormatException ex) {
            logger.warn("JTAPI Download Port Number of \"" + port + "\" is not a number!!");
            return false;
        }

        if (intPort <= 0 || intPort >= 65536) {
            logger.warn("JTAPI Download Port Number of " + intPort + " is not in the correct TCP port range between 1-65535");
            return false;
        }

        // It is a number in the correct range
        return true;
    }

    /**
     * Only true, ignoring case, lets the producer allow CSF device control in deskphone mode. An
     * absent or different value turns it off.
     */
    private void updateAllowCsfDeviceControlInDeskphoneConfig(CDSConfigData config) {
        String allowCsfDeviceControlInDeskphone = config.getAdminValue(AdminDataKeys.ALLOW_CSF_DEVICE_CONTROL_IN_DESKPHONE_MODE);
        logger.info("AllowCsfDeviceControlInDeskphone : " + allowCsfDeviceControlInDeskphone);

        if (StringUtils.equalsIgnoreCase("true", allowCsfDeviceControlInDeskphone)) {
            producer.setAllowCsfDeviceControlInDeskphone(true);
        } else {
            producer.setAllowCsfDeviceControlInDeskphone(false);
        }
    }

    /**
     * This selects the current device in a region were the lock is held. If there is no device or
     * not available, find the first available device.
     * 
     * @param deviceFound whether the current device was found in the list or not.
     */
    private void selectDeviceInStartProvider(boolean deviceFound) {
        String deviceToSelect = getCurrentDevice();
        logger.debug("Selected device of " + deviceToSelect + " is found = " + deviceFound);

        // Example: the stored CSF1 is gone and CSF2 is available and selectable, so CSF2 is
        // selected. If nothing is selectable and CSF1 was stored,
        // UnknownSelectedDeviceCoreException is published and NO_DEVICE is selected. If nothing
        // was stored and nothing is selectable, NO_DEVICE is selected with no error.
        if (!deviceFound) {
            boolean foundAnotherDevice = false;

            List<DeviceInfo> devices = producer.getDevices();

            for (DeviceInfo device : devices) {
                if (device.getAvailability().equals(DeviceAvailabilityCore.AVAILABLE) && producer.deviceSelectable(device.getDeviceName())) {
                    foundAnotherDevice = true;
                    deviceToSelect = device.getDeviceName();
                    break;
                }
            }

            if (!foundAnotherDevice && !deviceToSelect.equals(NO_DEVICE)) {
                logger.warn("Failed to find device " + deviceToSelect);
                producer.onError(new UnknownSelectedDeviceCoreException(deviceToSelect, "Selected Device is not associated to the user: "
                                + deviceToSelect));
                deviceToSelect = NO_DEVICE;
            }
        }

        // The selecting of a device is done in its own thread (since it can take some time)
        startDeviceChangeThread(deviceToSelect);
    }

    /**
     * Reverses attach and start. It removes the event listener, marks every device unknown and not
     * allowed, then disconnects and detaches the deskphone provider. The listener goes first, so
     * events raised by the disconnect are not delivered here.
     */
    private void detachFromProviders() {
        synchronized (producer) {
            if (!initialized) {
                logger.info("Can not detach from provider, service is not initialized.");
                return;
            }

            logger.info("Detaching provider");
            if (producer.getPhoneMode().equals(PhoneModeCore.Deskphone)) {
                if (deviceSubProvider != null) {
                    deviceSubProvider.removeDeviceEventsListener(this);
                }
            }

            List<DeviceInfo> devices = producer.getDevices();

            for (DeviceInfo device : devices) {
                producer.onDeviceStateChange(device.getDeviceName(), DeviceStateCore.UNKNOWN, DeviceAvailabilityCore.NOT_ALLOWED);
            }

            if (producer.getPhoneMode().equals(PhoneModeCore.Deskphone)) {
                if (deviceSubProvider != null) {
                    deviceSubProvider.disconnect();

                    deviceSubProvider = null;
                }

                if (deskphoneProvider != null) {
                    providerManager.detachFromProvider(ProviderType.DeskphoneProviderType);
                    deskphoneProvider = null;
                }
            }
        }

        // Released after the monitor is left. The SSO provider may have been attached by either
        // startProvider or populateDeviceList.
        if (ssoProvider != null) {
            providerManager.detachFromProvider(ProviderType.SSOProviderType);
            ssoProvider = null;
        }
    }

    /**
     * Reloads configuration before registering, so the snapshot sent to the new client carries the
     * stored mode and selections. An error from reading configuration propagates before the client
     * is subscribed.
     */
    public void subscribe(ClientID clientID) {
        if (logger.isDebugEnabled()) {
            logger.debug("Client subscribe " + clientID);
        }

        getConfiguration();

        synchronized (producer) {
            producer.subscribe(clientID);

            producer.sendSnapshot();
        }
    }

    /**
     * This will get all the devices associated to the end user. It will then attach to the provider
     * and connect to it.
     */
    public void initialize(ClientID coreClientId) {
        // Requires a prior subscribe. The first call fetches the device list synchronously on the
        // caller's thread, then hands attach and start to a ReinitializeThread with reason
        // Initialize. Later calls only log.
        synchronized (producer) {
            if (!producer.hasSubscriptions()) {
                throw new SubscriptionDoesNotExistCoreException(coreClientId);
            }

            if (!initialized) {
                populateDeviceList();

                // Set before the thread starts, because attachToProvider and startProvider do
                // nothing while it is false.
                initialized = true;

                // Monitor for any changes in the user's credentials
                _systemService.addCredentialListener(this);

                // May block for up to INIT_WAIT_TIME waiting for the device-change permit. On
                // timeout it throws DeviceNotSelectableCoreException, with initialized already
                // true.
                startReinitializeThread(InitializeReason.Initialize);
            } else {
                logger.info("Device Service is already initialize.");
            }
        }
    }

    public void unsubscribe(ClientID clientID) {
        if (logger.isDebugEnabled()) {
            logger.debug("Client unsubscribe " + clientID);
        }

        synchronized (producer) {
            // Teardown happens only when the producer returns true for this unsubscribe. A failure
            // while detaching is logged, so the flags and producer state are reset regardless.
            if (producer.unsubscribe(clientID)) {
                try {
                    detachFromProviders();
                } catch (Throwable t) {
                    logger.warn("Failed to detachProviders during unsubscribe.", t);
                }
                initialized = false;
                deviceSelectionEventsEnabled = false;

                producer.clear();
            }
        }
    }

    public void refresh(ClientID clientID) {
        if (logger.isDebugEnabled()) {
            logger.debug("Client refresh " + clientID);
        }

        producer.refresh(clientID);
    }

    /**
     * Validates on the caller's thread, so capability and selectability errors are thrown to the
     * caller. The switch itself runs later in a SelectDeviceThread, and its failures arrive
     * through producer.onError. autoSelectTetheredDevice also reaches this method, using
     * ANY_CLIENT_CLIENTID.
     */
    public synchronized void selectDevice(ClientID coreClientId, String deviceName) {
        if (logger.isDebugEnabled()) {
            logger.debug("Selecting device of " + deviceName);
        }

        synchronized (producer) {
            producer.checkCapability(DeviceServiceCapabilities.SELECT_DEVICE);
            producer.checkSelectableDevice(deviceName);

            // The selecting of a device is done in its own thread (since it can take some time).
            startDeviceChangeThread(deviceName);
        }
    }

    /**
     * Softphone devices reject line selection. The line is stored and marked default at once. It
     * is re-applied to the phone service through a device change only when the device is the
     * current one.
     */
    public void setDefaultLine(ClientID coreClientId, String deviceName, LineIdCore lineId) {
        if (logger.isDebugEnabled()) {
            logger.debug("Selecting default lineId of " + lineId);
        }

        synchronized (producer) {
            producer.checkCapability(DeviceServiceCapabilities.SET_LINE);

            DeviceInfo device = producer.getDevice(deviceName);
            if (device != null && isSoftphone(device.getDeviceType())) {
                throw new LineNotSelectableCoreException(lineId, "Line selection not supported for softphone.");
            }

            setSelectedLine(deviceName, lineId);

            if (getCurrentDevice().equals(deviceName)) {
                startDeviceChangeThread(deviceName);
            }
        }
    }

    public void selectDeviceAndLine(ClientID coreClientId, String deviceName, LineIdCore lineId) {
        if (logger.isDebugEnabled()) {
            logger.debug("Selecting device of " + deviceName + " and lineId of " + lineId);
        }

        synchronized (producer) {
            producer.checkCapability(DeviceServiceCapabilities.SELECT_DEVICE);
            producer.checkCapability(DeviceServiceCapabilities.SET_LINE);
            producer.checkSelectableDevice(deviceName);

            logger.debug("About to turn off auto selection - lastTetDev=" + lastTetheredDeskphoneDevice + ", currentDesk="
                            + currentDeskphoneSelectedDevice + ", castConnected=" + castServerConnected);
            // Moving away while the tethered deskphone is selected, still selectable and the cast
            // server is connected counts as a manual override, so automatic tethered selection is
            // turned off. If the check on that device throws, the flag stays as it was.
            if (lastTetheredDeskphoneDevice.equalsIgnoreCase(currentDeskphoneSelectedDevice) && castServerConnected) {
                try {
                    producer.checkSelectableDevice(currentDeskphoneSelectedDevice);
                    logger.debug("Autoselection mode chaged to OFF, because device " + currentDeskphoneSelectedDevice + " was available");
                    autoTetheredDeviceSelectionEnabled = false;
                } catch (Exception ex) {
                    logger.debug("Autoselection mode remains: " + autoTetheredDeviceSelectionEnabled + ",because device "
                                    + currentDeskphoneSelectedDevice + " was unavailable: " + ex);
                }
            }
            logger.debug("Auto mode is: " + autoTetheredDeviceSelectionEnabled);
            // Stored before the device change starts, so setSelectedDeviceInPhoneService finds
            // this line through getStoredSelectedLine.
            setSelectedLine(deviceName, lineId);

            // The selecting of a device is done in its own thread (since it can take some time).
            startDeviceChangeThread(deviceName);
        }
    }

    /**
     * An unknown device is reported through producer.onError rather than thrown. A null alias is
     * replaced by an empty string before it is stored and published.
     */
    public void setDeviceAlias(ClientID coreClientId, String deviceName, String deviceAlias) {
        if (logger.isDebugEnabled()) {
            logger.debug("Set device " + deviceName + " to alias " + deviceAlias);
        }

        synchronized (producer) {
            producer.checkCapability(DeviceServiceCapabilities.SET_DEVICE_ALIAS);

            DeviceInfo device = producer.getDevice(deviceName);
            if (device == null) {
                producer.onError(new UnknownDeviceCoreException(deviceName, "Unknown device of " + deviceName));
                return;
            }

            String aliasToUse = null;
            if (deviceAlias == null) {
                aliasToUse = "";
            } else {
                aliasToUse = deviceAlias;
            }

            // Persisted before the in-memory device is changed and republished as a CCMCIP update.
            saveDeviceAlias(deviceName, aliasToUse);

            device.setAlias(aliasToUse);
            producer.onCCMCIPDeviceUpdate(device);
        }
    }

    /**
     * Works like setDeviceAlias, but the line must also exist on the device. The device is
     * republished as a provider update, since lines come from the provider.
     */
    public void setLineAlias(ClientID coreClientId, String deviceName, LineIdCore lineId, String lineAlias) {
        if (logger.isDebugEnabled()) {
            logger.debug("Set line " + deviceName + " lineId " + lineId + " to alias " + lineAlias);
        }

        synchronized (producer) {
            producer.checkCapability(DeviceServiceCapabilities.SET_LINE_ALIAS);

            DeviceInfo device = producer.getDevice(deviceName);
            if (device == null) {
                producer.onError(new UnknownDeviceCoreException(deviceName, "Unknown device of " + deviceName));
                return;
            }

            LineDescriptionCore line = device.getLineDescription(lineId);
            if (line == null) {
                producer.onError(new UnknownLineCoreException(deviceName, lineId, "Unknown line of " + deviceName + " lineId of " + lineId));
                return;
            }

            String aliasToUse = null;
            if (lineAlias == null) {
                aliasToUse = "";
            } else {
                aliasToUse = lineAlias;
            }

            saveLineAlias(deviceName, lineId, aliasToUse);

            line.setAlias(aliasToUse);
            producer.onProviderDeviceUpdate(device);
        }
    }


    /*
     * (non-Javadoc)
     * @see
     * com.cisco.uc.core.broker.phone.device.DeviceServiceCore#autoSelectTetheredDevice(java.lang
     * .String)
     */
    @Override
    public void autoSelectTetheredDevice(String tetheredDeviceID) {
        logger.info("Entering autoSelectTetheredDevice: deviceID= " + tetheredDeviceID + ", mode= " + phoneMode + ", currDeskphone= "
                        + currentDeskphoneSelectedDevice + ", enabled= " + autoTetheredDeviceSelectionEnabled + ", mode= "
                        + autoTetheredDeviceSelectionMode);

        // Acts only when the admin switch enables tethered selection. A report of the device
        // already selected as deskphone turns automatic selection back on. A different, non-empty
        // device is selected only while enabled and while the service-side mode is Deskphone.
        // Selection errors are logged, never rethrown.
        if (autoTetheredDeviceSelectionMode) {
            if (tetheredDeviceID.equalsIgnoreCase(currentDeskphoneSelectedDevice)) {
                logger.debug("Changing mode to true");
                autoTetheredDeviceSelectionEnabled = true;
                return;
            } else if (!tetheredDeviceID.isEmpty() && autoTetheredDeviceSelectionEnabled && phoneMode.equals(PhoneModeCore.Deskphone)) {
                logger.info("Auto changing device to: " + tetheredDeviceID);
                lastTetheredDeskphoneDevice = tetheredDeviceID; //store for mode switching
                try {
                    selectDevice(ClientID.ANY_CLIENT_CLIENTID, tetheredDeviceID);
                } catch (CapabilityUnavailableCoreException ex) {
                    logger.info("Unable to select device, no caps: " + ex);
                } catch (DeviceNotSelectableCoreException ex) {
                    logger.info("Unable to select device, device not available: " + ex);
                } catch (Exception ex) {
                    logger.info("Unable to select device, unknown device: " + ex);
                }
            }
        }

        logger.info("Exiting autoSelectTetheredDevice");
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.uc.core.broker.ServiceMain#destroy()
     */
    public void destroy() {
        if (logger.isTraceEnabled()) {
            logger.trace("DeviceServiceCoreImpl: destroy called");
        }
        // Undo the init logging
        logger.info(LoggingUtility.serviceDestroyedOperationLog());

        // Detaches the providers and clears both initialized flags, so a later init registers its
        // listeners again.
        detachFromProviders();
        springInitialized = false;
        initialized = false;
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.uc.core.broker.ServiceMain#init()
     */
    public void init() {
        if (logger.isTraceEnabled()) {
            logger.trace("DeviceServiceCoreImpl: init called");
        }

        // Runs once per springInitialized cycle. It registers this class as the phone service's
        // device notification and through addNADListener and addLUDListener. It then applies the
        // admin startup mode and the tethered-selection switch, and finally subscribes to OS
        // events.
        if (springInitialized) {
            logger.debug("Device Service already init'ed");
            return;
        }

        logger.info(LoggingUtility.serviceInitializedOperationLog());

        phoneService.setDeviceNotification(this);
        _configService.getConfigListenerMgr().addNADListener(this);
        _configService.getConfigListenerMgr().addLUDListener(this);

        springInitialized = true;

        // Read the configuration for the desired startup phone mode
        String csfStartupMode = _configService.readAdminValue(ClientID.ANY_SERVICE_CLIENTID, AdminDataKeys.DESKPHONE_STARTUP_MODE);

        // Only the value 1 forces deskphone mode at startup. This sets the service-side mode,
        // which makes processProperties ignore any stored mode.
        if (StringUtils.isNotEmpty(csfStartupMode)) {
            if (StringUtils.equals(csfStartupMode, "1")) {
                setPhoneMode(PhoneModeCore.Deskphone);
            } else {
                logger.info("The DESKPHONE_STARTUP_MODE registry key is not set");
            }
        }

        // Read the configuration for automatic tethered phone selection
        String tetheredMode = _configService.readAdminValue(ClientID.ANY_SERVICE_CLIENTID, AdminDataKeys.AUTOMATIC_TETHERED_PHONE_SELECTION);

        // Tethered selection stays off unless the key is true, ignoring case.
        if (StringUtils.isNotEmpty(tetheredMode)) {
            if (StringUtils.equalsIgnoreCase(tetheredMode, "true")) {
                autoTetheredDeviceSelectionMode = true;
            } else {
                logger.debug("The AUTOMATIC_TETHERED_PHONE_SELECTION registry key is set to false");
            }
        }
        _systemService.addOSEventListener(this);

    }

    /*
     * (non-Javadoc)
     * @see com.cisco.uc.core.broker.ServiceMain#isInitialized()
     */
    public Boolean isInitialized() {
        return springInitialized;
    }

    /**
     * Notification that the device has been removed. If the current device is removed then we must
     * select a new device.
     */
    public void onDeviceRemoved(String deviceName) {
        if (logger.isDebugEnabled()) {
            logger.debug("onDeviceRemoved received for " + deviceName);
        }

        // The producer drops the device first. If it was the current device and no resume is in
        // progress, a replacement is picked on a separate thread that waits for the device-change
        // permit.
        synchronized (producer) {
            producer.onDeviceRemoved(deviceName);

            if (!handlingResume) {
                if (deviceName.equals(getCurrentDevice())) {
                    startSelectedDeviceNotUsableThread(deviceName, "The selected device of " + deviceName + " has been removed.");
                }
            }
        }
    }

    /**
     * Notification that the device has been added. Note: this does not add the device to the CCMCIP
     * list.
     */
    public void onDeviceAdded(DeviceInfo device) {
        if (logger.isDebugEnabled()) {
            logger.debug("onDeviceAdded received for " + device.getDeviceName());
        }

        deviceAddOrUpdatedInternal(device);
    }

    /**
     * Notification that a device has been updated. Note: this does not update the alias.
     */
    public void onDeviceUpdated(DeviceInfo deviceInfo) {
        if (logger.isDebugEnabled()) {
            logger.debug("onDeviceUpdated " + deviceInfo);
        }

        deviceAddOrUpdatedInternal(deviceInfo);
    }

    /**
     * Shared by the add and update callbacks. An unknown device name first triggers a full refetch
     * through populateDeviceList, which publishes the device with its type and stored alias before
     * this update.
     */
    private void deviceAddOrUpdatedInternal(DeviceInfo deviceInfo) {
        if (!producer.deviceExists(deviceInfo.getDeviceName())) {
            populateDeviceList();

        }

        boolean disableDeviceChangesEvents = false;

        synchronized (producer) {
            // First copy the selected line from the publish to the new version
            DeviceInfo publishedDevice = producer.getDevice(deviceInfo.getDeviceName());
            if (publishedDevice != null) {
                copySelectedLine(publishedDevice, deviceInfo);
            }

            // Make sure we have a selected line before publishing
            boolean defaultLineChanged = autoselectDefaultLine(deviceInfo);

            producer.onProviderDeviceUpdate(deviceInfo);

            String deviceName = deviceInfo.getDeviceName();

            // Three cases. With no current device, an available and selectable one is recorded and
            // applied, and provider selection events are turned off afterwards. If the current
            // device became NOT_ALLOWED, a replacement is searched for on another thread.
            // Otherwise the current device is re-applied only if its default line changed.
            if (getCurrentDevice().equals(NO_DEVICE)) {
                if (deviceInfo.getAvailability().equals(DeviceAvailabilityCore.AVAILABLE) && producer.deviceSelectable(deviceName)) {
                    logger.debug("Autoselecting device of " + deviceName);

                    try {
                        disableDeviceChangesEvents = true;

                        // Can not call select device (we do not want to hold up the thread
                        // during the entire selectDevice). Since we acquired the lock we can
                        // directly set the current device
                        setCurrentDevice(deviceName);

                        startDeviceChangeThread(deviceName);
                    } catch (DeviceNotSelectableCoreException e) {
                        logger.info("Failed to set selected device. " + e);
                    }
                }
            } else if (getCurrentDevice().equals(deviceName) && DeviceAvailabilityCore.NOT_ALLOWED.equals(deviceInfo.getAvailability())) {
                // Reset the current device.
                startSelectedDeviceNotUsableThread(deviceName, "Selected device of " + deviceName + " is no longer allowed.");
            } else {
                if (defaultLineChanged) {
                    if (deviceName.equals(getCurrentDevice())) {
                        startDeviceChangeThread(deviceName);
                    }
                }
            }
        }

        // Runs after the monitor is released. Once a device was autoselected above, provider-side
        // device selection events are turned off.
        if (disableDeviceChangesEvents) {
            deviceSubProvider.disableDeviceSelectionEvents();
        }
    }

    /**
     * Notification that the device state has changed.
     */
    public void onDeviceStateChanged(String deviceName, DeviceStateCore state) {
        if (logger.isDebugEnabled()) {
            logger.debug("onDeviceStateChanged received for " + deviceName + " state " + state);
        }
        producer.onDeviceStateChange(deviceName, state, null);
    }

    /**
     * Used to get the phone mode, selected device, etc. When the CSF is restarted this will get all
     * the values used for tethered mode, etc.
     */
    private void processProperties(Properties properties) {
        String persistedDeskphoneSelectedDevice = "";
        String persistedSoftphoneSelectedDevice = "";

        // Get the selectedDeskphoneDevice
        if (StringUtils.isNotBlank(properties.getProperty(SELECTED_DESKPHONE_DEVICE_KEY))) {
            persistedDeskphoneSelectedDevice = properties.getProperty(SELECTED_DESKPHONE_DEVICE_KEY);
            logger.info("Stored Deskphone Device " + persistedDeskphoneSelectedDevice);
        } else {
            logger.info("No Stored Deskphone Device found");
        }

        // Get the selectedSoftphoneDevice
        if (StringUtils.isNotBlank(properties.getProperty(SELECTED_SOFTPHONE_DEVICE_KEY))) {
            persistedSoftphoneSelectedDevice = properties.getProperty(SELECTED_SOFTPHONE_DEVICE_KEY);
            logger.info("Stored Softphone Device " + persistedSoftphoneSelectedDevice);
        } else {
            logger.info("No Stored Softphone Device found");
        }

        String propPhoneMode = null;
        // Only use the stored mode while no mode has been set yet
        if (getPhoneMode().equals(PhoneModeCore.Unknown)) {
            propPhoneMode = properties.getProperty(PHONE_MODE_KEY);
        }
        // Set the mode of the CSF
        if (StringUtils.isNotBlank(propPhoneMode) && getPhoneMode() == PhoneModeCore.Unknown) {
            if (propPhoneMode.equals(DESKPHONE_MODE)) {
                setPhoneMode(PhoneModeCore.Deskphone);
                logger.info("Setting mode to " + phoneMode);
            } else if (propPhoneMode.equals(SOFTPHONE_MODE)) {
                setPhoneMode(PhoneModeCore.Softphone);
                logger.info("Setting mode to " + phoneMode);
            } else {
                logger.info("Unknown mode.  Using " + phoneMode);
            }
            producer.onPhoneModeChange(getPhoneMode());
        } else {
            logger.info("No mode found.  Using " + phoneMode);
        }

        if (currentDeskphoneSelectedDevice.equals(NO_DEVICE)) {
            if (StringUtils.isNotBlank(persistedDeskphoneSelectedDevice)) {
                currentDeskphoneSelectedDevice = persistedDeskphoneSelectedDevice;
            }
        }
        if (currentSoftphoneSelectedDevice.equals(NO_DEVICE)) {
            if (StringUtils.isNotBlank(persistedSoftphoneSelectedDevice)) {
                currentSoftphoneSelectedDevice = persistedSoftphoneSelectedDevice;
            }
        }

        // Both selections are published, not only the one for the current mode, so clients learn
        // each mode's device.
        if (!currentDeskphoneSelectedDevice.equals(NO_DEVICE)) {
            producer.onDeviceSelected(PhoneModeCore.Deskphone, currentDeskphoneSelectedDevice);
        }

        if (!currentSoftphoneSelectedDevice.equals(NO_DEVICE)) {
            producer.onDeviceSelected(PhoneModeCore.Softphone, currentSoftphoneSelectedDevice);
        }

        // Ensure the CTI Address is available for the JTAPI Lib Download
        updateCtiGatewayConfig(cdsConfigData);
    }

    /**
     * Passes one changed local value through processProperties. Keys other than the mode and the
     * selected devices only cause the republish and CTI refresh steps there.
     */
    @Override
    public void onUserPrefDataChange(ConfigCRUDDataCore dataObj) {
        logger.debug("Entering onUserPrefDataChange");

        if (logger.isDebugEnabled()) {
            logger.debug("User data change: " + dataObj);
        }
        Properties singleChangedProperty = new Properties();
        // Properties rejects null values; a delete carries none and goes in blank, which
        // processProperties reads as no stored value.
        singleChangedProperty.put(dataObj.getClientSpecifiedKey(), StringUtils.defaultString(dataObj.getValue()));

        processProperties(singleChangedProperty);
        logger.debug("Exiting onUserPrefDataChange.");
    }

    @Override
    public void onUserPrefError(LocalFileConfigError errorObj) {
        logger.debug("Entering onUserPrefError");
    }

    /**
     * Only caches the new admin config. The CTI settings refresh at the next processProperties;
     * SSO, provider type and CSF control refresh at the next getConfiguration.
     */
    @Override
    public void onCallback(Object configData) {
        logger.debug("Entering onCallback for Admin config data");
        this.cdsConfigData = ((CDSConfigData) configData);

        if (logger.isTraceEnabled()) {
            logger.trace("Admin data change: " + cdsConfigData);
        }
        logger.debug("Exiting onCallback.");
    }

    /**
     * Without a config service nothing is stored. Failures are logged rather than thrown, so the
     * caller's in-memory value can differ from what is persisted.
     */
    private void setProperty(String key, String value) {
        if (_configService != null) {
            // Since we don't know if the property exists
            // attempt to create it first and if that fails then see
            // if it exists and it can be updated
            try {
                _configService.createLocalValue(ClientID.DEVICE_SERVICE_CLIENTID, key, value);
            } catch (InvalidParameterCoreException ex) {
                try {
                    _configService.updateLocalValue(ClientID.DEVICE_SERVICE_CLIENTID, key, value);
                } catch (InvalidParameterCoreException ex2) {
                    logger.error("Invalid parameter!  Could not update data property: [" + key + "=" + value + "]", ex2);
                } catch (CoreException coreEx) {
                    logger.error("Could not update local data: [" + key + "=" + value + "]", coreEx);
                }
            } catch (CoreException coreEx) {
                logger.error("Could not create local data: [" + key + "=" + value + "]", coreEx);
            }
        }
    }

    /**
     * Returns null when there is no config service or the read fails; callers treat null as no
     * stored value.
     */
    private String getProperty(String key) {
        if (_configService != null) {
            try {
                return _configService.readLocalValue(ClientID.DEVICE_SERVICE_CLIENTID, key);
            } catch (CoreException coreEx) {
                logger.debug("Could not read local data: [" + key + "]  -- " + coreEx);
            }
        }

        return null;
    }

    /**
     * Stores the newly selected device for the given phone mode and passes it on to the phone
     * service.
     * 
     * @param phoneMode the phone mode the device is selected for
     * @param newDeviceName the selected device, or NO_DEVICE to clear the selection
     */
    private void setSelectedDeviceInPhoneService(PhoneModeCore phoneMode, String newDeviceName) {
        logger.info("Setting selected device of phoneMode = " + phoneMode + " deviceName = " + newDeviceName);

        if (phoneMode.equals(PhoneModeCore.Deskphone)) {
            if (!currentDeskphoneSelectedDevice.equals(newDeviceName)) {
                currentDeskphoneSelectedDevice = newDeviceName;
                setProperty(SELECTED_DESKPHONE_DEVICE_KEY, newDeviceName);
            } else {
                logger.debug("Selected device did not change.");
            }
        } else {
            if (!currentSoftphoneSelectedDevice.equals(newDeviceName)) {
                currentSoftphoneSelectedDevice = newDeviceName;
                setProperty(SELECTED_SOFTPHONE_DEVICE_KEY, newDeviceName);
            } else {
                logger.debug("Selected device did not change.");
            }
        }

        // Published even when the name did not change, so re-applying a device still produces a
        // selection event.
        producer.onDeviceSelected(phoneMode, newDeviceName);

        LineIdCore selectedLineId = getStoredSelectedLine(newDeviceName);

        // Set the name so it will be used when we attach to the stream provider
        if (deviceSubProvider != null) {
            deviceSubProvider.setSelectedDeviceName(newDeviceName);
        }

        // A real device goes to the phone service with its stored line. Clearing passes Unknown
        // mode and NO_LINE, whatever the caller's mode.
        if (!newDeviceName.equals(NO_DEVICE)) {
            phoneService.changeDevice(phoneMode, newDeviceName, selectedLineId, true);
        } else {
            phoneService.changeDevice(PhoneModeCore.Unknown, "", LineIdCore.NO_LINE, true);
        }
    }

    /**
     * When the provider connects. It should publish the devices associated to the CCMCIP Provider.
     * 
     * @param devices the devices associated to the CCMCIP Provider
     */
    public void providerInService(List<DeviceInfo> devices) {
        // Called by the deskphone sub-provider once it is connected, with its device list. Each
        // reported device gets a default line and is published; devices the producer knows but the
        // provider did not report are marked NOT_ALLOWED. If the current device was reported it is
        // applied again. Otherwise the selection is cleared and provider selection events are
        // turned on so the user can pick a device.
        boolean foundCurrentDevice = false;
        producer.providerInService();

        List<String> deviceNames = new ArrayList<String>();
        for (DeviceInfo device : devices) {
            logger.debug("Adding device " + device.getDeviceName() + " currentDevice " + getCurrentDevice());
            // A device not yet in the CCMCIP list triggers a full refetch; this can happen once
            // for each unknown device.
            if (!producer.deviceExists(device.getDeviceName())) {
                populateDeviceList();
            }

            autoselectDefaultLine(device);

            if (device.getDeviceName().equals(getCurrentDevice())) {
                foundCurrentDevice = true;
            }
            producer.onProviderDeviceUpdate(device);

            deviceNames.add(device.getDeviceName());
        }

        // Need to take care of not allowed
        List<DeviceInfo> producerDevices = producer.getDevices();
        for (DeviceInfo producerDevice : producerDevices) {
            if (!deviceNames.contains(producerDevice.getDeviceName())) {
                producer.onDeviceStateChange(producerDevice.getDeviceName(), null, DeviceAvailabilityCore.NOT_ALLOWED);
            }
        }

        if (foundCurrentDevice) {
            try {
                startDeviceChangeThread(getCurrentDevice());
            } catch (DeviceNotSelectableCoreException e) {
                logger.warn("Failed to set selected device", e);
                producer.onError(e);
            }
        } else {
            logger.info("failed to find selected device.  Choose another one.");
            // An error is published only for a selection that had been stored. With nothing
            // selected before, the clear happens without an error.
            if (!NO_DEVICE.equals(getCurrentDevice())) {
                producer.onError(new UnknownSelectedDeviceCoreException(getCurrentDevice(), "could not find the current device."));
            }

            // The selecting of a device is done in its own thread (since it can take some time).
            startDeviceChangeThread(NO_DEVICE);

            deviceSubProvider.enableDeviceSelectionEvents();
        }

        // Turns client-requested device selection events back on for the newly connected provider.
        if (deviceSelectionEventsEnabled) {
            logger.info("DeviceSelection events are enabled.  Provider is starting up..");
            enableDeviceSelectionEventsInProvider();
        }
    }

    /**
     * When the provider goes out of service.
     */
    public void providerOutOfService() {
        producer.providerOutOfService();

        // The provider's selection events are turned off, but the client's request flag is kept,
        // so providerInService turns them on again.
        if (deviceSelectionEventsEnabled) {
            logger.info("DeviceSelection events are enabled.  Provider is shutting down.");
            disableDeviceSelectionEventsInProvider();
        }
    }

    public void providerResumed(boolean finished) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering providerResume with finished = " + finished);
        }

        // Stays true from the start of a resume (finished false) until its end, suppressing
        // replacement of a removed current device in between.
        handlingResume = !finished;
        producer.providerResumed(finished);
    }

    public void onError(CoreException exception) {
        if (logger.isDebugEnabled()) {
            logger.debug("Sending out error of " + exception.getMessage());
        }
        producer.onError(exception);
    }

    public void setActiveCalls(boolean activeCalls) {
        if (logger.isDebugEnabled()) {
            logger.debug("Setting active calls to " + activeCalls);
        }
        // This flag is what setPhoneMode reads through producer.getActiveCalls to refuse a mode
        // change during calls.
        producer.setActiveCalls(activeCalls);
    }

    public void setShuttingDownOldMode(boolean shuttingDown) {
        if (logger.isDebugEnabled()) {
            logger.debug("Setting shutting down old mode to " + shuttingDown);
        }
        producer.setShuttingDownOldMode(shuttingDown);
    }

    /**
     * Stores the selected line id of the device.
     */
    @Override
    public void saveSelectedLine(String deviceName, LineIdCore lineid) {
        // Stored under phone.<device>.lineId, with the line id in its text form.
        setProperty(getDefaultLineIdKey(deviceName), lineid.getLineIdAsString());
    }

    private void saveDeviceAlias(String deviceName, String deviceAlias) {
        setProperty(getDeviceAliasKey(deviceName), deviceAlias);
    }

    private void saveLineAlias(String deviceName, LineIdCore lineId, String deviceAlias) {
        setProperty(getLineAliasKey(deviceName, lineId), deviceAlias);
    }

    private String getDeviceAlias(String deviceName) {
        return getProperty(getDeviceAliasKey(deviceName));
    }

    String getLineAlias(String deviceName, LineIdCore lineId) {
        return getProperty(getLineAliasKey(deviceName, lineId));
    }

    public void setPhoneMode(ClientID clientId, PhoneModeCore mode) {
        logger.info("Set phone mode " + mode);

        synchronized (producer) {
            producer.checkCapability(DeviceServiceCapabilities.SET_PHONE_MODE);

            // Rejected while calls are active, and a request for Unknown is ignored. A real change
            // takes the device-change permit without waiting, so a change already running makes
            // this throw DeviceNotSelectableCoreException. SetModeThread then detaches, persists
            // and publishes the mode, and starts the provider for the new mode. The service-side
            // mode is set right away, and automatic tethered selection is turned back on.
            if (producer.getActiveCalls()) {
                throw new ActiveCallCoreException("Calls are active.");
            }
            PhoneModeCore newMode = mode;
            if (newMode == PhoneModeCore.Unknown) {
                logger.warn("Mode can not be set to Unknown.  Ignoring request.");
                return;
            }

            if (!producer.getPhoneMode().equals(newMode)) {
                // Start a thread to change the mode, then record the new mode while the lock is
                // still held.
                startModeChangeThread(newMode);
                setPhoneMode(newMode);
                autoTetheredDeviceSelectionEnabled = true;
            } else {
                logger.debug("Mode is the same as currently set " + producer.getPhoneMode());
            }
        }
    }

    public void enableDeviceSelectionEvents(ClientID clientId) {
        // Repeated calls only log. The request is remembered even when no sub-provider exists yet,
        // so providerInService applies it later.
        if (!deviceSelectionEventsEnabled) {
            deviceSelectionEventsEnabled = true;

            enableDeviceSelectionEventsInProvider();
        } else {
            logger.info("Device Selection events are already enabled.");
        }
    }

    private void enableDeviceSelectionEventsInProvider() {
        if (deviceSubProvider != null) {
            deviceSubProvider.enableDeviceSelectionEvents();
        } else {
            logger.info("deviceSubProvider is null, device selection events could not be enabled.");
        }
    }

    public void disableDeviceSelectionEvents(ClientID clientId) {
        if (deviceSelectionEventsEnabled) {
            disableDeviceSelectionEventsInProvider();
            deviceSelectionEventsEnabled = false;
        } else {
            logger.info("Device Selection events are not enabled.");
        }
    }

    private void disableDeviceSelectionEventsInProvider() {
        if (deviceSubProvider != null) {
            deviceSubProvider.disableDeviceSelectionEvents();
        } else {
            logger.info("deviceSubProvider is null, device selection events could not be disabled.");
        }
    }

    /* Line Update events */

    public void onLineAdded(String deviceName, LineDescriptionCore lineDesc) {
        // Adds a line reported by the provider to a known device; unknown device names are
        // ignored. The new line can become the first default line of the device. If that device is
        // current, the phone service receives the line through a device change.
        logger.info("Adding lineId of " + lineDesc.getLineId() + " to device " + deviceName);

        synchronized (producer) {
            DeviceInfo device = producer.getDevice(deviceName);
            if (device != null) {
                device.addLineDescription(lineDesc);
                boolean defaultLineAdded = autoselectDefaultLine(device);

                producer.onProviderDeviceUpdate(device);

                if (defaultLineAdded) {
                    if (deviceName.equals(getCurrentDevice())) {
                        startDeviceChangeThread(deviceName);
                    }
                }
            }
        }
    }

    public void onLineRemoved(String deviceName, LineIdCore lineId) {
        logger.info("Removing lineId of " + lineId + " to device " + deviceName);

        synchronized (producer) {
            DeviceInfo device = producer.getDevice(deviceName);
            if (device != null) {
                // If the removed line was the default, autoselectDefaultLine picks the stored line
                // or the lowest button, and a current device is re-applied. Unknown devices or
                // lines are ignored.
                LineDescriptionCore removedLine = device.removeLineDescription(lineId);

                if (removedLine != null) {
                    if (logger.isInfoEnabled()) {
                        logger.info("LineId " + lineId + " removed from " + deviceName);
                    }

                    boolean defaultLineChanged = autoselectDefaultLine(device);
                    producer.onProviderDeviceUpdate(device);

                    if (defaultLineChanged) {
                        if (deviceName.equals(getCurrentDevice())) {
                            startDeviceChangeThread(deviceName);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the producer's published mode, not the phoneMode field. During a mode change the
     * answer therefore follows whichever mode has been published so far.
     */
    private String getCurrentDevice() {
        switch (producer.getPhoneMode()) {
        case Softphone:
            return currentSoftphoneSelectedDevice;

        case Deskphone:
            return currentDeskphoneSelectedDevice;

        case Unknown:
            return NO_DEVICE;

        default:
            logger.warn("Phone mode not defined " + producer.getPhoneMode().name());
            return NO_DEVICE;
        }
    }

    /**
     * Records and persists a selection without publishing it or informing the phone service;
     * callers follow up with startDeviceChangeThread. Any mode other than Deskphone, Unknown
     * included, writes the softphone slot.
     */
    private void setCurrentDevice(String newDeviceName) {
        if (producer.getPhoneMode().equals(PhoneModeCore.Deskphone)) {
            if (!currentDeskphoneSelectedDevice.equals(newDeviceName)) {
                currentDeskphoneSelectedDevice = newDeviceName;
                setProperty(SELECTED_DESKPHONE_DEVICE_KEY, newDeviceName);
            } else {
                logger.debug("Selected device did not change.");
            }
        } else {
            if (!currentSoftphoneSelectedDevice.equals(newDeviceName)) {
                currentSoftphoneSelectedDevice = newDeviceName;
                setProperty(SELECTED_SOFTPHONE_DEVICE_KEY, newDeviceName);
            } else {
                logger.debug("Selected device did not change.");
            }
        }
    }

    /**
     * Fetches the user's devices from the device provider, using SSO or the credentials from the
     * system service, and publishes them.
     */
    private void populateDeviceList() {
        // Get the configuration values
        getConfiguration();

        synchronized (producer) {
            if (logger.isDebugEnabled()) {
                logger.debug("providerType=[" + deviceProviderType + "]");
            }
            DeviceProvider deviceProvider;
            CUCMCredentials cucmCredentials;

            // SSO tokens work only with the UDS provider, so SSO with any other provider fails
            // before anything is attached.
            if (cucmSSOEnabled && deviceProviderType != ProviderType.UDSProviderType) {
                // The config setting is not set to USE UDS and we need UDS here for SSO.
                // Error out now to prevent using a non-SSO credentials.
                String message = "The config setting DeviceProviderType is not set to 'UDS', this is required for SSO";
                logger.error(message);
                throw new DeviceProviderFailureCoreException(CoreExceptionErrorCode.InvalidDeviceProviderType, message);
            }

            // Retrieve the device provider
            deviceProvider = (DeviceProvider) providerManager.attachToProvider(deviceProviderType);

            if (cucmSSOEnabled) {
                logger.debug("CUCM SSO is enabled");

                // Using the SSO token aspect of the credentials
                if (ssoProvider == null) {
                    ssoProvider = (SSOProvider) providerManager.attachToProvider(ProviderType.SSOProviderType);
                }
                cucmCredentials = new CUCMCredentials(ssoProvider);
            } else {
                // Read credentials from the credential manager
                CredentialsDataCore creds = getPhoneCredentials();

                // With SSO off, both user name and password must be non-blank; each failure throws
                // InvalidParameterCoreException.
                if (creds == null) {
                    throw new InvalidParameterCoreException("CUCM User Name", "null");
                } else {
                    String cucmUserName = creds.getUsername();

                    // Ensure the user name and password are set before passing them on
                    if (StringUtils.isBlank(cucmUserName)) {
                        throw new InvalidParameterCoreException("CUCM User Name", "null");
                    }

                    String cucmPassword = creds.getPassword();
                    if (StringUtils.isBlank(cucmPassword)) {
                        throw new InvalidParameterCoreException("CUCM Password", "null");
                    }

                    cucmCredentials = new CUCMCredentials(cucmUserName, cucmPassword);
                }
            }

            List<Device> devices = null;
            boolean deviceProviderUnreachable = false;
            // Cleared before every fetch, so only a rejection in this attempt counts.
            authFailure = false;
            try {
                devices = deviceProvider.fetchDeviceList(cucmCredentials);

                if (logger.isDebugEnabled()) {
                    logger.debug("Devices : " + devices);
                }

            } catch (DeviceProviderFailureCoreException e) {

                // Only a connect failure is handled here. Invalid credentials also record
                // authFailure and clear the phone service's device; every other code is rethrown.
                if (e.getCode() != CoreExceptionErrorCode.DeviceProviderConnectFailure) {
                    if (e.getCode() == CoreExceptionErrorCode.InvalidCredentials) {
                        // Ensure we track this as a failure
                        authFailure = true;
                        phoneService.changeDevice(PhoneModeCore.Unknown, "", LineIdCore.NO_LINE, false);

                    }
                    // Rethrow the exception since we're not handling it
                    throw e;
                }

                logger.warn("Couldn't connect to any Device Provider host. Sending async error.");
                producer.onError(e);

                deviceProviderUnreachable = true;
            } catch (FallbackToNonSSOConfigCoreException ex) {
                logger.info("Falling back to non SSO config : " + ex.getMessage());
                // Switch the config settings back to the non-SSO values
                cdsConfigData.setAdminValue(AdminDataKeys.SSO_ENABLED_CUCM, "false");
                cdsConfigData.setAdminValue(AdminDataKeys.DEVICE_PROVIDER_TYPE, "CCMCIP");
                _configService.updateAdminConfig(cdsConfigData);

                // Rethrow the exception since we're not handling it
                throw ex;
            }

            // If no connection was made to Unified CM then attempt Device Provider fail-over
            if (deviceProviderUnreachable) {
                // Set currentSoftphoneSelectedDevice, which will allow the user to use softphone
                // mode if they are in SRST.
                logger.warn("Device Provider host is unreachable.  Trying to use the last used softphone device.");

                // With no reachable provider, the last softphone device is kept only if its config
                // names an SRST gateway. The device list then becomes that single CSF device, and
                // softphone mode is forced and persisted.
                if (!isSRSTConfigured(currentSoftphoneSelectedDevice)) {
                    logger.error("Couldn't connect to any Device Provider host and no softphone device is available.");
                    throw new DeviceProviderFailureCoreException(CoreExceptionErrorCode.DeviceProviderConnectFailure,
                                    "Could not connect to Device Provider");
                }

                // We're in SRST -- Override deskphone mode and set softphone mode with a pseudo
                // device.
                logger.warn("Trying to use the last used softphone device:" + currentSoftphoneSelectedDevice);
                producer.setCCMCIPUnreachable(true);
                producer.setSoftphoneModeSupported(true);

                devices = new ArrayList<Device>();

                Device device = new Device();
                device.setName(currentSoftphoneSelectedDevice);
                device.setDescription(CSF_TYPE);
                device.setModel(CSF_TYPE);

                devices.add(device);

                // set as softphone mode..
                setProperty(PHONE_MODE_KEY, SOFTPHONE_MODE);
                producer.onPhoneModeChange(PhoneModeCore.Softphone);
            } else {
                producer.setCCMCIPUnreachable(false);
            }

            if (devices != null) {
                String deviceType;

                // store a preferred softphone device in case there are multiple
                String preferredDeviceName = null;

                // first search through for the preferred softphone device
                for (Device cucmDevice : devices) {

                    deviceType = "";
                    // getModel may return a null. Must check that here
                    if (cucmDevice.getModel() != null) {
                        deviceType = cucmDevice.getModel();
                    }

                    // Make sure the current device is a softphone
                    if (isSoftphone(deviceType)) {

                        // Exclude VXC and ECP devices that are not suitable for softphone
                        if (!cucmDevice.getName().toUpperCase().startsWith(VXC_PREFIX)
                                        && !cucmDevice.getName().toUpperCase().startsWith(ECP_PREFIX)) {
                            preferredDeviceName = cucmDevice.getName();
                        }
                    }
                }

                // Second pass publishes every device with its stored alias. If no softphone is
                // selected yet, the preferred one is chosen, or else the first softphone seen.
                // Example: CSF_A, VXC1 and CSF_B, all CSF models, with nothing stored, select
                // CSF_B.
                for (Device cucmDevice : devices) {

                    DeviceInfo device = new DeviceInfo(cucmDevice.getName());

                    device.setDeviceType(cucmDevice.getModel());

                    device.setDescription(cucmDevice.getDescription());

                    String alias = getDeviceAlias(cucmDevice.getName());
                    device.setAlias(alias);

                    if (isSoftphone(device.getDeviceType())) {
                        producer.setSoftphoneModeSupported(true);

                        if (currentSoftphoneSelectedDevice.equals(NO_DEVICE)) {
                            // The currentSoftphoneSelectedDevice is not set yet.
                            // Set to the preferred Device name, if found earlier
                            if (StringUtils.isNotEmpty(preferredDeviceName)) {
                                currentSoftphoneSelectedDevice = preferredDeviceName;
                                setProperty(SELECTED_SOFTPHONE_DEVICE_KEY, preferredDeviceName);
                            } else {
                                currentSoftphoneSelectedDevice = device.getDeviceName();
                                setProperty(SELECTED_SOFTPHONE_DEVICE_KEY, device.getDeviceName());
                            }
                        }
                    }

                    producer.onCCMCIPDeviceUpdate(device);
                }
            }

            // Detach Device Provider
            providerManager.detachFromProvider(deviceProviderType);

            // Set the beginning mode based on the default set
            if (producer.getPhoneMode().equals(PhoneModeCore.Unknown)) {
                // With no published mode yet, softphone is chosen whenever a softphone device is
                // known, otherwise deskphone. The choice is published and persisted together with
                // the matching selection.
                if (!currentSoftphoneSelectedDevice.equals(NO_DEVICE)) {
                    logger.info("No mode set.  Since softphone device is defined, setting mode to Softphone.");
                    producer.onPhoneModeChange(PhoneModeCore.Softphone);
                    setProperty(PHONE_MODE_KEY, SOFTPHONE_MODE);

                    producer.onDeviceSelected(PhoneModeCore.Softphone, currentSoftphoneSelectedDevice);
                } else {
                    logger.info("No mode set.  Since softphone device is NOT defined, setting mode to Deskphone.");
                    producer.onPhoneModeChange(PhoneModeCore.Deskphone);
                    setProperty(PHONE_MODE_KEY, DESKPHONE_MODE);

                    if (!currentDeskphoneSelectedDevice.equals(NO_DEVICE)) {
                        producer.onDeviceSelected(PhoneModeCore.Deskphone, currentDeskphoneSelectedDevice);
                    }
                }
            }
        }
    }

    private boolean isSRSTConfigured(String deviceName) {
        // Reads the TFTP config of the selected softphone device. An SRST option of Use Default
        // Gateway, or a non-blank first SIP address, counts as configured. Any exception along the
        // way, such as a missing device pool, returns false.
        try {
            if (StringUtils.isBlank(currentSoftphoneSelectedDevice)) {
                logger.error("Couldn't connect to any Device Provider host and no softphone device is available.");
                return false;
            }

            PhoneConfig phoneConfig = _configService.fetchPhoneConfig(currentSoftphoneSelectedDevice);
            if (phoneConfig == null) {
                logger.error("Couldn't connect to any Device Provider host and could not find a softphone config file");
                return false;
            }

            // Check the SRST settings
            SRSTInfo srstInfo = phoneConfig.getDevicePool().getSrstInfo();
            if (StringUtils.equalsIgnoreCase(SRST_USE_DEFAULT_GATEWAY, srstInfo.getSrstOption())) {
                return true;
            }

            if (StringUtils.isNotBlank(srstInfo.getSipIpAddr1())) {
                return true;
            }

            // Didn't find an SRST host
            logger.error("Couldn't connect to any Device Provider host and no SRST host is defined");
            return false;

        } catch (Exception e) {
            logger.error("Couldn't connect to any Device Provider host and received an exception.", e);
            return false;
        }
    }

    /**
     * Exact, case-sensitive match against the three CSF type strings; a null type returns false.
     */
    static public boolean isSoftphone(String deviceType) {
        return CSF_TYPE.equals(deviceType) || CSF_OLD_TYPE.equals(deviceType) || CSF_ORIGINAL_TYPE.equals(deviceType);
    }

    /**
     * Starts a full detach, device-list refetch and reconnect on a ReinitializeThread, blocking
     * the caller for up to INIT_WAIT_TIME.
     */
    public void srstFailback() {
        startReinitializeThread(InitializeReason.SRST_Failback);
    }

    /**
     * Lets other code hold off device changes. On success the change capabilities stay disabled
     * until releaseDeviceChangeLock. Each true result must be matched by exactly one release, or
     * later selections time out.
     */
    public boolean acquireDeviceChangeLock(long timeout, TimeUnit unit) {
        try {
            if (deviceChangeSema.tryAcquire(timeout, unit)) {
                // Disable device change capabilities
                logger.debug("Disabling device change.");
                producer.disableDeviceChangeCaps();
                return true;
            } else {
                logger.warn("Failed to aquire semaphore for device change.");
                return false;
            }
        } catch (InterruptedException ie) {
            logger.warn("InterruptedException caught.", ie);
            return false;
        }
    }

    /**
     * Call only after a successful acquire. A release without one adds a permit to the semaphore,
     * so two changes could then run at once.
     */
    public void releaseDeviceChangeLock() {
        logger.debug("Clearing the disable device change.");
        producer.restoreDeviceChangeCaps();
        deviceChangeSema.release();
    }

    /**
     * Blocks the caller for up to INIT_WAIT_TIME. The permit and the disabled capabilities pass to
     * the thread, whose finally block restores and releases them. On timeout or interrupt the
     * caller gets DeviceNotSelectableCoreException.
     */
    private void startReinitializeThread(InitializeReason initReason) {
        try {
            if (deviceChangeSema.tryAcquire(INIT_WAIT_TIME, TimeUnit.MILLISECONDS)) {
                logger.debug("Starting Thread for reinitialize reason = " + initReason);

                // Disable device change capabilities
                producer.disableDeviceChangeCaps();

                deviceChangeThread = new ReinitializeThread(initReason);
                deviceChangeThread.start();
            } else {
                logger.warn("Failed to reinitialize reason = " + initReason + ".  Failed to get device change semaphore.");
                throw new DeviceNotSelectableCoreException(getCurrentDevice(), "Mode Change is currently running " + getCurrentDevice());
            }
        } catch (InterruptedException e) {
            logger.warn("Failed to reinitialize reason = " + initReason + ".  InterruptedException.");
            throw new DeviceNotSelectableCoreException(getCurrentDevice(), "InterruptedException - " + getCurrentDevice());
        }
    }

    private void startModeChangeThread(PhoneModeCore newMode) {
        // Unlike the reinitialize path this does not wait: if any change holds the permit, it
        // fails at once.
        if (deviceChangeSema.tryAcquire()) {
            logger.debug("Starting Thread for Mode Change");

            // Disable device change capabilities
            producer.disableDeviceChangeCaps();

            deviceChangeThread = new SetModeThread(newMode);
            deviceChangeThread.start();
        } else {
            logger.warn("Failed to set mode of " + newMode + ".  Failed to get device change semaphore.");
            throw new DeviceNotSelectableCoreException(getCurrentDevice(), "Mode Change is currently running " + getCurrentDevice());
        }
    }

    private void startSelectedDeviceNotUsableThread(String notUsableDevice, String reason) {
        // Not gated here; the thread itself waits for the permit.
        Thread selectedDeviceNotUsableThread = new SelectedDeviceNotUsableThread(notUsableDevice, reason);
        selectedDeviceNotUsableThread.start();
    }

    /**
     * A worker that already holds the permit, recorded as deviceChangeThread, applies the change
     * inline, because a new SelectDeviceThread would wait on that same permit until the worker
     * finished. Any other caller gets a new SelectDeviceThread, so the request returns
     * immediately.
     */
    private void startDeviceChangeThread(String newDevice) {
        // Check to see if we are in the device change thread (failover or failback)
        if (Thread.currentThread() == deviceChangeThread) {
            logger.debug("Running deviceChange on calling thread.");
            PhoneModeCore phoneMode = producer.getPhoneMode();
            setSelectedDeviceInPhoneService(phoneMode, newDevice);
        } else {
            Thread tempThread = new SelectDeviceThread(newDevice);
            tempThread.start();
        }
    }

    private String getDefaultLineIdKey(String deviceName) {
        // Example: device SEP1 gives the key phone.SEP1.lineId.
        String key = PHONE_KEY + "." + deviceName + "." + DEFAULT_LINEID_KEY;
        return key;
    }

    private String getDeviceAliasKey(String deviceName) {
        String key = PHONE_KEY + "." + deviceName + "." + ALIAS;
        return key;
    }

    private String getLineAliasKey(String deviceName, LineIdCore lineId) {
        String key = PHONE_KEY + "." + deviceName + "." + lineId.getLineIdAsString() + "." + ALIAS;
        return key;
    }

    /**
     * Gets the stored selected line id of the device. If NO_LINE is returned then there is no
     * stored selected line.
     * 
     * @param deviceName the device to look up
     * @return the stored line id, or NO_LINE
     */
    private LineIdCore getStoredSelectedLine(String deviceName) {
        LineIdCore defaultLineAppearance = LineIdCore.NO_LINE;
        String lineIdString = getProperty(getDefaultLineIdKey(deviceName));
        if (lineIdString != null) {
            defaultLineAppearance = LineIdCore.createLineIdFromString(lineIdString);
        }

        return defaultLineAppearance;
    }

    /**
     * Sets the specified lineId as the default line. This also stores the line id for future
     * lookup.
     * 
     */
    private void setSelectedLine(String deviceName, LineIdCore lineId) {
        // Throws rather than publishing errors, so callers holding the monitor get
        // UnknownDeviceCoreException or UnknownLineCoreException before any device change starts.
        // Afterwards exactly one line of the device is marked default, and the choice is
        // persisted.
        synchronized (producer) {
            DeviceInfo device = producer.getDevice(deviceName);
            if (device == null) {
                String msg = "Failed to find selected device '" + deviceName + "'";
                logger.warn(msg);
                throw new UnknownDeviceCoreException(deviceName, msg);
            }

            LineDescriptionCore lineDesc = device.getLineDescription(lineId);
            if (lineDesc == null) {
                String msg = "Failed to find line of '" + lineId + "'";
                logger.warn(msg);
                throw new UnknownLineCoreException(deviceName, lineId, msg);
            }

            for (LineDescriptionCore otherLine : device.getLineDescriptions()) {
                otherLine.setDefaultLine(false);
            }
            setProperty(getDefaultLineIdKey(device.getDeviceName()), lineId.getLineIdAsString());

            lineDesc.setDefaultLine(true);

            producer.onProviderDeviceUpdate(device);
        }
    }

    /**
     * Returns true only if the source has a default line and the destination has a line with the
     * same id.
     */
    private boolean copySelectedLine(DeviceInfo srcDevice, DeviceInfo destDevice) {
        LineIdCore srcDefaultLineId = findDefaultLineInDeviceInfo(srcDevice);
        boolean copied = false;

        if (srcDefaultLineId != LineIdCore.NO_LINE) {
            LineDescriptionCore destLine = destDevice.getLineDescription(srcDefaultLineId);

            if (destLine != null) {
                destLine.setDefaultLine(true);
                copied = true;
            }
        }

        return copied;
    }

    /**
     * Returns null for a device with no lines. On equal positions the first line found wins;
     * example: positions 3, 1, 1 pick the first line at position 1.
     */
    private LineDescriptionCore findLowestButtonPosition(DeviceInfo device) {
        LineDescriptionCore defaultLineDescription = null;
        int lowestButtonLocation = Integer.MAX_VALUE;

        for (LineDescriptionCore findLine : device.getLineDescriptions()) {
            if (findLine.getButtonLocation() < lowestButtonLocation) {
                defaultLineDescription = findLine;

                lowestButtonLocation = findLine.getButtonLocation();
            }
        }

        return defaultLineDescription;
    }

    /**
     * NO_LINE when no line is flagged; otherwise the first flagged line.
     */
    private LineIdCore findDefaultLineInDeviceInfo(DeviceInfo device) {
        LineIdCore defaultLineId = LineIdCore.NO_LINE;

        for (LineDescriptionCore srcLine : device.getLineDescriptions()) {
            if (srcLine.isDefaultLine()) {
                defaultLineId = srcLine.getLineId();
                break;
            }
        }
        return defaultLineId;
    }

    /**
     * Selects a default lineId if the device has none. The stored line is used if it still exists;
     * otherwise, for an available device, the line with the lowest button position is chosen.
     * 
     * @param device the device to select a default line for
     * 
     * @return true if the default lineId was modified
     */
    private boolean autoselectDefaultLine(DeviceInfo device) {
        boolean selectedLineChanged = false;
        LineIdCore deviceInfoDefaultLineId = findDefaultLineInDeviceInfo(device);

        if (deviceInfoDefaultLineId == LineIdCore.NO_LINE) {
            LineDescriptionCore defaultLineDescription = null;
            LineIdCore savedDefaultLineId = getStoredSelectedLine(device.getDeviceName());
            // Use the saved line id
            logger.info("For device = " + device.getDeviceName() + ", stored LineId = " + savedDefaultLineId);
            if (savedDefaultLineId != LineIdCore.NO_LINE) {
                defaultLineDescription = device.getLineDescription(savedDefaultLineId);
                if (defaultLineDescription == null) {
                    // Null means the specified default line does not exist for this login
                    // Save off a NO_LINE to indicate that there would not be a retry on this
                    // particular default line, next time
                    saveSelectedLine(device.getDeviceName(), LineIdCore.NO_LINE);
                    selectedLineChanged = true;
                }
            }

            // A device that is not available gets no default line unless one was stored, so a
            // later update, after it becomes available, chooses one.
            if (defaultLineDescription == null && device.getAvailability().equals(DeviceAvailabilityCore.AVAILABLE)) {
                // Select the lowest button position
                defaultLineDescription = findLowestButtonPosition(device);
                if (defaultLineDescription != null) {
                    saveSelectedLine(device.getDeviceName(), defaultLineDescription.getLineId());
                    selectedLineChanged = true;

                    logger.info("No default line found.  Choosing default lineId of " + defaultLineDescription.getLineId());
                }
            }

            if (defaultLineDescription != null) {
                defaultLineDescription.setDefaultLine(true);
            } else {
                logger.debug("No default line was selected.");
            }
        }

        return selectedLineChanged;
    }

    /**
     * Holds the permit taken by startModeChangeThread for its whole run. The steps run in order:
     * detach in the old mode, reset softphone security, persist the mode and set the video
     * termination mode, publish the mode, reload configuration, then attach and start. The attach
     * and start steps branch on the published mode. Failures are published, and the finally block
     * restores capabilities and releases the permit.
     */
    private class SetModeThread extends Thread {
        private PhoneModeCore newMode;

        public SetModeThread(PhoneModeCore newMode) {
            super("SetPhoneMode");
            this.newMode = newMode;
        }

        public void run() {
            try {
                if (logger.isInfoEnabled()) {
                    logger.info("Starting switch phone mode for " + newMode);
                }

                detachFromProviders();

                // Reset the softphone security state
                SoftPhoneSecurity.reset();

                // change the VideoTermination mode
                VideoTermination vt = VideoTermination.getInstance(FileUtilities.cscLogDirectory);
                if (newMode == PhoneModeCore.Deskphone) {
                    setProperty(PHONE_MODE_KEY, DESKPHONE_MODE);
                    vt.setSysInfo(VC_MODE, VC_MODE_CAST);
                } else {
                    setProperty(PHONE_MODE_KEY, SOFTPHONE_MODE);
                    vt.setSysInfo(VC_MODE, VC_MODE_SIP);
                }

                producer.onPhoneModeChange(newMode);

                // Reload the admin and local config values
                getConfiguration();

                attachToProvider();

                startProvider();

                logger.info("Set phone mode compelete");
            } catch (CoreException e) {
                logger.warn("Failed to set phone mode " + e);
                producer.onError(e);
            } catch (Throwable e) {
                logger.warn("Failed to set phone mode " + e);
                // not core exception, so creation of a generic service core
                producer.onError(new ServiceInternalErrorCoreException("Failed to switch mode.", e));
            } finally {
                // Restore device change capabilities
                producer.restoreDeviceChangeCaps();

                deviceChangeThread = null;
                deviceChangeSema.release();
            }
        }
    }

    /**
     * Waits up to 30 seconds for the permit, then marks itself as deviceChangeThread so nested
     * selections run inline. It applies the device in the mode published at that moment. Only a
     * thread that obtained the permit restores capabilities and releases it.
     */
    private class SelectDeviceThread extends Thread {
        private String newDeviceName;

        public SelectDeviceThread(String newDeviceName) {
            super("SelectDevice");
            this.newDeviceName = newDeviceName;
        }

        public void run() {
            boolean acquired = false;
            try {
                acquired = deviceChangeSema.tryAcquire(DEVICE_SELECTION_WAIT_TIME, TimeUnit.MILLISECONDS);
                if (acquired) {
                    deviceChangeThread = this;
                    if (logger.isInfoEnabled()) {
                        logger.info("Starting select device for " + newDeviceName);
                    }

                    // Disable device change capabilities
                    producer.disableDeviceChangeCaps();

                    PhoneModeCore phoneMode = producer.getPhoneMode();
                    setSelectedDeviceInPhoneService(phoneMode, newDeviceName);

                    logger.info("Select Device compelete " + newDeviceName);
                } else {
                    logger.warn("Failed to set device of " + newDeviceName + ".  Failed to get device change semaphore.");
                    producer.onError(new DeviceNotSelectableCoreException(newDeviceName, "Device Change is currently running " + newDeviceName));
                }
            } catch (CoreException e) {
                logger.warn("Selected Device failed for " + newDeviceName + ". Error of " + e);
                producer.onError(e);
            } catch (Throwable e) {
                logger.warn("Selected Device failed for " + newDeviceName + ". Error of " + e);
                // not core exception, so creation of a generic service core
                producer.onError(new ServiceInternalErrorCoreException("Failed to select device.", e));
            } finally {
                if (acquired) {
                    // Restore device change capabilities
                    producer.restoreDeviceChangeCaps();

                    deviceChangeThread = null;
                    deviceChangeSema.release();
                }
            }
        }
    }

    /**
     * Publishes the loss of the current device, then, under the producer monitor, records the
     * first available and selectable device. The SelectDeviceThread started for that device waits
     * for this thread's permit, because this thread does not set deviceChangeThread. If no device
     * qualifies, the selection is cleared in the phone service and provider selection events are
     * turned on.
     */
    private class SelectedDeviceNotUsableThread extends Thread {
        private String notUsableDevice;
        private String reason;

        public SelectedDeviceNotUsableThread(String notUsableDevice, String reason) {
            super("DeviceNotUsable");
            this.notUsableDevice = notUsableDevice;
            this.reason = reason;
        }

        public void run() {
            boolean acquired = false;
            try {
                acquired = deviceChangeSema.tryAcquire(DEVICE_SELECTION_WAIT_TIME, TimeUnit.MILLISECONDS);
                if (acquired) {
                    if (logger.isInfoEnabled()) {
                        logger.info("Starting select device not usable for " + notUsableDevice);
                    }

                    logger.warn(reason);
                    // Notify the current user that the selected device is no longer usable
                    producer.onError(new UnknownSelectedDeviceCoreException(getCurrentDevice(), reason));

                    // Disable device change capabilities
                    producer.disableDeviceChangeCaps();

                    boolean selectedNewDevice = false;
                    synchronized (producer) {
                        List<DeviceInfo> devices = producer.getDevices();

                        // Find the first available device
                        for (DeviceInfo existingDevice : devices) {
                            // Make sure the device is available
                            if (existingDevice.getAvailability().equals(DeviceAvailabilityCore.AVAILABLE)
                                            && producer.deviceSelectable(existingDevice.getDeviceName())) {

                                logger.debug("Autoselecting device of " + existingDevice.getDeviceName());
                                try {
                                    // Recorded synchronously, so getCurrentDevice changes before
                                    // the asynchronous apply. A DeviceNotSelectableCoreException
                                    // moves on to the next device.
                                    setCurrentDevice(existingDevice.getDeviceName());
                                    // Start the selecting the device in a separate thread (since
                                    // this can take some time).
                                    startDeviceChangeThread(existingDevice.getDeviceName());
                                    selectedNewDevice = true;
                                } catch (DeviceNotSelectableCoreException e) {
                                    logger.info("Failed to set selected device. " + e);
                                    continue;
                                }

                                break;
                            }
                        }
                    }

                    if (!selectedNewDevice) {
                        // Clear the selection and let the provider report device selections
                        PhoneModeCore phoneMode = producer.getPhoneMode();
                        setSelectedDeviceInPhoneService(phoneMode, NO_DEVICE);

                        deviceSubProvider.enableDeviceSelectionEvents();
                    }
                } else {
                    logger.warn("Failed to SelectedDeviceNotUsable of " + notUsableDevice + ".  Failed to get device change semaphore.");
                    producer.onError(new DeviceNotSelectableCoreException("No device", "Failed to clear non usable device" + notUsableDevice));
                }
            } catch (CoreException e) {
                logger.warn("Selected device not usable failed for " + notUsableDevice + ". Error of " + e);
                producer.onError(e);
            } catch (Throwable e) {
                logger.warn("Selected device not usable failed for " + notUsableDevice + ". Error of " + e);
                // not core exception, so creation of a generic service core
                producer.onError(new ServiceInternalErrorCoreException("Failed to select device.", e));
            } finally {
                if (acquired) {
                    // Restore device change capabilities
                    producer.restoreDeviceChangeCaps();

                    deviceChangeThread = null;
                    deviceChangeSema.release();
                }
            }
        }
    }

    /**
     * Runs with the permit taken by startReinitializeThread. For Initialize, initialize has
     * already fetched the device list, so only attach and start run. Every other reason first
     * detaches and refetches the list with the current credentials and config. Errors are
     * published, and the finally block releases the permit.
     */
    private class ReinitializeThread extends Thread {
        private InitializeReason initReason;

        public ReinitializeThread(InitializeReason initReason) {
            super("ReinitializeThread");
            this.initReason = initReason;
        }

        public void run() {
            try {
                if (logger.isInfoEnabled()) {
                    logger.info("Starting reinitialize thread reason = " + initReason);
                }

                if (initReason != InitializeReason.Initialize) {
                    detachFromProviders();

                    populateDeviceList();
                }

                attachToProvider();

                startProvider();

                logger.info("reinitialize compelete");
            } catch (CoreException e) {
                logger.warn("Failed to set phone mode " + e);
                producer.onError(e);
            } catch (Throwable e) {
                logger.warn("Failed to set phone mode " + e);
                // not core exception, so creation of a generic service core
                producer.onError(new ServiceInternalErrorCoreException("Failed to switch mode.", e));
            } finally {
                // Restore device change capabilities
                producer.restoreDeviceChangeCaps();

                deviceChangeThread = null;
                deviceChangeSema.release();
            }
        }
    }

    protected PhoneModeCore getPhoneMode() {
        // A null field is reported as Unknown.
        if (phoneMode == null) {
            return PhoneModeCore.Unknown;
        }

        return phoneMode;
    }

    /**
     * Changes only the service-side mode; publishing goes separately through
     * producer.onPhoneModeChange.
     */
    private void setPhoneMode(PhoneModeCore phoneMode) {
        if (logger.isDebugEnabled()) {
            logger.debug("The phone mode has been set to  " + phoneMode.toString());
        }
        this.phoneMode = phoneMode;
    }

    @Override
    public void setCastServerConnected(boolean castServerConnected) {
        logger.info("Cast server connected set to:" + castServerConnected);
        this.castServerConnected = castServerConnected;
    }

    @Override
    public void onNetworkInterfaceAvailable(NetworkInterface netInterface) {
        // not used
    }

    @Override
    public void onNetworkInterfaceChanged(NetworkInterface netInterface) {
        // not used
    }

    @Override
    public void onSystemCapsChange(SystemServiceCapabilities newCaps) {
        // not used
    }

    /*
     * If SSO is enabled and if we have a network IP address change, we should trigger
     * ReinitializeThread so that the provider connection is re-made
     */
    @Override
    public void onSystemStateChange(SystemEvent newState, long timeOfEvent) {
        if (logger.isDebugEnabled()) {
            logger.debug("event : " + newState);
        }

        // Other events, and IP changes without SSO, are ignored. The reinitialization can block
        // this callback for up to INIT_WAIT_TIME and throws if the permit is not obtained.
        if (cucmSSOEnabled && SystemEvent.IP_ADDR_CHANGE == newState) {
            logger.info("IP Address change in SSO Enabled environment, re-initializing");
            startReinitializeThread(InitializeReason.IPAddressChange);
        }
    }
}
