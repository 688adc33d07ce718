// Stand-in for coil.disk.DiskLruCache (io.coil-kt:coil-base), whose cleanup state and steps are private
// there, under the name app/ui/support/SuspendTaskLambda.java imports. Only its cleanup, a branch the
// library alone ran (kind 8), names it.
package h2;

import java.io.IOException;

import okio.BufferedSink;

public abstract class d_2 {
    /** Whether the journal has been read. */
    public boolean w;
    /** Whether the cache is closed. */
    public boolean x;
    /** Set when the last trim failed. */
    public boolean y;
    /** Set when the last journal rewrite failed. */
    public boolean z;
    /** Operations since the journal was last rewritten. */
    public int t;
    /** Where journal lines are written. */
    public BufferedSink u;

    /** Evicts entries until the cache fits its size. */
    public abstract void f0() throws IOException;

    /** Rewrites the journal from the entries held. */
    public abstract void h0() throws IOException;
}
