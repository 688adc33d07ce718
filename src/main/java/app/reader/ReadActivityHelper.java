/*
 * A SpringBackView built around a ReadActivity; it only passes the activity to its superclass.
 */
package app.reader;

import app.animation.SpringBackView;

import com.dratedor.oversea.comic.ui.read.ReadActivity;

public final class ReadActivityHelper extends SpringBackView {
    public ReadActivityHelper(ReadActivity readActivity) {
        super(readActivity);
    }
}
