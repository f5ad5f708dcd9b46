/*
 * Lists the diagnosis kinds, each carrying a display name such as "TraceRoute" that getName
 * returns.
 */
package com.dalveren.bke.lib.netdiagnosis.core.model.data;

public enum DiagnosisType {
    NET("Net"), REALTIME("Realtime"), PING("Ping"), HTTP("Http"),
    TRACE_ROUTE("TraceRoute"), MTU_SCAN("MtuScan"), NSLOOKUP("NSLookup");

    private String mName;

    DiagnosisType(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
