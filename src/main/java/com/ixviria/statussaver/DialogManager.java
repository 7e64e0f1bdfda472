/*
 * Keeps one shared dialog in static fields. Companion.init stores the context and creates the
 * single instance. setContentView builds a new untitled, full-width Dialog from that context, and
 * show and dismiss act on the last dialog built. Callers must call init before setContentView, and
 * setContentView before show, because each step reads static state the previous one writes.
 * Calling init again while a dialog is visible dismisses it first.
 */
package com.ixviria.statussaver;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public final class DialogManager {


    private static DialogManager instance;
    /**
     * Replaced on every setContentView call, so show and dismiss only reach the most recent
     * dialog.
     */
    private static Dialog dialog;
    /**
     * Read by setContentView. It stays referenced statically until init is called again with a
     * different context.
     */
    private static Context context;
    public static final Companion Companion = new Companion();

    private DialogManager() {
    }

    public static final Dialog getDialog() {
        return dialog;
    }

    public static final DialogManager getInstance() {
        return instance;
    }

    public static final void setContext(Context newContext) {
        context = newContext;
    }

    public static final void setInstance(DialogManager newInstance) {
        instance = newInstance;
    }

    // Entry point: stores the context and creates the shared instance, or closes a dialog still showing.
    public static final class Companion {
        public final Dialog getDialog() {
            return DialogManager.getDialog();
        }

        public final DialogManager init(Context context) {
            setContext(context);

            if (getInstance() == null) {
                setInstance(new DialogManager());
            } else if (this.getDialog() != null) {
                Dialog currentDialog = this.getDialog();
                if (currentDialog.isShowing()) {
                    currentDialog.dismiss();
                }
            }

            return DialogManager.getInstance();
        }

        private Companion() {
        }

    }





    /**
     * Returns the shared instance so calls chain as init(ctx).setContentView(view, true).show(). A
     * null context or a null view throws NullPointerException. The view is checked only after the
     * new Dialog has already been stored in the static field.
     */
    public final DialogManager setContentView(View view, boolean cancelable) {

        Context currentContext = context;
        if (currentContext == null) {
            throw new NullPointerException();
        }

        dialog = new Dialog(currentContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Dialog currentDialog = dialog;
        if (view == null) {
            throw new NullPointerException();
        }
        currentDialog.setContentView(view);

        Window layoutWindow = currentDialog.getWindow();
        // MATCH_PARENT width with WRAP_CONTENT height makes the dialog span the window width,
        // while its height follows the view.
        layoutWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Window backgroundWindow = currentDialog.getWindow();
        if (backgroundWindow != null) {
            // A transparent window background lets the content view's own background and shape
            // show at the edges.
            backgroundWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        currentDialog.setCancelable(cancelable);

        Window animationWindow = currentDialog.getWindow();
        animationWindow.getAttributes().windowAnimations = R.style.dialogueStyle;

        return instance;
    }


    /**
     * Throws NullPointerException if setContentView has not run yet. Otherwise it shows the stored
     * dialog and returns it.
     */
    public final Dialog show() {


        Dialog currentDialog = dialog;
        if (currentDialog == null) {
            throw new NullPointerException();
        } else {
            currentDialog.show();
            return dialog;
        }
    }

    public final void dismiss() {


        // Does nothing when no dialog was built or it is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

}
