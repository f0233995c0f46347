/*
 * Pushes config-service notifications from the core broker out to a SOAP client by implementing
 * ConfigServiceCallback on top of BaseCallback. Each handler converts core objects with
 * ConfigServiceDataConverter and builds the matching generated SOAP request. It stamps the request
 * with the client id and a fresh sequence number from the base class, then passes it to the
 * inherited invoke with the operation name. The three getters give the base class the listener
 * interface, namespace and service name that these notifications are addressed to.
 */
package com.cisco.uc.core.adapter.service.soap.v2.config;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.broker.config.ConfigServiceCallback;
import com.cisco.uc.core.broker.config.ConfigServiceCapabilities;
import com.cisco.uc.core.broker.config.ConfigServiceSnapshot;
import com.cisco.uc.core.common.config.ConfigCRUDDataCore;
import com.cisco.uc.core.common.config.ConfigCRUDOperationCore;
import com.cisco.uc.core.common.config.NetworkUserConfigDataCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.config.client.ConfigCallbackListener;
import com.cisco.uc.soap.v2.config.client.OnCapabilitiesUpdated;
import com.cisco.uc.soap.v2.config.client.OnConfigDataCreated;
import com.cisco.uc.soap.v2.config.client.OnConfigDataDeleted;
import com.cisco.uc.soap.v2.config.client.OnConfigDataUpdated;
import com.cisco.uc.soap.v2.config.client.OnConfigSnapshot;
import com.cisco.uc.soap.v2.config.types.Config;
import com.cisco.uc.soap.v2.config.types.ConfigCapability;
import com.cisco.uc.soap.v2.config.types.ConfigDataType;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.oxm.Marshaller;

public class ConfigCallback extends BaseCallback implements ConfigServiceCallback
{
    /**
     * Uses the same "ConfigAdapter" logger name as ConfigServiceDataConverter, so output from both
     * classes goes to one log category.
     */
    private static Logger logger = Logger.getLogger("ConfigAdapter");

    /**
     * The marshaller goes straight to BaseCallback; nothing in this class serializes anything
     * itself.
     */
    public ConfigCallback(Marshaller marshaller)
    {
        super(marshaller);
    }

    @Override
    public Class<?> getCallbackClass()
    {
        return ConfigCallbackListener.class;
    }

    /**
     * This is the client-side listener namespace, which differs from the service namespace that
     * ConfigServiceEndpoint answers on.
     */
    @Override
    public String getNamespace()
    {
        return "http://client.config.v2.soap.uc.cisco.com";
    }

    @Override
    public String getServiceName()
    {
        return "ConfigCallbackListener";
    }

    /**
     * Sends the full config state and the capabilities in one message, and converts both lists
     * before building the request. A null or empty capability list becomes an empty one, but a
     * null snapshot list throws in convertCoreSnapshotList before anything is sent.
     */
    public void onConfigSnapshot(List<ConfigServiceSnapshot> coreSnapshotList, List<ConfigServiceCapabilities> coreConfigServiceCaps)
    {
        logger.debug("Entering onConfigSnapshot");
        List<Config> soapSnapshotList = ConfigServiceDataConverter.convertCoreSnapshotList(coreSnapshotList);
        List<ConfigCapability> capabilities = ConfigServiceDataConverter.convertCoreConfigCapabilities(coreConfigServiceCaps);
        OnConfigSnapshot request = new OnConfigSnapshot();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(this.getNextSequenceNumber());
        request.getCapabilities().addAll(capabilities);
        request.getConfigs().addAll(soapSnapshotList);
        this.invoke(request, "onConfigSnapshot");
        if (logger.isDebugEnabled())
        {
            logger.debug("Exiting onConfigSnapshot");
        }
    }

