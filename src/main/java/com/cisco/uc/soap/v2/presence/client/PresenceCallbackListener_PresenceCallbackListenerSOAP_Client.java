/*
 * Provides a command-line driver that sends each callback operation once to a
 * PresenceCallbackListener endpoint. It resolves a WSDL location, builds the service and port
 * proxy from it, then calls the eleven operations in a fixed order. Every call uses default
 * arguments: 0 for sequence numbers, empty strings, false for flags, and null for objects and
 * lists. A printed line naming each call comes before it, and the process exits with status 0
 * after the last one.
 */
package com.cisco.uc.soap.v2.presence.client;

import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.presence.types.CustomPresenceState;
import com.cisco.uc.soap.v2.presence.types.PhonePresenceOptionType;
import com.cisco.uc.soap.v2.presence.types.PresenceCapability;
import com.cisco.uc.soap.v2.presence.types.PresenceDetails;
import com.cisco.uc.soap.v2.presence.types.PrivacyEntry;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.namespace.QName;

public final class PresenceCallbackListener_PresenceCallbackListenerSOAP_Client {

    /**
     * Must match the service element's QName in the WSDL, or the service lookup fails.
     */
    private static final QName SERVICE_NAME = new QName("http://client.presence.v2.soap.uc.cisco.com",
            "PresenceCallbackListener");

    /**
     * The private constructor allows no instances; only the static main is used.
     */
    private PresenceCallbackListener_PresenceCallbackListenerSOAP_Client() {
    }

