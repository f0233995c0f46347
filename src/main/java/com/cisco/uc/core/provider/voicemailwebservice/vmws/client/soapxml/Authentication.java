/*
 * Builds SOAP request documents for the Authentication service (login, session renewal and logout)
 * as plain XML strings and posts them through the send() method inherited from HttpSoapConnector.
 * Each public method fills a fresh EnvelopeImpl with the same servlet path, POST method, UTF-8
 * content type and its own SOAP action. It then concatenates fixed tag fragments around caller
 * values passed through escapeXml, and returns the response envelope. Exceptions thrown by send
 * are caught and dropped, so a null return covers both a failed call and a rejected request.
 */
package com.cisco.uc.core.provider.voicemailwebservice.vmws.client.soapxml;

import com.cisco.uc.core.provider.voicemailwebservice.vmws.client.soapxml.soap.Envelope;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.client.soapxml.soap.EnvelopeImpl;

import java.net.URL;
import java.util.Iterator;
import java.util.List;

/**
 * Authentication Simple SOAP XML connector for VMWS end points. Provides the API allowing the stub API logic to interact
 * with the SOAP XML interface.
 */
public class Authentication extends HttpSoapConnector {
    /**
     * Reference form of the document that login() assembles piece by piece from the fragments
     * below, with the default property list.
     */
    private static final String SAMPLE_LOGIN_SOAP = new String(
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                    + "<S:Body>" + "<Login xmlns=\"urn:Authentication\" xmlns:ns2=\"urn:MessageEncryption\" xmlns:ns3=\"urn:Messaging\">"
                    + "<UserName>sampleuser</UserName>" + "<Password>PASSWORD_PLACEHOLDER</Password>" + "<AuthType>Password</AuthType>"
                    + "<PropIds>" + "<string>ServerStatus</string>" + "<string>SessionTimeoutMin</string>"
                    + "<string>ProductVersion</string>" + "<string>VMWSVersion</string>"
                    + "<string>MaxDecryptKeysPerRequest</string>" + "<string>MessageDeleteType</string>"
                    + "<string>DeletedItemsFolderName</string>" + "</PropIds>" + "</Login>" + "</S:Body>" + "</S:Envelope>");

    /**
     * Reference form of the document that logout() builds inline.
     */
    private static final String SAMPLE_LOGOUT_SOAP = new String(
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                    + "<S:Body>" + "<Logout xmlns=\"urn:Authentication\" xmlns:ns2=\"urn:MessageEncryption\" xmlns:ns3=\"urn:Messaging\">"
                    + "<SessionId>SESSION_ID_PLACEHOLDER</SessionId>"
                    + "</Logout>" + "</S:Body>" + "</S:Envelope>");

