/**
 * Sets the default XML namespace that JAXB uses for elements of this package.
 */
@XmlSchema(namespace = "http://client.video.v2.soap.uc.cisco.com")
package com.cisco.uc.soap.v2.video.client;

import javax.xml.bind.annotation.XmlSchema;
