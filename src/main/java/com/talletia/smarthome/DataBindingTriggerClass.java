/*
 * Empty class whose only content is the BindingBuildInfo annotation from the data binding library.
 */
package com.talletia.smarthome;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
