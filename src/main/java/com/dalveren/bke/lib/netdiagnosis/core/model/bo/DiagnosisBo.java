/*
 * Common type for diagnosis results, each able to render itself as report text.
 */
package com.dalveren.bke.lib.netdiagnosis.core.model.bo;

public interface DiagnosisBo {

    String toReportText();
}
