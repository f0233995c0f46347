/**
 * Gives JAXB elements bound from this package's classes the service's default XML namespace.
 */
@XmlSchema(namespace = "http://service.video.v2.soap.uc.cisco.com")
package com.cisco.uc.soap.v2.video.service;

import javax.xml.bind.annotation.XmlSchema;
