/*
 * A stored diagnosis record: a nullable id, a modification time in milliseconds, the diagnosis
 * type name and the result as JSON text. Several accessor pairs are aliases of one field:
 * getId/getRecordId, getJsonContent/getJsonText, getModifyTime/getModifyTimeMillis and
 * getDiagnosisType/getDiagnosisTypeName, with matching setters, so a value set through one name is
 * seen through all of them.
 */
package com.dalveren.bke.lib.netdiagnosis.core.model.po;

public class DiagnosisPo {
    /**
     * A boxed Long, so a record not yet given an id holds null rather than zero.
     */
    private Long id;
    private long modifyTime;
    private String diagnosisType;
    private String jsonContent;

    /**
     * Leaves id null and modifyTime zero; TaskChain creates records this way per finished task and
     * stamps the time only when the chain's root finishes.
     */
    public DiagnosisPo(String diagnosisType, String jsonContent) {
        this.diagnosisType = diagnosisType;
        this.jsonContent = jsonContent;
    }

    @Override
    public String toString() {
        return "DiagnosisPo{" +
                "mId=" + id +
                ", mModifyTime=" + modifyTime +
                ", mDiagnosisType='" + diagnosisType + '\'' +
                ", mJsonContent='" + jsonContent + '\'' +
                '}';
    }

    public String getJsonContent() {
        return this.jsonContent;
    }

    public long getModifyTime() {
        return this.modifyTime;
    }

    public long getModifyTimeMillis() {
        return this.modifyTime;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }

    public void setDiagnosisType(String mDiagnosisType) {
        this.diagnosisType = mDiagnosisType;
    }

    public void setId(Long mId) {
        this.id = mId;
    }

    public void setJsonText(String mJsonContent) {
        this.jsonContent = mJsonContent;
    }

    public String getDiagnosisType() {
        return this.diagnosisType;
    }

    public Long getId() {
        return this.id;
    }

    public void setModifyTime(long mModifyTime) {
        this.modifyTime = mModifyTime;
    }

    public void setModifyTimeMillis(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getJsonText() {
        return this.jsonContent;
    }

    public String getDiagnosisTypeName() {
        return this.diagnosisType;
    }

    public void setDiagnosisTypeName(String diagnosisType) {
        this.diagnosisType = diagnosisType;
    }

    public void setRecordId(Long id) {
        this.id = id;
    }

    public Long getRecordId() {
        return this.id;
    }

    /**
     * Takes all four fields, in the order id, type, JSON, time, unlike the field declaration
     * order.
     */
    public DiagnosisPo(Long id, String diagnosisType, String jsonContent,
            long modifyTime) {
        this.id = id;
        this.diagnosisType = diagnosisType;
        this.jsonContent = jsonContent;
        this.modifyTime = modifyTime;
    }

    public DiagnosisPo() {
    }
}
