/*
 * Extends Glide's RequestManager so that every request builder it hands out is the typed
 * GlideRequest and every stored option set is a GlideOptions. The as() override is where typed
 * requests are built, and the asX, download and load overrides only narrow the return type of the
 * base call by casting. Those casts only hold if the base method made its request through as(), so
 * as() must keep returning GlideRequest. setRequestOptions keeps the stored options consistent by
 * wrapping any plain RequestOptions before it reaches the base class.
 */
package com.obvolia.android.dagger.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode requestManagerTreeNode,
                         @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Plain RequestOptions are wrapped in GlideOptions before being stored.
        if(toSet instanceof GlideOptions) {
            // A GlideOptions, or a subclass of it, is passed through as the same object without
            // being copied.
            super.setRequestOptions(toSet);
        } else {
            // The settings of toSet are applied onto a fresh GlideOptions, so the stored object
            // always has the GlideOptions type.
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }

    /**
     * Builds a GlideRequest for the given resource class.
     */
    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Gets the shared glide instance and context fields from the base class and passes this
        // manager as the owner of the new request.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The cast works only because the base call builds its request through the overridden
        // as().
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @NonNull
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @NonNull
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        // model may be null because the parameter is @Nullable; the result is still a File
        // request.
        return (GlideRequest<File>) super.download(model);
    }

    @NonNull
    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(@Nullable RequestListener<Object> requestListener) {
        // Returns this same manager, cast back so that chained calls keep the GlideRequests type.
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    @NonNull
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Synchronized like the base method, so changes to the default options from several
        // threads are serialized on this manager.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Also synchronized; the cast back to GlideRequests lets callers keep chaining.
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    /** Below are common data types request wrappers. */

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        // Every load overload accepts null, so a bare null literal is ambiguous and will not
        // compile; cast it to choose an overload.
        return (GlideRequest<Drawable>) super.load(string);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        // The argument is a boxed Integer carrying a raw or drawable resource id, so null is
        // allowed here.
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Deprecated
    @Override
    public GlideRequest<Drawable> load(@Nullable URL url) {
        // Still overridden while deprecated, so callers that use it also get a GlideRequest back.
        return (GlideRequest<Drawable>) super.load(url);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        // This is the catch-all for model types that none of the overloads above match.
        return (GlideRequest<Drawable>) super.load(model);
    }

}
