/*
 * Holds one custom permission name as a string constant for code use.
 */
package com.garlavio.haihang.bazaar;

public final class  Manifest {
  public static final class permission {
    /**
     * 极光推送权限声明
     */
    public static final String JPUSH_MESSAGE = "com.bm.jkl.permission.JPUSH_MESSAGE";
  }
}
