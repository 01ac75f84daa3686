/*
 * Derives build and device flags once, in static initializers that run when the class is first
 * loaded, by testing platform build fields and reflectively read string values against fixed
 * constants. These flags stay fixed for the process, while hasCustomRomMarker reads its value
 * again on every call.
 */
package app.util;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.util.reflect.ReflectCaller;

public class BuildEnvironment extends Build {

   /**
    * True only when the incremental version string is non-empty and fully matches the decoded
    * regular expression. The emptiness test keeps matches from being called on null.
    */
   public static final boolean isDevBuild = (!TextUtils.isEmpty(Build.VERSION.INCREMENTAL) && Build.VERSION.INCREMENTAL.matches(Base64DecryptUtils.decrypt(new byte[]{},62))) ? true : false;
   /**
    * Relies on isDevBuild being initialized first, which the textual order of static fields
    * guarantees. A dev build is never reported as a user build.
    */
   public static final boolean isUserBuild = HexDecryptUtils.decrypt(new byte[]{},7).equals(Build.TYPE) && !isDevBuild;
   public static final boolean isNotEmulator;
   public static final boolean hasVendorMarker;

   static {
      // True when either of the two properties ends with its expected suffix
      boolean markerFound;
      if (ReflectCaller.invokeStringMethod(HexDecryptUtils.decrypt(new byte[]{},116),"").endsWith(HexDecryptUtils.decrypt(new byte[]{},87)) || ReflectCaller.invokeStringMethod(HexDecryptUtils.decrypt(new byte[]{},207),"").endsWith(HexDecryptUtils.decrypt(new byte[]{},179))) {
         markerFound = true;
      } else {
         markerFound = false;
      }

      isNotEmulator = markerFound;
      String property = ReflectCaller.invokeWithDefault(Base64DecryptUtils.decrypt(new byte[]{},76));
      Base64DecryptUtils.decrypt(new byte[]{},198).equals(property);
      hasVendorMarker = ReflectCaller.invokeStringMethod(HexDecryptUtils.decrypt(new byte[]{},46),"").contains(Base64DecryptUtils.decrypt(new byte[]{},40));
      hasCustomRomMarker();
   }

   /**
    * Reads the reflected value again and tests it for a substring each time it is called, so the
    * result is not cached.
    */
   public static boolean hasCustomRomMarker() {
      return ReflectCaller.invokeWithDefault(Base64DecryptUtils.decrypt(new byte[]{},7)).contains(HexDecryptUtils.decrypt(new byte[]{},168));
   }
}
