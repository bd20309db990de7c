/*
 * Holds three app-specific permission names as string constants in a nested Permission class, each
 * prefixed with the application package.
 */
package com.drarano.qiyou;

public final class Manifest {
  public static final class Permission {
    public static final String MIPUSH_RECEIVE = "com.drarano.qiyou.permission.MIPUSH_RECEIVE";
    public static final String PUSH_MESSAGE = "com.drarano.qiyou.push.permission.MESSAGE";
    public static final String C2D_MESSAGE = "com.drarano.qiyou.permission.C2D_MESSAGE";
  }
}
