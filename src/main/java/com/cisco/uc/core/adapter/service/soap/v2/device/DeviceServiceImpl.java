/*
 * Exposes device operations as a SOAP web service: each call takes a client ID string, parses it
 * into a ClientID, logs the request and passes it to the injected DeviceServiceCore, converting
 * any line ID or phone mode to its core type first. Every operation uses the same three-way
 * handler, which turns a CoreException, a RuntimeException or an Error into that operation's own
 * SOAP exception carrying a fault built by BaseConversions. Subscription plumbing is inherited
 * from SubscriptionBasedWebService, and events go out through the DeviceCallback that getCallback
 * builds. The core must be injected through setDeviceServiceCore before any request arrives. The
 * service's init, subscribe and initialize are timed with paired TimeTracker start and end marks.
 */
package com.cisco.uc.core.adapter.service.soap.v2.device;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.adapter.service.soap.v2.SubscriptionBasedWebService;
import com.cisco.uc.core.adapter.service.soap.v2.base.BaseConversions;
import com.cisco.uc.core.broker.phone.device.DeviceServiceCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.InvalidParameterCoreException;
import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.common.phone.PhoneModeCore;
import com.cisco.uc.core.logging.TimeTracker;
import com.cisco.uc.soap.v2.device.service.DeviceService;
import com.cisco.uc.soap.v2.device.service.DisableDeviceSelectionEventsException;
import com.cisco.uc.soap.v2.device.service.EnableDeviceSelectionEventsException;
import com.cisco.uc.soap.v2.device.service.InitializeException;
import com.cisco.uc.soap.v2.device.service.SelectDeviceAndLineException;
import com.cisco.uc.soap.v2.device.service.SelectDeviceException;
import com.cisco.uc.soap.v2.device.service.SetDefaultLineException;
import com.cisco.uc.soap.v2.device.service.SetDeviceAliasException;
import com.cisco.uc.soap.v2.device.service.SetLineAliasException;
import com.cisco.uc.soap.v2.device.service.SetPhoneModeException;
import com.cisco.uc.soap.v2.device.service.SubscribeException;
import com.cisco.uc.soap.v2.device.service.UnsubscribeException;
import com.cisco.uc.soap.v2.device.types.PhoneMode;

import org.apache.log4j.Logger;

public class DeviceServiceImpl extends SubscriptionBasedWebService implements DeviceService {
    /**
     * Logs under the shared category name "DeviceAdapter" rather than the class name, so log
     * configuration and filters must use that name.
     */
    private static final Logger logger = Logger.getLogger("DeviceAdapter");

    /**
     * The only instance state; every operation delegates here. It stays null until
     * setDeviceServiceCore runs. A request arriving before then fails at the core call with a
     * NullPointerException, which the RuntimeException handler returns to the client as a fault.
     */
    private DeviceServiceCore deviceServiceCore;

    public DeviceServiceCore getDeviceServiceCore() {
        return deviceServiceCore;
    }

    /**
     * Injection point for the core. Nothing is checked, so passing null puts the service back into
     * the unset state described on the field.
     */
    public void setDeviceServiceCore(DeviceServiceCore deviceServiceCore) {
        this.deviceServiceCore = deviceServiceCore;
    }

    @Override
    public void init() {
        // Brackets only the inherited init between the DEVICE_SERVICE_INIT marks, so the recorded
        // time covers the superclass setup and nothing else.
        TimeTracker.logStart (TimeTracker.DEVICE_SERVICE_INIT);
        super.init();
        TimeTracker.logEnd(TimeTracker.DEVICE_SERVICE_INIT);
    }

    @Override
    public void subscribe(String clientId) throws SubscribeException {
        try {
            // The start mark is inside the try so that the finally below always pairs it with an
            // end mark, whichever way the call exits.
            TimeTracker.logStart(TimeTracker.DEVICE_SERVICE_SUBSCRIBE);

            // Any exception from parsing takes the same handlers as a core failure, so a malformed
            // client ID reaches the caller as a SubscribeException.
            ClientID coreClientId = ClientID.parseClientID(clientId);

            logger.info("Received subscribe request for Client " + coreClientId);

            deviceServiceCore.subscribe(coreClientId);
        } catch (CoreException t) {
            String message = "Problem subscribing to the Device service. " + t.getMessage();
            logger.error(message, t);
            // The fault type is written fully qualified because the simple name Error already
            // means java.lang.Error, which is caught in this same method.
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new SubscribeException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new SubscribeException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new SubscribeException(err.getMessage(), soapError);
        } finally {
            TimeTracker.logEnd(TimeTracker.DEVICE_SERVICE_SUBSCRIBE);
        }
    }

