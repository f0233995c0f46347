package com.cisco.uc.core.provider.tftp.mock;

import com.cisco.uc.core.common.CSFThreadFactory;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.tftp.TFTPConfigData;
import com.cisco.uc.core.common.tftp.TFTPMode;
import com.cisco.uc.core.provider.common.Provider;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.SystemEvent;
import com.cisco.uc.core.provider.common.phone.CUCMMember;
import com.cisco.uc.core.provider.common.phone.CallManager;
import com.cisco.uc.core.provider.common.phone.CallManagerGroup;
import com.cisco.uc.core.provider.common.phone.Capf;
import com.cisco.uc.core.provider.common.phone.CommonProfile;
import com.cisco.uc.core.provider.common.phone.DevicePool;
import com.cisco.uc.core.provider.common.phone.LoadInformation;
import com.cisco.uc.core.provider.common.phone.MGCPPorts;
import com.cisco.uc.core.provider.common.phone.Mobility;
import com.cisco.uc.core.provider.common.phone.NetworkLocaleInfo;
import com.cisco.uc.core.provider.common.phone.PhoneConfig;
import com.cisco.uc.core.provider.common.phone.Ports;
import com.cisco.uc.core.provider.common.phone.SipCallFeatures;
import com.cisco.uc.core.provider.common.phone.SipLine;
import com.cisco.uc.core.provider.common.phone.SipProfile;
import com.cisco.uc.core.provider.config.CDSConfigProviderImpl;
import com.cisco.uc.core.provider.tftp.TFTPConfigListener;
import com.cisco.uc.core.provider.tftp.TFTPConfigProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.filter.ElementFilter;
import org.jdom.input.DOMBuilder;
import org.xml.sax.SAXParseException;

/**
 * Mock TFTP config provider that parses the TFTP configuration files
 * and creates objects which represent the configuration data.
 * 
 */
public class TFTPConfigProviderMock extends Provider implements TFTPConfigProvider {

    private TFTPConfigReaderMock tftpConfigReaderMock = new TFTPConfigReaderMock();
    private Document doc = null;
    private static Log log = LogFactory.getLog("ConfigService");
    private static String CONFIG_FILE_EXT = ".cnf.xml";
    private static String SOFTPHONE_CONFIG_PREFIX = "UPC";
    private TFTPConfigData tftpConfigData;
    private boolean startupSuccessful = false;
    private boolean initialized = false;
    private TFTPXmlUtilHelperMock tftpXmlUtilHelper = new TFTPXmlUtilHelperMock();
    private CDSConfigProviderImpl cdsConfigProviderImpl = new CDSConfigProviderImpl(new ProviderID(
            ProviderType.CDSConfigProviderType));
    private String tftpAddress = null;
    private CDSConfigData cdsConfigData;
    private int timer;
    private String tftpPath;
    private List<TFTPConfigListener> listenerList = new ArrayList<TFTPConfigListener>();

    private static final int POOL_SIZE = 4;
    private static final int KEEP_ALIVE = 10;
    /**
     * Each provider instance creates its own executor when it is constructed. At most POOL_SIZE
     * fetches run in parallel. KEEP_ALIVE is handed to CSFThreadFactory as is.
     */
    private ExecutorService _executor = CSFThreadFactory.newThreadExecutor("tftp-config", POOL_SIZE, KEEP_ALIVE);

    /**
     * Constructor.
     */
    public TFTPConfigProviderMock() {
        super(new ProviderID(ProviderType.TFTPConfigProviderType));
        if (log.isDebugEnabled()) {
            log.debug("Entering Tftp provider constr");
        }

        if (log.isDebugEnabled()) {
            log.debug("Exiting Tftp provider constr");
        }
    }

    /**
     * Constructor.
     * 
     * @param id the provider id.
     */
    public TFTPConfigProviderMock(ProviderID id) {
        super(id);
        if (log.isDebugEnabled()) {
            log.debug("TFTPConfigProviderMock class: " + getClass().getSimpleName());
            log.debug("Entering Tftp provider mock constr");
        }
        if (log.isDebugEnabled()) {
            log.debug("Exiting TFTPConfigProviderMock constr");
        }

    }

    @Override
    public void registerListener(TFTPConfigListener listener) {
        if (log.isDebugEnabled()) {
            log.debug("Entering registerListener");
        }
        // Duplicates are not rejected. A listener registered twice is notified twice per fetch
        // until it is unregistered.
        if (listener != null) {
            getListenerList().add(listener);
        } else {
            throw new IllegalArgumentException("TFTPConfigListener param is null");
        }
        if (log.isDebugEnabled()) {
            log.debug("Exiting registerListener");
        }
    }

    @Override
    public void unRegisterListener(TFTPConfigListener listener) {
        if (log.isDebugEnabled()) {
            log.debug("Entering registerListener");
        }
        if (listener != null) {
            // Iterator.remove is used so that entries can be deleted during the walk. Removing
            // through the list inside a for-each loop would throw ConcurrentModificationException.
            // Every entry equal to listener is removed, including duplicates.
            for (Iterator<TFTPConfigListener> i = getListenerList().iterator(); i.hasNext();) {
                TFTPConfigListener tftpConfigListener = i.next();
                if (tftpConfigListener.equals(listener)) {
                    i.remove();
                }
            }

        } else {
            throw new IllegalArgumentException("TFTPConfigListener param is null");
        }
        if (log.isDebugEnabled()) {
            log.debug("Exiting registerListener");
        }
    }

