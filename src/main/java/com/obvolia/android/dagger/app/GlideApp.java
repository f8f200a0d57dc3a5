/*
 * Wraps Glide's static API in one class. The with() overloads choose a request scope from a
 * Context, Activity, FragmentActivity, framework or AndroidX Fragment, or View, then cast Glide's
 * result. The other methods forward setup, teardown and cache-directory calls unchanged.
 */
package com.obvolia.android.dagger.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static entry points that delegate to {@link Glide} and return {@link GlideRequests}.
 */
public final class GlideApp {
  /**
   * Private so the class cannot be instantiated; every member is static.
   */
  private GlideApp() { }

  /**
   * @see com.bumptech.glide.Glide#getPhotoCacheDir(Context, String)
   */
  public static File getPhotoCacheDir(Context context, String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  /**
   * @see com.bumptech.glide.Glide#getPhotoCacheDir(Context)
   */
  public static File getPhotoCacheDir(Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  /**
   * @see com.bumptech.glide.Glide#get(Context)
   */
  public static Glide get(Context context) {
    return Glide.get(context);
  }

  /**
   * @see com.bumptech.glide.Glide#init(Context, GlideBuilder)
   */
  @SuppressLint("VisibleForTests")
  public static void init(Context context, GlideBuilder builder) {
    // Builds the process-wide Glide instance from the given builder, so the call belongs before
    // any get() or with() call.
    Glide.init(context, builder);
  }

  /**
   * @see com.bumptech.glide.Glide#init(Glide)
   */
  @Deprecated
  @SuppressLint("VisibleForTests")
  public static void init(Glide glide) {
    Glide.init(glide);
  }

  /**
   * @see com.bumptech.glide.Glide#tearDown()
   */
  @SuppressLint("VisibleForTests")
  public static void tearDown() {
    // Releases the shared Glide instance, so the next get() builds a new one.
    Glide.tearDown();
  }

  /**
   * @see com.bumptech.glide.Glide#enableHardwareBitmaps()
   */
  @SuppressLint("VisibleForTests")
  public static void enableHardwareBitmaps() {
    Glide.enableHardwareBitmaps();
  }

  /**
   * @see com.bumptech.glide.Glide#with(Context)
   */
  public static GlideRequests with(Context context) {
    // The cast succeeds only if Glide returns a GlideRequests; otherwise it throws
    // ClassCastException at the call site.
    return (GlideRequests) Glide.with(context);
  }

  /**
   * @see com.bumptech.glide.Glide#with(Activity)
   */
  public static GlideRequests with(Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * @see com.bumptech.glide.Glide#with(FragmentActivity)
   */
  public static GlideRequests with(FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * @see com.bumptech.glide.Glide#with(android.app.Fragment)
   */
  @Deprecated
  public static GlideRequests with(Fragment fragment) {
    // Takes the framework android.app.Fragment, which Android deprecates; prefer the AndroidX
    // overload below.
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * @see com.bumptech.glide.Glide#with(androidx.fragment.app.Fragment)
   */
  public static GlideRequests with(androidx.fragment.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * @see com.bumptech.glide.Glide#with(View)
   */
  public static GlideRequests with(View view) {
    // Glide ties the request to the View's enclosing fragment or activity when it can find one, so
    // the request follows that lifecycle.
    return (GlideRequests) Glide.with(view);
  }
}
