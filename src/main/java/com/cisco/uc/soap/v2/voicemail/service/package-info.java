/**
 * Sets the default XML namespace for JAXB-bound types in this package.
 */
@XmlSchema(namespace = "http://service.voicemail.v2.soap.uc.cisco.com")
package com.cisco.uc.soap.v2.voicemail.service;

import javax.xml.bind.annotation.XmlSchema;
