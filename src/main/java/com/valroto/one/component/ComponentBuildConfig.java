/*
 * Build constants for the release build type; as static final literals, they are inlined at
 * compile time.
 */
package com.valroto.one.component;

public final class ComponentBuildConfig {
  // Fields from build type: release
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.component";
  public static final String BUILD_TYPE = "release";
}
