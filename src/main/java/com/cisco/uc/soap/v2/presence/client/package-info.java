/**
 * Sets the default XML namespace for JAXB-bound elements declared in this package.
 */
@XmlSchema(namespace = "http://client.presence.v2.soap.uc.cisco.com")
package com.cisco.uc.soap.v2.presence.client;

import javax.xml.bind.annotation.XmlSchema;
