/*
 * Integer ids of the bindable properties used by data binding, numbered from 0 for _all.
 */
package com.talletia.smarthome;

public class BR {
  public static final int _all = 0;

  public static final int appname = 1;

  public static final int clickListener = 2;

  public static final int info = 3;

  public static final int item = 4;

  public static final int versionInfo = 5;

  public static final int versionName = 6;

  public static final int versionResponse = 7;
}
