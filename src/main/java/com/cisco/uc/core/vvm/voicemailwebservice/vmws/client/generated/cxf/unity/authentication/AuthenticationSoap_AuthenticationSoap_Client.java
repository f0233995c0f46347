/*
 * Runs each authentication operation once from the command line: it picks a WSDL URL, builds an
 * Authentication service and its AuthenticationSoap proxy, then calls login, logout and renewLogin
 * in that order, printing what comes back. Every string sent is empty, and PropIds is null.
 */
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.authentication;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

public final class AuthenticationSoap_AuthenticationSoap_Client {

  private static final QName SERVICE_NAME = new QName("urn:Authentication", "Authentication");

  private AuthenticationSoap_AuthenticationSoap_Client() {
  }

  public static void main(String args[]) throws java.lang.Exception {
    // If args[0] is given, it replaces this default: an existing file path becomes its file: URI,
    // anything else is parsed as a URL, and a malformed URL prints its stack trace and keeps the
    // default.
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
      java.lang.String _login_userName = "";
      java.lang.String _login_password = "";
      java.lang.String _login_authType = "";
      Login.PropIds _login_propIds = null;
      javax.xml.ws.Holder<java.lang.String> _login_sessionId = new javax.xml.ws.Holder<java.lang.String>();
      javax.xml.ws.Holder<LoginResponse.PropInfo> _login_propInfo = new javax.xml.ws.Holder<LoginResponse.PropInfo>();
      // Both Holders start with a null value and carry the returned SessionId and PropInfo once
      // the call completes.
      port.login(_login_userName, _login_password, _login_authType, _login_propIds, _login_sessionId, _login_propInfo);

      System.out.println("login._login_sessionId=" + _login_sessionId.value);
      System.out.println("login._login_propInfo=" + _login_propInfo.value);

    }
    {
      System.out.println("Invoking logout...");
      java.lang.String _logout_sessionId = "";
      port.logout(_logout_sessionId);

    }
    {
      System.out.println("Invoking renewLogin...");
      java.lang.String _renewLogin_sessionId = "";
      java.lang.String _renewLogin__return = port.renewLogin(_renewLogin_sessionId);
      System.out.println("renewLogin.result=" + _renewLogin__return);

    }

    // Ends the JVM explicitly, even if the web service runtime left non-daemon threads running.
    System.exit(0);
  }

}
