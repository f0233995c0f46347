/*
 * Runs a command-line call against the service. It picks a WSDL location, builds a
 * MessageEncryption service and proxy, invokes decryptKeys and then encryptKeys with an empty
 * session ID, prints each result and exits.
 */
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messageencryption;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

public final class MessageEncryptionSoap_MessageEncryptionSoap_Client {

    private static final QName SERVICE_NAME = new QName("urn:MessageEncryption", "MessageEncryption");

    private MessageEncryptionSoap_MessageEncryptionSoap_Client() {
    }

    public static void main(String args[]) throws java.lang.Exception {
        URL wsdlURL = MessageEncryption.WSDL_LOCATION;
        if (args.length > 0) {
            File wsdlFile = new File(args[0]);
            try {
                // An existing local file takes priority; otherwise args[0] is parsed as a URL, so
                // a path to a missing file is tried as a URL.
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
                // On a malformed argument the trace is printed and the default WSDL location is
                // kept.
                e.printStackTrace();
            }
        }
      
        MessageEncryption ss = new MessageEncryption(wsdlURL, SERVICE_NAME);
        MessageEncryptionSoap port = ss.getMessageEncryptionSoap();  
        
        {
        System.out.println("Invoking decryptKeys...");
        java.lang.String _decryptKeys_sessionId = "";
        // SessionKeys is declared nillable in DecryptKeys, so the schema accepts null for this
        // element.
        com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messageencryption.DecryptKeys.SessionKeys _decryptKeys_sessionKeys = null;
        com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messageencryption.DecryptKeysResponse.DecResult _decryptKeys__return = port.decryptKeys(_decryptKeys_sessionId, _decryptKeys_sessionKeys);
        System.out.println("decryptKeys.result=" + _decryptKeys__return);


        }
        {
        System.out.println("Invoking encryptKeys...");
        java.lang.String _encryptKeys_sessionId = "";
        byte[] _encryptKeys_sessionKey = new byte[0];
        byte[] _encryptKeys__return = port.encryptKeys(_encryptKeys_sessionId, _encryptKeys_sessionKey);
        // Concatenating a byte array prints its type and identity hash, not its contents.
        System.out.println("encryptKeys.result=" + _encryptKeys__return);


        }

        // System.exit ends the JVM even if other non-daemon threads are still alive.
        System.exit(0);
    }

}
