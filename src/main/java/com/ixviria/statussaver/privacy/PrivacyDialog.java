/*
 * A dialog fragment that shows the app icon, the app name and a consent message above a custom
 * view whose link opens a web page in a browser. While the dialog is up, the activity is held in
 * the orientation it had when the fragment was created. On dismissal the user's orientation
 * preference is restored. The positive button's click handling is set in onStart, after the dialog
 * has been shown.
 */
package com.ixviria.statussaver.privacy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.ixviria.statussaver.R;

public class PrivacyDialog extends DialogFragment {

    Button positiveButton;

    /**
     * Stores the title in the argument bundle, which the fragment framework keeps when it
     * re-creates the fragment.
     */
    public static PrivacyDialog newInstance(String title) {
        PrivacyDialog frag = new PrivacyDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    // Locks the activity to its current orientation while the dialog is shown
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, getActivity().getApplicationInfo().theme);
        // For example, a portrait configuration pins SCREEN_ORIENTATION_PORTRAIT, while any other
        // value, including undefined, pins landscape.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Needs the fragment to still be attached, since getActivity() is dereferenced here to
        // release the lock set in onCreate.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder
                .setIcon(R.mipmap.ic_launcher)
                .setTitle(getResources().getString(R.string.app_name));
            alertDialogBuilder.setMessage(getResources().getString(R.string.optin_message));

        // A listener is passed so that the builder adds the positive button; onStart looks that
        // button up and would get null without it.
        alertDialogBuilder.setPositiveButton(getActivity().getResources().getString(R.string.optin_yesbtn), new DialogInterface.OnClickListener() {
           @Override
           public void onClick(DialogInterface dialog, int which) {

           }
       });

        final View view = getActivity().getLayoutInflater().inflate(R.layout.privacy_lhr, null);
        view.findViewById(R.id.link_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-privacy.example/home"));
                // startActivity throws ActivityNotFoundException if no installed app can handle
                // the view intent.
                startActivity(browserIntent);
            }
        });
         alertDialogBuilder.setView(view);

        return alertDialogBuilder.create();
    }

    // Replaces the positive button's click handling so that it only dismisses the dialog
    @Override
    public void onStart() {
        super.onStart();
        // super.onStart() shows the dialog first, and AlertDialog's buttons only exist once it has
        // been created, so this lookup must follow the super call.
        final AlertDialog alertDialog = (AlertDialog)requireDialog();
        this.positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);

        this.positiveButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {

                // Dismissing goes through onDismiss, which releases the orientation lock.
                requireDialog().dismiss();
            }
        });
    }
}
