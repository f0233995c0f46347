package com.cisco.uc.core.adapter.service.soap.v2.config;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.adapter.service.soap.v2.SubscriptionBasedWebService;
import com.cisco.uc.core.adapter.service.soap.v2.base.BaseConversions;
import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.config.ConfigServiceDataTypesCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.InvalidParameterCoreException;
import com.cisco.uc.core.logging.TimeTracker;
import com.cisco.uc.soap.v2.config.service.ConfigService;
import com.cisco.uc.soap.v2.config.service.CreateConfigDataException;
import com.cisco.uc.soap.v2.config.service.DeleteConfigDataException;
import com.cisco.uc.soap.v2.config.service.SubscribeException;
import com.cisco.uc.soap.v2.config.service.UnsubscribeException;
import com.cisco.uc.soap.v2.config.service.UpdateConfigDataException;
import com.cisco.uc.soap.v2.config.types.ConfigDataType;

import org.apache.log4j.Logger;

/**
 * ConfigService - SOAP interface implementation of {@code ConfigService}.
 */
public class ConfigServiceImpl extends SubscriptionBasedWebService implements ConfigService {
    /**
     * Logger used by this class.
     */
    private static final Logger logger = Logger.getLogger("ConversationAdapter");

    /**
     * shared client ID.
     */
    private static final ClientID SHARED_CLIENT_ID = ClientID.ANY_CLIENT_CLIENTID;

    /**
     * Core Broker interface to access ConfigServiceCore.
     */
    private ConfigServiceCore _configServiceCore;

    /**
     * Initializes the service, tracking the time spent in the superclass initialization.
     */
    @Override
    public void init() {
        // The timing brackets only super.init(). If that call throws, the end mark is not logged.
        TimeTracker.logStart(TimeTracker.CONFIG_SERVICE_INIT);
        super.init();
        TimeTracker.logEnd(TimeTracker.CONFIG_SERVICE_INIT);
    }

    /** Create Callback -- override base class's method.
     * @return callback
     */
    @Override
    public BaseCallback getCallback() {
        // A new callback is built on every call, wrapping whatever marshaller
        // getCallbackMarshaller() returns at that moment.
        return new ConfigCallback(getCallbackMarshaller());
    }

    /**
     * Set the broker configService.
     *
     * @param brokerConfigService
     *            config service instance.
     */
    public void setConfigServiceCore(final ConfigServiceCore brokerConfigService) {
        // This must be set before any request is served. Until then, every operation fails with a
        // NullPointerException, which the RuntimeException handler reports as a fault.
        _configServiceCore = brokerConfigService;
    }

    /**
     * Create an Error record describing an invalid core config service data type.
     *
     * @param coreConfigType the core config service data type that caused the problem
     * @return Error reference an error describing the invalid config type.
     */
    private com.cisco.uc.soap.v2.base.Error createInvalidDataTypeError(final ConfigServiceDataTypesCore coreConfigType) {

        // This exception is never thrown. It exists only so convertCoreFault can build the SOAP
        // Error from the InvalidParameter code and the rejected type's string form. coreConfigType
        // is never null here, because a null switch value fails before the default branch is
        // reached.
        InvalidParameterCoreException coreEx = new InvalidParameterCoreException(CoreExceptionErrorCode.InvalidParameter.name(), coreConfigType.toString(),
                "Invalid config type");
        logger.error("Exception from service: " + coreEx.getMessage());
        if (logger.isDebugEnabled()) {
            logger.debug("Service exception: ", coreEx);
        }
        com.cisco.uc.soap.v2.base.Error systemFault = BaseConversions.convertCoreFault(coreEx);
        return systemFault;

    }

    /**
     * Subscribe a Client to receive notifications of changes to the config service.
     * This method will parse the clientID and then subscribe it.
     *
     * @param clientId the clientID of the Client to subscribe
     * @throws SubscribeException fault data type that was thrown in the service.
     */
    @Override
    public void subscribe(final String clientId) throws SubscribeException {
        try {
            // A parse failure is reported as a SubscribeException, and no subscription is
            // attempted.
            ClientID coreClientId = ClientID.parseClientID(clientId);
            logger.info("Received subscribe request from Client with ID " + coreClientId);
            _configServiceCore.subscribe(coreClientId);

        } catch (CoreException ce) {
            // Core failures are mapped by convertCoreFault, separately from the runtime exceptions
            // and errors below. The message is always logged, while the stack trace is logged only
            // when debug is enabled.
            logger.error("Exception from service: " + ce.getMessage());
            if (logger.isDebugEnabled()) {
                logger.debug("Service exception: ", ce);
            }
            com.cisco.uc.soap.v2.base.Error systemFault = BaseConversions.convertCoreFault(ce);
            SubscribeException fault = new SubscribeException(ce.getMessage(), systemFault);
            throw fault;
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new SubscribeException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new SubscribeException(err.getMessage(), soapError);
        }
    }

