package com.cisco.uc.core.common.phone;

import com.cisco.uc.core.common.Parameters;

import java.io.Serializable;

/**
 * Class <code>CertificateInfo</code> holds certificate related parameters.
 */
public class CertificateInfo extends Parameters implements Serializable, Cloneable {
    /**
     * Certificate parameters are kept in the Parameters base; this class adds only the three code
     * constants below.
     */
    static final long serialVersionUID = 1206888639861141059L;

    // TODO should this be public?
    public static String SIGNED_CERTS = "2";
    public static String SELF_SIGNED_CERTS = "1";
    public static String ALL_CERTS = "0";
}
