/*
 * A resettable popup that can show, hide, report whether it is visible and cancelable, and expose
 * its presenter.
 */
package app.dialog;

import presenters.Presenter;

public interface Popup extends Resettable {
    Presenter getPresenter();
    boolean isVisible();

    boolean isCancelable();

    void hide();
    void show();
}
