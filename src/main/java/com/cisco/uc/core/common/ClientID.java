package com.cisco.uc.core.common;

import com.cisco.uc.core.common.exceptions.InvalidClientIDCoreException;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

/**
 * The identity string is "name-number-random", for example "PHONE_SERVICE-0-" followed by 32 hex
 * digits. Equality and hashing use only this string.
 */
public class ClientID implements Serializable {
    private static final long serialVersionUID = -3406527598634982335L;
    private String _clientIdStr;
    private String _clientName;
    private int _clientNumber;
    private String _clientUUID;

    /**
     * This set will be used to identify if a client id is in fact valid or not The set will be filled upon client
     * creation and removed upon client destruction
     */
    private static Set<String> validIDs = Collections.synchronizedSet(new HashSet<String>());

    public static String ANY_CLIENT_NAME = "ANY_CLIENT";
    public static String ANY_SERVICE_NAME = "ANY_SERVICE";
    public static String CONFIG_SERVICE_NAME = "CONFIG_SERVICE";
    public static String DEVICE_SERVICE_NAME = "DEVICE_SERVICE";
    public static String PHONE_SERVICE_NAME = "PHONE_SERVICE";
    public static String PRESENCE_SERVICE_NAME = "PRESENCE_SERVICE";
    public static String VIDEO_SERVICE_NAME = "VIDEO_SERVICE";
    public static String VOICE_MAIL_SERVICE_NAME = "VOICE_MAIL_SERVICE";
    public static String SPECIAL_SEPARATOR = "-";

    /**
     * Each constant gets a new random part every time the class loads, so its string form differs
     * between runs.
     */
    public static final ClientID ANY_CLIENT_CLIENTID = new ClientID(ANY_CLIENT_NAME, 0,
            ClientID.generateRandomString());
    public static final ClientID ANY_SERVICE_CLIENTID = new ClientID(ANY_SERVICE_NAME, 0,
            ClientID.generateRandomString());
    public static final ClientID CONFIG_SERVICE_CLIENTID = new ClientID(CONFIG_SERVICE_NAME, 0,
            ClientID.generateRandomString());
    public static final ClientID DEVICE_SERVICE_CLIENTID = new ClientID(DEVICE_SERVICE_NAME, 0,
            ClientID.generateRandomString());
    public static final ClientID PHONE_SERVICE_CLIENTID = new ClientID(PHONE_SERVICE_NAME, 0,
            ClientID.generateRandomString());
    public static final ClientID VIDEO_SERVICE_CLIENTID = new ClientID(VIDEO_SERVICE_NAME, 0,
            ClientID.generateRandomString());
    public static final ClientID VOICE_MAIL_SERVICE_CLIENTID = new ClientID(VOICE_MAIL_SERVICE_NAME, 0,
            ClientID.generateRandomString());
    public static final ClientID PRESENCE_SERVICE_CLIENTID = new ClientID(PRESENCE_SERVICE_NAME, 0,
            ClientID.generateRandomString());

    /**
     * Numbering starts at 1, and 0 is left to the constants. Past Integer.MAX_VALUE the counter
     * wraps to a negative number, and the constructor then rejects it.
     */
    private static int clientIDCounter = 1;

    /**
     * This function will generate a new ClientID based on the given service to be invoked.
     *
     *
     * @param clientName The name that will be associated with the generated ClientID.
     *
     * @return A newly generated ClientID object.
     */
    public synchronized static ClientID generateClientID(String clientName) {
        // The counter is incremented before the constructor runs, so a rejected name (empty or
        // containing "-") still uses up a number.
        ClientID newID = new ClientID(clientName, clientIDCounter++, ClientID.generateRandomString());
        validIDs.add(newID._clientIdStr);
        return newID;
    }

    public synchronized static String generateRandomString() {
        String uuid = UUID.randomUUID().toString();
        // Dashes are removed because one in the random part would split the string into more than
        // three parts in parseClientID. The result is 32 hex characters, which passes the length
        // check.
        return uuid.replace(SPECIAL_SEPARATOR, "");
    }

