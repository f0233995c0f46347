/*
 * Declares the single SOAP operation, DecryptKeys, in the urn:MessageEncryption namespace. JAX-WS
 * wraps the session id and SessionKeys into a DecryptKeys request element and sends it with action
 * #DecryptKeys. It then unwraps the DecResult child of DecryptKeysResponse as the return value.
 * @XmlSeeAlso makes the ObjectFactory types known to the JAXB context.
 */
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messageencryption;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Each DecryptionResult in the returned list pairs an EncryptionInfo with a ResultCode string.
 */
@WebService(targetNamespace = "urn:MessageEncryption", name = "MessageEncryptionSoap")
@XmlSeeAlso({ ObjectFactory.class })
public interface MessageEncryptionSoap {

	/**
	 * @param sessionId
	 * @param sessionKeys
	 * @return returns DecryptKeysResponse.DecResult
	 */
	@WebResult(name = "DecResult", targetNamespace = "urn:MessageEncryption")
	@RequestWrapper(localName = "DecryptKeys", targetNamespace = "urn:MessageEncryption", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messageencryption.DecryptKeys")
	@ResponseWrapper(localName = "DecryptKeysResponse", targetNamespace = "urn:MessageEncryption", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messageencryption.DecryptKeysResponse")
	@WebMethod(operationName = "DecryptKeys", action = "#DecryptKeys")
	public DecryptKeysResponse.DecResult decryptKeys(@WebParam(name = "SessionId", targetNamespace = "urn:MessageEncryption") String sessionId,
			@WebParam(name = "SessionKeys", targetNamespace = "urn:MessageEncryption") DecryptKeys.SessionKeys sessionKeys);
}
