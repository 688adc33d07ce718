// Stand-in for com.google.firebase.messaging.s_2, an R8 horizontally-merged holder class whose
// fields several library classes reused. The app constructs it around an activity (a) and keeps its
// sign-in pieces in b to d (base.ui.BaseBindingActivity).
package com.google.firebase.messaging;

public final class s_2 {

    public final Object a;
    public Object b;
    public Object c;
    public Object d;

    public s_2(Object owner) {
        this.a = owner;
    }
}
