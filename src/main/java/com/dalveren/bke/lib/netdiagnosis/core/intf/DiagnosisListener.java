/*
 * Receives storage outcomes: a saved record, a loaded list together with a JSON file path, or an
 * error message.
 */
package com.dalveren.bke.lib.netdiagnosis.core.intf;

import com.dalveren.bke.lib.netdiagnosis.core.model.po.DiagnosisPo;

import java.util.List;

public interface DiagnosisListener {

    void onRecordSaved(DiagnosisPo diagnosisPo);

    void onRecordsLoaded(List<DiagnosisPo> diagnosisPoList, String jsonFilePath);

    void onError(String error);
}
