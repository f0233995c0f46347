/*
 * Serializable class with no fields or methods, so instances carry no state.
 */
package com.cisco.uc.core.provider.common.phone;

import java.io.Serializable;

/**
 * The Class LoadInformation.
 */

public class LoadInformation implements Serializable {
    /**
     * Changing this value breaks deserialization of previously serialized instances.
     */
    static final long serialVersionUID = 1207083618424095014L;

}
