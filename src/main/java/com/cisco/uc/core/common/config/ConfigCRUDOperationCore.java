package com.cisco.uc.core.common.config;

/**
 * Enum definition for the config data operations.
 */
public enum ConfigCRUDOperationCore {
    CONFIG_CREATE_DATA("Create"), // create a new config data pair, using key passed in
    CONFIG_READ_DATA("Read"), // read a config data pair
    CONFIG_UPDATE_DATA("Update"), // update an existing data pair, using key passed in
    CONFIG_DELETE_DATA("Delete"); // delete a config data pair, key passed in

    private String _message;

    private ConfigCRUDOperationCore(String msg) {
        this._message = msg;
    }

    /**
     * Get the message for this enum type.
     * 
     * @return message
     */
    public String getMessage() {
        return this._message;
    }

    /**
     * Returns the short text, for example "Create", rather than the constant name. valueOf() still
     * needs the constant name, such as "CONFIG_CREATE_DATA".
     */
    @Override
    public String toString() {
        return this._message;
    }
}
