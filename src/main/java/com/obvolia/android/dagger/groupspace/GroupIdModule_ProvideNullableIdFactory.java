/*
 * Exposes GroupIdModule.provideNullableId as a Long binding that may be null.
 */
package com.obvolia.android.dagger.groupspace;

import org.jetbrains.annotations.Nullable;

import dagger.internal.Factory;

public final class GroupIdModule_ProvideNullableIdFactory implements Factory<Long> {
    private final GroupIdModule module;

    public GroupIdModule_ProvideNullableIdFactory(GroupIdModule module) {
        this.module = module;
    }

    @Override
    @Nullable
    public Long get() {
        return provideNullableId(module);
    }

    public static GroupIdModule_ProvideNullableIdFactory create(GroupIdModule module) {
        return new GroupIdModule_ProvideNullableIdFactory(module);
    }

    /**
     * No null check is made here: a null id from the module is passed straight through, so
     * injection sites that receive it must handle null.
     */
    @Nullable
    public static Long provideNullableId(GroupIdModule instance) {
        return instance.provideNullableId();
    }
}
