/*
 * Names the three white-list operations: None, Add and Delete.
 */
package com.talletia.ztelink.bean.hotspot.data;

public enum WhiteListoperation {
    None,
    Add,
    Delete,
    ;
}
