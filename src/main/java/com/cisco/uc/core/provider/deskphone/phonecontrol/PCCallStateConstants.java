/*
 * Numbers the thirteen call states from 0 to 12 without gaps, so each can index PCCallState's
 * transition table, whose size is NUMBER_OF_STATES.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

/**
 * Call state constants.
 */
public interface PCCallStateConstants {

    int CREATED             = 0;
    int INITIATED           = 1;
    int DIALING             = 2;
    int IN_PROGRESS         = 3;
    int ALERTING            = 4;
    int TALKING             = 5;
    int HELD                = 6;
    int DISCONNECTED        = 7;
    int FAILED              = 8;
    int UNKNOWN             = 9;
    int PASSIVE             = 10;
    int ACTIVE              = 11;
    int IDLE                = 12;
    int NUMBER_OF_STATES    = 13;
}
