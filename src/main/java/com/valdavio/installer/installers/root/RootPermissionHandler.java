package com.valdavio.installer.installers.root;

import java.io.File;
import java.io.IOException;

/**
 * Finds out whether this device grants root: an su binary in one of Android's places, and it
 * answers a command.
 */
public final class RootPermissionHandler {
  private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
      "/su/bin/su", "/debug_ramdisk/su"};

  /** The device's su binary, or null when there is none. */
  public static String suPath() {
    for (String path : SU_PATHS) {
      if (new File(path).canExecute()) {
        return path;
      }
    }
    return null;
  }

  /** Asks su (the user may be prompted by a root manager); false without su or when refused. */
  public boolean isGranted() {
    String su = suPath();
    if (su == null) {
      return false;
    }
    try {
      return new ProcessBuilder(su, "-c", "id").start().waitFor() == 0;
    } catch (IOException e) {
      return false;
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return false;
    }
  }
}