    /**
     * Unsubscribe a Client from notifications.
     *
     * @param clientId the clientID of the Client to unsubscribe
     * @throws UnsubscribeException fault data type that was thrown in the service.
     */
    @Override
    public void unsubscribe(final String clientId) throws UnsubscribeException {
        try {
            // A parse failure is reported as an UnsubscribeException, and no unsubscription is
            // attempted.
            ClientID coreClientId = ClientID.parseClientID(clientId);
            logger.info("Received unsubscribe request from Client with ID " + coreClientId);
            _configServiceCore.unsubscribe(coreClientId);

        } catch (CoreException ce) {
            logger.error("Exception from service: " + ce.getMessage());
            if (logger.isDebugEnabled()) {
                logger.debug("Service exception: ", ce);
            }
            com.cisco.uc.soap.v2.base.Error systemFault = BaseConversions.convertCoreFault(ce);
            UnsubscribeException fault = new UnsubscribeException(ce.getMessage(), systemFault);
            throw fault;
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new UnsubscribeException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new UnsubscribeException(err.getMessage(), soapError);
        }
    }

    /**
     * Create ConfigService data in the service.
     *
     * @param clientId the clientID of the client creating the data
     * @param soapConfigType the config service data type to be created.
     * @param key the key of the config service data to be created.
     * @param value the value associated with the key to be created.
     * @throws CreateConfigDataException fault data type that was thrown in the service.
     */
    @Override
    public void createConfigData(final String clientId, final ConfigDataType soapConfigType, final String key, final String value)
            throws CreateConfigDataException {
        try {
            // The ID is parsed first, so an ID that fails to parse ends the request before the
            // core service is called. The failure is reported through the handlers below.
            ClientID coreClientId = ClientID.parseClientID(clientId);
            logger.info("Received createConfigData request from Client with ID " + coreClientId);
            ConfigServiceDataTypesCore coreConfigType = ConfigServiceDataConverter.convertSOAPConfigType(soapConfigType);
            // The switch throws NullPointerException if the conversion yields null. The
            // RuntimeException handler below then reports it as a CreateConfigDataException fault,
            // like any other runtime failure.
            switch (coreConfigType) {
                case PrivateLocalClient:
                    if (logger.isDebugEnabled()) {
                        logger.debug("creating PRIVATE LOCAL CLIENT data");
                    }
                    _configServiceCore.createLocalValue(coreClientId, key, value);

                    break;
                case SharedLocalClient:
                    if (logger.isDebugEnabled()) {
                        logger.debug("creating SHARED LOCAL CLIENT data");
                    }
                    // Shared data is stored under ClientID.ANY_CLIENT_CLIENTID instead of the
                    // caller's ID, so every client reads and writes the same entry for a key. The
                    // caller's ID is still parsed above, so an unparsable ID fails even a shared
                    // request.
                    _configServiceCore.createLocalValue(SHARED_CLIENT_ID, key, value);

                    break;
                default: // throw exception
                    logger.error("Invalid config service data type specified on create: " + coreConfigType);
                    com.cisco.uc.soap.v2.base.Error soapCoreFault = createInvalidDataTypeError(coreConfigType);
                    CreateConfigDataException fault = new CreateConfigDataException("Invalid config service data type", soapCoreFault);
                    // This fault is thrown inside the try block. It leaves the method unchanged
                    // only as long as CreateConfigDataException is not a CoreException,
                    // RuntimeException or Error; otherwise a handler below would wrap it a second
                    // time.
                    throw fault;
            }
        } catch (CoreException ce) {
            logger.error("Exception from service: " + ce.getMessage());
            if (logger.isDebugEnabled()) {
                logger.debug("Service exception: ", ce);
            }
            com.cisco.uc.soap.v2.base.Error systemFault = BaseConversions.convertCoreFault(ce);
            CreateConfigDataException fault = new CreateConfigDataException(ce.getMessage(), systemFault);
            throw fault;
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new CreateConfigDataException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new CreateConfigDataException(err.getMessage(), soapError);
        }
    }

