package com.talletia.ztelink.reserved.manager.interfaces;

/**
 * Common parent of the manager interfaces.
 */
public interface BaseManagerInterface {
}
