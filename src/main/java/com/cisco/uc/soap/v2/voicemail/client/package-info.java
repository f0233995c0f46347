/**
 * Gives the JAXB-bound classes of this package one default XML namespace.
 */
@XmlSchema(namespace = "http://client.voicemail.v2.soap.uc.cisco.com")
package com.cisco.uc.soap.v2.voicemail.client;

import javax.xml.bind.annotation.XmlSchema;
