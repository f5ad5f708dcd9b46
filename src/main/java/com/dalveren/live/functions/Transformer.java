package com.dalveren.live.functions;

import androidx.annotation.NonNull;

import com.dalveren.live.LiveData;
import com.dalveren.live.Observable;

/**
 * Interface to map a {@link LiveData} to a {@link Observable}.
 *
 * @param <Upstream>   the value type of the upstream {@code Observable}
 * @param <Downstream> the value type of the downstream {@code Observable}
 */
public interface Transformer<Upstream, Downstream> {
    /**
     * Builds the downstream stream from the whole upstream, so a chain of operators can be reused
     * as one step.
     */
    @NonNull
    Observable<Downstream> transform(@NonNull final LiveData<Upstream> upstream);
}
