/*
 * Serializable host settings for the status light, tone and alarm volumes, alarm duration, arming
 * delays and a phone number.
 */
package lib.zte.homecare.entity.sechost;

import java.io.Serializable;

public final class SecHostBaseSetting implements Serializable {
	private int statuslight; // 状态灯是否开启
	private int warningtonevol; // 报警音量 (提示音量)
	private int alarmvolume; // 报警音量
	private int alarmduration; // 报警时长
	private int exitdelaytime; // 撤->局/全，退出倒计时
	private int enterdelaytime; // 局/全->撤 进入倒计时
	private String phonenumber = "";

	/**
	 * A new setting reads status light 1, both volumes 2, alarm duration 60 and both delays 120,
	 * while phonenumber is initialised to an empty string at its declaration, not null.
	 */
	public SecHostBaseSetting() {
		super();
		statuslight = 1;
		warningtonevol = 2;
		alarmvolume = 2;
		alarmduration = 60;
		exitdelaytime = 120;
		enterdelaytime = 120;
	}

	public int getAlarmduration() {
		return alarmduration;
	}

	public int getAlarmvolume() {
		return alarmvolume;
	}

	public int getEnterdelaytime() {
		return enterdelaytime;
	}

	public int getExitdelaytime() {
		return exitdelaytime;
	}

	public String getPhonenumber() {
		return phonenumber;
	}

	public int getStatuslight() {
		return statuslight;
	}

	public int getWarningtonevol() {
		return warningtonevol;
	}

	public void setAlarmduration(int alarmduration) {
		this.alarmduration = alarmduration;
	}

	public void setAlarmvolume(int alarmvolume) {
		this.alarmvolume = alarmvolume;
	}

	public void setEnterdelaytime(int enterdelaytime) {
		this.enterdelaytime = enterdelaytime;
	}

	public void setExitdelaytime(int exitdelaytime) {
		this.exitdelaytime = exitdelaytime;
	}

	/**
	 * Accepts null, which replaces the empty-string default.
	 */
	public void setPhonenumber(String phonenumber) {
		this.phonenumber = phonenumber;
	}

	public void setStatuslight(int statuslight) {
		this.statuslight = statuslight;
	}

	public void setWarningtonevol(int warningtonevol) {
		this.warningtonevol = warningtonevol;
	}

}
