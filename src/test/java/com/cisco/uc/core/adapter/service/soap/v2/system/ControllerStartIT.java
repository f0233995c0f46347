/*
 * Checks a full start from outside, using raw HTTP rather than a generated client. First it makes
 * sure no other instance is running, then it runs init and reads the port and the security key
 * that the single-instance manager publishes. It then sends one registration with a wrong key and
 * one with the real key. shutdown runs in finally, so a failed assertion does not leave the
 * started program running.
 */
package com.cisco.uc.core.adapter.service.soap.v2.system;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cisco.uc.core.broker.SingleInstanceManagerFactory;
import com.cisco.uc.core.broker.system.SingleInstanceManagerImpl;
import com.cisco.uc.core.controller.Controller;

import java.lang.reflect.Method;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;

import org.junit.jupiter.api.Test;

/**
 * Starts the program as Controller.main does (lock, brokers, adapters, provider manager) from the
 * built jar, then registers a client with SystemService over HTTP and fetches a service's WSDL. Controller
 * reads the jar's manifest through its own package, so this test stays out of that package and reaches its
 * steps reflectively.
 */
class ControllerStartIT {

    private static final String SYSTEM_NS = "http://service.system.v2.soap.uc.cisco.com";

    /**
     * Wraps the body in a SOAP 1.1 envelope with the sys prefix bound to the system service
     * namespace. It posts that to SystemService on the loopback port and returns the whole reply
     * as UTF-8 text.
     */
    private static String post(String port, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/v2/SystemService").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        // Sends an empty quoted SOAPAction, because SOAP 1.1 over HTTP expects the header to be
        // present.
        connection.setRequestProperty("SOAPAction", "\"\"");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:sys=\"" + SYSTEM_NS
                    + "\"><soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8));
        }
        // Faults come back with an error status, and for those getInputStream throws, so the error
        // stream is read instead to keep the fault text.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1;) {
            answer.write(buffer, 0, n);
        }
        return answer.toString("UTF-8");
    }

    /**
     * Runs a no-argument method of Controller that the test cannot call directly; a null target
     * serves for static methods.
     */
    private static Object call(Object target, String name) throws Exception {
        Method method = Controller.class.getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(target);
    }

    @Test
    void startsAndRegistersAClientOverSoap() throws Exception {
        assertFalse((Boolean) call(null, "isOtherCSFAlreadyRunning"));
        Controller controller = new Controller();
        call(controller, "init");
        try {
            SingleInstanceManagerImpl instanceManager = SingleInstanceManagerFactory.SingleInstanceManager();
            // This value is used as the port part of every URL below.
            String port = instanceManager.getCoreAddress();
            // Only the first line of the key file is sent, with surrounding whitespace trimmed.
            String key = Files.readAllLines(Paths.get(instanceManager.getSecurityKeyLocation())).get(0).trim();

            String wrongKey = post(port, "<sys:registerClient><sys:clientName>Connect</sys:clientName><sys:securityKey>x</sys:securityKey>"
                    + "<sys:profileName>it</sys:profileName><sys:callbackUrl/></sys:registerClient>");
            assertTrue(wrongKey.contains("Fault"), wrongKey);

            String answer = post(port, "<sys:registerClient><sys:clientName>Connect</sys:clientName><sys:securityKey>" + key
                    + "</sys:securityKey><sys:profileName>it</sys:profileName><sys:callbackUrl/></sys:registerClient>");
            // (?s) lets the pattern span lines; the client id must start with the client name
            // followed by a dash.
            assertTrue(answer.matches("(?s).*registerClientResponse.*clientId>Connect-.*"), answer);

            // The presence service is published as PersenceService; its WSDL comes from the build.
            try (Scanner wsdl = new Scanner(new URL("http://127.0.0.1:" + port + "/v2/PersenceService?wsdl").openStream(), "UTF-8")) {
                String text = wsdl.useDelimiter("\\A").next();
                assertTrue(text.contains("<service name=\"PresenceService\">"), text);
            }
        } finally {
            call(controller, "shutdown");
        }
    }
}
