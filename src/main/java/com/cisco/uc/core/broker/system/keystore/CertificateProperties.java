package com.cisco.uc.core.broker.system.keystore;

/**
 * Encapsulates the constant properties of the default self-signed certificate which will be stored in a keystore.
 */
class CertificateProperties {
    // -- CN Substitute for this certificate --
    public static String getCommonName() {
        // These values form the subject of the default self-signed certificate. Because it is
        // self-signed, the issuer is the same name.
        return "CUCSF";
    }

    // -- OU Organization Unit --
    public static String getOrganizationUnit() {
        return "UCBU";
    }

    // -- O Organization
    public static String getOrganizationName() {
        return "Example Org";
    }

    // -- L Locality --
    public static String getLocalityName() {
        return "Exampleville";
    }

    // -- S State --
    public static String getStateName() {
        return "CA";
    }

    // -- C Country --
    public static String getCountry() {
        return "US";
    }
}
