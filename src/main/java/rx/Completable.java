/*
 * A lazy source that signals only completion or an error, built around an OnSubscribe callback run
 * on each subscribe(). complete(), merge(), fromObservable() and subscribeOn() each wrap a new
 * OnSubscribe around the subscriber; subscribe() routes the call through the start hook and turns
 * non-fatal failures into NPEs. The instance constructor runs the creation hook, while the shared
 * COMPLETE and NEVER constants skip it.
 */
package rx;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import rx.annotations.Beta;
import rx.exceptions.Exceptions;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

@Beta
public class Completable {
    /**
     * Signals onSubscribe with an already unsubscribed subscription, then onCompleted at once;
     * complete() returns this shared instance when the creation hook leaves its OnSubscribe
     * unchanged.
     */
    static final Completable COMPLETE = new Completable(new OnSubscribe() {
        @Override
        public void call(CompletableSubscriber t) {
            subscribeActual(t);
        }

        public void subscribeActual(CompletableSubscriber s) {
            s.onSubscribe(Subscriptions.unsubscribed());
            s.onCompleted();
        }
    }, false);
    /**
     * Signals onSubscribe and nothing more, so its subscribers never see a terminal event.
     */
    static final Completable NEVER = new Completable(new OnSubscribe() {
        @Override
        public void call(CompletableSubscriber t) {
            subscribeActual(t);
        }

        public void subscribeActual(CompletableSubscriber s) {
            s.onSubscribe(Subscriptions.unsubscribed());
        }
    }, false);
    private final OnSubscribe onSubscribe;

