/*
 * Static helpers shared by the activities: error logging under one tag, an action dialog offering
 * share or rate, and a rating dialog that opens the store listing.
 */
package com.lanvovio.UtilHelper;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.Log;

public class InOpUtils {
    public static void LogPrintError(String message) {
        // Any exception from logging is swallowed, so calls never throw to the caller.
        try {
            Log.e("lanvoVio", message);
        } catch (Exception e) {

        }
    }


    /**
     * Has an empty body, so calling it has no effect.
     */
    public static void AddTestDevice(Context mContext) {
    }

    public static void showDialogOptions(final Context mContext) {


        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setTitle("Choose Action");

        // The array order sets the indexes: 0 is share, 1 is rate.
        final String[] actions = new String[]{"SHARE","RATE AND REVIEW"};

        builder.setItems(actions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                if (i == 0) {
                    //share
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/html");
                    // The link is wrapped in a paragraph and passed through Html.fromHtml, so the
                    // extra is styled text of type text/html.
                    share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<p>"+"https://play.google.com/store/apps/details?id=com.lanvovio.wb"+"</p>"));
                    // The chooser lets the user pick the target app each time.
                    mContext.startActivity(Intent.createChooser(share, "Share using"));

                } else
                if (i == 1) {
                    //rate and review
                    showRatingDialog(mContext);


                }
            }
        });
        builder.show();


    }


    public static void showRatingDialog(final Context mContext) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Do you want to rate me ?");


        // The positive button does nothing beyond closing the dialog; only the negative button
        // opens the store.
        builder.setPositiveButton("May be later", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {

            }
        });

        builder.setNegativeButton("Sure", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Tries the market scheme first; if no app handles it, ActivityNotFoundException
                // falls back to the store web page in a browser.
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.lanvovio.wb")));
                } catch (ActivityNotFoundException anfe) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.lanvovio.wb")));
                }
            }
        });
        builder.show();
    }
}
