/*
 * Small view utilities: 500 ms slide animations that move a view by its own height, and a builder
 * for a non-cancelable loading dialog with a transparent, undimmed background.
 */
package id.co.norsavik.android.helpers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import id.co.norsavik.android.R;

public class ViewHelper {
    public static void slideUp(View view){
        view.setVisibility(View.VISIBLE);
        // The view starts one view-height below its place and ends in place; if it has not been
        // laid out yet its height is 0, so it appears without moving.
        TranslateAnimation animate = new TranslateAnimation(0,0,view.getHeight(),0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    public static void slideDown(View view){
        // Visibility is left unchanged; fill-after keeps the view drawn shifted down by its height
        // once the animation ends.
        TranslateAnimation animate = new TranslateAnimation(0,0,0,view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    public static MaterialDialog makeDialog(Context context, String message){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_loading, true);
        MaterialDialog dialog = builder.build();
        TextView tvMessage = dialog.getCustomView().findViewById(R.id.tvMessage);
        // An empty message keeps the layout's own text; message must not be null, since equals is
        // called on it.
        if(!message.equals("")) tvMessage.setText(message);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0);
        // The dialog is returned unshown, and the caller must dismiss it because neither back nor
        // outside taps close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
