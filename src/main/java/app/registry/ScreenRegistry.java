/*
 * Holds a map registry and the given provider holder; the context argument is accepted but not
 * kept.
 */
package app.registry;

import android.content.Context;

import java.util.HashMap;

import providers.ProviderHolder;

public final class ScreenRegistry {
    public final HashMap registry = new HashMap();
    public final ProviderHolder settings;

    public ScreenRegistry(Context context, ProviderHolder providerHolder) {
        this.settings = providerHolder;
    }
}
