/*
 * Exposes the group id held by GroupIdModule as a Long binding; each get() reads it from the
 * module again.
 */
package com.obvolia.android.dagger.groupspace;

import dagger.internal.Factory;

public final class GroupIdModule_ProvideGroupIdFactory implements Factory<Long> {
    private final GroupIdModule module;

    public GroupIdModule_ProvideGroupIdFactory(GroupIdModule module) {
        this.module = module;
    }

    @Override
    public Long get() {
        return provideGroupId(module);
    }

    public static GroupIdModule_ProvideGroupIdFactory create(GroupIdModule module) {
        return new GroupIdModule_ProvideGroupIdFactory(module);
    }

    /**
     * The module returns a primitive long, which cannot be null, so no check is made and get()
     * boxes the value.
     */
    public static long provideGroupId(GroupIdModule instance) {
        return instance.provideGroupId();
    }
}
