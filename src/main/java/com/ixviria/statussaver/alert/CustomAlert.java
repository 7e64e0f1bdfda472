/*
 * Builds a dialog from a custom inflated layout and shows it as soon as it is constructed. Chained
 * setters then reveal and fill the title, the message and up to two buttons on the view that is
 * already on screen. Each button runs the caller's optional listener and then dismisses the
 * dialog.
 */
package com.ixviria.statussaver.alert;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixviria.statussaver.R;

public final class CustomAlert {

    /**
     * The only Factory instance, since Factory's constructor is private; getAlertDialog(context)
     * is equivalent to calling the constructor directly.
     */
    public static final Factory factory = new Factory();


    private  AlertDialog.Builder alertBuilder;
    private  AlertDialog alertDialog;
    private Context context;
    private  View view;



    /**
     * The dialog is already visible when this returns, so callers configure it afterwards, e.g.
     * factory.getAlertDialog(ctx).setTitle("A").setMessage("B").
     */
    public CustomAlert(Context context) {
        this.context = context;
        createDialog();
    }

    private final void createDialog()
    {
        alertBuilder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_my_alert_world,null);
        this.view = view;
        alertBuilder.setView(view);
        setupViews();
        // show() both creates and displays the dialog; this is the only place alertDialog is
        // assigned, and the button handlers and setCancelable depend on it being non-null.
        alertDialog = alertBuilder.show();
    }

    private final void setupViews()
    {

    }

    /**
     * Each setter returns this so that calls can be chained, and each edits the live view, so
     * changes appear immediately.
     */
    public final CustomAlert setTitle(String title)
    {
        ((TextView) view.findViewById(R.id.titleTv)).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.titleTv)).setText(title);
        return this;

    }

    public final CustomAlert setMessage(String message)
    {
        ((TextView) view.findViewById(R.id.messageTv)).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.messageTv)).setText(message);
        return this;
    }


    /**
     * The listener may be null, in which case a tap only dismisses; calling this again replaces
     * the previous handler.
     */
    public final CustomAlert setOkButton(String title, final View.OnClickListener clickListener)
    {
        ((Button) view.findViewById(R.id.okBtn)).setVisibility(View.VISIBLE);
        ((Button) view.findViewById(R.id.okBtn)).setText(title);
        ((Button) view.findViewById(R.id.okBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(view);

                }
                // Runs after the caller's listener, so every tap closes the dialog whatever the
                // listener does.
                alertDialog.dismiss();
            }
        });

        return this;
    }

    /**
     * Behaves the same as setOkButton but on the cancel button; both buttons close the dialog
     * after their own listener.
     */
    public final CustomAlert setCancelButton(String title,  final View.OnClickListener clickListener)
    {
        ((Button) view.findViewById(R.id.cancelBtn)).setVisibility(View.VISIBLE);
        ((Button) view.findViewById(R.id.cancelBtn)).setText(title);
        ((Button) view.findViewById(R.id.cancelBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(view);

                }
                alertDialog.dismiss();
            }
        });
        return this;
    }

    public final CustomAlert setCancelable(boolean canCancel){
        alertBuilder.setCancelable(canCancel);
        // The dialog is already shown, so the builder setting alone has no effect on it
        alertDialog.setCancelable(canCancel);
        return this;
    }



    /**
     * The private constructor leaves the shared factory field as the only Factory; each
     * getAlertDialog call shows a new alert.
     */
    public static final class Factory {
        private Factory() {

        }

        public final CustomAlert getAlertDialog(Context context) {

            return new CustomAlert(context);
        }
    }
}
