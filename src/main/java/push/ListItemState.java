/*
 * A plain mutable holder for one list item: four text fields, an int status and five function
 * slots, with no logic of its own.
 */
package push;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListItemState {
    public String cover;
    public String author;
    public String summary;
    public String title;
    public int status;
    public Function1 emptyView;
    public Function2 adapter;
    public Function1 actions;
    public Function1 header;
    public Function1 footer;
}