    /**
     * This function will parse an existing ClientID String and return the matching ClientID.
     *
     *
     * @param clientIDstr A string that should match that of a previously generated ClientID.
     *
     * @return ClientID generated from a previous ClientID.
     */
    public static ClientID parseClientID(String clientIDstr) {
        ClientID newID = null;

        // Check if the given string is a recognized valid ClientID
        if (!validIDs.contains(clientIDstr)) {
            throw new InvalidClientIDCoreException(clientIDstr);
        }

        if (clientIDstr != null) {
            // The name and random part cannot contain "-", so a registered string always splits
            // into exactly three parts.
            String[] parts = clientIDstr.split(SPECIAL_SEPARATOR);

            if (parts.length == 3 && (parts[0].length() > 0 || parts[1].length() > 0 || parts[2].length() > 0)) {
                try {

                    // The new object equals the registered one because equality is by string. It
                    // is not registered again, so it shares the same set entry.
                    newID = new ClientID(parts[0], Integer.parseInt(parts[1]), parts[2]);
                } catch (NumberFormatException nfe) {
                    // If the number part is not numeric, newID stays null
                    // and is rejected below
                }
            }
        }

        if (newID == null) {
            throw new InvalidClientIDCoreException(clientIDstr);
        }

        return newID;
    }

    public static String convertClientIDToString(ClientID clientId) {
        return clientId._clientIdStr;
    }

    public String convertClientIDToString() {
        return _clientIdStr;
    }

    /**
     * If object is valid then, it should have string corresponding to it in a Set.
     *
     *
     * @return true IFF object is valid and have string corresponding to its string representation. Otherwise false.
     */
    public boolean isValid() {
        return validIDs.contains(_clientIdStr);
    }

    public static boolean isValid(String clientIdString) {
        return validIDs.contains(clientIdString);
    }

    public void invalidate() {
        // Removes the shared string, so every equal ClientID, including parsed copies, becomes
        // invalid together.
        validIDs.remove(convertClientIDToString());
    }

    @Override
    public String toString() {
        // Leaves out the random part, so this is not the identity form. Use
        // convertClientIDToString for what parseClientID accepts.
        return _clientName + SPECIAL_SEPARATOR + _clientNumber;
    }

    private ClientID() {
    }

    private ClientID(String clientName, int clientNumber, String randPart) throws IllegalArgumentException {
        if (clientName == null) {
            throw new IllegalArgumentException("Client name cannot be null");
        }
        if (StringUtils.isEmpty(clientName)) {
            throw new IllegalArgumentException("Client name cannot be empty");
        }
        if (clientName.contains(SPECIAL_SEPARATOR)) {
            throw new IllegalArgumentException("Client name cannot contain dash (-)");
        }
        if (clientNumber < 0) {
            throw new IllegalArgumentException("Client number cannot be negative, value=" + clientNumber);
        }
        if (randPart == null) {
            throw new IllegalArgumentException("Random part cannot be null, value=" + randPart);
        }
        // Must be longer than 28 characters. A dashless UUID has 32.
        if (randPart.length() <= 28) {
            throw new IllegalArgumentException("Random part size must be > 28, size=" + randPart.length() + ", value="
                    + randPart);
        }
        _clientName = clientName;
        _clientNumber = clientNumber;
        _clientUUID = randPart;
        _clientIdStr = formatClientIDString(clientName, clientNumber, randPart);
    }

    public String getClientName() {
        return _clientName;
    }

    public int getClientNumber() {
        return _clientNumber;
    }

    String getClientRandPart() {
        return _clientUUID;
    }

    private String formatClientIDString(String name, int number, String uuid) {
        return name + SPECIAL_SEPARATOR + number + SPECIAL_SEPARATOR + uuid;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ClientID other = (ClientID) obj;
        if (this._clientIdStr != other._clientIdStr
                && (this._clientIdStr == null || !this._clientIdStr.equals(other._clientIdStr))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 83 * hash + (this._clientIdStr != null ? this._clientIdStr.hashCode() : 0);
        return hash;
    }
}
