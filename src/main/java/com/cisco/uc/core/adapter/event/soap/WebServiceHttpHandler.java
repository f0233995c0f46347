package com.cisco.uc.core.adapter.event.soap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;

import org.apache.commons.net.io.Util;
import org.apache.log4j.Logger;
import org.springframework.ws.soap.saaj.SaajSoapMessageFactory;
import org.springframework.ws.soap.server.SoapMessageDispatcher;
import org.springframework.ws.transport.http.WebServiceMessageReceiverHttpHandler;

/**
 * The WebServiceHttpHandler wraps a WebServiceMessageReceiverHttpHandler to provide custom support.
 * We provide the ability to 'GET' the xsd and wsdl files. The files will be retrieved from the root of the classpath resources.
 */
public class WebServiceHttpHandler implements HttpHandler {
    private static final Logger logger = Logger.getLogger("EventAdapter");
    private static final String WSDL_QUERY = "wsdl";
    private static final String XSD_FILE_EXTENSION = ".xsd";
    private static final String WSDL_FILE_EXTENSION = ".wsdl";

    /**
     * Only GET is answered here. Every other method, not just POST, goes to this wrapped handler.
     */
    private WebServiceMessageReceiverHttpHandler soapHttpHandler = new WebServiceMessageReceiverHttpHandler();
    private SaajSoapMessageFactory messageFactory;
    private SoapMessageDispatcher messageReceiver;

    /**
     * initalize the class with the Spring Message Factory and Message Receiver
     */
    public void init() throws Exception {
        // Both setters must run before init, and the message factory is initialised before the
        // wrapped handler.
        soapHttpHandler.setMessageFactory(messageFactory);
        soapHttpHandler.setMessageReceiver(messageReceiver);

        messageFactory.afterPropertiesSet();
        soapHttpHandler.afterPropertiesSet();
    }

    public void setMessageFactory(SaajSoapMessageFactory messageFactory) {
        this.messageFactory = messageFactory;
    }

    public void setMessageReceiver(SoapMessageDispatcher messageReceiver) {
        this.messageReceiver = messageReceiver;
    }

    public SoapMessageDispatcher getMessageReceiver() {
        return messageReceiver;
    }

    /**
     * Handles the HTTP GET and POST methods.
     * GET will retrieve the wsdl and xsd files from the resources directory.
     */
    @Override
    public void handle(HttpExchange httpExchange) throws IOException {
        // GET serves the wsdl and xsd files, anything else is passed on as a soap message
        if ("GET".equals(httpExchange.getRequestMethod())) {
            URI requestURI = httpExchange.getRequestURI();
            String path = httpExchange.getRequestURI().getPath();
            String pathElements[] = path.split("/");

            logger.debug("Received GET request for : " + requestURI);
            // The request body is drained and closed before any response is sent.
            readInputStream(httpExchange.getRequestBody());
            closeInputStream(httpExchange.getRequestBody());

            // the last path element names the file, e.g. /a/b/xxx.wsdl resolves to xxx.wsdl
            if (pathElements != null && pathElements.length != 0) {
                // request for the wsdl, send xxx.wsdl
                if (WSDL_QUERY.equalsIgnoreCase(requestURI.getQuery())) {
                    // The query must equal "wsdl", ignoring case. The last path element names the
                    // file, e.g. /v2/Foo?wsdl serves Foo.wsdl.
                    String serviceName = pathElements[pathElements.length - 1];
                    dumpFileToOutput(httpExchange, serviceName + WSDL_FILE_EXTENSION);
                }
                // if the xsd or wsdl file extension is asked for, send the file.
                else if (pathElements[pathElements.length - 1].contains(XSD_FILE_EXTENSION) ||
                        pathElements[pathElements.length - 1].contains(WSDL_FILE_EXTENSION)) {
                    // This is a substring test, not an ending test, so "a.xsd.bak" also matches. A
                    // name not found on the classpath gets a 404.
                    String fileName = pathElements[pathElements.length - 1];
                    dumpFileToOutput(httpExchange, fileName);
                }
                // out of luck, the request is not understood
                else {
                    sendNotFoundResponse(httpExchange);
                }
            } else {
                // Reached for the path "/", which splits into an empty array.
                sendNotFoundResponse(httpExchange);
            }
        }
        // a SOAP POST request
        else {
            soapHttpHandler.handle(httpExchange);
        }
    }

    private void dumpFileToOutput(HttpExchange httpExchange, String fileName) {
        // The leading "/" resolves the name against the classpath root.
        InputStream in = getClass().getResourceAsStream("/" + fileName);
        if (in == null) {
            sendNotFoundResponse(httpExchange);
        } else {
            try {
                // Length 0 asks for a chunked body, since the file size is not known up front.
                httpExchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, 0);
                Util.copyStream(in, httpExchange.getResponseBody());
                httpExchange.getResponseBody().flush();
            } catch (IOException ex) {
                // A copy failure is logged only at debug, so the client may get a partial file.
                logger.debug("IOException when sending response : " + ex.getMessage());
            } finally {
                closeInputStream(in);
                // Closing the response body ends the exchange. It runs in finally so a failed copy
                // still completes it.
                closeOutputStream(httpExchange.getResponseBody());
            }
        }
    }

    private void sendNotFoundResponse(HttpExchange httpExchange) {
        try {
            // Length 0 opens a chunked body that stays empty; the close below ends the exchange.
            httpExchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, 0);
        } catch (IOException ex) {
            logger.debug("IOException when sending response : " + ex.getMessage());
        } finally {
            closeOutputStream(httpExchange.getResponseBody());
        }
    }

    private void readInputStream(InputStream in) {
        try {
            while (in.read() > 0);
        } catch (IOException ex) {
            logger.debug("IOException when reading request : " + ex.getMessage());
        }
    }

    private void closeInputStream(InputStream in) {
        try {
            if (in != null) {
                in.close();
            }
        } catch (IOException ex) {
            logger.debug("IOException when closing input stream : " + ex.getMessage());
        }
    }

    private void closeOutputStream(OutputStream out) {
        try {
            if (out != null) {
                out.close();
            }
        } catch (IOException ex) {
            logger.debug("IOException when closing output stream : " + ex.getMessage());
        }
    }
}
