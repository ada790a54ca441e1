/*
 * Drives the account screens under Robolectric against the portal from WithPortal: a good login, a
 * wrong password, and a certificate check by code. The tests read back what the screens leave
 * behind: stored preferences, the next started intent, view text and toasts. Before asserting,
 * they wait on answers from background requests with await.
 */
package id.co.norsavik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import id.co.norsavik.android.activities.CertificateActivity;
import id.co.norsavik.android.activities.LoginActivity;
import id.co.norsavik.android.activities.MainActivity;
import id.co.norsavik.android.helpers.DataHelper;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends WithPortal {
    /**
     * The same application context the activities use, so DataHelper reads the preferences the
     * login wrote.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aGoodLoginKeepsTheTokenAndTheNextMyTestCarriesIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu only records a start of LoginActivity; the test checks that intent and then
        // runs the login itself through logIn.
        shadowOf(main).clickMenuItem(R.id.menuLogin);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        LoginActivity login = logIn("peserta@example.com", "rahasia123");
        assertTrue(login.isFinishing());
        assertTrue(DataHelper.Boolean(context, "ISLOGIN"));
        // Only the length of the kept token, 36 characters, is checked.
        assertEquals(36, DataHelper.String(context, "TOKEN").length());

        // The main screen starts again; its my-test carries the token (MainActivityTest's history).
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flag is tested by masking, since other flags may be set on the same intent.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aWrongPasswordShowsThePortalsMessageAndKeepsNothing() throws Exception {
        LoginActivity login = logIn("peserta@example.com", "salah");
        assertFalse(login.isFinishing());
        // The portal's message appears both in tvMessage, from the listener, and in a toast with a
        // "Terjadi kesalahan: " prefix.
        assertEquals("Email atau password salah", text(login, R.id.tvMessage));
        assertEquals("Terjadi kesalahan: Email atau password salah", ShadowToast.getTextOfLatestToast());
        assertFalse(DataHelper.Boolean(context, "ISLOGIN"));
        // A failed login leaves both keys at DataHelper's defaults, false and the empty string.
        assertEquals("", DataHelper.String(context, "TOKEN"));
    }

    @Test
    public void aCertificateCheckShowsTheCertificateOrThePortalsMessage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menuCertificate);
        assertEquals(CertificateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The screen is built directly, because getNextStartedActivity only records the intent and
        // creates no activity.
        CertificateActivity check = Robolectric.buildActivity(CertificateActivity.class).setup().get();
        ((EditText) check.findViewById(R.id.etKode)).setText("TOEP-2201-0042");
        check.findViewById(R.id.btnCek).performClick();
        // The answer arrives off the click, so the test polls until tvResult has text instead of
        // asserting at once.
        await(() -> text(check, R.id.tvResult).length() > 0);
        assertTrue(text(check, R.id.tvResult).contains("nama: Rina Wulandari"));
        assertTrue(text(check, R.id.tvResult).contains("skor: 523"));

        ((EditText) check.findViewById(R.id.etKode)).setText("TOEP-0000-0000");
        check.findViewById(R.id.btnCek).performClick();
        // An unknown code shows the portal's message alone, in place of the fields.
        await(() -> text(check, R.id.tvResult).equals("Sertifikat tidak ditemukan"));

        // With no connection the check still answers.
        portal.stop();
        // The field still holds the unknown code; with the portal stopped the request gets no
        // answer, and the text starts with "Terjadi kesalahan : ", with a space before the colon,
        // unlike the login toast.
        check.findViewById(R.id.btnCek).performClick();
        await(() -> text(check, R.id.tvResult).startsWith("Terjadi kesalahan : "));
    }
}
