package com.dalveren.live.functions;

import androidx.annotation.NonNull;

import com.dalveren.live.LiveData;
import com.dalveren.live.Observable2;

/**
 * Interface to map a {@link LiveData} to a {@link Observable2}.
 *
 * @param <Upstream>   the value type of the upstream {@code Observable2}
 * @param <Downstream> the value type of the downstream {@code Observable2}
 */
public interface Transformer<Upstream, Downstream> {
    /**
     * Builds the downstream stream from the whole upstream, so a chain of operators can be reused
     * as one step.
     */
    @NonNull
    Observable2<Downstream> transform(@NonNull final LiveData<Upstream> upstream);
}
