package com.cisco.uc.soap.v2.voicemail.types;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.cisco.uc.soap.v2.voicemail.types package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.cisco.uc.soap.v2.voicemail.types
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link MessagePlayerSession }
	 * 
	 */
	public MessagePlayerSession createMessagePlayerSession() {
		// Under @XmlRegistry, JAXB finds this package's classes through these create methods. A
		// new complex type added here needs its own method to be known when a context is built
		// from the package.
		return new MessagePlayerSession();
	}

	/**
	 * Create an instance of {@link MessageCounts }
	 * 
	 */
	public MessageCounts createMessageCounts() {
		return new MessageCounts();
	}

	/**
	 * Create an instance of {@link MessagePlayerEvent }
	 * 
	 */
	public MessagePlayerEvent createMessagePlayerEvent() {
		return new MessagePlayerEvent();
	}

}
