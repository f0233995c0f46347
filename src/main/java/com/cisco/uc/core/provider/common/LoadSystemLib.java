/*
 * Loads the native system library, choosing its name from the os.name property, and once loading
 * succeeds turns on forwarding of native log output to Java through NativeLogManager. After one
 * successful load, later calls return at once. A failed load is only logged and leaves the flag
 * false, so the next call tries again.
 */
package com.cisco.uc.core.provider.common;

import com.cisco.uc.core.provider.system.NativeLogManager;

import org.apache.log4j.Logger;

/**
 * This class performs the system native library load operation.
 * 
 */
public final class LoadSystemLib
{
  private static final Logger LOG = Logger.getLogger(LoadSystemLib.class.getSimpleName());

  private static boolean _initialized = false;

  /**
   * 
   *  Static method to do any library loading tasks.
   * 
   */
  public static void loadSystemLibrary()
  {
      String library = "noLibraryDefined";
      
      if ( _initialized )
      {
          LOG.debug("already initialized");
          return;
      }

      LOG.debug("**** Static initialization of System Native Library  ****");

      // Any os.name that starts with "windows", in any case, picks libsystemLib; every other name,
      // not only Mac, takes the systemLib branch.
      if (System.getProperty("os.name").toLowerCase().startsWith("windows"))
      {
          library = "libsystemLib";
          LOG.debug("loading Windows library..." + library);
      }
      else
      {
          library = "systemLib";
          LOG.debug("loading Mac library..." + library);
      }

      try
      {
          System.loadLibrary(library);
          LOG.info("Native System library " + library + " was loaded successfully.");
          
          // The flag is set before the log callbacks are enabled, so any call back into this
          // method from that path returns early instead of loading again.
          _initialized = true;
          
          // register our native callbacks
          NativeLogManager nativeLogs = NativeLogManager.getInstance();
          
          LOG.debug("enabling native log callbacks");
          
          nativeLogs.enableNativeLogsToJava(true);
      }
      catch (UnsatisfiedLinkError ex)
      {
          // output java.library.path info
          String libpath = System.getProperty("java.library.path");
          LOG.debug("libpath: \n\n" + libpath + "\n\n");
          LOG.debug("Problem loading library: " +library);
      }

      LOG.debug("**** Static initialization FINISHED for System Native Library ****");
  }
}