    /**
     * Turns one local CRUD change into a create, update or delete notification. The data type
     * converts to null for any type other than the two local ones, and that null is sent as the
     * config type.
     */
    public void onLocalUserDataChange(ConfigCRUDDataCore dataObj)
    {
        logger.debug("Entering onLocalUserDataChange");
        ConfigDataType soapDataType = ConfigServiceDataConverter.convertCoreDataType(dataObj.getDataType());
        String key = dataObj.getClientSpecifiedKey();
        String value = dataObj.getValue();

        // The sequence number is taken before the switch, so even the unknown-operation branch
        // uses one and reports it on its onError message.
        int seqNum = getNextSequenceNumber();
        String clientIDstr = getClientID().convertClientIDToString();

        ConfigCRUDOperationCore coreDataOperation = dataObj.getDataOperation();
        switch (coreDataOperation)
        {
            case CONFIG_CREATE_DATA:
                OnConfigDataCreated request_c = new OnConfigDataCreated();
                request_c.setClientId(getClientID().convertClientIDToString());
                request_c.setSequenceNumber(seqNum);
                request_c.setConfigType(soapDataType);
                request_c.setKey(key);
                request_c.setValue(value);

                this.invoke(request_c, "onConfigDataCreated");
                break;
            case CONFIG_UPDATE_DATA:
                OnConfigDataUpdated request_u = new OnConfigDataUpdated();
                request_u.setClientId(getClientID().convertClientIDToString());
                request_u.setSequenceNumber(seqNum);
                request_u.setConfigType(soapDataType);
                request_u.setKey(key);
                request_u.setValue(value);

                this.invoke(request_u, "onConfigDataUpdated");

                break;
            case CONFIG_DELETE_DATA:
                // The delete message carries only type and key; the value read above is not sent.
                OnConfigDataDeleted request_d = new OnConfigDataDeleted();
                request_d.setClientId(getClientID().convertClientIDToString());
                request_d.setSequenceNumber(seqNum);
                request_d.setConfigType(soapDataType);
                request_d.setKey(key);

                this.invoke(request_d, "onConfigDataDeleted");
                break;
            // An operation outside the three known ones is not dropped silently: the client gets
            // an onError with the InvalidParameter code and this change's sequence number.
            default:
                logger.error("Unknown Core Config data operation!  Type=" + coreDataOperation);
                com.cisco.uc.soap.v2.base.Error error = new com.cisco.uc.soap.v2.base.Error();

                error.setCode(CoreExceptionErrorCode.InvalidParameter.getValue());

                OnError asynchErrorNotification = new OnError();
                asynchErrorNotification.setSequenceNumber(seqNum);
                asynchErrorNotification.setClientId(clientIDstr);
                asynchErrorNotification.setError(error);
                this.invoke(asynchErrorNotification, "onError");
                break;
        }
    }

    public void onNetworkUserDataChange(NetworkUserConfigDataCore networkUserData)
    {
        logger.debug("Entering onNetworkUserDataChange");
        logger.info("network user data change notifications to the client are not implemented yet -- ignoring for now");
    }

    /**
     * Forwards a core failure to the client asynchronously. Only the integer code is sent; the
     * string form of the code is only logged.
     */
    public void onError(CoreException coreEx)
    {
        logger.debug("Entering onError");
        com.cisco.uc.soap.v2.base.Error error = new com.cisco.uc.soap.v2.base.Error();

        error.setCode(coreEx.getCodeAsInteger());
        logger.error("core error code string=" + coreEx.getCodeAsString());

        OnError asynchErrorNotification = new OnError();
        asynchErrorNotification.setSequenceNumber(getNextSequenceNumber());
        asynchErrorNotification.setClientId(getClientID().convertClientIDToString());
        asynchErrorNotification.setError(error);

        this.invoke(asynchErrorNotification, "onError");
    }

    public void onConfigServiceCapsChanged(List<ConfigServiceCapabilities> coreConfigServiceCaps)
    {
        logger.debug("Config Service caps changed");
        // convert the core config caps list into a SOAP list
        List<ConfigCapability> capabilities = ConfigServiceDataConverter.convertCoreConfigCapabilities(coreConfigServiceCaps);
        OnCapabilitiesUpdated request = new OnCapabilitiesUpdated();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.getCapabilities().addAll(capabilities);
        this.invoke(request, "onCapabilitiesUpdated");
    }
}
