package com.cisco.uc.core.common.system;

/**
 * Enumeration of the possible log levels
 *
 */
public enum LogLevelCore
{
      /**
       * Declaration order fixes ordinal() and the order of values() for these levels.
       */
      DEFAULT,
      REDUCED,
      VERBOSE;
}
