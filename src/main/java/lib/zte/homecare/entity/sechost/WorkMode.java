/*
 * Int codes 0 to 4 for sensor work modes, from full-time alarm to SOS silent notification.
 */
package lib.zte.homecare.entity.sechost;

public interface WorkMode {

	public static final int InOutAlarm = 0; // 全时报警
	public static final int OutAlarm = 1; // 仅出门报警
	public static final int OnlyNotify = 2; // 仅通知不报警
	public static final int Alarm = 3; // 报警
	public static final int SecretNotify = 4; // 仅SOS隐秘告警（内部非SOS通知）

}
