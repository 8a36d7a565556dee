/*
 * Defines four distinct integer mode codes, numbered 1 through 4, as interface constants.
 */
package com.welvitor.homecare.entity;

public interface CameraSetMode {

    int MODE_WPS = 1;

    int MODE_IVIDEO = 2;

    int MODE_ANYLOCK = 3;

    int MODE_COVER = 4;
}
