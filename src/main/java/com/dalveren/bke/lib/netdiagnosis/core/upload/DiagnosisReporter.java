/*
 * Sends stored diagnosis records to the configured upload endpoint and deletes them locally once
 * the server accepts them. Both upload entry points turn records into ReportEvents with
 * buildEvents. They wrap the events with common fields from the NetDiagnosis configuration and
 * hand everything to ReportUploader, which posts asynchronously. Deletion happens only in the
 * success callback, so records from a failed upload stay in DiagnosisDbManager. buildEvents packs
 * one list of records into a single event whose attributes are keyed by diagnosis type.
 */
package com.dalveren.bke.lib.netdiagnosis.core.upload;

import com.dalveren.bke.lib.netdiagnosis.core.NetDiagnosis;
import com.dalveren.bke.lib.netdiagnosis.core.cache.DiagnosisDbManager;
import com.dalveren.bke.lib.netdiagnosis.core.model.po.DiagnosisPo;
import com.dalveren.bke.lib.netdiagnosis.core.util.NetLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Start upload...
 */
public class DiagnosisReporter {

    private static final String TAG = "NetDiagnosis";

    /**
     * start to upload report
     *
     * @param needCallback whether need callback or not
     * @param diagnosisList diagnosis list to upload
     */
    public static void upload(final boolean needCallback, final List<DiagnosisPo> diagnosisList) {

        ArrayList<ReportEvent> eventReportList = new ArrayList<>();
        buildEvents(eventReportList, diagnosisList);
        // The config's extra info and more info are passed in that order, as the userId and
        // appVersion arguments of ReportCommons.
        UploadReport.ReportCommons reportCommons = new UploadReport.ReportCommons(
                NetDiagnosis.getInstance().getConfigInfo().getMoreInfoInf().getExtraInfo(),
                NetDiagnosis.getInstance().getConfigInfo().getMoreInfoInf().getMoreInfo());
        ReportUploader.upload(NetDiagnosis.getInstance().getConfigInfo().getUploadUrl(), eventReportList,
                reportCommons, NetDiagnosis.getInstance().getConfigInfo().getOkHttpClient(),
                new ReportUploader.UploadCallback() {
                    @Override
                    public void onSuccess() {
                        NetLog.debug("upoad success");
                        //delete all
                        for (DiagnosisPo po : diagnosisList) {
                            // Runs later, on the upload callback, and deletes exactly the records
                            // that were sent.
                            DiagnosisDbManager.getInstance().delete(po);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // On failure nothing is deleted, so the same records remain in storage for
                        // a later upload.
                        NetLog.debug("upoad onFailure");
                    }
                });
    }

    /**
     * start to upload report grouped
     *
     * @param needCallback need callback or not
     * @param maps         grouped data to upload
     */
    public static void uploadGrouped(final boolean needCallback, final Map<Long, List<DiagnosisPo>> maps) {
        // The group values are copied into a list so the success callback can delete the same
        // records that were serialized, in map iteration order.
        final List<List<DiagnosisPo>> lists = new ArrayList<>();
        for (Map.Entry<Long, List<DiagnosisPo>> entry : maps.entrySet()) {
            lists.add(entry.getValue());
        }
        //same with non grouped data
        ArrayList<ReportEvent> eventReportList = new ArrayList<>();
        for (List<DiagnosisPo> pos : lists) {
            // buildEvents is called once per group, so each group becomes its own event in the
            // single report.
            buildEvents(eventReportList, pos);
        }
        UploadReport.ReportCommons reportCommons = new UploadReport.ReportCommons(
                NetDiagnosis.getInstance().getConfigInfo().getMoreInfoInf().getExtraInfo(),
                NetDiagnosis.getInstance().getConfigInfo().getMoreInfoInf().getMoreInfo());
        ReportUploader.upload(NetDiagnosis.getInstance().getConfigInfo().getUploadUrl(), eventReportList,
                reportCommons, NetDiagnosis.getInstance().getConfigInfo().getOkHttpClient(),
                new ReportUploader.UploadCallback() {
                    @Override
                    public void onSuccess() {
                        NetLog.debug("upoad success");
                        //delete after upload
                        for (List<DiagnosisPo> list : lists) {
                            for (DiagnosisPo po : list) {
                                DiagnosisDbManager.getInstance().delete(po);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        NetLog.debug("upoad onFailure");
                    }
                });
    }

    /**
     * Appends one ReportEvent with id and label TAG for the whole list, even when the list is
     * empty or all null, in which case the attributes are empty. The first record of a type is
     * stored under the bare type name, and later ones under the type plus a counter starting at 1.
     * For example, the types ping, ping and dns give the keys "ping", "ping1" and "dns".
     */
    private static void buildEvents(List<ReportEvent> eventReportList, List<DiagnosisPo> result) {
        Map<String, Integer> typeMap = new HashMap<>();
        //one event, multi attributes
        ReportEvent event;
        Map<String, String> attributes = new HashMap<>();
        //by type
        for (DiagnosisPo po : result) {
            if (po == null) {
                continue;
            }
            //not in map, init 0, and put in to map
            if (!typeMap.containsKey(po.getDiagnosisType())) {
                // Seeding the count with 0 means the next record of this type gets suffix 1, and
                // the bare key holds only the first record.
                typeMap.put(po.getDiagnosisType(), 0);
                attributes.put(po.getDiagnosisType(), po.getJsonContent());
            } else {
                //exist, +1 and store
                Integer value = typeMap.get(po.getDiagnosisType());
                int newValue;
                if (value != null) {
                    newValue = value + 1;
                } else {
                    // Reached only if the map holds a null count for the key; it is treated as the
                    // first repeat.
                    newValue = 1;
                }
                typeMap.put(po.getDiagnosisType(), newValue);
                attributes.put(po.getDiagnosisType() + newValue, po.getJsonContent());
            }

        }
        //only one event, attributes keyed by type
        //repeated types: key type + number
        event = new ReportEvent(TAG, TAG, attributes);
        eventReportList.add(event);

    }
}
