// Stand-in for com.google.firebase.messaging.s_2, an R8 horizontally-merged holder class whose
// fields several library classes reused. The app only constructs it around an activity.
package com.google.firebase.messaging;

public final class s_2 {

    public final Object a;

    public s_2(Object owner) {
        this.a = owner;
    }
}
