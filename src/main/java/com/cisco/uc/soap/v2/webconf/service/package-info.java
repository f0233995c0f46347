/**
 * Makes the service namespace the default for this package's JAXB types.
 */
@XmlSchema(namespace = "http://service.webconf.v2.soap.uc.cisco.com")
package com.cisco.uc.soap.v2.webconf.service;

import javax.xml.bind.annotation.XmlSchema;
