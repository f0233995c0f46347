/**
 * Sets the service namespace for this package's JAXB types and root elements.
 */
@XmlSchema(namespace = "http://service.presence.v2.soap.uc.cisco.com")
package com.cisco.uc.soap.v2.presence.service;

import javax.xml.bind.annotation.XmlSchema;
