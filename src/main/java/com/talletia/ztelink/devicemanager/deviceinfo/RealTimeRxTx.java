/*
 * Carries a device count with a change flag, plus three receive/transmit throughput pairs, all
 * stored exactly as set. Nothing here parses the throughput strings, so callers must convert them.
 * The six throughput fields are null until set, while the count starts as "" and the flag as
 * false.
 */
package com.talletia.ztelink.devicemanager.deviceinfo;

public class RealTimeRxTx {//设备连接数的实时网速
  private  String  DeviceNum = "";
  /**
   * Not updated by setDeviceNum. Callers must set and clear it themselves, so the count and the
   * flag can disagree if only one of them is written.
   */
  private  boolean DeviceNumChanged = false;
  /**
   * Receive and transmit values come in three independent pairs: one plain, one with the wire
   * prefix and one with the wire1 prefix. Each getter returns its own field untouched, and no pair
   * is derived from another.
   */
  private  String realtime_rx_thrpt;
  private  String realtime_tx_thrpt;
  private  String wire1_realtime_rx_thrpt;
  private  String wire1_realtime_tx_thrpt;
  private  String wire_realtime_rx_thrpt;
  private  String wire_realtime_tx_thrpt;
  public  RealTimeRxTx() {
  }
    
   public String getDeviceNum() {
       return DeviceNum;
   }

   public boolean getDeviceNumChanged() {
       return DeviceNumChanged;
   }


	
    public String getRealtime_rx_thrpt() {
        return realtime_rx_thrpt;
    }

    public String getRealtime_tx_thrpt() {
        return realtime_tx_thrpt;
    }

    public String getWire1_realtime_rx_thrpt() {
        return wire1_realtime_rx_thrpt;
    }

    public String getWire1_realtime_tx_thrpt() {
        return wire1_realtime_tx_thrpt;
    }

    public String getWire_realtime_rx_thrpt() {
        return wire_realtime_rx_thrpt;
    }

    public String getWire_realtime_tx_thrpt() {
        return wire_realtime_tx_thrpt;
    }

   public void setDeviceNum(String DeviceNum) {
       this.DeviceNum = DeviceNum;
   }

   public void setDeviceNumChanged(boolean DeviceNumChanged) {
       this.DeviceNumChanged = DeviceNumChanged;
   }

    public void setRealtime_rx_thrpt(String realtime_rx_thrpt) {
        this.realtime_rx_thrpt = realtime_rx_thrpt;
    }

    public void setRealtime_tx_thrpt(String realtime_tx_thrpt) {
        this.realtime_tx_thrpt = realtime_tx_thrpt;
    }

    public void setWire1_realtime_rx_thrpt(String wire1_realtime_rx_thrpt) {
        this.wire1_realtime_rx_thrpt = wire1_realtime_rx_thrpt;
    }

    public void setWire1_realtime_tx_thrpt(String wire1_realtime_tx_thrpt) {
        this.wire1_realtime_tx_thrpt = wire1_realtime_tx_thrpt;
    }

    public void setWire_realtime_rx_thrpt(String wire_realtime_rx_thrpt) {
        this.wire_realtime_rx_thrpt = wire_realtime_rx_thrpt;
    }

    public void setWire_realtime_tx_thrpt(String wire_realtime_tx_thrpt) {
        this.wire_realtime_tx_thrpt = wire_realtime_tx_thrpt;
    }
}
