/*
 * Empty class that exists only to carry the BindingBuildInfo annotation.
 */
package com.dalveren.bke.digitalbank.enterprise;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
