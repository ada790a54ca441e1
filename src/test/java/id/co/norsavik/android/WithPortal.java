package id.co.norsavik.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import id.co.norsavik.android.activities.LoginActivity;
import id.co.norsavik.android.services.PLTIService;
import portal.PortalStub;

/**
 * Starts the portal stand-in before each test and points the app at it.
 */
public abstract class WithPortal {
    PortalStub portal;

    @Before
    public void startPortal() throws Exception {
        portal = new PortalStub();
        PLTIService.BASE_URL_API = portal.url();
    }

    @After
    public void stopPortal() {
        portal.stop();
    }

    /** Runs the main looper, where Volley delivers, until done holds; 10 s at most. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Logs in as a user does, on the login screen, and waits for its answer. */
    static LoginActivity logIn(String email, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        await(() -> login.isFinishing() || text(login, R.id.tvMessage).length() > 0);
        return login;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
