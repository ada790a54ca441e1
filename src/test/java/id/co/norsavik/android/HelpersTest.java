/*
 * Checks two helpers under Robolectric. PermissionHelper answers whether all given permissions are
 * held and otherwise requests the missing ones, from an activity or a fragment. ViewHelper slides
 * a view up or down with an animation. Between calls the test changes permission state on the
 * application's shadow, then reads back requests from the activity's shadow.
 */
package id.co.norsavik.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import id.co.norsavik.android.helpers.PermissionHelper;
import id.co.norsavik.android.helpers.ViewHelper;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * Two permissions, so that a partial grant can be told apart from none and from all.
     */
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};

    @Test
    public void permissionsGrantedAnswerTrueAndMissingOnesAreRequested() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, so it has a host activity before the helper
        // requests through it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        ShadowActivity shadow = shadowOf(activity);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With CAMERA granted, only ACCESS_FINE_LOCATION is missing: the call returns false and
        // requests just that one, under the code passed, 7.
        assertFalse(PermissionHelper.CheckIfAlreadyhavePermission(activity, PERMISSIONS, 7));
        assertEquals(7, shadow.getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, shadow.getLastRequestedPermission().requestedPermissions);

        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // The fragment's request is recorded on the host activity's shadow; with neither granted,
        // both are requested in the order given.
        assertFalse(PermissionHelper.CheckIfAlreadyhavePermission(fragment, PERMISSIONS, 8));
        assertArrayEquals(PERMISSIONS, shadow.getLastRequestedPermission().requestedPermissions);

        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        // Keeping the last request lets assertSame show that the granted calls below recorded no
        // new request.
        ShadowActivity.PermissionsRequest last = shadow.getLastRequestedPermission();
        assertTrue(PermissionHelper.CheckIfAlreadyhavePermission(activity, PERMISSIONS, 7));
        assertTrue(PermissionHelper.CheckIfAlreadyhavePermission(fragment, PERMISSIONS, 8));
        assertSame(last, shadow.getLastRequestedPermission());
    }

    @Test
    public void slideUpShowsTheViewAndBothSlidesStartAnAnimation() {
        View view = new View(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        // The view starts gone, so slideUp has to make it visible.
        view.setVisibility(View.GONE);

        ViewHelper.slideUp(view);
        assertEquals(View.VISIBLE, view.getVisibility());
        Animation up = view.getAnimation();
        // Durations are in milliseconds.
        assertEquals(500, up.getDuration());

        ViewHelper.slideDown(view);
        // Right after slideDown the view is still visible, and a new animation of the same 500 ms
        // has replaced the first.
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(view.getAnimation() != up);
        assertEquals(500, view.getAnimation().getDuration());
    }
}
