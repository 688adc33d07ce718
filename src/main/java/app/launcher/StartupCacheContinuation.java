/*
 * Holds the suspended state of LauncherInitializer.fetchSeDistinctId, with a UserSession slot
 * named cache: resuming stores the result, sets the top bit of label while keeping its lower bits,
 * and re-enters that function with this object.
 */
package app.launcher;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import user.UserSession;

public final class StartupCacheContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public UserSession cache;
    public final LauncherInitializer owner;

    public StartupCacheContinuation(LauncherInitializer launcherInitializer, ContinuationImpl continuation) {
        super(continuation);
        this.owner = launcherInitializer;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label = 0x80000000 | this.label;
        return LauncherInitializer.fetchSeDistinctId(this.owner, this);
    }
}
