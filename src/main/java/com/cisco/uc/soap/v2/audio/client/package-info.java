/**
 * Places every JAXB-bound class in this package under one XML namespace for marshalling and
 * unmarshalling.
 */
@XmlSchema(namespace = "http://client.audio.v2.soap.uc.cisco.com")
package com.cisco.uc.soap.v2.audio.client;

import javax.xml.bind.annotation.XmlSchema;