    @Override
    public void fetchSoftPhoneConfig(String username) {
        if (log.isDebugEnabled()) {
            log.debug("Entering fetchSoftPhoneConfig");
        }
        // With no listeners, nothing is queued and the call returns quietly after a warning.
        // Listeners must be registered before fetching. The null check covers a null list passed
        // to setListenerList.
        if (getListenerList() == null || getListenerList().isEmpty()) {
            log.warn("Ignoring fetch request.  No listeners registered.");
            return;
        }
        // Example: username "user1" gives "UPCuser1.cnf.xml". A null username gives
        // "UPCnull.cnf.xml" through string concatenation, not an exception.
        String tftpFilename = SOFTPHONE_CONFIG_PREFIX + username + CONFIG_FILE_EXT;
        _executor.execute(new FetchWorker(tftpFilename, tftpFilename, TFTPMode.SOFTPHONE));
        if (log.isDebugEnabled()) {
            log.debug("Exiting fetchSoftPhoneConfig");
        }
    }

    @Override
    public void fetchHardPhoneConfig(String devicename) {
        if (log.isDebugEnabled()) {
            log.debug("Entering fetchHardPhoneConfig");
        }
        if (getListenerList() == null || getListenerList().isEmpty()) {
            log.warn("Ignoring fetch request.  No listeners registered.");
            return;
        }
        // Example: devicename "dev1" gives "dev1.cnf.xml". The same name is passed to FetchWorker
        // as both the remote and the local file name.
        String tftpFilename = devicename + CONFIG_FILE_EXT;
        _executor.execute(new FetchWorker(tftpFilename, tftpFilename, TFTPMode.HARDPHONE));
        if (log.isDebugEnabled()) {
            log.debug("Exiting fetchHardPhoneConfig");
        }
    }

    @Override
    public void fetchApplicationDialRules(String filename, String localfilename) {
        if (log.isDebugEnabled()) {
            log.debug("Entering fetchApplicationDialRules");
        }
        if (getListenerList() == null || getListenerList().isEmpty()) {
            log.warn("Ignoring fetch request.  No listeners registered.");
            return;
        }
        // filename is passed to FetchWorker for both the remote and the local name.
        _executor.execute(new FetchWorker(filename, filename, TFTPMode.APPLICATION_DIALRULES));
        if (log.isDebugEnabled()) {
            log.debug("Exiting fetchApplicationDialRules");
        }
    }

    @Override
    public void fetchDirectoryLookupDialRules(String filename, String localfilename) {
        if (log.isDebugEnabled()) {
            log.debug("Entering fetchDirectoryLookupDialRules");
        }
        if (getListenerList() == null || getListenerList().isEmpty()) {
            log.warn("Ignoring fetch request.  No listeners registered.");
            return;
        }
        _executor.execute(new FetchWorker(filename, filename, TFTPMode.DIRECTORY_LOOKUP_DIALRULES));
        if (log.isDebugEnabled()) {
            log.debug("Exiting fetchDirectoryLookupDialRules");
        }
    }
    
    public void init() {
        if (log.isDebugEnabled()) {
            log.debug("Entering init");
        }
        // Only sets the initialized flag. It starts no work, and the fetch methods do not check
        // this flag.
        this.initialized = true;
        if (log.isDebugEnabled()) {
            log.debug("Exiting init");
        }
    }

    public void destroy() {
        if (log.isDebugEnabled()) {
            log.debug("Entering destroy");
        }
        log.debug("TFTPConfigProviderMock destroyed");
        if (log.isDebugEnabled()) {
            log.debug("Entering destroy");
        }
    }

    public void setTFTPAddress(String address) {
        // Read by every FetchWorker when it runs, not when the fetch is queued. Changing it
        // affects fetches already waiting in the executor.
        tftpAddress = address;
    }

    /**
     * @return the tftpAddress.
     */
    private String getTFTPAddress() {
        return tftpAddress;
    }

    public void setAdminConfigData(CDSConfigData adminData) {

    }

    public void onAdminConfigDataChange(CDSConfigData adminData) {
        // Keeps the reference passed in.
        cdsConfigData = adminData;
    }

