/**
 * Binds the JAXB types in this client package to one XML namespace.
 */
@XmlSchema(namespace = "http://client.communicationhistory.v2.soap.uc.cisco.com")
package com.cisco.uc.soap.v2.communicationhistory.client;

import javax.xml.bind.annotation.XmlSchema;
