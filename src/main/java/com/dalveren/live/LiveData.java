package com.dalveren.live;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.dalveren.live.functions.Mapper;
import com.dalveren.live.functions.ObserverFactory;
import com.dalveren.live.functions.Transformer;
import com.dalveren.live.internal.observables.AutoRemoveObservable;
import com.dalveren.live.internal.observables.CallbackObservable;
import com.dalveren.live.internal.observables.ConcatObservable;
import com.dalveren.live.internal.observables.DelegateObservable;
import com.dalveren.live.internal.observables.FlatMapObservable;
import com.dalveren.live.internal.observables.FlatMapScalarObservable;
import com.dalveren.live.internal.observables.JustObservable;
import com.dalveren.live.internal.observables.MapObservable;
import com.dalveren.live.internal.observables.SkipObservable;
import com.dalveren.live.internal.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every subscribe overload ends in subscribe(owner, observer), which passes non-null arguments to
 * onSubscribe. Overriding that two-argument method changes all the overloads. Operators return new
 * sources that wrap this one.
 */
public abstract class LiveData<T> implements Observable<T> {

  /**
   * Collapse multiply observable into one {@link Observable<?>}.
   *
   * @param first  First {@link Observable<?>} need to be merged.
   * @param second Second {@link Observable<?>} need to be merged.
   * @return New combined {@link Observable}
   */
  @NonNull
  public static <T> LiveData<T> merge(
      @NonNull Observable<? extends T> first,
      @NonNull Observable<? extends T> second) {
    // The order of insertion is kept in the list handed to ConcatObservable, so first comes before
    // second.
    List<Observable<? extends T>> flowables = new ArrayList<>();
    flowables.add(first);
    flowables.add(second);
    return mergeList(flowables);
  }

  /**
   * Collapse multiply observable into one {@link Observable<?>}.
   *
   * @param observableList {@link Observable<?>} List need to be merged.
   * @return New combined {@link LiveData<T>} source.
   */
  @NonNull
  public static <T> LiveData<T> mergeList(
      @NonNull List<Observable<? extends T>> observableList) {
    // Copying first means later changes to the caller's list do not reach the merged source. The
    // unmodifiable view then stops the list from being changed through the ConcatObservable
    // reference.
    List<Observable<? extends T>> flowableList = new ArrayList<>(observableList);
    return new ConcatObservable<>(Collections.unmodifiableList(flowableList));
  }

  /**
   * Creates a new {@link LiveData<T>} source that emits a single set value.
   *
   * @param value Value be dispatch.
   * @return New {@link LiveData<T>} source instance.
   */
  @NonNull
  public static <T> LiveData<T> just(@NonNull T value) {
    return new JustObservable<>(value);
  }

  /**
   * Wraps a {@link LiveDataPublisher} into new {@link LiveData} source.
   *
   * @param publisher Instance of the {@link LiveDataPublisher} to be wrapped.
   * @return {@link LiveData} instance.
   */
  @NonNull
  public static <T> LiveData<T> fromPublisher(@NonNull LiveDataPublisher<? extends T> publisher) {
    return new CallbackObservable<>(publisher);
  }

  /**
   * Wraps a {@link LiveDataPublisher} into new {@link LiveData} source.
   *
   * @param liveData Instance of the {@link LiveDataPublisher} to be wrapped.
   * @return {@link LiveData} instance.
   */
  @NonNull
  public static <T> LiveData<T> fromLiveData(@NonNull LiveDataPublisher<? extends T> liveData) {
    return new AutoRemoveObservable<>(liveData);
  }

  /**
   * Wrap {@link Observable} to {@link LiveData}
   *
   * @param observable Instance of the {@link Observable} to be wrapped.
   * @return {@link LiveData} instance.
   */
  @NonNull
  private static <T> LiveData<T> wrap(@NonNull Observable<T> observable) {
    // A source that is already a LiveData is returned as is, so no extra delegate layer is added.
    return observable instanceof LiveData
        ? (LiveData<T>) observable
        : new DelegateObservable<>(observable);
  }

  /**
   * Applies the transformer to this source.
   *
   * @param transformer Transform mutation.
   * @return {@link LiveData} instance.
   */
  @NonNull
  public <R> LiveData<R> transform(@NonNull Transformer<T, R> transformer) {
    // The transformer and its result are checked separately, so each failure carries its own
    // message.
    return wrap(
        ObjectUtils.requireNonNull(
            ObjectUtils.requireNonNull(transformer, "transformer is null.").transform(this),
            "LiveDataConsumable can't be null."));
  }

  /**
   * Shortcut for {@link #buffer(int, boolean)} with size 0, eager.
   */
  @NonNull
  public LiveData<T> bufferEager() {
    // A count of 0 is passed straight to SkipObservable, with eager set to true.
    return buffer(0, true);
  }