    public void systemEventNotification(SystemEvent ev) {
        if (log.isDebugEnabled()) {
            log.debug("Entering systemEventNotification");
        }
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public List<String> getSystemProperties(String clientId) {
        if (log.isDebugEnabled()) {
            log.debug("Entering getSystemProperties");
        }
        return null;
    }

    /**
     * Construct a phoneConfig using the information provided from the parsed doc nodes.
     * 
     * @return PhoneConfig object.
     * @throws NoSuchElementException
     */
    protected PhoneConfig generatePhoneConfig() throws NoSuchElementException {

        // Reads every value from the document last stored in tftpXmlUtilHelper by
        // readConfiguration. Call it only after a successful read. A concurrent FetchWorker can
        // replace that document while this method is running.
        if (log.isDebugEnabled()) {
            log.debug("Entering generatePhoneConfig");
        }

        try { // if any of the expected elements are not found in the xml file

            PhoneConfig phoneConfig = new PhoneConfig();

            HashMap configResults = new HashMap();
            String configStrValue = null;
            ArrayList[] configArrValue = null;

            // construct a list of CUCM members
            List<CUCMMember> cucmMemberList = new ArrayList<CUCMMember>();
            CUCMMember cucmMember = new CUCMMember();

            // read the call manager to populate the callManager obj; its four field lists make
            // one member
            configResults = tftpXmlUtilHelper.readXMLElement("callManager", null);
            configArrValue = (ArrayList[]) configResults.get("callManager");

            if (configArrValue.length > 0) {
                cucmMember = new CUCMMember();
                CallManager callManager = new CallManager();
                Ports ports = new Ports();

                if (configArrValue.length == 4) {
                    // The expected layout is four lists: [0] name, [1] description, [2] ports and
                    // [3] processNodeName. Each value is taken from element 0 of its list.
                    callManager.setName(configArrValue[0].get(0).toString());
                    callManager.setDescription(configArrValue[1].get(0).toString());
                    // The ports list is positional: 0 ethernet phone port, 1 SIP port, 2 secured
                    // SIP port, 3 MGCP keepAlive, 4 MGCP listen. It must hold at least five
                    // entries, or get() throws IndexOutOfBoundsException.
                    ports.setEthernetPhonePort(Integer.parseInt(configArrValue[2].get(0).toString()));
                    MGCPPorts mgcpPorts = new MGCPPorts();
                    mgcpPorts.setKeepAlive(Integer.parseInt(configArrValue[2].get(3).toString()));
                    mgcpPorts.setListen(Integer.parseInt(configArrValue[2].get(4).toString()));
                    ports.setMgcpPorts(mgcpPorts);
                    ports.setSecuredSipPort(Integer.parseInt(configArrValue[2].get(2).toString()));
                    ports.setSipPort(Integer.parseInt(configArrValue[2].get(1).toString()));
                    callManager.setPorts(ports);
                    callManager.setProcessNodeName(configArrValue[3].get(0).toString());
                } else {
                    if (log.isWarnEnabled()) {
                        log.warn("Fftp file missing callManager settings ");
                    }
                }
                // now that we have the call manager, set the callManager obj to the call manager and add
                // the cucmMember to the list.
                cucmMember.setCallManager(callManager);
                cucmMemberList.add(cucmMember);
            }

            // now construct the devicePool
            DevicePool devicePool = new DevicePool();

            // construct the call manager group and add the list of cucm members(call managers)
            CallManagerGroup callManagerGroup = new CallManagerGroup();
            // now that we have all the call members and the list, set the list to the calManagerGroup
            callManagerGroup.setMembers(cucmMemberList);

            // add the connectionMonitorDuration to the devicePool
            configResults = tftpXmlUtilHelper.readXMLElement("connectionMonitorDuration", null);
            configStrValue = (String) configResults.get("connectionMonitorDuration");
            // Integer.parseInt throws NumberFormatException both for a missing (null) value and
            // for text such as "10s" or " 10". Either one lands in the catch at the end of the
            // method.
            devicePool.setConnectionMonitorDuration(Integer.parseInt(configStrValue));

            // now add the mlppIndicationStatus to the devicePool
            configResults = tftpXmlUtilHelper.readXMLElement("mlppIndicationStatus", null);
            configStrValue = (String) configResults.get("mlppIndicationStatus");
            devicePool.setMlppIndicationStatus(configStrValue);

            // now add the revertPriority param to the devicePool
            configResults = tftpXmlUtilHelper.readXMLElement("revertPriority", null);
            configStrValue = (String) configResults.get("revertPriority");
            devicePool.setRevertPriority(Integer.parseInt(configStrValue));

            // get name of the devicePool
            configResults = tftpXmlUtilHelper.readXMLElement("name", null);
            configStrValue = (String) configResults.get("name");
            devicePool.setName(configStrValue);

            // add the callMangerGroup obj to to the devicePool
            devicePool.setCallManagerGroup(callManagerGroup);

            // add the devicePool to the phoneConfig
            phoneConfig.setDevicePool(devicePool);

            // create a list of capf objs and set it to the phoneConfig
            List<Capf> capfList = new ArrayList<Capf>();
            Capf capfEntry = new Capf();

            // read through all capf entries in the tftp config file and add to the list
            configResults = tftpXmlUtilHelper.readXMLElement("capfList", null);
            // Each capf entry lists the phone port at index 0 and the process node name at index 1.
            configArrValue = (ArrayList[]) configResults.get("capfList");

            for (int i = 0; i < configArrValue.length; i++) {
                capfEntry = new Capf();
                capfEntry.setPhonePort(Integer.parseInt(configArrValue[i].get(0).toString()));
                capfEntry.setProcessNodeName(configArrValue[i].get(1).toString());
                capfList.add(capfEntry);
            }// for i
            phoneConfig.setCapfList(capfList);

            // construct our sipProfile obj and sipLine obj and list
            SipProfile sipProfile = new SipProfile();
            SipLine sipLine = new SipLine();
            List<SipLine> sipLines = new ArrayList<SipLine>();

            // add the startMediaPort to the sipProfile
            configResults = tftpXmlUtilHelper.readXMLElement("startMediaPort", null);
            configStrValue = (String) configResults.get("startMediaPort");
            sipProfile.setStartMediaPort(Integer.parseInt(configStrValue));

            // add the stopMediaPort to the sipProfile
            configResults = tftpXmlUtilHelper.readXMLElement("stopMediaPort", null);
            configStrValue = (String) configResults.get("stopMediaPort");
            sipProfile.setStopMediaPort(Integer.parseInt(configStrValue));

            // add all the sipLine objs to the list
            configResults = tftpXmlUtilHelper.readXMLElement("sipLines", null);
            configArrValue = (ArrayList[]) configResults.get("sipLines");
            // the element those entries come from; each line carries its lineIndex as an attribute
            Element sipLinesElement = (Element) tftpXmlUtilHelper.getDoc().getDescendants(new ElementFilter("sipLines"))
                    .next();

            for (int i = 0; i < configArrValue.length; i++) {
                sipLine = new SipLine();
                // Each sipLines entry is positional: 0 featureID, 1 featureLabel, 2 proxy, 3 port,
                // 4 name, 5 displayName. Indexes 0 and 3 must parse as integers.
                sipLine.setFeatureID(Integer.parseInt(configArrValue[i].get(0).toString()));
                sipLine.setFeatureLabel(configArrValue[i].get(1).toString());
                sipLine.setProxy(configArrValue[i].get(2).toString());
                sipLine.setPort(Integer.parseInt(configArrValue[i].get(3).toString()));
                sipLine.setName(configArrValue[i].get(4).toString());
                sipLine.setDisplayName(configArrValue[i].get(5).toString());

                // add the lineIndex of this line
                configStrValue = ((Element) sipLinesElement.getChildren().get(i)).getAttributeValue("lineIndex");
                sipLine.setLineIndex(Integer.parseInt(configStrValue));

                // now that the sipLine is full constructed, add it to the list
                sipLines.add(sipLine);

            }// for i - sipLines

            // now that the sipLines are constructed, set the list to the sipProfile
            sipProfile.setSipLines(sipLines);

            // now set the boolean data for the sipProfile: alwaysUsePrimeLine
            configResults = tftpXmlUtilHelper.readXMLElement("alwaysUsePrimeLine", null);
            // The boolean settings in this method all follow the same rule: only the exact,
            // case-sensitive string "true" gives true. "TRUE", "1" or "yes" give false. A missing
            // value (null) throws NullPointerException on equals and ends in
            // NoSuchElementException, except for backgroundImageAccess, where it gives false.
            configStrValue = (String) configResults.get("alwaysUsePrimeLine");

            // convert config string to boolean form for sipProfile
            if (configStrValue.equals("true")) {
                sipProfile.setAlwaysUsePrimeLine(true);
            } else {
                sipProfile.setAlwaysUsePrimeLine(false);
            }

            // set boolean data for the sipProfile: alwaysUsePrimeLineVoiceMail
            configResults = tftpXmlUtilHelper.readXMLElement("alwaysUsePrimeLineVoiceMail", null);
            configStrValue = (String) configResults.get("alwaysUsePrimeLineVoiceMail");
            if (configStrValue.equals("true")) {
                sipProfile.setAlwaysUsePrimeLineVoiceMail(true);
            } else {
                sipProfile.setAlwaysUsePrimeLineVoiceMail(false);
            }

            // set boolean data for the sipProfile: autoAnswerAltBehavior
            configResults = tftpXmlUtilHelper.readXMLElement("autoAnswerAltBehavior", null);
            configStrValue = (String) configResults.get("autoAnswerAltBehavior");
            if (configStrValue.equals("true")) {
                sipProfile.setAutoAnswerAltBehavior(true);
            } else {
                sipProfile.setAutoAnswerAltBehavior(false);
            }

            // set boolean data for the sipProfile: callStats
            configResults = tftpXmlUtilHelper.readXMLElement("callStats", null);
            configStrValue = (String) configResults.get("callStats");
            if (configStrValue.equals("true")) {
                sipProfile.setCallStats(true);
            } else {
                sipProfile.setCallStats(false);
            }

            // set boolean data for the sipProfile: disableLocalSpeedDialConfig
            configResults = tftpXmlUtilHelper.readXMLElement("disableLocalSpeedDialConfig", null);
            configStrValue = (String) configResults.get("disableLocalSpeedDialConfig");
            if (configStrValue.equals("true")) {
                sipProfile.setDisableLocalSpeedDialConfig(true);
            } else {
                sipProfile.setDisableLocalSpeedDialConfig(false);
            }

            // set the dscpForAudio to the sipProfile
            configResults = tftpXmlUtilHelper.readXMLElement("dscpForAudio", null);
            configStrValue = (String) configResults.get("dscpForAudio");
            sipProfile.setDscpForAudio(Integer.parseInt(configStrValue));

            // set the dscpVideo to the sipProfile
            configResults = tftpXmlUtilHelper.readXMLElement("dscpVideo", null);
            configStrValue = (String) configResults.get("dscpVideo");
            sipProfile.setDscpVideo(Integer.parseInt(configStrValue));

            // set the dtmfAvtPayload to the sipProfile
            configResults = tftpXmlUtilHelper.readXMLElement("dtmfAvtPayload", null);
            configStrValue = (String) configResults.get("dtmfAvtPayload");
            sipProfile.setDtmfAvtPayload(Integer.parseInt(configStrValue));

            // set the dtmfDbLevel to the sipProfile
            configResults = tftpXmlUtilHelper.readXMLElement("dtmfDbLevel", null);
            configStrValue = (String) configResults.get("dtmfDbLevel");
            sipProfile.setDtmfDbLevel(Integer.parseInt(configStrValue));

            // set the dtmfOutOfBand to the sipProfile
            configResults = tftpXmlUtilHelper.readXMLElement("dtmfOutofBand", null);
            configStrValue = (String) configResults.get("dtmfOutofBand");
            sipProfile.setDtmfOutOfBand(configStrValue);

            // set boolean data for the sipProfile: enableVad
            configResults = tftpXmlUtilHelper.readXMLElement("enableVad", null);
            configStrValue = (String) configResults.get("enableVad");
            if (configStrValue.equals("true")) {
                sipProfile.setEnableVad(true);
            } else {
                sipProfile.setEnableVad(false);
            }

            // set the externalNumberMask to the sipProfile
            configResults = tftpXmlUtilHelper.readXMLElement("externalNumberMask", null);
            configStrValue = (String) configResults.get("externalNumberMask");
            sipProfile.setExternalNumberMask(configStrValue);

            // set the kpml to the sipProfile
            configResults = tftpXmlUtilHelper.readXMLElement("kpml", null);
            configStrValue = (String) configResults.get("kpml");
            sipProfile.setKpml(Integer.parseInt(configStrValue));

            // set the offhookToFirstDigitTimer to the sipProfile
            configResults = tftpXmlUtilHelper.readXMLElement("offhookToFirstDigitTimer", null);
            configStrValue = (String) configResults.get("offhookToFirstDigitTimer");
            sipProfile.setOffhookToFirstDigitTimer(Integer.parseInt(configStrValue));

            // set the phoneLabel to the sipProfile
            configResults = tftpXmlUtilHelper.readXMLElement("phoneLabel", null);
            configStrValue = (String) configResults.get("phoneLabel");
            sipProfile.setPhoneLabel(configStrValue);

            // set boolean data for the sipProfile: poundEndOfDial
            configResults = tftpXmlUtilHelper.readXMLElement("poundEndOfDial", null);
            configStrValue = (String) configResults.get("poundEndOfDial");
            if (configStrValue.equals("true")) {
                sipProfile.setPoundEndOfDial(true);
            } else {
                sipProfile.setPoundEndOfDial(false);
            }

            // set the preferredCodec to the sipProfile
            configResults = tftpXmlUtilHelper.readXMLElement("preferredCodec", null);
            configStrValue = (String) configResults.get("preferredCodec");
            sipProfile.setPreferredCodec(configStrValue);

            // set the ringSettingBusyStationPolicy to the sipProfile
            configResults = tftpXmlUtilHelper.readXMLElement("ringSettingBusyStationPolicy", null);
            configStrValue = (String) configResults.get("ringSettingBusyStationPolicy");
            sipProfile.setRingSettingBusyStationPolicy(Integer.parseInt(configStrValue));

            // set the silentPeriodBetweenCallWaitingBursts to the sipProfile
            configResults = tftpXmlUtilHelper.readXMLElement("silentPeriodBetweenCallWaitingBursts", null);
            configStrValue = (String) configResults.get("silentPeriodBetweenCallWaitingBursts");
            sipProfile.setSilentPeriodBetweenCallWaitingBursts(Integer.parseInt(configStrValue));

            // now the sipCallFeatures
            SipCallFeatures sipCallFeatures = new SipCallFeatures();

            // set the abbreviatedDialURI to the sipCallFeatures
            configResults = tftpXmlUtilHelper.readXMLElement("abbreviatedDialURI", null);
            configStrValue = (String) configResults.get("abbreviatedDialURI");
            sipCallFeatures.setAbbreviatedDialURI(configStrValue);

            // set the anonymousCallBlock to the sipCallFeatures
            configResults = tftpXmlUtilHelper.readXMLElement("anonymousCallBlock", null);
            configStrValue = (String) configResults.get("anonymousCallBlock");
            sipCallFeatures.setAnonymousCallBlock(Integer.parseInt(configStrValue));

            // set the callerIdBlocking to the sipCallFeatures
            configResults = tftpXmlUtilHelper.readXMLElement("callerIdBlocking", null);
            configStrValue = (String) configResults.get("callerIdBlocking");
            sipCallFeatures.setCallerIdBlocking(Integer.parseInt(configStrValue));

            // set the callForwardURI to the sipCallFeatures
            configResults = tftpXmlUtilHelper.readXMLElement("callForwardURI", null);
            configStrValue = (String) configResults.get("callForwardURI");
            sipCallFeatures.setCallForwardURI(configStrValue);

            // set the callHoldRingback to the sipCallFeatures
            configResults = tftpXmlUtilHelper.readXMLElement("callHoldRingback", null);
            configStrValue = (String) configResults.get("callHoldRingback");
            sipCallFeatures.setCallHoldRingback(Integer.parseInt(configStrValue));

            // set the callPickupGroupURI to the sipCallFeatures
            configResults = tftpXmlUtilHelper.readXMLElement("callPickupGroupURI", null);
            configStrValue = (String) configResults.get("callPickupGroupURI");
            sipCallFeatures.setCallPickupGroupURI(configStrValue);

            // set the callPickupListURI to the sipCallFeatures
            configResults = tftpXmlUtilHelper.readXMLElement("callPickupListURI", null);
            configStrValue = (String) configResults.get("callPickupListURI");
            sipCallFeatures.setCallPickupListURI(configStrValue);

            // set the callPickupURI to the sipCallFeatures
            configResults = tftpXmlUtilHelper.readXMLElement("callPickupURI", null);
            configStrValue = (String) configResults.get("callPickupURI");
            sipCallFeatures.setCallPickupURI(configStrValue);

            // set the cnfJoinEnabled to the sipCallFeatures
            configResults = tftpXmlUtilHelper.readXMLElement("cnfJoinEnabled", null);
            configStrValue = (String) configResults.get("cnfJoinEnabled");
            if (configStrValue.equals("true")) {
                sipCallFeatures.setCnfJoinEnabled(true);
            } else {
                sipCallFeatures.setCnfJoinEnabled(false);
            }

            // set the dndControl to the sipCallFeatures
            configResults = tftpXmlUtilHelper.readXMLElement("dndControl", null);
            configStrValue = (String) configResults.get("dndControl");
            sipCallFeatures.setDndControl(Integer.parseInt(configStrValue));

            // set the localCfwdEnable to the sipCallFeatures
            configResults = tftpXmlUtilHelper.readXMLElement("localCfwdEnable", null);
            configStrValue = (String) configResults.get("localCfwdEnable");
            if (configStrValue.equals("true")) {
                sipCallFeatures.setLocalCfwdEnable(true);
            } else {
                sipCallFeatures.setLocalCfwdEnable(false);
            }

            // set the meetMeServiceURI to the sipCallFeatures
            configResults = tftpXmlUtilHelper.readXMLElement("meetMeServiceURI", null);
            configStrValue = (String) configResults.get("meetMeServiceURI");
            sipCallFeatures.setMeetMeServiceURI(configStrValue);

            // set the remoteCcEnable to the sipCallFeatures
            configResults = tftpXmlUtilHelper.readXMLElement("remoteCcEnable", null);
            configStrValue = (String) configResults.get("remoteCcEnable");
            if (configStrValue.equals("true")) {
                sipCallFeatures.setRemoteCcEnable(true);
            } else {
                sipCallFeatures.setRemoteCcEnable(false);
            }

            // set the retainForwardInformation to the sipCallFeatures
            configResults = tftpXmlUtilHelper.readXMLElement("retainForwardInformation", null);
            configStrValue = (String) configResults.get("retainForwardInformation");
            if (configStrValue.equals("true")) {
                sipCallFeatures.setRetainForwardInformation(true);
            } else {
                sipCallFeatures.setRetainForwardInformation(false);
            }

            // set the rfc2543Hold to the sipCallFeatures
            configResults = tftpXmlUtilHelper.readXMLElement("rfc2543Hold", null);
            configStrValue = (String) configResults.get("rfc2543Hold");
            if (configStrValue.equals("true")) {
                sipCallFeatures.setRfc2543Hold(true);
            } else {
                sipCallFeatures.setRfc2543Hold(false);
            }

            // set the semiAttendedTransfer to the sipCallFeatures
            configResults = tftpXmlUtilHelper.readXMLElement("semiAttendedTransfer", null);
            configStrValue = (String) configResults.get("semiAttendedTransfer");
            if (configStrValue.equals("true")) {
                sipCallFeatures.setSemiAttendedTransfer(true);
            } else {
                sipCallFeatures.setSemiAttendedTransfer(false);
            }

            // set the sipCallFeatures to the sipProfile
            sipProfile.setSipCallFeatures(sipCallFeatures);

            // now that the sipProfile is generated, set the profile to the phoneConfig obj
            phoneConfig.setSipProfile(sipProfile);

            // now the commonProfile
            CommonProfile commonProfile = new CommonProfile();

            // add callLogBlfEnabled param to the commonProfile
            configResults = tftpXmlUtilHelper.readXMLElement("callLogBlfEnabled", null);
            configStrValue = (String) configResults.get("callLogBlfEnabled");
            commonProfile.setCallLogBlfEnabled(Integer.parseInt(configStrValue));

            // add phonePassword param to the commonProfile
            configResults = tftpXmlUtilHelper.readXMLElement("phonePassword", null);
            configStrValue = (String) configResults.get("phonePassword");
            commonProfile.setPhonePassword(configStrValue);

            // add backgroundImageAccess param to the commonProfile
            configResults = tftpXmlUtilHelper.readXMLElement("backgroundImageAccess", null);
            configStrValue = (String) configResults.get("backgroundImageAccess");
            commonProfile.setBackgroundImageAccess("true".equals(configStrValue));

            // now set the commonProfile we just finished constructing to the phoneConfig obj
            phoneConfig.setCommonProfile(commonProfile);

            // add the advertiseG722Codec to the phoneConfig
            configResults = tftpXmlUtilHelper.readXMLElement("advertiseG722Codec", null);
            configStrValue = (String) configResults.get("advertiseG722Codec");
            phoneConfig.setAdvertiseG722Codec(Integer.parseInt(configStrValue));

            // add the capfAuthMode to the phoneConfig
            configResults = tftpXmlUtilHelper.readXMLElement("capfAuthMode", null);
            configStrValue = (String) configResults.get("capfAuthMode");
            phoneConfig.setCapfAuthMode(Integer.parseInt(configStrValue));

            // add the certHash to the phoneConfig
            configResults = tftpXmlUtilHelper.readXMLElement("certHash", null);
            configStrValue = (String) configResults.get("certHash");
            phoneConfig.setCertHash(configStrValue);

            // add the dndCallAlert to the phoneConfig
            configResults = tftpXmlUtilHelper.readXMLElement("dndCallAlert", null);
            configStrValue = (String) configResults.get("dndCallAlert");
            phoneConfig.setDndCallAlert(Integer.parseInt(configStrValue));

            // add the dscpForCm2Dvce to the phoneConfig
            configResults = tftpXmlUtilHelper.readXMLElement("dscpForCm2Dvce", null);
            configStrValue = (String) configResults.get("dscpForCm2Dvce");
            phoneConfig.setDscpForCm2Dvce(Integer.parseInt(configStrValue));

            // add the dscpForSCCPPhoneConfig to the phoneConfig
            configResults = tftpXmlUtilHelper.readXMLElement("dscpForSCCPPhoneConfig", null);
            configStrValue = (String) configResults.get("dscpForSCCPPhoneConfig");
            phoneConfig.setDscpForSCCPPhoneConfig(Integer.parseInt(configStrValue));

            // add the dscpForSCCPPhoneServices to the phoneConfig
            configResults = tftpXmlUtilHelper.readXMLElement("dscpForSCCPPhoneServices", null);
            configStrValue = (String) configResults.get("dscpForSCCPPhoneServices");
            phoneConfig.setDscpForSCCPPhoneServices(Integer.parseInt(configStrValue));

            // add the encrConfig to the phoneConfig - a boolean value
            configResults = tftpXmlUtilHelper.readXMLElement("encrConfig", null);
            configStrValue = (String) configResults.get("encrConfig");
            if (configStrValue.equals("true")) {
                phoneConfig.setEncrConfig(true);
            } else {
                phoneConfig.setEncrConfig(false);
            }

            // add the id to the phoneConfig
            configResults = tftpXmlUtilHelper.readXMLElement("id", null);
            configStrValue = (String) configResults.get("id");
            phoneConfig.setId(configStrValue);

            // create our loadInformation obj and add to the phoneConfig
            LoadInformation loadInformation = new LoadInformation();
            configResults = tftpXmlUtilHelper.readXMLElement("loadInformation", null);
            configStrValue = (String) configResults.get("loadInformation");
            phoneConfig.setLoadInformation(loadInformation);

            // now set up our mobility object
            Mobility mobility = new Mobility();

            // add the dtmfCnfCode feature to the mobility object
            configResults = tftpXmlUtilHelper.readXMLElement("dtmfCnfCode", null);
            configStrValue = (String) configResults.get("dtmfCnfCode");
            mobility.setDtmfCnfCode(configStrValue);

            // add the dtmfDn feature to the mobility object
            configResults = tftpXmlUtilHelper.readXMLElement("dtmfdn", null);
            configStrValue = (String) configResults.get("dtmfdn");
            mobility.setDtmfDn(configStrValue);

            // add the ivrDn to the mobility object
            configResults = tftpXmlUtilHelper.readXMLElement("ivrdn", null);
            configStrValue = (String) configResults.get("ivrdn");
            mobility.setIvrDn(configStrValue);

            // add the handoffDn to the mobility object
            configResults = tftpXmlUtilHelper.readXMLElement("handoffdn", null);
            configStrValue = (String) configResults.get("handoffdn");
            mobility.setHandoffDn(configStrValue);

            // add the dtmfHoldCode to the mobility object
            configResults = tftpXmlUtilHelper.readXMLElement("dtmfHoldCode", null);
            configStrValue = (String) configResults.get("dtmfHoldCode");
            mobility.setDtmfHoldCode(configStrValue);

            // add the dtmfExclusiveHoldCode to the mobility object
            configResults = tftpXmlUtilHelper.readXMLElement("dtmfExclusiveHoldCode", null);
            configStrValue = (String) configResults.get("dtmfExclusiveHoldCode");
            mobility.setDtmfExclusiveHoldCode(configStrValue);

            // add the dtmfResumeCode to the mobility object
            configResults = tftpXmlUtilHelper.readXMLElement("dtmfResumeCode", null);
            configStrValue = (String) configResults.get("dtmfResumeCode");
            mobility.setDtmfResumeCode(configStrValue);

            // add the dtmfTxfCode to the mobility object
            configResults = tftpXmlUtilHelper.readXMLElement("dtmfTxfCode", null);
            configStrValue = (String) configResults.get("dtmfTxfCode");
            mobility.setDtmfTxfCode(configStrValue);

            // add the mobility to the phoneConfig obj
            phoneConfig.setMobility(mobility);

            // add the networkLocale to the phoneConfig
            configResults = tftpXmlUtilHelper.readXMLElement("networkLocale", null);
            configStrValue = (String) configResults.get("networkLocale");
            phoneConfig.setNetworkLocale(configStrValue);

            // now construct the networkLocaInfo object and add to the phoneConfig
            NetworkLocaleInfo networkLocaleInfo = new NetworkLocaleInfo();
            configResults = tftpXmlUtilHelper.readXMLElement("name", null);
            configStrValue = (String) configResults.get("name");
            networkLocaleInfo.setName(configStrValue);

            configResults = tftpXmlUtilHelper.readXMLElement("uid", null);
            configStrValue = (String) configResults.get("uid");
            networkLocaleInfo.setUid(Integer.parseInt(configStrValue));

            configResults = tftpXmlUtilHelper.readXMLElement("version", null);
            configStrValue = (String) configResults.get("version");
            networkLocaleInfo.setVersion(configStrValue);

            // now set the networkLocaleInfo obj we just constructed to the phoneConfig
            phoneConfig.setNetworkLocaleInfo(networkLocaleInfo);

            // add the phonePersonalization to the phoneConfig
            configResults = tftpXmlUtilHelper.readXMLElement("phonePersonalization", null);
            configStrValue = (String) configResults.get("phonePersonalization");
            phoneConfig.setPhonePersonalization(Integer.parseInt(configStrValue));

            if (log.isDebugEnabled()) {
                log.debug("Exiting generatePhoneConfig");
            }

            // finally return the completed phoneConfig obj to the requester
            return phoneConfig;

        } // try
        catch (Exception ex) {
            // Every failure in the try block surfaces as this single NoSuchElementException. That
            // includes a NullPointerException or ClassCastException from an absent key and a
            // NumberFormatException from non-numeric text. No partial PhoneConfig is returned.
            throw new NoSuchElementException("An expected element was not found in the tftp xml file");
        }

    }// generatePhoneConfig

    // ////////////////////////// FUNCTIONS TO HANDLE READING OF CONFIG FILES
    // ///////////////////////////////
    protected boolean readConfiguration(String tftpFilename, String hostname) throws IllegalArgumentException,
        FileNotFoundException, SAXParseException {

        // Starts as true and is only ever cleared. Any single failed step makes the whole read
        // return false.
        boolean readConfSuccessfull = true;
        DOMBuilder domBuilder = new DOMBuilder();

        if (log.isDebugEnabled()) {
            log.debug("Entering ReadConfiguration");
        }

        // Both arguments must be non-null, or IllegalArgumentException is thrown. hostname comes
        // from the TFTP address, so this fails when no address has been set.
        if (tftpFilename != null && hostname != null) {

            try {

                // fetch the config file through the mock reader
                boolean getConfigFile = tftpConfigReaderMock.getConfigFile(hostname, tftpPath, tftpFilename);

                // A failed reader fetch only clears the flag and does not stop the method. The
                // classpath resource is still parsed and stored in the helper, but the method
                // returns false, so FetchWorker does not notify listeners for this file.
                if (!getConfigFile) {
                    if (log.isDebugEnabled()) {
                        log.warn("There was a problem reading the tftp config file");
                    }
                    readConfSuccessfull = false;
                }

                // The file is loaded from the classpath root by its bare name. For example,
                // "UPCuser1.cnf.xml" is looked up as "/UPCuser1.cnf.xml".
                InputStream is = getClass().getResourceAsStream("/" + tftpFilename);

                // the config file is not available as a classpath resource
                if (is == null) {
                    if (log.isDebugEnabled()) {
                        log.warn("The tftp file was not found");
                    }
                    return false;
                }

                // Get JAXP parser from factory, with external entities disabled
                DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
                docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                // The load-external-dtd feature name belongs to Apache Xerces, which the JDK's
                // built-in parser is derived from. If the factory in use rejects any of these
                // features, setFeature throws ParserConfigurationException. The generic catch
                // below turns that into a false return, not a parse.
                docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();

                // Parse the input stream
                tftpXmlUtilHelper.setDoc(domBuilder.build(docBuilder.parse(is)));

                // Check to make sure we were successful
                if (tftpXmlUtilHelper.getDoc() == null) {
                    if (log.isDebugEnabled()) {
                        log.warn("There was a problem creating the xml doc containing the tftp configurations");
                    }
                    readConfSuccessfull = false;
                }

            } catch (SAXParseException e) {
                log.error("There was a problem parsing the tftp xml file : " + e.toString());
                throw e;
            } catch (Exception e) {
                log.error(e.toString());
                readConfSuccessfull = false;
            }

            if (log.isDebugEnabled()) {
                log.debug("Exiting ReadConfiguration");
            }

            return (readConfSuccessfull);
        } else {
            if (log.isDebugEnabled()) {
                log.debug("A null parameter was passed to method readConfiguration()");
            }
            throw new IllegalArgumentException("tftpFilename or tftpServerName == NULL");
        }
    }

    /**
     * @return the startupSuccessful
     */
    public boolean isStartupSuccessful() {
        return startupSuccessful;
    }

    /**
     * @return the tftpXmlUtilHelper
     */
    public TFTPXmlUtilHelperMock getTftpXmlUtilHelperMock() {

        if (log.isDebugEnabled()) {
            log.debug("Entering and exiting getTftpXmlUtilHelperMock");
        }

        // Returns the shared helper that holds the most recently parsed document.
        return tftpXmlUtilHelper;
    }

    @Override
    public int getTimer() {
        if (log.isDebugEnabled()) {
            log.debug("Entering and exiting getTimer");
        }

        // Defaults to 0 until setTimer is called.
        return timer;
    }

    /**
     * @param timer the timer to set
     */
    public void setTimer(int timer) {
        if (log.isDebugEnabled()) {
            log.debug("Entering and exiting setTimer");
        }

        this.timer = timer;
    }

    /**
     * Get the tftpPath.
     * 
     * @return tftpPath
     */
    @Override
    public File getTftpPath() {
        if (log.isDebugEnabled()) {
            log.debug("Entering and exiting getTftpPath");
        }

        // new File(String) throws NullPointerException when setTftpPath has never been called.
        return new File(tftpPath);
    }

    /**
     * Set the tftpPath.
     * 
     * @param tftpPath the tftpPath to set
     */
    public void setTftpPath(String tftpPath) {
        if (log.isDebugEnabled()) {
            log.debug("Entering and exiting setTftpPath");
        }

        // readConfiguration passes this path to the mock reader on every fetch, so it has to be
        // set before fetching.
        this.tftpPath = tftpPath;
    }

    /**
     * Runs one fetch on an executor thread, up to POOL_SIZE at once, but the read and the listener
     * calls hold the helper's lock, so only one fetch does them at a time. Listeners are notified only
     * when readConfiguration returns true. They are called one after another, in list order, on
     * this worker thread. Runtime exceptions other than IllegalArgumentException, such as one
     * thrown by a listener, are not caught here and leave run().
     */
    private class FetchWorker implements Runnable {
        private String tftpFileName;
        private String localtftpFileName;
        private TFTPMode mode;

        public FetchWorker(String fName, String lName, TFTPMode mode) {
            tftpFileName = fName;
            localtftpFileName = lName;
            this.mode = mode;
        }

        @Override
        public void run() {
            try {
                // getTFTPAddress() is null until setTFTPAddress is called. In that case
                // readConfiguration throws IllegalArgumentException, which is logged below as "Bad
                // arguments." and no listener is called.
                synchronized (tftpXmlUtilHelper) {
                    if (readConfiguration(tftpFileName, getTFTPAddress())) {
                        if (log.isDebugEnabled()) {
                            log.debug("The TFTP Config Provider worked successfully.");
                        }
                        for (Iterator<TFTPConfigListener> i = listenerList.iterator(); i.hasNext();) {
                            TFTPConfigListener listener = i.next();
                            listener.onTFTPConfigAvailable(mode, null);
                        }
                    } else {
                        if (log.isDebugEnabled()) {
                            log.warn("There was a problem with the TFTP Config Provider.");
                        }
                    }
                }

                if (log.isDebugEnabled()) {
                    log.debug("Exiting startup");
                }
            } catch (IllegalArgumentException ex) {
                log.error("Bad arguments.", ex);
            } catch (SAXParseException e) {
                log.error("There was a problem parsing the tftp xml file : " + e.toString());
            } catch (FileNotFoundException ex) {
                log.warn("TFTP provider could not download config.", ex);
            }
        }
    }

    /**
     * Get listenerList.
     * 
     * @return listenerList
     */
    public List<TFTPConfigListener> getListenerList() {
        // Returns the live list, not a copy. Changes made through it affect which listeners later
        // fetches notify.
        return listenerList;
    }

    /**
     * Set the listenerList.
     * 
     * @param listenerList the list of listeners to set
     */
    public void setListenerList(List<TFTPConfigListener> listenerList) {
        // Replaces the live list that FetchWorker iterates. With a null list, fetch requests are
        // ignored with a warning, but registerListener and unRegisterListener throw
        // NullPointerException.
        this.listenerList = listenerList;
    }

    @Override
    public int getNumAttempts() {
        // Always returns 0 for this provider.
        return 0;
    }
}
