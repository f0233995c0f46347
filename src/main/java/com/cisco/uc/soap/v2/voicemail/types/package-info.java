/**
 * Binds every XML type in this package to one namespace, with qualified element names.
 */
@XmlSchema(namespace = "http://voicemail.v2.soap.uc.cisco.com/types", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.soap.v2.voicemail.types;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
