package app.lifecycle;

import android.os.Looper;

import app.scheduling.MainThreadSchedulers;

import disposal.DisposableResource;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * onDispose runs at most once, however many times or threads call dispose().
 */
public abstract class AbstractDisposable implements DisposableResource {

    // field that holds the disposable state
    private final AtomicBoolean disposed = new AtomicBoolean();

    // specific resource dispose handling should be placed here
    protected abstract void onDispose();

    // final implementation of the dispose() method
    @Override
    public final void dispose() {
        // as it can be called from any java thread, our method here should make sure it runs on main thread only as it's
        // most likely to interact with everything android

        // first check that we weren't called twice yet and we don't spam main thread with extra calls
        if (disposed.compareAndSet(false, true)) {
            // now making sure that we run on main thread only (throw into main looper if needed)
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // Runs synchronously here, so cleanup is done before dispose() returns.
                onDispose();
            } else {
                // Posted from another thread, so isDisposed() is already true before onDispose has
                // run.
                MainThreadSchedulers.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onDispose();
                    }
                });
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        // Becomes true on the first dispose() call, even while onDispose is still pending on the
        // main thread.
        return disposed.get();
    }
}
