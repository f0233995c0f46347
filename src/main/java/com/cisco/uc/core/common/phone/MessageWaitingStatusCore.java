/*
 * Three-way message waiting status; LineInfo starts every line at UNKNOWN.
 */
package com.cisco.uc.core.common.phone;

public enum MessageWaitingStatusCore {
    UNKNOWN,
    ENABLED,
    DISABLED,
}
