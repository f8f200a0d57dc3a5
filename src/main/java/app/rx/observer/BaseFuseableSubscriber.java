package app.rx.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.internal.fuseable.QueueFuseable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Base class for a fuseable Observer that has an upstream Disposable and
 * QueueDisposable and provides helper methods to call on it in conformance
 * with the protocol.
 */
public abstract class BaseFuseableSubscriber implements Observer, QueueDisposable {

    /** The downstream Observer. */
    protected final Observer downstream;
    
    /**
     * Indicates that the stream has terminated, so further
     * terminal events should be ignored.
     */
    protected boolean done;

    /** The upstream QueueDisposable in case the subclass needs to call its methods. */
    protected QueueDisposable queue;

    /** The upstream Disposable. */
    protected Disposable upstream;

    /** The negotiated fusion mode, set when it is not NONE. */
    protected int sourceMode;

    /**
     * Constructs the observer by wrapping the given downstream.
     * @param downstream the downstream Observer.
     */
    public BaseFuseableSubscriber(Observer downstream) {
        this.downstream = downstream;
    }

    /**
     * Called after a valid upstream Disposable has been accepted.
     *
     * <p>It will be called after the {@link #downstream} gets this observer.
     */
    protected void onStart() {

    }

    /**
     * {@inheritDoc}
     *
     * <p>Override if a special completion path is needed. Don't forget to call
     * super so the {@link #done} flags is updated and {@link #downstream} can receive
     * the event.
     */
    @Override
    public void onComplete() {
        // A repeated completion is silently ignored.
        if (done) {
            return;
        }
        done = true;

        downstream.onComplete();
    }

    /**
     * {@inheritDoc}
     *
     * <p>Stores the upstream and, if it is a {@code QueueDisposable}, keeps it
     * as {@link #queue} as well.
     */
    @Override
    public final void onSubscribe(Disposable d) {
        // validate rejects a null or a second Disposable: it disposes the extra one and reports a
        // protocol violation.
        if (DisposableHelper.validate(upstream, d)) {
            this.upstream = d;
            if (d instanceof QueueDisposable) {
                this.queue = (QueueDisposable)d;
            }

            // When isFuseable() returns false, the downstream never gets onSubscribe and onStart
            // does not run. A subclass doing that must signal the downstream itself.
            if (isFuseable()) {
                downstream.onSubscribe(this);

                // Runs after downstream.onSubscribe, so anything the downstream did there, such as
                // requesting fusion, has already happened.
                onStart();
            }
        }
    }

    /**
     * If the upstream Disposable is a {@code QueueDisposable}, call this method
     * to enable fusion with it.
     * @param mode the requested fusion mode
     * @return the negotiated mode
     */
    protected final int tryFuse(int mode) {
        QueueFuseable qd = queue;
        if (qd != null) {
            // modes carrying bit 4 are not fused
            if ((mode & 4) == 0) {
                // The upstream may grant a different mode than the one asked for. For example,
                // asking for 3 may yield 1, which then becomes sourceMode. A request of 7 never
                // reaches here.
                int m = qd.requestFusion(mode);
                if (m != NONE) {
                    sourceMode = m;
                }
                return m;
            }
        }
        // With no upstream queue, or with a boundary request, fusion is refused and sourceMode
        // keeps its previous value.
        return NONE;
    }

    /**
     * Rethrows the exception if it's fatal, otherwise disposes the upstream
     * and signals the error.
     */
    protected final void failWith(Throwable e) {
        // Fatal errors are rethrown before anything is disposed.
        Exceptions.throwIfFatal(e);
        // Upstream must already be set. It is disposed before the error so that no further events
        // arrive.
        upstream.dispose();
        onError(e);
    }

    @Override
    public void clear() {
        // queue is null unless the upstream was a QueueDisposable, so the queue methods need that
        // kind of upstream.
        queue.clear();
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    /**
     * Indicates whether the downstream should receive this observer on subscription.
     * @return true if the downstream gets subscribed and onStart() runs
     */
    protected boolean isFuseable() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final boolean offer(Object value) {
        // Fused consumers only poll, so offer is final and always throws.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void onError(Throwable t) {
        // A second error after termination goes to RxJavaPlugins, while a second completion is
        // simply dropped.
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        done = true;
    
        downstream.onError(t);
    }

 }
