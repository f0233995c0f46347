package com.cisco.uc.core.broker.config;

import com.cisco.uc.core.broker.config.dialrules.DialRulesSubService;
import com.cisco.uc.core.common.config.dialrules.ApplicationDialRules;
import com.cisco.uc.core.common.config.dialrules.DirectoryLookupDialRules;
import com.cisco.uc.core.common.tftp.TFTPMode;
import com.cisco.uc.core.provider.common.phone.PhoneConfig;
import com.cisco.uc.core.provider.common.phone.TFTPServerStatus;
import com.cisco.uc.core.provider.tftp.TFTPConfigListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;

/**
 * This class implements the listener functionality for the TFTPConfigProvider
 * module, for notifying the ConfigService about new config data found and/or
 * errors encountered during retrieval and parsing of the TFTP server config
 * data.
 * 
 * It also implements a handler for the data once it has been retrieved from TFTP.
 * Currently, we handle these message types here:
 *      - SOFTPHONE phone config document type
 *      - HARDPHONE phone config document type
 *      - APPLICATION_DIALRULES document type
 *      - DIRECTORY_LOOKUP_DIALRULES document type
 */
public class TFTPConfigSubService implements TFTPConfigListener {

    private static Log logger = LogFactory.getLog("ConfigService");

    // the owner instance (parent ConfigService) we're working on behalf of...
    private ConfigServiceCoreImpl parentService;

    // private enums
    private enum XmlConfigType {

        UNKNOWN_TYPE,
        PHONE_CONFIG
    }

    /**
     * Class constructor
     *
     * @param configSvc Parent ConfigService instance
     */
    public TFTPConfigSubService(ConfigServiceCoreImpl configSvc) {
        parentService = configSvc;
    }

    /**
     *
     * @param mode Type of TFTP data returned
     * @param tftpXmlConfig Parsed XML object representing the TFTP data
     */
    @Override
    public void onTFTPConfigAvailable(TFTPMode mode, Document tftpXmlConfig) {
        // Switching on a null mode throws NullPointerException. Each handled mode turns the
        // document into a typed object and passes it to that mode's listener group.
        switch (mode) {
            case SOFTPHONE:
                logger.debug("SOFTPHONE config found from TFTP data");
                // find the owning service for CUCM config, to perform the actual work
                CUCMConfigSubService cucmSubSvc = parentService.getCUCMConfigService();
                // build the object to return
                PhoneConfig phoneConfig = cucmSubSvc.generatePhoneConfig(tftpXmlConfig);
                logger.debug("Notifying Phone Config listeners...");
                parentService.getConfigListenerMgr().notifyPhoneConfigListener(phoneConfig);
                break;

            case HARDPHONE:
                // HARDPHONE documents notify no listener, so nothing waiting on a hard phone
                // config hears back through this path.
                logger.debug("HARDPHONE config found from TFTP data");
                // TODO - We may not need to do anything here right now...
                break;
                
            case APPLICATION_DIALRULES:
                logger.debug("APPLICATION_DIALRULES config found from TFTP data");
                // build the object to return
                ApplicationDialRules appDialRules = DialRulesSubService.generateApplicationDialRules(tftpXmlConfig);
                logger.debug("Notifying App Dial Rules Config listeners...");
                parentService.getConfigListenerMgr().notifyAppDialRulesListeners(appDialRules);
                break;
                
            case DIRECTORY_LOOKUP_DIALRULES:
                logger.debug("DIRECTORY_LOOKUP_RULES config found from TFTP data");
                // build the object to return
                DirectoryLookupDialRules dirLookupDialRules = DialRulesSubService.generateDirectoryLookupDialRules(tftpXmlConfig);
                logger.debug("Notifying Directory Lookup Dial Rules Config listeners...");
                parentService.getConfigListenerMgr().notifyDirLookupDialRulesListeners(dirLookupDialRules);
                break;

            default:
                // Any other mode is only logged, and no listener is notified.
                logger.error("Invalid config type from parsing XML document from TFTP");
                break;
        }
    }

    /**
     * Status callback telling state of TFTP server, no actions for us right now
     *
     * @param mode
     * @param status  Current state of TFTPProvider
     * @param statusMessage msg associated with current status
     */
    @Override
    public void onServerStatusChanged(TFTPMode mode, TFTPServerStatus status, String statusMessage) {
        // Status changes are only logged; mode, status and statusMessage are not acted on.
        logger.debug("Entering onServerStatusChanged");
    }

    /**
     * Error callback telling us why requested TFTP fetch failed
     * @param mode
     * @param errorText Helpful text
     */
    @Override
    public void onTFTPFetchError(TFTPMode mode, String errorText) {
        logger.warn("Entering onTFTPFetchError, mode=" + mode + ", reason=" + errorText);

        // Failures reach listeners as a null payload on the same call used for success, so phone
        // config and dial rules listeners must treat null as a failed fetch. HARDPHONE errors fall
        // to default and notify nobody.
        switch (mode) {
            case SOFTPHONE:
                // Just notify the listener with a null parameter to signal failure
                logger.debug("Notifying Phone Config listeners of error...");
                parentService.getConfigListenerMgr().notifyPhoneConfigListener(null);
                break;
                
            case APPLICATION_DIALRULES:
                // Just notify the listener with a null parameter to signal failure
                logger.debug("Notifying App Dial Rules Config listeners of error...");
                parentService.getConfigListenerMgr().notifyAppDialRulesListeners(null);
                break;
                
            case DIRECTORY_LOOKUP_DIALRULES:
                // Just notify the listener with a null parameter to signal failure
                logger.debug("Notifying ADirectory Lookup Dial Rules Config listeners of error...");
                parentService.getConfigListenerMgr().notifyDirLookupDialRulesListeners(null);
                break;

            default:
                logger.error("Invalid config type from parsing XML document from TFTP");
                break;
        }
    }
}
