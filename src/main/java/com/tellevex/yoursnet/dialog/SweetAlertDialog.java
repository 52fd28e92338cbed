/*
 * Builds the dialog's view in code, with no layout file: a vertical column holding an optional
 * indeterminate progress bar, a title, and a row of cancel and confirm buttons. The constructor
 * uses the type to decide which of these are added. The chained setters then fill in texts, button
 * visibility and listeners before the caller shows the dialog. Both buttons route through click,
 * which passes the dialog itself to the matching listener.
 */
package com.tellevex.yoursnet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small alert dialog: a title, and either a spinning progress bar (PROGRESS_TYPE) or confirm and
 * cancel buttons. A button without a listener just closes the dialog.
 */
public class SweetAlertDialog extends Dialog {

    /**
     * Only PROGRESS_TYPE changes the layout; any other value, including these two, gets the title
     * and the button row.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    private final TextView titleView;
    private final Button confirmButton;
    private final Button cancelButton;
    /**
     * Kept so callers can recolour the bar after construction, even in dialogs where the bar was
     * never added to the view.
     */
    private final ProgressHelper progressHelper;
    private OnSweetClickListener confirmClickListener;
    private OnSweetClickListener cancelClickListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    /**
     * Colours the spinning bar of a progress dialog.
     */
    public static class ProgressHelper {
        private final ProgressBar progressBar;

        ProgressHelper(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        public void setBarColor(int color) {
            // setIndeterminateTintList exists only from API 21, so on older devices the bar keeps
            // its default colour.
            if (Build.VERSION.SDK_INT >= 21) {
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
            }
        }
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        // Must run before setContentView, because window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16dp to pixels; at density 2.0 this gives 32 px on every side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressHelper = new ProgressHelper(progressBar);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        cancelButton = new Button(context);
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        cancelButton.setText(android.R.string.cancel);
        // Hidden by default; showCancelButton(true) reveals it.
        cancelButton.setVisibility(View.GONE);
        // Cancel is added first so that it sits to the left of confirm.
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);

        if (alertType == PROGRESS_TYPE) {
            content.addView(progressBar);
        }
        content.addView(titleView);
        if (alertType != PROGRESS_TYPE) {
            content.addView(buttons);
        }
        setContentView(content);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(confirmClickListener);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(cancelClickListener);
            }
        });
    }

    /**
     * When a listener is set the dialog stays open, so that listener must dismiss it if the dialog
     * should close.
     */
    private void click(OnSweetClickListener listener) {
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }

    public SweetAlertDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelButton.setText(text);
        return this;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden cancel button takes no space and confirm is centred
     * alone.
     */
    public SweetAlertDialog showCancelButton(boolean isShow) {
        cancelButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }
}
