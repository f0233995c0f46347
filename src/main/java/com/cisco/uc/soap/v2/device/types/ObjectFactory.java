/*
 * JAXB registry that creates empty Device and LineDescription beans; the enums in this package
 * need no factory method.
 */
package com.cisco.uc.soap.v2.device.types;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    public LineDescription createLineDescription() {
        return new LineDescription();
    }

    public Device createDevice() {
        return new Device();
    }

}
