/*
 * A single-method interface, so a lambda can serve as a button callback.
 */
package ui.dialog.action;

/**
 * What one of an ActionDialog's buttons does; the dialog is handed over so the callback can close it.
 */
public interface ActionCallback {
    void onAction(ActionDialog dialog);
}
