package com.dalveren.bke.biz.base.cer;

import java.io.File;

public interface CerInterface {
    String[] getUrls();
    String[] getServerArray();

    String getSourceName();

    String getCerName();

    String getZipPath();

    void setPercent(int percent);


    void onEvent(String key, String value);

    void onFail(String reason);

    String getStepText(int index);

    @Deprecated
    boolean checkFileLegacy(File zipFile);

    @Deprecated
    void unzipLegacy(File cerZip);




}
