/**
 * Sets the default XML namespace for this package's JAXB elements.
 */
@XmlSchema(namespace = "http://client.conversation.v2.soap.uc.cisco.com")
package com.cisco.uc.soap.v2.conversation.client;

import javax.xml.bind.annotation.XmlSchema;
