/*
 * Builds operation-log text for configuration actions: subscribing to and unsubscribing from
 * events, and creating, reading, updating or deleting local key/value entries. Each static method
 * puts a fixed action label before LoggingUtility's client-id text. For local values it then
 * appends the key, and for create and update also the value. Nothing is written to a log here;
 * callers get the string back.
 */
package com.cisco.uc.core.logging.operationlogs.config;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.logging.LoggingUtility;

/**
 * Formatting of operation logs.
 */
public class ConfigOperationLogs
{
    public static String eventsSubscribeOperationLog( ClientID clientId )
    {
        String logMessage = "Events Subscribe " + LoggingUtility.generateClientIdLogFormat( clientId );
        return logMessage;
    }

    public static String eventsUnsubscribeOperationLog( ClientID clientId )
    {
        String logMessage = "Events Unsubscribe " + LoggingUtility.generateClientIdLogFormat( clientId );
        return logMessage;
    }

    public static String createLocalValue( ClientID clientId, String key, String value )
    {
        // The key text follows the client-id text with no separator added here. A null key or
        // value becomes "null" through string concatenation, so key k with value 5 ends in "Key=k,
        // Value=5".
        String logMessage =
            "CREATE local value " + LoggingUtility.generateClientIdLogFormat( clientId ) + "Key=" + key + ", Value=" + value;
        return logMessage;
    }

    public static String readLocalValue( ClientID clientId, String key )
    {
        String logMessage = "READ local value " + LoggingUtility.generateClientIdLogFormat( clientId ) + "Key=" + key;
        return logMessage;
    }

    public static String updateLocalValue( ClientID clientId, String key, String value )
    {
        String logMessage =
            "UPDATE local value " + LoggingUtility.generateClientIdLogFormat( clientId ) + "Key=" + key + ", Value=" + value;
        return logMessage;
    }

    public static String deleteLocalValue( ClientID clientId, String key )
    {
        // Read and delete log only the key, since neither method takes a value.
        String logMessage = "DELETE local value " + LoggingUtility.generateClientIdLogFormat( clientId ) + "Key=" + key;
        return logMessage;
    }

}
