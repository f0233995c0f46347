/*
 * Declares the two SOAP operations of the urn:MessageEncryption service, which the proxies
 * returned by MessageEncryption implement. Each call is wrapped. The parameters are marshalled
 * into a DecryptKeys or EncryptKeys element, and the reply is unwrapped from DecryptKeysResponse
 * or EncryptKeysResponse. Callers therefore pass and receive only the inner values: a DecResult
 * holder or the KeyPackage bytes. The SOAP action of each operation is its name prefixed by '#'.
 */
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messageencryption;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "urn:MessageEncryption", name = "MessageEncryptionSoap")
@XmlSeeAlso({ObjectFactory.class})
public interface MessageEncryptionSoap {

    /**
     * Sends a session ID and a set of encrypted session keys
     * and returns the per-key decryption results.
     */
    @WebResult(name = "DecResult", targetNamespace = "urn:MessageEncryption")
    @RequestWrapper(localName = "DecryptKeys", targetNamespace = "urn:MessageEncryption", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messageencryption.DecryptKeys")
    @ResponseWrapper(localName = "DecryptKeysResponse", targetNamespace = "urn:MessageEncryption", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messageencryption.DecryptKeysResponse")
    @WebMethod(operationName = "DecryptKeys", action = "#DecryptKeys")
    public com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messageencryption.DecryptKeysResponse.DecResult decryptKeys(
        @WebParam(name = "SessionId", targetNamespace = "urn:MessageEncryption")
        java.lang.String sessionId,
        @WebParam(name = "SessionKeys", targetNamespace = "urn:MessageEncryption")
        com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messageencryption.DecryptKeys.SessionKeys sessionKeys
    );

    /**
     * Sends a session ID and a session key and returns the
     * resulting key package.
     */
    @WebResult(name = "KeyPackage", targetNamespace = "urn:MessageEncryption")
    @RequestWrapper(localName = "EncryptKeys", targetNamespace = "urn:MessageEncryption", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messageencryption.EncryptKeys")
    @ResponseWrapper(localName = "EncryptKeysResponse", targetNamespace = "urn:MessageEncryption", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messageencryption.EncryptKeysResponse")
    @WebMethod(operationName = "EncryptKeys", action = "#EncryptKeys")
    public byte[] encryptKeys(
        @WebParam(name = "SessionId", targetNamespace = "urn:MessageEncryption")
        java.lang.String sessionId,
        @WebParam(name = "SessionKey", targetNamespace = "urn:MessageEncryption")
        byte[] sessionKey
    );
}
