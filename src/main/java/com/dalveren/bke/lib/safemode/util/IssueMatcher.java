package com.dalveren.bke.lib.safemode.util;

import com.dalveren.bke.lib.safemode.model.ErrorType;
import com.dalveren.bke.lib.safemode.model.IssueEntity;

import java.util.List;

/**
 * Looks a crash up among the known issues by its fingerprint.
 */
public final class IssueMatcher {

    private IssueMatcher() {
    }

    /**
     * The md5 of the known issue this crash matches (same fingerprint, and same error type when
     * the issue names one), or null.
     */
    public static String findMatchingIssueMd5(Throwable throwable, ErrorType errorType, List<IssueEntity> issues) {
        if (throwable == null || issues == null || issues.isEmpty()) {
            return null;
        }
        String md5 = ThrowableFormatter.formatTraceDefault(throwable, errorType);
        for (IssueEntity issue : issues) {
            if (issue != null && md5.equalsIgnoreCase(issue.md5)
                    && (issue.errorType == null || errorType.name().equals(issue.errorType))) {
                return md5;
            }
        }
        return null;
    }
}
