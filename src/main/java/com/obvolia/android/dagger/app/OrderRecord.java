/*
 * Empty abstract type without members; only a subclass can be instantiated.
 */
package com.obvolia.android.dagger.app;

public abstract class OrderRecord {}
