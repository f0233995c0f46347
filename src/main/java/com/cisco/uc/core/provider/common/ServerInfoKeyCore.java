/*
 * Closed set of keys for a provider's additional server details.
 */
package com.cisco.uc.core.provider.common;

/**
 * Predetermined keys for the KVP returned as additional info from a provider
 *
 */
public enum ServerInfoKeyCore {
    serverFriendlyName,
    serverAddress,
    serverPort,
    transportProtocol;
}
