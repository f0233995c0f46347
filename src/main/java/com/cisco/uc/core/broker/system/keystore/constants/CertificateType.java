/*
 * Enumerates the certificate types. getValue returns each one's factory type string, for example
 * X.509 for X509.
 */
package com.cisco.uc.core.broker.system.keystore.constants;

/**
 * 
 * Specifies certificate types, by the name that CertificateFactory knows them under
 * 
 *
 */
public enum CertificateType {

    X509("X.509");

    private String value;

    CertificateType(String value){
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
