package com.cisco.uc.soap.v2.webconf.client;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.cisco.uc.soap.v2.webconf.client
 * package.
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
	 * schema derived classes for package:
	 * com.cisco.uc.soap.v2.webconf.client
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link OnWebConfSnapshot }
	 * 
	 */
	public OnWebConfSnapshot createOnWebConfSnapshot() {
		// These four classes are the request wrappers named by WebConfCallbackListener's
		// @RequestWrapper entries. Dropping a method here hides that wrapper from a context built
		// on this package.
		return new OnWebConfSnapshot();
	}

	/**
	 * Create an instance of {@link OnCapabilitiesUpdated }
	 * 
	 */
	public OnCapabilitiesUpdated createOnCapabilitiesUpdated() {
		return new OnCapabilitiesUpdated();
	}

	/**
	 * Create an instance of {@link OnWebConferenceCreated }
	 * 
	 */
	public OnWebConferenceCreated createOnWebConferenceCreated() {
		return new OnWebConferenceCreated();
	}

	/**
	 * Create an instance of {@link OnMeetingAlert }
	 * 
	 */
	public OnMeetingAlert createOnMeetingAlert() {
		return new OnMeetingAlert();
	}

}
