package com.dalveren.bke.lib.compactmodule.rn.net;

import com.dalveren.bke.lib.toolkit.data.Jsonable;

import org.jetbrains.annotations.NotNull;

/**
 * used to transform compact resp from net response with status_code message data and traceId
 * MUST IMPLEMENTS {@link Jsonable}
 */
public interface ICompactNetRespTransformer {
    /**
     * Must return non-null; any argument may be null or non-numeric.
     */
    @NotNull
    Jsonable buildCompactResp(String status_code , String message , String data , String traceId);
}