    /**
     * Zero sources gives complete(), and a single source is returned as is. Otherwise the sources
     * are subscribed in order; the merge completes once all of them have, and the first error ends it.
     */
    public static Completable merge(final Completable... sources) {
        requireNonNull(sources);
        if (sources.length == 0) {
            return complete();
        }
        if (sources.length == 1) {
            return sources[0];
        }
        return create(new OnSubscribe() {
            @Override
            public void call(final CompletableSubscriber s) {
                subscribeActual(s);
            }

            public void subscribeActual(final CompletableSubscriber s) {
                // The set collects each source's subscription through inner.onSubscribe, so s can
                // cancel all of them by unsubscribing it.
                final CompositeSubscription set = new CompositeSubscription();
                s.onSubscribe(set);
                // once lets exactly one terminal event reach s. Later errors are handed to
                // RxJavaHooks.onError instead of being dropped.
                final AtomicBoolean once = new AtomicBoolean();
                // Counts sources not yet completed; with 3 sources the third onCompleted takes it
                // from 1 to 0 and is the only one that may complete s.
                final AtomicInteger remaining = new AtomicInteger(sources.length);
                CompletableSubscriber inner = new CompletableSubscriber() {
                    @Override
                    public void onCompleted() {
                        if (remaining.decrementAndGet() == 0 && once.compareAndSet(false, true)) {
                            // The last source is done: the set is released before signalling.
                            set.unsubscribe();
                            s.onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (once.compareAndSet(false, true)) {
                            set.unsubscribe();
                            s.onError(e);
                            return;
                        }
                        RxJavaHooks.onError(e);
                    }

                    @Override
                    public void onSubscribe(Subscription d) {
                        set.add(d);
                    }
                };
                for (Completable c : sources) {
                    // Stops subscribing further sources once s has unsubscribed, or an earlier
                    // source already failed synchronously and cleared the set.
                    if (set.isUnsubscribed()) {
                        return;
                    }
                    // A null source is found only when the loop reaches it, so the sources before
                    // it are already subscribed; they are unsubscribed with the set if this error
                    // is the first terminal event.
                    if (c == null) {
                        NullPointerException npe = new NullPointerException("One of the sources is null");
                        if (once.compareAndSet(false, true)) {
                            set.unsubscribe();
                            s.onError(npe);
                            return;
                        }
                        RxJavaHooks.onError(npe);
                        return;
                    } else if (once.get() || set.isUnsubscribed()) {
                        return;
                    } else {
                        c.subscribe(inner);
                    }
                }
            }
        });
    }

    public static Completable complete() {
        OnSubscribe onSubscribe = RxJavaHooks.onCreate(COMPLETE.onSubscribe);
        // Returning the shared constant when no hook replaced the callback avoids a new object per
        // call; otherwise the hooked callback is wrapped without running the hook again.
        return onSubscribe == COMPLETE.onSubscribe ? COMPLETE : new Completable(onSubscribe, false);
    }

    public static Completable create(OnSubscribe onSubscribe) {
        requireNonNull(onSubscribe);
        // An NPE from construction is rethrown as is; any other throwable is reported to
        // RxJavaHooks.onError and rethrown wrapped in an NPE, so callers only ever see NPEs.
        try {
            return new Completable(onSubscribe);
        } catch (NullPointerException t) {
            throw t;
        } catch (Throwable e) {
            RxJavaHooks.onError(e);
            throw toNpe(e);
        }
    }

    public static Completable fromObservable(final Observable<?> observable) {
        requireNonNull(observable);
        return create(new OnSubscribe() {
            @Override
            public void call(final CompletableSubscriber s) {
                subscribeActual(s);
            }

            public void subscribeActual(final CompletableSubscriber s) {
                // onNext ignores every item, so only the Observable's termination reaches s.
                Subscriber<Object> observe = new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        s.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        s.onError(e);
                    }

                    @Override
                    public void onNext(Object t) {
                    }
                };
                // Handing observe to s first lets s unsubscribe from the Observable.
                s.onSubscribe(observe);
                // unsafeSubscribe attaches observe without the SafeSubscriber wrapping that
                // subscribe() would add.
                observable.unsafeSubscribe(observe);
            }
        });
    }

    static <T> T requireNonNull(T obj) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException();
    }

    /**
     * Wraps e as the cause of an NPE so that create() and subscribe() can rethrow any throwable
     * without declaring it.
     */
    static NullPointerException toNpe(Throwable e) {
        NullPointerException n = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
        n.initCause(e);
        return n;
    }

    /**
     * Runs the creation hook, so the stored callback may differ from the one passed in.
     */
    protected Completable(OnSubscribe onSubscribe) {
        this.onSubscribe = RxJavaHooks.onCreate(onSubscribe);
    }

    /**
     * useHook false stores the callback unchanged; complete() uses it for a callback the hook
     * already returned, and COMPLETE and NEVER use it to skip the hook entirely.
     */
    protected Completable(OnSubscribe onSubscribe, boolean useHook) {
        this.onSubscribe = useHook ? RxJavaHooks.onCreate(onSubscribe) : onSubscribe;
    }

    /**
     * Transformer is a Func1 from Completable to Completable, so to() returns the transformed
     * Completable directly.
     */
    public final Completable compose(Transformer transformer) {
        return to(transformer);
    }

    /**
     * Calls the OnSubscribe through the start hook. An NPE passes through as is; other throwables
     * go through Exceptions.throwIfFatal and the hooks, then leave wrapped in an NPE.
     */
    public final void subscribe(CompletableSubscriber s) {
        requireNonNull(s);
        try {
            RxJavaHooks.onCompletableStart(this, this.onSubscribe).call(s);
        } catch (NullPointerException t) {
            throw t;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            Throwable ex = RxJavaHooks.onCompletableError(e);
            RxJavaHooks.onError(ex);
            throw toNpe(ex);
        }
    }

    /**
     * Each subscription subscribes on a worker taken from scheduler.createWorker(). The finally unsubscribes
     * that worker once subscribe() returns or throws, even if the source finishes later.
     */
    public final Completable subscribeOn(Scheduler scheduler) {
        requireNonNull(scheduler);
        return create(new OnSubscribe() {
            @Override
            public void call(final CompletableSubscriber s) {
                subscribeActual(s);
            }

            public void subscribeActual(final CompletableSubscriber s) {
                // Only the act of subscribing moves to the worker; signals from the source arrive
                // on whatever thread the source uses.
                final Scheduler.Worker w = scheduler.createWorker();
                w.schedule(new Action0() {
                    @Override
                    public void call() {
                        try {
                            Completable.this.subscribe(s);
                        } finally {
                            w.unsubscribe();
                        }
                    }
                });
            }
        });
    }

    /**
     * Called on each subscribe() with the subscriber; the implementations here call onSubscribe
     * before any terminal event.
     */
    public interface OnSubscribe extends Action1<CompletableSubscriber> {
    }

    public interface Operator extends Func1<CompletableSubscriber, CompletableSubscriber> {
    }

    public interface Transformer extends Func1<Completable, Completable> {
    }

    /**
     * Applies convertor to this. compose() relies on it.
     */
    public final <R> R to(Func1<? super Completable, R> convertor) {
        return convertor.call(this);
    }
}