    @Override
    public void unsubscribe(String clientId) throws UnsubscribeException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);

            logger.info("Received unsubscribe request for Client " + coreClientId);

            deviceServiceCore.unsubscribe(coreClientId);
        } catch (CoreException t) {
            String message = "Problem unsubscribing to the Device service. " + t.getMessage();
            logger.error(message, t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new UnsubscribeException(t.getMessage(), soapError);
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

    @Override
    public void selectDevice(String clientId, String deviceName) throws SelectDeviceException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);

            logger.info("Received request from client '" + coreClientId + "' to select device '" + deviceName + "'");

            deviceServiceCore.selectDevice(coreClientId, deviceName);
        } catch (CoreException t) {
            String message = "Problem selecting Device on the Device service. " + t.getMessage();
            logger.error(message, t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new SelectDeviceException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new SelectDeviceException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new SelectDeviceException(err.getMessage(), soapError);
        }
    }

    @Override
    public void selectDeviceAndLine(String clientId, String deviceName, String lineId) throws SelectDeviceAndLineException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);

            logger.info("Received request from client '" + coreClientId + "' to select device '" + deviceName + "' and lineId '" + lineId + "'");

            // The line ID string is converted by LineIdCore.createLineIdFromString inside the try,
            // so a line ID that cannot be converted comes back as a SelectDeviceAndLineException,
            // the same as a core refusal.
            deviceServiceCore.selectDeviceAndLine(coreClientId, deviceName, LineIdCore.createLineIdFromString(lineId));
        } catch (CoreException t) {
            String message = "Problem selecting device and line on the Device service. " + t.getMessage();
            logger.error(message, t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new SelectDeviceAndLineException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new SelectDeviceAndLineException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new SelectDeviceAndLineException(err.getMessage(), soapError);
        }
    }

    @Override
    public void setDeviceAlias(String clientId, String deviceName, String deviceAlias) throws SetDeviceAliasException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);

            logger.info("Received request from client '" + coreClientId + "' to select device '" + deviceName + "' to alias '" + deviceAlias + "'");

            deviceServiceCore.setDeviceAlias(coreClientId, deviceName, deviceAlias);
        } catch (CoreException t) {
            String message = "Problem setting alias on the Device service. " + t.getMessage();
            logger.error(message, t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new SetDeviceAliasException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new SetDeviceAliasException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new SetDeviceAliasException(err.getMessage(), soapError);
        }
    }

    @Override
    public void setLineAlias(String clientId, String deviceName, String lineId, String lineAlias) throws SetLineAliasException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);

            logger.info("Received request from client '" + coreClientId + "' to select device '" + deviceName + "' and line '" + lineId + "' to alias '" + lineAlias + "'");

            // The line ID conversion happens inside the core call's argument list, so a conversion
            // failure stops the request before the core sees it.
            deviceServiceCore.setLineAlias(coreClientId, deviceName, LineIdCore.createLineIdFromString(lineId), lineAlias);
        } catch (CoreException t) {
            String message = "Problem setting alias on the Device service. " + t.getMessage();
            logger.error(message, t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new SetLineAliasException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new SetLineAliasException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new SetLineAliasException(err.getMessage(), soapError);
        }
    }

    @Override
    public void setDefaultLine(String clientId, String deviceName, String lineId) throws SetDefaultLineException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);

            logger.info("Received request from client '" + coreClientId + "' to set lineId '" + lineId + "' for device '" + deviceName + "'");

            deviceServiceCore.setDefaultLine(coreClientId, deviceName, LineIdCore.createLineIdFromString(lineId));
        } catch (CoreException t) {
            String message = "Problem selecting line on the Device service. " + t.getMessage();
            logger.error(message, t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new SetDefaultLineException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new SetDefaultLineException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new SetDefaultLineException(err.getMessage(), soapError);
        }
    }

    @Override
    public BaseCallback getCallback() {
       return new DeviceCallback(getCallbackMarshaller());
    }

    @Override
    public void setPhoneMode(String clientId, PhoneMode phoneMode) throws SetPhoneModeException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);

            logger.debug("Received request from client '" +  coreClientId + "' to set phone mode to '"+ phoneMode + "'");

            // convertPhoneMode declares no checked exceptions, so whatever it throws is unchecked.
            // The RuntimeException or Error handler below then converts it into a fault.
            PhoneModeCore phoneModeCore = convertPhoneMode(phoneMode);
            deviceServiceCore.setPhoneMode(coreClientId, phoneModeCore);
        } catch (CoreException t) {
            String message = "Problem setting phone mode on the Device service. " + t.getMessage();
            logger.error(message, t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new SetPhoneModeException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new SetPhoneModeException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new SetPhoneModeException(err.getMessage(), soapError);
        }
    }

    @Override
    public void disableDeviceSelectionEvents(String clientId) throws DisableDeviceSelectionEventsException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);

            logger.debug("Received request from client '" +  coreClientId + "' to disable Device Selection events.");

            deviceServiceCore.disableDeviceSelectionEvents(coreClientId);
        } catch (CoreException t) {
            String message = "Problem disabling Device Selection events on the Device service. " + t.getMessage();
            logger.error(message, t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new DisableDeviceSelectionEventsException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new DisableDeviceSelectionEventsException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new DisableDeviceSelectionEventsException(err.getMessage(), soapError);
        }
    }

    @Override
    public void enableDeviceSelectionEvents(String clientId) throws EnableDeviceSelectionEventsException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);

            logger.debug("Received request from client '" +  coreClientId + "' to enable Device Selection events.");

            deviceServiceCore.enableDeviceSelectionEvents(coreClientId);
        } catch (CoreException t) {
            String message = "Problem enabling Device Selection events on the Device service. " + t.getMessage();
            logger.error(message, t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new EnableDeviceSelectionEventsException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new EnableDeviceSelectionEventsException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new EnableDeviceSelectionEventsException(err.getMessage(), soapError);
        }
    }

    @Override
    public void initialize(String clientId) throws InitializeException {
        try {
            TimeTracker.logStart(TimeTracker.DEVICE_SERVICE_INITIALIZE);

            ClientID coreClientId = ClientID.parseClientID(clientId);

            logger.debug("Received request from client '" + coreClientId + "' to initialize the Device Service.");

            deviceServiceCore.initialize(coreClientId);
        } catch (CoreException t) {
            String message = "Problem initializing on the Device service. " + t.getMessage();
            logger.error(message, t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new InitializeException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new InitializeException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new InitializeException(err.getMessage(), soapError);
        }
        finally {
            TimeTracker.logEnd(TimeTracker.DEVICE_SERVICE_INITIALIZE);
        }
    }

    /**
     * Maps the SOAP PhoneMode to PhoneModeCore. A null mode throws, and any mode other than the
     * two handled cases falls back to Softphone.
     */
    private PhoneModeCore convertPhoneMode(PhoneMode phoneMode) {

        // A switch on a null enum would throw a bare NullPointerException. Checking first instead
        // reports an InvalidParameterCoreException that names the parameter "phoneMode" with the
        // value "null".
        if (phoneMode == null) {
            throw new InvalidParameterCoreException("phoneMode", "null");
        }

        // PHONE_CONTROL maps to Deskphone and SOFTPHONE maps to Softphone. For example, a request
        // with PHONE_CONTROL reaches the core as Deskphone.
        switch (phoneMode) {
            case PHONE_CONTROL:
                return PhoneModeCore.Deskphone;
            case SOFTPHONE:
                return PhoneModeCore.Softphone;
            // Any other constant is not rejected: a warning is logged with its name and Softphone
            // is returned, so the caller sees success even though the mode was substituted.
            default:
                logger.warn("Unknown phone mode using softphone " + phoneMode.name());
                return PhoneModeCore.Softphone;
        }
    }

}
