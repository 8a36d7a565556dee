/*
 * Lock device entry that inherits all of DevHost's fields and behavior unchanged.
 */
package com.welvitor.homecare.entity.DevHost;

public class LockHost extends DevHost {
}