    public static void main(String args[]) throws java.lang.Exception {
        // The default location comes from the service class, and a first command-line argument
        // overrides it.
        URL wsdlURL = PresenceCallbackListener_Service.WSDL_LOCATION;
        if (args.length > 0) {
            // A path to an existing file wins. For example, args[0] = "listener.wsdl" present in
            // the working directory becomes a file: URL; otherwise the argument is parsed as a
            // URL.
            File wsdlFile = new File(args[0]);
            try {
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
                // A malformed URL only prints the stack trace; wsdlURL keeps its earlier value and
                // the run continues.
                e.printStackTrace();
            }
        }

        // Reads the WSDL at wsdlURL and looks up SERVICE_NAME. The port proxy then sends to the
        // endpoint address that WSDL declares.
        PresenceCallbackListener_Service ss = new PresenceCallbackListener_Service(wsdlURL, SERVICE_NAME);
        PresenceCallbackListener port = ss.getPresenceCallbackListenerSOAP();

        {
            // Each block is scoped so its locals stay out of the next call. Because every
            // operation is one-way, each call returns without waiting for a reply.
            System.out.println("Invoking onOutOfOfficeUpdated...");
            int _onOutOfOfficeUpdated_sequenceNumber = 0;

            String _onOutOfOfficeUpdated_clientId = "";
            String _onOutOfOfficeUpdated_status = "";

            port.onOutOfOfficeUpdated(_onOutOfOfficeUpdated_sequenceNumber, _onOutOfOfficeUpdated_clientId,
                    _onOutOfOfficeUpdated_status);

        }
        {
            System.out.println("Invoking onPrivacyListUpdated...");
            int _onPrivacyListUpdated_sequenceNumber = 0;

            String _onPrivacyListUpdated_clientId = "";
            // Lists and objects are passed as null, the default for reference types; flags are
            // false.
            List<PrivacyEntry> _onPrivacyListUpdated_privacyList = null;

            boolean _onPrivacyListUpdated_companyAllowed = false;

            boolean _onPrivacyListUpdated_allOthersAllowed = false;

            port.onPrivacyListUpdated(_onPrivacyListUpdated_sequenceNumber, _onPrivacyListUpdated_clientId,
                    _onPrivacyListUpdated_privacyList, _onPrivacyListUpdated_companyAllowed,
                    _onPrivacyListUpdated_allOthersAllowed);

        }
        {
            System.out.println("Invoking onOtherClientLoginDetected...");
            int _onOtherClientLoginDetected_sequenceNumber = 0;

            String _onOtherClientLoginDetected_clientId = "";

            // The only operation here with no payload beyond the two ids.
            port.onOtherClientLoginDetected(_onOtherClientLoginDetected_sequenceNumber,
                    _onOtherClientLoginDetected_clientId);

        }
        {
            System.out.println("Invoking onSubscriptionRequest...");
            int _onSubscriptionRequest_sequenceNumber = 0;

            String _onSubscriptionRequest_clientId = "";
            String _onSubscriptionRequest_contactId = "";

            port.onSubscriptionRequest(_onSubscriptionRequest_sequenceNumber, _onSubscriptionRequest_clientId,
                    _onSubscriptionRequest_contactId);

        }
        {
            System.out.println("Invoking onCalendarIntegrationUpdated...");
            int _onCalendarIntegrationUpdated_sequenceNumber = 0;

            String _onCalendarIntegrationUpdated_clientId = "";
            boolean _onCalendarIntegrationUpdated_calendarIntegration = false;

            port.onCalendarIntegrationUpdated(_onCalendarIntegrationUpdated_sequenceNumber,
                    _onCalendarIntegrationUpdated_clientId, _onCalendarIntegrationUpdated_calendarIntegration);

        }
        {
            System.out.println("Invoking onDerivedPresenceUpdated...");
            int _onDerivedPresenceUpdated_sequenceNumber = 0;

            String _onDerivedPresenceUpdated_clientId = "";
            PresenceDetails _onDerivedPresenceUpdated_presenceDetails = null;

            port.onDerivedPresenceUpdated(_onDerivedPresenceUpdated_sequenceNumber,
                    _onDerivedPresenceUpdated_clientId, _onDerivedPresenceUpdated_presenceDetails);

        }
        {
            // The snapshot sends all ten parameters, with every list and the phone option null and
            // every flag false.
            System.out.println("Invoking onPresenceSnapshot...");
            int _onPresenceSnapshot_sequenceNumber = 0;

            String _onPresenceSnapshot_clientId = "";
            List<PresenceCapability> _onPresenceSnapshot_capabilities = null;

            List<CustomPresenceState> _onPresenceSnapshot_customPresenceStates = null;

            List<PrivacyEntry> _onPresenceSnapshot_privacyList = null;

            boolean _onPresenceSnapshot_companyAllowed = false;

            boolean _onPresenceSnapshot_allOthersAllowed = false;

            PhonePresenceOptionType _onPresenceSnapshot_phonePresenceOption = null;

            boolean _onPresenceSnapshot_calendarIntegration = false;

            String _onPresenceSnapshot_outOfOfficeStatus = "";

            port.onPresenceSnapshot(_onPresenceSnapshot_sequenceNumber, _onPresenceSnapshot_clientId,
                    _onPresenceSnapshot_capabilities, _onPresenceSnapshot_customPresenceStates,
                    _onPresenceSnapshot_privacyList, _onPresenceSnapshot_companyAllowed,
                    _onPresenceSnapshot_allOthersAllowed, _onPresenceSnapshot_phonePresenceOption,
                    _onPresenceSnapshot_calendarIntegration, _onPresenceSnapshot_outOfOfficeStatus);

        }
        {
            System.out.println("Invoking onError...");
            // The BARE operation takes the whole OnError body object, which is sent here as null.
            OnError _onError_parameters = null;
            port.onError(_onError_parameters);

        }
        {
            System.out.println("Invoking onPhonePresenceOptionUpdated...");
            int _onPhonePresenceOptionUpdated_sequenceNumber = 0;

            String _onPhonePresenceOptionUpdated_clientId = "";
            // The phone option is null here, as in the snapshot call.
            PhonePresenceOptionType _onPhonePresenceOptionUpdated_phonePresenceOption = null;

            port.onPhonePresenceOptionUpdated(_onPhonePresenceOptionUpdated_sequenceNumber,
                    _onPhonePresenceOptionUpdated_clientId, _onPhonePresenceOptionUpdated_phonePresenceOption);

        }
        {
            System.out.println("Invoking onCapabilitiesUpdated...");
            int _onCapabilitiesUpdated_sequenceNumber = 0;

            String _onCapabilitiesUpdated_clientId = "";
            // A null list follows the same pattern as the other list-carrying calls.
            List<PresenceCapability> _onCapabilitiesUpdated_capabilities = null;

            port.onCapabilitiesUpdated(_onCapabilitiesUpdated_sequenceNumber, _onCapabilitiesUpdated_clientId,
                    _onCapabilitiesUpdated_capabilities);

        }
        {
            System.out.println("Invoking onCustomPresenceStatesUpdated...");
            int _onCustomPresenceStatesUpdated_sequenceNumber = 0;

            String _onCustomPresenceStatesUpdated_clientId = "";
            List<CustomPresenceState> _onCustomPresenceStatesUpdated_customPresenceStates = null;

            port.onCustomPresenceStatesUpdated(_onCustomPresenceStatesUpdated_sequenceNumber,
                    _onCustomPresenceStatesUpdated_clientId, _onCustomPresenceStatesUpdated_customPresenceStates);

        }

        // System.exit ends the JVM with status 0 after the last call, whatever other threads are
        // still running.
        System.exit(0);
    }

}
