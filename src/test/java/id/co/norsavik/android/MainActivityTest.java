/*
 * Exercises MainActivity and its tabs under Robolectric: switching tabs, tapping list rows and
 * following the started intents, and reading the history lists after a login against the portal
 * from WithPortal. The helpers select a tab and then idle the main looper so the fragment
 * transaction runs. Others read the next started intent from the application's shadow, and click
 * or read one row of a RecyclerView. In the history test, logIn runs before the activity is built,
 * so the token is stored by the time the tabs ask for history.
 */
package id.co.norsavik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import id.co.norsavik.android.activities.MainActivity;
import id.co.norsavik.android.activities.RegisterTestActivity;
import id.co.norsavik.android.activities.TestDetailActivity;
import id.co.norsavik.android.activities.WebActivity;
import id.co.norsavik.android.adapters.InformationAdapter;
import id.co.norsavik.android.fragments.HomeFragment;
import id.co.norsavik.android.fragments.InformationFragment;
import id.co.norsavik.android.fragments.ProfileFragment;
import id.co.norsavik.android.fragments.TestFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends WithPortal {

    MainActivity start() {
        // setup runs create, start and resume, so the Home tab is already in the container when
        // this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void showTab(MainActivity activity, int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(itemId);
        // Selecting the item goes through the navigation listener, which commits a transaction;
        // idling the main looper lets that commit run before the caller looks up the fragment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted() {
        // Reading from the application's shadow finds intents started by fragments and row
        // adapters too, and each call removes the intent it returns, so consecutive calls read
        // successive starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void tapRow(RecyclerView list, int position) {
        // The position must have a laid-out view holder; otherwise
        // findViewHolderForAdapterPosition returns null.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity activity = start();
        // The order ends with Home, so the return to Home is also reached by a real switch;
        // tabs[i] pairs with fragments[i].
        int[] tabs = {R.id.navInformation, R.id.navTest, R.id.navProfile, R.id.navHome};
        Class<?>[] fragments = {InformationFragment.class, TestFragment.class, ProfileFragment.class, HomeFragment.class};
        assertEquals(HomeFragment.class, activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        for (int i = 0; i < tabs.length; i++) {
            showTab(activity, tabs[i]);
            assertEquals(fragments[i], activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        }
    }

    @Test
    public void homeInformationRowOpensItsPageAndOpenAllOpensRegistration() {
        MainActivity activity = start();
        RecyclerView information = list(activity, R.id.rvInformation);
        // Home lists three information entries; row 1 below is the second.
        assertEquals(3, information.getAdapter().getItemCount());

        tapRow(information, 1);
        Intent intent = nextStarted();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Pengumuman Perubahan Sistem Skoring Pada Test Of English Proficiency (TOEP)", intent.getStringExtra("TITLE"));
        // Only the end of the URL is checked.
        assertTrue(intent.getStringExtra("URL").endsWith("-toep-18"));

        activity.findViewById(R.id.tvTestTOEPOpenAll).performClick();
        intent = nextStarted();
        assertEquals(RegisterTestActivity.class.getName(), intent.getComponent().getClassName());
        // Each Open All view passes its test type as the TYPE extra that RegisterTestActivity
        // reads.
        assertEquals("TOEP", intent.getStringExtra("TYPE"));
        activity.findViewById(R.id.tvTestTPDAOpenAll).performClick();
        assertEquals("TPDA", nextStarted().getStringExtra("TYPE"));
    }

    @Test
    public void informationTabListsItsEntriesAndAProfileOpensItsPage() {
        MainActivity activity = start();
        showTab(activity, R.id.navInformation);
        assertEquals(1, list(activity, R.id.rvBerita).getAdapter().getItemCount());
        assertEquals(2, list(activity, R.id.rvPengumuman).getAdapter().getItemCount());
        RecyclerView profiles = list(activity, R.id.rvProfile);
        assertEquals(7, profiles.getAdapter().getItemCount());
        // The profile grid has two columns; row 6, tapped below, is the seventh and last profile.
        assertEquals(2, ((GridLayoutManager) profiles.getLayoutManager()).getSpanCount());
        // An adapter given null for its entries counts zero items.
        assertEquals(0, new InformationAdapter(3, null).getItemCount());

        tapRow(profiles, 6);
        Intent intent = nextStarted();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Kontak", intent.getStringExtra("TITLE"));
        assertEquals("https://www.testcenter.example/kontak", intent.getStringExtra("URL"));
    }

    @Test
    public void historyShowsThreeOfEachTypeOnHomeAndAllOnTest() throws Exception {
        // Logging in first stores the token, so the history requests of the main screen built next
        // carry it.
        logIn("peserta@example.com", "rahasia123");
        MainActivity activity = start();
        // History arrives asynchronously; the first TOEP row is taken as the sign that both lists
        // are filled.
        await(() -> list(activity, R.id.rvTestHistoryTOEP).getAdapter().getItemCount() > 0);
        // Home caps each type at three rows, while the Test tab shows all five TOEP entries; TPDA
        // has two, so both screens show both.
        assertEquals(3, list(activity, R.id.rvTestHistoryTOEP).getAdapter().getItemCount());
        assertEquals(2, list(activity, R.id.rvTestHistoryTPDA).getAdapter().getItemCount());
        assertEquals("Keterangan: Belum Dibayar", text(activity, R.id.rvTestHistoryTPDA, 1, R.id.tvKeterangan));
        assertEquals("No Peserta: TOEP-2201-0042", text(activity, R.id.rvTestHistoryTOEP, 0, R.id.tvParticipantNumber));

        showTab(activity, R.id.navTest);
        RecyclerView toep = list(activity, R.id.rvRiwayatTOEP);
        await(() -> toep.getAdapter().getItemCount() > 0);
        assertEquals(5, toep.getAdapter().getItemCount());
        assertEquals(2, list(activity, R.id.rvRiwayatTPDA).getAdapter().getItemCount());
        // Row 4 is the fifth and last TOEP entry, the one tapped below.
        assertEquals("Keterangan: Belum Dibayar", text(activity, R.id.rvRiwayatTOEP, 4, R.id.tvKeterangan));

        tapRow(toep, 4);
        Intent intent = nextStarted();
        assertEquals(TestDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen is built with the started intent, though it reads no extras; the first
        // child of its content view is expected to be the heading.
        TestDetailActivity detail = Robolectric.buildActivity(TestDetailActivity.class, intent).setup().get();
        assertEquals("Detail Tes", ((TextView) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0)).getText());
    }

    static String text(Activity activity, int listId, int position, int viewId) {
        // Both the row and the TextView must exist at that position, or this throws.
        View row = list(activity, listId).findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }
}
