/**
 * Binds this package's XML to the audio types namespace, with local elements qualified.
 */
@XmlSchema(namespace = "http://audio.v2.soap.uc.cisco.com/types", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.soap.v2.audio.types;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