    /**
     * Update ConfigService data in the service.
     *
     * @param clientId the clientID of the client updating the data
     * @param soapConfigType the config service data type to be updated.
     * @param key the key of the config service data to be updated.
     * @param value the value associated with the key to be updated.
     * @throws UpdateConfigDataException fault data type that was thrown in the service.
     */
    @Override
    public void updateConfigData(final String clientId, final ConfigDataType soapConfigType, final String key, final String value)
            throws UpdateConfigDataException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            logger.debug("Received updateConfigData request from Client with ID " + coreClientId);
            // The incoming type is converted to the core enum before dispatch. Only
            // PrivateLocalClient and SharedLocalClient are accepted, and every other value becomes
            // an invalid-parameter fault.
            ConfigServiceDataTypesCore coreConfigType = ConfigServiceDataConverter.convertSOAPConfigType(soapConfigType);
            switch (coreConfigType) {
                case PrivateLocalClient:
                    if (logger.isDebugEnabled()) {
                        logger.debug("updating PRIVATE LOCAL CLIENT data");
                    }
                    _configServiceCore.updateLocalValue(coreClientId, key, value);

                    break;
                case SharedLocalClient:
                    if (logger.isDebugEnabled()) {
                        logger.debug("updating SHARED LOCAL CLIENT data");
                    }
                    // As on create, shared updates target ANY_CLIENT_CLIENTID, so a value created
                    // by one client can be changed by any other.
                    _configServiceCore.updateLocalValue(SHARED_CLIENT_ID, key, value);

                    break;
                default: // throw exception
                    logger.error("Invalid config service data type specified on create: " + coreConfigType);
                    com.cisco.uc.soap.v2.base.Error soapCoreFault = createInvalidDataTypeError(coreConfigType);
                    UpdateConfigDataException fault = new UpdateConfigDataException("Invalid config service data type", soapCoreFault);
                    throw fault;
            }
        } catch (CoreException ce) {
            logger.error("Exception from service: " + ce.getMessage());
            if (logger.isDebugEnabled()) {
                logger.debug("Service exception: ", ce);
            }
            com.cisco.uc.soap.v2.base.Error systemFault = BaseConversions.convertCoreFault(ce);
            UpdateConfigDataException fault = new UpdateConfigDataException(ce.getMessage(), systemFault);
            throw fault;
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new UpdateConfigDataException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new UpdateConfigDataException(err.getMessage(), soapError);
        }
    }

    /**
     * Delete ConfigService data in the service.
     *
     * @param clientId the clientID of the client deleting the data
     * @param soapConfigType the config service data type to be deleted.
     * @param key the key of the config service data to be deleted.
     * @throws DeleteConfigDataException fault data type that was thrown in the service.
     */
    @Override
    public void deleteConfigData(final String clientId, final ConfigDataType soapConfigType, final String key)
            throws DeleteConfigDataException {

        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            logger.debug("Received deleteConfigData request from Client with ID " + coreClientId);
            // The same two types are accepted for delete. Private data is removed under the
            // caller's own ID.
            ConfigServiceDataTypesCore coreConfigType = ConfigServiceDataConverter.convertSOAPConfigType(soapConfigType);
            switch (coreConfigType) {
                case PrivateLocalClient:
                    if (logger.isDebugEnabled()) {
                        logger.debug("deleting PRIVATE LOCAL CLIENT data");
                    }
                    _configServiceCore.deleteLocalValue(coreClientId, key);
                    break;
                case SharedLocalClient:
                    if (logger.isDebugEnabled()) {
                        logger.debug("deleting SHARED LOCAL CLIENT data");
                    }
                    // A shared delete removes the entry for every client, not just the caller.
                    _configServiceCore.deleteLocalValue(SHARED_CLIENT_ID, key);
                    break;
                default: // throw exception
                    logger.error("Invalid config service data type specified on create: " + coreConfigType);
                    com.cisco.uc.soap.v2.base.Error soapCoreFault = createInvalidDataTypeError(coreConfigType);
                    DeleteConfigDataException fault = new DeleteConfigDataException("Invalid config service data type", soapCoreFault);
                    throw fault;
            }
        } catch (CoreException ce) {
            logger.error("Exception from service: " + ce.getMessage());
            if (logger.isDebugEnabled()) {
                logger.debug("Service exception: ", ce);
            }
            com.cisco.uc.soap.v2.base.Error systemFault = BaseConversions.convertCoreFault(ce);
            DeleteConfigDataException fault = new DeleteConfigDataException(ce.getMessage(), systemFault);
            throw fault;
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new DeleteConfigDataException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new DeleteConfigDataException(err.getMessage(), soapError);
        }

    }

}
