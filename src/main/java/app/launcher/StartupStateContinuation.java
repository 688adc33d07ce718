/*
 * Holds the suspended state of LauncherInitializer.fetchConfigWithRetry: resuming stores the
 * result, sets the top bit of label while keeping its lower bits, and re-enters the function with
 * 0 as its second argument and this continuation.
 */
package app.launcher;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartupStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LauncherInitializer owner;

    public StartupStateContinuation(LauncherInitializer launcherInitializer, ContinuationImpl continuation) {
        super(continuation);
        this.owner = launcherInitializer;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label = 0x80000000 | this.label;
        return LauncherInitializer.fetchConfigWithRetry(this.owner, 0, this);
    }

}
