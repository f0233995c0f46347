package com.cisco.uc.core.common.config;

/**
 * Pairs a ConfigFileError code with free-form text. The constructor does not check either
 * argument, so both may be null, and both stay mutable through the setters.
 */
public class LocalFileConfigError {
    private ConfigFileError _error;
    private String _errText;

    /**
     * Constructor for the error and error text strings.
     * 
     * @param error The error code enum.
     * @param errText The error descriptive text.
     */
    public LocalFileConfigError(ConfigFileError error, String errText) {
        this._error = error;
        this._errText = errText;
    }

    /**
     * Get the ConfigFileError for the local config file result.
     * 
     * @return the error code
     */
    public ConfigFileError getError() {
        return this._error;
    }

    /**
     * Set the _error for the local config file result.
     * 
     * @param error The error code to set.
     */
    public void setError(ConfigFileError error) {
        this._error = error;
    }

    /**
     * Get the _errText for the local config file error result.
     */
    public String getErrText() {
        return _errText;
    }

    /**
     * Set the _errText for the local config file result.
     * 
     * @param errText The error descriptive text.
     */
    public void setErrText(String errText) {
        this._errText = errText;
    }
}
