/**
 * Sets the default XML namespace for JAXB-mapped types in this package.
 */
@XmlSchema(namespace = "http://client.system.v2.soap.uc.cisco.com")
package com.cisco.uc.soap.v2.system.client;

import javax.xml.bind.annotation.XmlSchema;
