/*
 * Shows a bottom sheet built from the test purpose layout, where the only control wired here is a
 * close button that reports to an optional callback and then dismisses the sheet. onCreate applies
 * the custom bottom-sheet theme first, and onCreateView inflates the layout and hooks the button.
 */
package id.co.norsavik.android.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import id.co.norsavik.android.R;

public class DialogTestPurpose extends BottomSheetDialogFragment {
    DialogTestPurposeCallback dialogTestPurposeCallback;

    public DialogTestPurpose(){}

    public DialogTestPurpose(DialogTestPurposeCallback dialogTestPurposeCallback){
        this();
        this.dialogTestPurposeCallback = dialogTestPurposeCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because a DialogFragment style must be chosen before its dialog is
        // created.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_test_purpose, container, false);

        final View btnClose = v.findViewById(R.id.btnClose);
        // The callback, if any, runs with an empty string before the dialog is dismissed. A dialog
        // re-created through the no-argument constructor has none.
        btnClose.setOnClickListener(view -> {
            if (dialogTestPurposeCallback != null)
                dialogTestPurposeCallback.onDone("");
            dismiss();
        });

        return v;
    }

    /**
     * A separate nested type from the interface of the same name in DialogTestFilter, so one
     * implementation does not serve both dialogs.
     */
    public interface DialogTestPurposeCallback {
        void onDone(String purpose);
    }
}
