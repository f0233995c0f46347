package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messageencryption;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the
 * messageencryption package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content.
 * The Java representation of XML content can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in
 * this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package:
	 * messageencryption
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link DecryptKeysResponse.DecResult }
	 * 
	 */
	public DecryptKeysResponse.DecResult createDecryptKeysResponseDecResult() {
		// Every factory method returns a new object with all fields null. List properties are
		// created later by their getters.
		return new DecryptKeysResponse.DecResult();
	}

	/**
	 * Create an instance of {@link DecryptKeys }
	 * 
	 */
	public DecryptKeys createDecryptKeys() {
		return new DecryptKeys();
	}

	/**
	 * Create an instance of {@link DecryptKeysResponse }
	 * 
	 */
	public DecryptKeysResponse createDecryptKeysResponse() {
		return new DecryptKeysResponse();
	}

	/**
	 * Create an instance of {@link DecryptionResult }
	 * 
	 */
	public DecryptionResult createDecryptionResult() {
		return new DecryptionResult();
	}

	/**
	 * Create an instance of {@link EncryptionInfo }
	 * 
	 */
	public EncryptionInfo createEncryptionInfo() {
		return new EncryptionInfo();
	}

	/**
	 * Create an instance of {@link DecryptKeys.SessionKeys }
	 * 
	 */
	public DecryptKeys.SessionKeys createDecryptKeysSessionKeys() {
		// Nested classes get factory names built from the outer and inner class names. For
		// example, DecryptKeys.SessionKeys becomes createDecryptKeysSessionKeys.
		return new DecryptKeys.SessionKeys();
	}

}
