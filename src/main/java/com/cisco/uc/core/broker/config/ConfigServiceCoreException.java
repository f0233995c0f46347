/*
 * Checked exception that carries a ConfigServiceErrorCode alongside its message.
 */
package com.cisco.uc.core.broker.config;

public class ConfigServiceCoreException extends Exception {

    public enum ConfigServiceErrorCode {
        UnknownConfigKey,
        InvalidConfigKey,
        KeyAlreadyExists;
    }

    public ConfigServiceErrorCode code;

    public ConfigServiceCoreException(final ConfigServiceErrorCode errorCode, final String msg) {
        super(msg);
        this.code = errorCode;

    }
}
