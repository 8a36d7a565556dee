package com.talletia.ztelink.bean.device;

/**
 * 鉴权模式信息。
 */

public class AuthModeInfo {
	public String name;
	public String value;
	
	/**
	 * This constructor leaves name and value null, unlike the two-argument one.
	 */
	public AuthModeInfo() {
		
	}
	
	/**
	 * 创建一个鉴权模式信息
	 * @param name : 鉴权模式名称
	 * @param value : 鉴权模式
	 */
	public AuthModeInfo (String name, String value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * 获取鉴权模式名称
	 * @return  ：鉴权模式名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 获取鉴权模式
	 * @return : 鉴权模式
	 */
	public String getValue() {
		return value;
	}

    /**
     * 设置鉴权模式名称
     * @param name 鉴权模式名称
     */
    public void setName(String name){
        this.name = name;
    }

    /**
     * 设置鉴权模式
     * @param value 鉴权模式
     */
    public void setValue(String value){
        this.value = value;
    }
}
