/*
 * Declares an enum with no constants, so it has no values.
 */
package com.cisco.uc.core.common;

public enum ServerStatus {
}
