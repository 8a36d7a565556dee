/*
 * Reports a login outcome as an int code, with named constants for success, unknown error,
 * password error and one further error code, and bases equality and hashing on that code alone.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

public class LoginResult extends BeanBase {
	//登录成功
	public static final int LOGIN_SUCCESS = 0; 
	//未知错误
	public static final int UNKNOWN_ERROR = 1;
	//密码错误
	public static final int PASSWORD_ERROR = 3;
    public static final int LCDISSETTING_ERROR = 5;
	/**
	 * Starts at -1, which matches none of the constants, until the int constructor or setResult
	 * supplies a code.
	 */
	public int result = -1;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		LoginResult that = (LoginResult) o;

		return result == that.result;

	}

	@Override
	public int hashCode() {
		// Returning result itself keeps hashCode consistent with equals: two objects holding code
		// 3 both hash to 3.
		return result;
	}

	/**
	 * 构造方法
	 */
	public LoginResult() {

	}

	/**
	 * 构造方法
	 * @param result : 登录结果
	 */
	public LoginResult(int result) {
		this.result = result;
	}


	/**
	 * 获取登录结果信息。{@link #LOGIN_SUCCESS}，{@link #UNKNOWN_ERROR}
	 * @return : 返回登录结果信息。{@link #LOGIN_SUCCESS}，{@link #UNKNOWN_ERROR}
	 */
	public int getResult() {
		return result;
	}

    /**
     * 设置登录结果
     * @param result : 登录结果。
     */
    public void setResult(int result){
        this.result = result;
    }

	@Override
	public String toString() {
		return "LoginResult{" +
				"result=" + result +
				'}';
	}
}
