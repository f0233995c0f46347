/*
 * Logs the XML payload of each SOAP request, response and fault that passes through a Spring-WS
 * endpoint. Each of the three handle hooks passes the matching message and a direction flag to
 * logMessage, then returns true. logMessage skips heartbeat calls and serializes the payload
 * without an XML declaration. It caps the payload at limit characters, then either hides the body
 * of sensitive incoming calls or masks fields before logging at info. Failures inside logMessage
 * are caught and logged.
 */
package com.cisco.uc.core.adapter.event.soap;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.ws.WebServiceMessage;
import org.springframework.ws.context.MessageContext;
import org.springframework.ws.server.EndpointInterceptor;
import org.springframework.ws.server.endpoint.MethodEndpoint;

public class SpringWSServiceLogger implements EndpointInterceptor {
    private static final Logger logger = Logger.getLogger("EventAdapter");

    private static final String INCOMING_HEADER = "SOAP Incoming --- ";
    private static final String OUTGOING_HEADER = "SOAP Outgoing --- ";

    private static final String WEB_CONF_ENDPOINT = "WebConfServiceEndpoint";
    private static final String CREATE_WEB_CONF_METHOD_NAME = "createWebConference";
    private static final String CREATE_WEB_CONF_PW_TAG = "meetingPassword";

    private SoapLoggingUtils loggingUtils = new SoapLoggingUtils();
    /**
     * Cut-off of 102400 characters; longer payloads are logged as their first 102400 characters.
     */
    private int limit = 1024 * 100;//limit 100k

    @Override
    public boolean handleFault(MessageContext messageContext, Object endpoint) throws Exception {
        // A fault is read from the response message and logged as outgoing.
        logMessage(messageContext.getResponse(), false, (MethodEndpoint) endpoint);
        // Returning true lets the interceptor chain and endpoint processing continue.
        return true;
    }

    @Override
    public boolean handleRequest(MessageContext messageContext, Object endpoint) throws Exception {
        logMessage(messageContext.getRequest(), true, (MethodEndpoint) endpoint);
        return true;
    }

    @Override
    public boolean handleResponse(MessageContext messageContext, Object endpoint) throws Exception {
        logMessage(messageContext.getResponse(), false, (MethodEndpoint) endpoint);
        return true;
    }

    @Override
    public void afterCompletion(MessageContext messageContext, Object endpoint, Exception ex) throws Exception {
        // Nothing to log once the exchange has completed.
    }

    private void logMessage(WebServiceMessage message, boolean incoming, MethodEndpoint methodEndpoint) {
        try {
            String payload = "";
            String methodName = methodEndpoint.getMethod().getName();
            // The bean's toString is the name that the filter and the web conference checks
            // compare against.
            String endpointName = methodEndpoint.getBean().toString();

            // This check does not look at direction, so a matching method is skipped for both its
            // request and its response.
            if (FilteredMethods.isIncomingHeartbeat(endpointName, methodName)) {
                return;
            }

            StreamResult result = new StreamResult(new StringWriter());
            try {
                Transformer transformer = TransformerFactory.newInstance().newTransformer();
                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                transformer.transform(message.getPayloadSource(), result);
            }
            catch (TransformerException ex) {
                logger.warn("Error transforming xml : " + ex.getMessage());
            }

            String xmlString = result.getWriter().toString();

            if (xmlString.length() <= limit) {
                payload = xmlString;
            } else {
                // Example: a 150000-character payload becomes "SOAP message truncated.  Length =
                // 150000  " followed by its first 102400 characters.
                payload = "SOAP message truncated.  Length = " + xmlString.length() + "  " + xmlString.substring(0, limit);
            }

            String header = (incoming ? INCOMING_HEADER + endpointName + " - " : OUTGOING_HEADER + endpointName + " - ");

            String logMessage;
            // Only requests are suppressed; the response of the same method is still logged
            // through the masking path.
            if (incoming && FilteredMethods.isIncomingMethodWithSensitiveData(endpointName, methodName)) {
                logMessage = header + "<" + endpointName + "." + methodName + " may contain sensitive data. Data will not be displayed>";
            } else {
                String modifiedPayload = loggingUtils.generatePayloadWithoutClientIdRandomKey(payload);
                if (StringUtils.equalsIgnoreCase(endpointName, WEB_CONF_ENDPOINT) && StringUtils.equalsIgnoreCase(methodName, CREATE_WEB_CONF_METHOD_NAME)) {
                    // Both names are compared ignoring case, and the meetingPassword value is
                    // replaced with five asterisks.
                    modifiedPayload = loggingUtils.replaceData(CREATE_WEB_CONF_PW_TAG, "*****", modifiedPayload);
                }
                logMessage = header + modifiedPayload;
            }

            logger.info(logMessage);
        }
        catch (Throwable t) {
            // Catching Throwable keeps logging errors, such as a method endpoint without a method,
            // out of the exchange.
            logger.info("Failed to log message ", t);
        }
    }
}
