/*
 * Five TFTP mode constants, declared with no fields or methods.
 */
package com.cisco.uc.core.common.tftp;

public enum TFTPMode {
	HARDPHONE,
	SOFTPHONE,
	APPLICATION_DIALRULES,
	DIRECTORY_LOOKUP_DIALRULES,
	SECURITY
}
