package com.cisco.uc.core.provider.deskphone.phonecontrol;

import java.util.Hashtable;

/**
 * The party context is a bag to put arbitrary objects in, to be able to track whatever
 * you want.
 */
public class PCPartyContext extends Hashtable {
    /**
     * Hashtable rules apply, so a null key or value throws NullPointerException.
     */
    private static final long serialVersionUID = 4634726624678353952L;

    // no special need at the moment
    // just collect objects mapped to keys
}
