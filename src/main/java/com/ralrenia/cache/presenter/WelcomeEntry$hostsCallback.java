/*
 * Kotlin no-argument function holding the host list, handed to the guest-init callback as its
 * failure hook.
 */
package com.ralrenia.cache.presenter;

import com.ralrenia.cache.bean.StartBeanItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs when the current host failed: tries the remaining hosts. */
public final class WelcomeEntry$hostsCallback implements Function0<Unit> {
    public final List<StartBeanItem> hosts;

    public WelcomeEntry$hostsCallback(List<StartBeanItem> hosts) {
        this.hosts = hosts;
    }

    @Override
    public Unit invoke() {
        // Drops the head of the list and retries with the rest, so hosts must hold at least one
        // entry for subList(1, size). For example, [a, b, c] retries with [b, c].
        WelcomeEntry.INSTANCE.tryHosts(hosts.subList(1, hosts.size()));
        return Unit.INSTANCE;
    }
}
