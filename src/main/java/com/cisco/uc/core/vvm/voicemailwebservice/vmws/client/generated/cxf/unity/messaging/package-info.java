/**
 * Sets urn:Messaging as the default namespace for this package's JAXB classes, so their local
 * elements are namespace-qualified too.
 */
@XmlSchema(namespace = "urn:Messaging", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
