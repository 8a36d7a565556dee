/*
 * Integer alarm codes from 0x00 to 0x20, plus a code count and the subset of codes that carry
 * arming state.
 */
package lib.zte.homecare.entity.sechost;

public interface AlarmType {

	//alarm code
	public static final int ARM_CODE_NULL           = 0X00;

	/**
	 * Codes 0x01 to 0x0C name zone and sensor alarm kinds, numbered one after another with no
	 * gaps.
	 */
	public static final int ARM_CODE_DELAY          = 0X01;
	public static final int ARM_CODE_PERIMETER      = 0X02;
	public static final int ARM_CODE_INTERIOR       = 0X03;
	public static final int ARM_CODE_24HOUR         = 0X04;
	public static final int ARM_CODE_EMERGENCY      = 0X05;
	public static final int ARM_CODE_FIRE           = 0X06;
	public static final int ARM_CODE_SMOKE          = 0X07;
	public static final int ARM_CODE_GAS            = 0X08;
	public static final int ARM_CODE_WATER          = 0X09;
	public static final int ARM_CODE_TEMP           = 0X0A;
	public static final int ARM_CODE_SOS            = 0X0B;
	public static final int ARM_CODE_TAMPER         = 0X0C;

	/**
	 * Codes 0x0D to 0x0F are arming-state changes rather than alarms, and _ARM_DEFENCE_STATUS
	 * below lists exactly these three.
	 */
	public static final int ARM_CODE_ARM            = 0X0D;
	public static final int ARM_CODE_DISARM         = 0X0E;
	public static final int ARM_CODE_HOME           = 0X0F;

	/**
	 * Codes from 0x10 onward cover power, battery, line, loop and arming-control events, and the
	 * run stays contiguous up to 0x20.
	 */
	public static final int ARM_CODE_SYS_BAT_LOW_PWR = 0X10;
	public static final int ARM_CODE_SYS_AC_OFF      = 0X11; //市电掉电报警 system AC power off alarm  = 17,
	public static final int ARM_CODE_SYS_AC_ON       = 0X12; //市电恢复报警 system AC power on         alarm  = 18,
	public static final int ARM_CODE_ARM_CANCEL      = 0X13;
	public static final int ARM_CODE_DEV_LOW_PWR     = 0X14;
	public static final int ARM_CODE_DEV_FULL_PWR    = 0X15;
	public static final int ARM_CODE_DEV_LOSE        = 0X16;
	public static final int ARM_CODE_SYS_PROGRAM     = 0X17;
	public static final int ARM_CODE_ARM_CTRL_FAIL   = 0X18;
	public static final int ARM_CODE_LINE_TEST       = 0X19;
	public static final int ARM_CODE_ARM_BYPASS      = 0X1A;
	public static final int ARM_CODE_SYS_BAT_FULL_PWR= 0X1B;
	public static final int ARM_CODE_LINE_BREAK      = 0X1C;
	public static final int ARM_CODE_ARM_RECOVER     = 0X1D;
	public static final int ARM_CODE_LINE_RECOVER    = 0X1E;
	public static final int ARM_CODE_LOOP_FAULT      = 0X1F;
	public static final int ARM_CODE_LOOP_RECOVER    = 0X20;

	/**
	 * This works as a count only because codes run without gaps from 0: 0x20 + 1 gives 33, so a
	 * code added past 0x20 falls outside it unless this is moved.
	 */
	public static final int ARM_CODE_CNT = ARM_CODE_LOOP_RECOVER + 1;

	/**
	 * Holds arm, disarm and home in that order, which are values 13, 14 and 15.
	 */
	public static final int[] _ARM_DEFENCE_STATUS = {ARM_CODE_ARM,ARM_CODE_DISARM,ARM_CODE_HOME};

}
