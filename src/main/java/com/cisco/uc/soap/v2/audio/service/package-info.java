/**
 * Binds this package's XML to the audio service namespace, with local elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://service.audio.v2.soap.uc.cisco.com", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
