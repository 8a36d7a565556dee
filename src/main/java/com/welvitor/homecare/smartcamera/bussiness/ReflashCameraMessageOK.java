package com.welvitor.homecare.smartcamera.bussiness;

/**
 * EventBus event: a newly configured camera was refreshed.
 */
public class ReflashCameraMessageOK {
}
