/*
 * Runs each authentication operation once from the command line, using placeholder inputs, and
 * prints the results. It starts from the default description location in Authentication. If the
 * first argument names an existing file, the file's URI is used instead; otherwise the argument is
 * parsed as a URL. A malformed argument only prints a stack trace and leaves the default in place.
 * One port proxy then calls login, logout and renewLogin in that order, and the process exits.
 */
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.authentication;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Holder;

/**
 * Client for Authentication
 *
 */
public final class AuthenticationSoap_AuthenticationSoap_Client {

    /**
     * Same value as Authentication.SERVICE, passed to the two-argument constructor.
     */
    private static final QName SERVICE_NAME = new QName("urn:Authentication", "Authentication");

    private AuthenticationSoap_AuthenticationSoap_Client() {
    }

    public static void main(String args[])
        throws java.lang.Exception
    {
        URL wsdlURL = Authentication.WSDL_LOCATION;
        if (args.length > 0) {
            File wsdlFile = new File(args[0]);
            try {
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        Authentication ss = new Authentication(wsdlURL, SERVICE_NAME);
        AuthenticationSoap port = ss.getAuthenticationSoap();

        {
            System.out.println("Invoking login...");
            String _login_userName = "";
            String _login_password = "";
            String _login_authType = "";
            // Each block uses only its own locals, so the session id printed after login is not
            // reused by logout or renewLogin.
            Login.PropIds _login_propIds = null;
            Holder<String> _login_sessionId = new Holder<String>();
            Holder<LoginResponse.PropInfo> _login_propInfo = new Holder<LoginResponse.PropInfo>();
            port.login(_login_userName, _login_password, _login_authType, _login_propIds, _login_sessionId, _login_propInfo);
            System.out.println("login._login_sessionId=" + _login_sessionId.value);
            System.out.println("login._login_propInfo=" + _login_propInfo.value);
        }
        {
            System.out.println("Invoking logout...");
            String _logout_sessionId = "";
            port.logout(_logout_sessionId);
        }
        {
            System.out.println("Invoking renewLogin...");
            String _renewLogin_sessionId = "";
            String _renewLogin__return = port.renewLogin(_renewLogin_sessionId);
            System.out.println("renewLogin.result=" + _renewLogin__return);

        }

        // Reached only if all three calls return; an exception from any call propagates out of
        // main before this line.
        System.exit(0);
    }

}