    // Generic
    private static final String SOAP_ENVELOPE_HEAD = new String(
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?><S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body>");
    /**
     * Closes what SOAP_ENVELOPE_HEAD opens. Every request places its single operation element
     * between the two.
     */
    private static final String SOAP_ENVELOPE_STOP = new String("</S:Body></S:Envelope>");

    // Login
    private static final String SOAP_LOGIN_HEAD = new String(
            "<Login xmlns=\"urn:Authentication\" xmlns:ns2=\"urn:MessageEncryption\" xmlns:ns3=\"urn:Messaging\">");
    private static final String SOAP_LOGIN_STOP = new String("</Login>");

    /**
     * Each HEAD/STOP pair wraps one escaped value, so the pairs must be appended together to keep
     * the XML well formed.
     */
    private static final String SOAP_LOGIN_USERNAME_HEAD = new String("<UserName>");
    private static final String SOAP_LOGIN_USERNAME_STOP = new String("</UserName>");

    private static final String SOAP_LOGIN_PASSWORD_HEAD = new String("<Password>");
    private static final String SOAP_LOGIN_PASSWORD_STOP = new String("</Password>");

    private static final String SOAP_LOGIN_AUTHTYPE_HEAD = new String("<AuthType>");
    private static final String SOAP_LOGIN_AUTHTYPE_STOP = new String("</AuthType>");

    private static final String SOAP_LOGIN_PROPIDS_HEAD = new String("<PropIds>");
    private static final String SOAP_LOGIN_PROPIDS_STOP = new String("</PropIds>");

    private static final String SOAP_LOGIN_PROPIDS_STRING_HEAD = new String("<string>");
    private static final String SOAP_LOGIN_PROPIDS_STRING_STOP = new String("</string>");

    /**
     * Formed by plain concatenation, so basePath must end with its own separator: "/vmws/" gives
     * "/vmws/Authentication", while "/vmws" gives "/vmwsAuthentication". send() resolves it
     * against the end point URL.
     */
    String _basePath;

    /**
     * Constructor.
     */
    public Authentication(URL urlEndPoint, String basePath) {
        // The parent rejects non-http(s) URLs and keeps only protocol, host and port. An invalid
        // URL therefore throws IllegalArgumentException before _basePath is set.
        super(urlEndPoint);

        // Prepare the path used with this servlet
        _basePath = basePath + "Authentication";
    }

    /**
     * @param username
     * @param password
     * @param authType
     * @param requestProperties
     */
    public Envelope login(String username, String password, String authType, List requestProperties) {
        // Prepare the request
        Envelope request = new EnvelopeImpl();

        request.setUrlFile(_basePath);
        request.setUrlMethod("POST");

        // send() copies this verbatim into the SOAPAction HTTP header.
        request.setSoapAction("#Login");

        // The header declares UTF-8, and doHttpOutput encodes the body with the charset given
        // here. Both must agree with the XML declaration in SOAP_ENVELOPE_HEAD.
        request.setContentType("text/xml; charset=utf-8");
        request.setEncodingCharset("UTF-8");

        // XML content
        StringBuffer strBuff = new StringBuffer();
        strBuff.append(SOAP_ENVELOPE_HEAD);
        strBuff.append(SOAP_LOGIN_HEAD);

        strBuff.append(SOAP_LOGIN_USERNAME_HEAD);
        // escapeXml returns null for null, and StringBuffer.append(null) writes the text "null". A
        // null username therefore produces <UserName>null</UserName> instead of an empty element.
        strBuff.append(escapeXml(username));
        strBuff.append(SOAP_LOGIN_USERNAME_STOP);

        strBuff.append(SOAP_LOGIN_PASSWORD_HEAD);
        strBuff.append(escapeXml(password));
        strBuff.append(SOAP_LOGIN_PASSWORD_STOP);

        strBuff.append(SOAP_LOGIN_AUTHTYPE_HEAD);
        strBuff.append(escapeXml(authType));
        strBuff.append(SOAP_LOGIN_AUTHTYPE_STOP);

        // The PropIds element is left out entirely when the list is null or empty. Every element
        // is cast to String, so a non-String entry throws ClassCastException here, outside the try
        // block, and reaches the caller.
        if ((requestProperties != null) && (requestProperties.size() > 0)) {
            strBuff.append(SOAP_LOGIN_PROPIDS_HEAD);
            for (Iterator lIt = requestProperties.iterator(); lIt.hasNext();) {
                strBuff.append(SOAP_LOGIN_PROPIDS_STRING_HEAD);
                strBuff.append(escapeXml((String) lIt.next()));
                strBuff.append(SOAP_LOGIN_PROPIDS_STRING_STOP);
            }

            strBuff.append(SOAP_LOGIN_PROPIDS_STOP);
        }

        strBuff.append(SOAP_LOGIN_STOP);
        strBuff.append(SOAP_ENVELOPE_STOP);

        request.setContent(strBuff.toString());

        // Call the API
        Envelope response = null;
        // send() returns null on URL, connection and I/O failures. It throws
        // IllegalArgumentException or IllegalStateException for a missing envelope, a missing end
        // point or an unexpected connection type, and those are caught here as well.
        try {
            response = send(request);
        } catch (Exception ex) {
        }

        return response;
    } // login()

    public Envelope renewLogin(String sessionId) {
        // Prepare the request
        Envelope request = new EnvelopeImpl();

        request.setUrlFile(_basePath);
        request.setUrlMethod("POST");

        request.setSoapAction("#RenewLogin");

        request.setContentType("text/xml; charset=utf-8");
        request.setEncodingCharset("UTF-8");

        // XML content
        StringBuffer strBuff = new StringBuffer();
        strBuff.append(SOAP_ENVELOPE_HEAD);
        // The operation element is written inline instead of from constants, but uses the same
        // namespaces as the Login element.
        strBuff.append("<RenewLogin xmlns=\"urn:Authentication\" xmlns:ns2=\"urn:MessageEncryption\" xmlns:ns3=\"urn:Messaging\">");
        strBuff.append("<SessionId>");
        // A null sessionId goes out as the text "null", as in login().
        strBuff.append(escapeXml(sessionId));
        strBuff.append("</SessionId></RenewLogin>");
        strBuff.append(SOAP_ENVELOPE_STOP);

        request.setContent(strBuff.toString());

        // Call the API
        Envelope response = null;
        try {
            response = send(request);
        } catch (Exception ex) {
        }

        return response;
    } // renewLogin()

    public Envelope logout(String sessionId) {
        // Prepare the request
        Envelope request = new EnvelopeImpl();

        request.setUrlFile(_basePath);
        request.setUrlMethod("POST");

        // Same request shape as renewLogin, with only the action and element name changed.
        request.setSoapAction("#Logout");

        request.setContentType("text/xml; charset=utf-8");
        request.setEncodingCharset("UTF-8");

        // XML content
        StringBuffer strBuff = new StringBuffer();
        strBuff.append(SOAP_ENVELOPE_HEAD);
        strBuff.append("<Logout xmlns=\"urn:Authentication\" xmlns:ns2=\"urn:MessageEncryption\" xmlns:ns3=\"urn:Messaging\">");
        strBuff.append("<SessionId>");
        strBuff.append(escapeXml(sessionId));
        strBuff.append("</SessionId></Logout>");
        strBuff.append(SOAP_ENVELOPE_STOP);

        request.setContent(strBuff.toString());

        // Call the API
        Envelope response = null;
        try {
            response = send(request);
        } catch (Exception ex) {
        }

        return response;
    } // logout()

    /**
     * Escapes XML special characters so that values can be embedded as element text. Null stays null.
     */
    private static String escapeXml(String value) {
        // Example: "a<b&'c" becomes "a&lt;b&amp;&apos;c". Because quotes are escaped too, the
        // result can also go inside quoted attribute values.
        if (value == null) {
            return null;
        }
        // The initial capacity equals the input length, and the buffer grows whenever an entity
        // replaces a character.
        StringBuffer escaped = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            // Only these five characters change. Every other character, including non-ASCII, is
            // copied unchanged and encoded later by the UTF-8 output stream.
            switch (ch) {
                case '&':
                    escaped.append("&amp;");
                    break;
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '"':
                    escaped.append("&quot;");
                    break;
                case '\'':
                    escaped.append("&apos;");
                    break;
                default:
                    escaped.append(ch);
            }
        }
        return escaped.toString();
    } // escapeXml()
}
