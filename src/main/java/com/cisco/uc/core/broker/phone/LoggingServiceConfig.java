/*
 * Declares a configuration class with no fields or methods.
 */
package com.cisco.uc.core.broker.phone;

public class LoggingServiceConfig {
}
