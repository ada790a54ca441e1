/*
 * Robolectric tests that build screens in-process and check what they show. One test starts
 * WebActivity with title and URL extras, then checks the action bar title and the URL its WebView
 * was asked to load. The others start RegisterTestActivity and, for each of two buttons, open a
 * bottom sheet, check that its dialog shows, and close it with the sheet's own close button.
 * Fragment transactions run on the main looper, so each click is followed by idling that looper
 * before anything is checked.
 */
package id.co.norsavik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import id.co.norsavik.android.activities.RegisterTestActivity;
import id.co.norsavik.android.activities.WebActivity;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void webActivityShowsTheTitleAndLoadsTheUrl() {
        Intent intent = new Intent().putExtra("TITLE", "Kontak").putExtra("URL", "https://www.testcenter.example/kontak");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        assertEquals("Kontak", activity.getSupportActionBar().getTitle());
        // The first child of the content frame is cast to WebView, so this holds only while the
        // activity sets a bare WebView as its whole content view.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The shadow records the URL handed to the WebView; no page is fetched.
        assertEquals("https://www.testcenter.example/kontak", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void registrationOpensEachBottomSheetAndItsCloseButtonDismissesIt() {
        RegisterTestActivity activity = Robolectric.buildActivity(RegisterTestActivity.class,
                new Intent().putExtra("TYPE", "TPDA")).setup().get();
        // The "TPDA" extra must show as "Tes TPDA" in the type label.
        assertEquals("Tes TPDA", ((TextView) activity.findViewById(R.id.tvType)).getText().toString());

        for (int button : new int[]{R.id.btnFilter, R.id.btnPurpose}) {
            activity.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Taking get(0) assumes the sheet is the only fragment, which the empty check at the
            // end of each pass keeps true for the next button.
            DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
            assertTrue(sheet.getDialog().isShowing());

            sheet.getView().findViewById(R.id.btnClose).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // A null dialog shows the sheet was dismissed and released, not merely hidden.
            assertNull(sheet.getDialog());
            assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        }
    }

    @Test
    public void aBottomSheetRestoredAfterRotationStillCloses() {
        ActivityController<RegisterTestActivity> controller = Robolectric.buildActivity(RegisterTestActivity.class,
                new Intent().putExtra("TYPE", "TOEP")).setup();
        for (int button : new int[]{R.id.btnFilter, R.id.btnPurpose}) {
            controller.get().findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // recreate() builds a new activity instance, so the activity is read through
            // controller.get() every time and never cached.
            controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment sheet = (DialogFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
            assertTrue(sheet.getDialog().isShowing());

            // Clicking the restored sheet's button checks that its close handling is wired again
            // after the rebuild.
            sheet.getView().findViewById(R.id.btnClose).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(controller.get().getSupportFragmentManager().getFragments().isEmpty());
        }
    }
}