  /**
   * Maps each value to a new {@link Observable} source.
   *
   * @param mapper Map function.
   * @return {@link LiveData} instance.
   */
  @NonNull
  public <R> LiveData<R> switchMap(
      @NonNull Mapper<? super T, ? extends Observable<? extends R>> mapper) {
    return new FlatMapScalarObservable<>(this, mapper);
  }

  /**
   * Maps each value to a new {@link Observable} source.
   *
   * @param mapper Map function.
   * @return {@link Observable} instance.
   */
  @NonNull
  public <R> Observable<T> flatMapSource(
      @NonNull Mapper<? super T, ? extends Observable<? extends R>> mapper) {
    return new FlatMapObservable<>(this, mapper);
  }

  /**
   * Shortcut for {@link #buffer(int, boolean)}, lazy.
   */
  @NonNull
  public LiveData<T> bufferLazySize(int bufferedCount) {
    // Same as bufferEagerSize except eager is false.
    return buffer(bufferedCount, false);
  }

  /**
   * The observable instance will subscribed by {@link ObserverFactory#OWNER} owner.
   */
  @Override
  public void subscribe() {
    // Equivalent to subscribe(OWNER, EMPTY_OBSERVER) once the calls are followed through.
    subscribe(ObserverFactory.OWNER);
  }

  /**
   * Subscribes the given observer; a null owner or observer falls back to the
   * {@link ObserverFactory} defaults.
   *
   * @param owner    {@link LifecycleOwner} the lifecycle changed notify.
   * @param observer StreamObserver<? super T> subscriber.
   */
  @Override
  public void subscribe(@NonNull LifecycleOwner owner, @NonNull StreamObserver<? super T> observer) {
    // Despite the annotations, a null owner or observer is replaced here with the ObserverFactory
    // default. This keeps onSubscribe from ever receiving null.
    onSubscribe(owner == null ? ObserverFactory.OWNER : owner,
        observer == null ? ObserverFactory.EMPTY_OBSERVER : observer);
  }

  /**
   * Creates a buffered {@link LiveData} source.
   */
  @NonNull
  public LiveData<T> buffer(int bufferedCount, boolean eager) {
    return new SkipObservable<>(this, bufferedCount, eager);
  }

  /**
   * Shortcut for {@link #buffer(int, boolean)}, eager.
   */
  @NonNull
  public LiveData<T> bufferEagerSize(int bufferedCount) {
    return buffer(bufferedCount, true);
  }

  /**
   * The observable instance will subscribed by {@link ObserverFactory#OWNER} owner.
   *
   * @param observer StreamObserver<? super T> subscriber.
   * @see #subscribe(LifecycleOwner, StreamObserver)
   */
  @Override
  public void subscribe(@NonNull StreamObserver<? super T> observer) {
    // Only the owner is defaulted here. A null observer is still replaced by the two-argument
    // overload.
    subscribe(ObserverFactory.OWNER, observer);
  }

  /**
   * Shortcut for {@link #buffer(int, boolean)} with size 0, lazy.
   */
  @NonNull
  public LiveData<T> bufferLazy() {
    // A count of 0 is passed straight to SkipObservable, with eager set to false.
    return buffer(0, false);
  }

  /**
   * Maps each value with the given function.
   *
   * @param mapper Map function.
   * @return {@link LiveData} instance.
   */
  @NonNull
  public final <R> LiveData<R> map(@NonNull Mapper<? super T, ? extends R> mapper) {
    return new MapObservable<>(this, mapper);
  }

  /**
   * Subscribes with the given owner and {@link ObserverFactory#EMPTY_OBSERVER}.
   *
   * @param owner {@link LifecycleOwner} the lifecycle changed notify.
   * @see #subscribe(LifecycleOwner, StreamObserver)
   */
  @Override
  public void subscribe(@NonNull LifecycleOwner owner) {
    // This supplies the empty observer, so events from this subscription have no callback target.
    subscribe(owner, ObserverFactory.EMPTY_OBSERVER);
  }

  /**
   * Delegates to {@link LiveDataObservers#observe(Observable, Observer)}.
   *
   * @param observer LiveData.Observer instance.
   */
  @Override
  public void observe(Observer observer) {
    LiveDataObservers.observe(this, observer);
  }

  /**
   * Sources that keep no observer of their own have nothing to remove.
   *
   * @param observer the observer to remove.
   */
  @Override
  public void unsubscribe(@NonNull Observer<? super T> observer) {
  }

  /**
   * Performs the actual subscription with non-null owner and observer.
   *
   * @param owner    {@link LifecycleOwner} the lifecycle changed notify.
   * @param observer StreamObserver<? super T> subscriber.
   */
  public abstract void onSubscribe(@NonNull LifecycleOwner owner,
      @NonNull StreamObserver<? super T> observer);

}
