/*
 * Declares a DevHost subtype with no members of its own, so all behaviour is inherited.
 */
package com.welvitor.homecare.entity.DevHost;

public class Zlink2Host extends DevHost {
}
