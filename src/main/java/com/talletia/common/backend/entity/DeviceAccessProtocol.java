/*
 * Integer codes naming device access protocols; holds constants only.
 */
package com.talletia.common.backend.entity;

public class DeviceAccessProtocol {
  //ZLINK2接入
  public static final int ZLink2 = 1;
  public static final int FM_ZLINK1 = 10;

  public static final int MBB_ZLINK1 = 11;
}
