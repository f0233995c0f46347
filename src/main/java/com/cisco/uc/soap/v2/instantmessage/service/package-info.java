/**
 * Sets the default XML namespace for this package's JAXB-mapped request and response elements.
 */
@XmlSchema(namespace = "http://service.instantmessage.v2.soap.uc.cisco.com")
package com.cisco.uc.soap.v2.instantmessage.service;

import javax.xml.bind.annotation.XmlSchema;
