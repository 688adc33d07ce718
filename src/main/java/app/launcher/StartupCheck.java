/*
 * Collects Boolean completion signals into the LauncherInitializer's state flow, with kind picking
 * the flag: 0 sets installReferrerIsOver, 1 gaidIsOver, any other kind seIsOver. A false value
 * leaves the state untouched.
 */
package app.launcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StartupCheck implements FlowCollector {
    public final int kind;
    public final LauncherInitializer owner;

    public StartupCheck(LauncherInitializer launcherInitializer, int kind) {
        this.kind = kind;
        this.owner = launcherInitializer;
    }

    @Override
    public final Object emit(Object object, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                // Unboxing throws NullPointerException on null and ClassCastException on a
                // non-Boolean.
                boolean finished = (Boolean) object;
                if (finished) {
                    MutableStateFlow stateFlow = this.owner.getStateFlow();
                    Object current;
                    // Mask 509 (0x1FD) is clear only at 0x2, so only installReferrerIsOver takes
                    // the true argument; read, copy and compareAndSet repeat until no other writer
                    // changed the value in between, so concurrent updates to other flags are not
                    // lost.
                    do {
                        current = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(current, LauncherState.copy((LauncherState) current, true, false, false, false, false, 509)));
                }

                return Unit.INSTANCE;
            }
            case 1: {
                boolean finished = (Boolean) object;
                if (finished) {
                    MutableStateFlow stateFlow = this.owner.getStateFlow();
                    Object current;
                    // Mask 507 is 0x1FB, clear only at 0x4, so gaidIsOver becomes true and the
                    // other eight flags are kept.
                    do {
                        current = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(current, LauncherState.copy((LauncherState) current, false, true, false, false, false, 507)));
                }

                return Unit.INSTANCE;
            }
            default: {
                boolean finished = (Boolean) object;
                if (finished) {
                    MutableStateFlow stateFlow = this.owner.getStateFlow();
                    Object current;
                    // Mask 503 is 0x1F7, clear only at 0x8, so only seIsOver is replaced by the
                    // true argument.
                    do {
                        current = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(current, LauncherState.copy((LauncherState) current, false, false, true, false, false, 503)));
                }

                return Unit.INSTANCE;
            }
        }
    }
}
