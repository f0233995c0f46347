/*
 * Logs each SOAP message passing through a JAX-WS client handler chain at info level, labelled
 * with its direction and the WSDL service's local name. The message is serialized, reduced to its
 * Body content when a Body element is found, and cut to 4096 characters. When the service name
 * contains Authentication, the direction is not incoming and the text mentions a password, the
 * logged text is cut down to its first tag. Every callback returns true, so processing always
 * continues, and faults pass on without being logged here.
 */
package com.cisco.uc.core.provider.voicemailwebservice.vmws.xml.ws.handler;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.apache.log4j.Logger;

/**
 * Implementation of JAXWS handler definition for VMWS SOAP Messages for logging and tracing purposes
 */
public class VmwsWSClientLogger implements SOAPHandler<SOAPMessageContext> {
    private static final Logger _log = Logger.getLogger(VmwsWSClientLogger.class.getSimpleName());

    // Trace direction labels
    private static final String INCOMING_HEADER = "SOAP Incoming --- VMWS::";
    private static final String OUTGOING_HEADER = "SOAP Outgoing --- VMWS::";
    private static final String UNKNOWN_HEADER = "SOAP Unknown --- VMWS::";
    private static final String MESSAGE_PRIVACY = "Message output suppressed; contains private data";
    // Max buffer length for SOAP message to be cached in SOAP trace
    private static final int MAX_SOAP_TRACE_SIZE = 4096;
    // Authentication service header
    private static final String AUTHENTICATION_SERVICE_HEADER = "Authentication";

    @Override
    public void close(MessageContext context) {
    }

    @Override
    public Set<QName> getHeaders() {
        return Collections.emptySet();
    }

    @Override
    public boolean handleFault(SOAPMessageContext context) {
        return true;
    }

    @Override
    public boolean handleMessage(SOAPMessageContext mContext) {

        String heading = INCOMING_HEADER;
        boolean isIncoming = false;
        // An outbound value of TRUE gives the outgoing label and FALSE keeps the incoming label. A
        // missing property gives the unknown label while isIncoming stays false, so
        // unknown-direction messages are still checked for passwords.
        Boolean bValue = (Boolean) mContext.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);
        if (bValue != null) {
            if (bValue.equals(Boolean.TRUE)) {
                heading = OUTGOING_HEADER;
            } else {
                isIncoming = true;
            }
        } else {
            heading = UNKNOWN_HEADER;
        }

        // Resolve service trace label
        QName serviceName = (QName) mContext.get(MessageContext.WSDL_SERVICE);
        String service = "unknown";
        if (serviceName != null) {
            service = serviceName.getLocalPart();
            if (service == null) {
                service = "unknown";
                _log.info("QName Data - 2Str: " + serviceName + ", LocalPart: " + serviceName.getLocalPart() +
                          ", NamespaceURI: " + serviceName.getNamespaceURI());
            }

        } else {
            _log.info("QName Data is missing");
        }

        // Form up heading

        heading += service + " - ";

        // Get message as string
        String message = getMessageAsString(heading, mContext);

        boolean hideMessage = false;

        // Outgoing authentication messages may carry a password
        boolean isAuthentication = (service.indexOf(AUTHENTICATION_SERVICE_HEADER) > -1) && !isIncoming;

        // The check runs on the reduced and truncated text and matches only the two spellings
        // Password and password.
        if (isAuthentication &&
            ((message.indexOf("Password") > -1) ||
             (message.indexOf("password") > -1))) {
            hideMessage = true;
        }

        if (hideMessage) {
            // Keeps the text before the first '>', so '<Login><Password>x</Password>' becomes
            // '<Login... - Message output suppressed; contains private data'. With no '>', the
            // text is dropped, except that the placeholder null is kept.
            int firstClosing = message.indexOf(">");
            if (firstClosing > -1) {
                message = message.substring(0, firstClosing);
            } else if (!message.equals("null")) {
                message = "";
            }
            message += ("... - " + MESSAGE_PRIVACY);
        }
        // Log results
        _log.info(heading + message);

        return true;
    }

    private String getMessageAsString(String heading, SOAPMessageContext mContext) {
        String message = null;
        try {
            // If serialization throws, the catch block leaves message null, which becomes the text
            // null below. toString decodes the bytes with the platform default charset.
            OutputStream oStream = new ByteArrayOutputStream();
            mContext.getMessage().writeTo(oStream);

            // Capture SOAP message, reduced to the Body content when found
            message = oStream.toString();
            String stripped = getValueFromTag("Body", message);
            if ((stripped != null) && (stripped.length() > 0)) {
                message = stripped;
            }
            // Close local resources
            oStream.close();
        } catch (Exception ex) {
            _log.error(heading + "Failed to output message to log trace holder - " + ex, ex);
        }
        if (message == null) {
            message = "null";
        }
        // The cap applies after Body extraction, so where a Body element was found it counts only
        // body characters.
        if (message.length() > MAX_SOAP_TRACE_SIZE) {
            message = message.substring(0, MAX_SOAP_TRACE_SIZE);
        }
        return message;
    }

    private String getValueFromTag(String tagName, String xmlBody){
        String tagValue = "";
        // For '<Envelope><Body><x/></Body></Envelope>', group 1 is '<x/>'. Without DOTALL, '.'
        // does not match line breaks, so text containing a newline fails matches() and an empty
        // string comes back, and the caller keeps the whole message.
        String regularExpression = ".*<.*" + tagName + "[^>]*>(.*?)</[^<>]*" + tagName + "[^>]*>.*";
        try {
            Pattern pattern = Pattern.compile(regularExpression);
            Matcher matcher = pattern.matcher(xmlBody);
            if (matcher.matches()) {
                // Output tag value
                tagValue = matcher.group(1);
            }
        } catch (IllegalStateException ex) {
        } catch (IndexOutOfBoundsException ex) {
        }
        return tagValue;
    }

}
