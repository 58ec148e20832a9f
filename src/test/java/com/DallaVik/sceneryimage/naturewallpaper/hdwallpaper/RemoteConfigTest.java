/*
 * Checks how the app syncs its settings with a Firebase Realtime Database node. The local
 * settings, versioned by "nike", are published when the node is empty, and a newer remote edition
 * is stored and applied. A same or older edition, or an offline start, changes nothing locally.
 * The node path is built from two preference values, and each test empties the node before and
 * after so no edition carries into another test. Reads use a single-value listener whose result
 * arrives once idle() runs the main looper.
 */
package com.DallaVik.sceneryimage.naturewallpaper.hdwallpaper;

import static com.DallaVik.sceneryimage.naturewallpaper.hdwallpaper.AppStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private DatabaseReference remote;
    private long localVersion;

    @Before
    public void noRemoteConfigYet() {
        // loadSettings fills the preferences first, since the node path and the local version
        // below are read from them.
        chefs.loadSettings(Robolectric.buildActivity(Activity.class).get());
        remote = FirebaseDatabase.getInstance().getReference(prefs().getString("ordination", "") + prefs().getString("reds", ""));
        remote.setValue(null);
        localVersion = Long.parseLong(prefs().getString("nike", ""));
    }

    @After
    public void leaveNoRemoteConfigForOtherTests() {
        remote.setValue(null);
    }

    private disputes readRemote() {
        disputes[] seen = new disputes[1];
        remote.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // An empty node maps to null, which the offline test relies on.
                seen[0] = snapshot.getValue(disputes.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return seen[0];
    }

    /** A remote config of the given version that turns ads off and names another first placement. */
    private void publishAdsOff(long version) {
        disputes edition = new disputes();
        // Starts from the local settings held as JSON under "interrupt" and changes two fields, so
        // a later launch shows whether the edition was applied: adsEnabled false and a first
        // placement config of "remote".
        edition.ultimate = new Gson().fromJson(prefs().getString("interrupt", ""), sacrifice.class);
        edition.ultimate.sagem = 0;
        edition.ultimate.thangavel11 = "remote";
        edition.eliminate = version;
        remote.setValue(edition);
    }

    private static String firstPlacementConfig() {
        return new Gson().fromJson(prefs().getString("interrupt", ""), sacrifice.class).thangavel11;
    }

    @Test
    public void localConfigIsPublishedWhenThereIsNone() {
        gallery();
        disputes published = readRemote();
        assertEquals(localVersion, published.eliminate);
        assertEquals(prefs().getString("haridas11", ""), published.ultimate.thangavel11);
        // The published sagem is the number under "about".
        assertEquals(Long.parseLong(prefs().getString("about", "")), published.ultimate.sagem);
    }

    @Test
    public void newerRemoteConfigIsStoredAndApplied() {
        gallery();
        publishAdsOff(localVersion + 1);
        gallery();
        // The stored version under "inning" moves up to the remote one.
        assertEquals(localVersion + 1, prefs().getLong("inning", 0));
        assertEquals("remote", firstPlacementConfig());
        assertFalse(chefs.adsEnabled);
    }

    @Test
    public void sameOrOlderRemoteConfigIsNotFetched() {
        gallery();
        // Both an equal and a one-lower version must leave the stored version, the first placement
        // config and adsEnabled unchanged.
        for (long version : new long[]{localVersion, localVersion - 1}) {
            publishAdsOff(version);
            gallery();
            assertEquals(localVersion, prefs().getLong("inning", 0));
            assertEquals(prefs().getString("haridas11", ""), firstPlacementConfig());
            assertTrue(chefs.adsEnabled);
        }
    }

    @Test
    public void offlineTheLocalConfigIsAppliedAndTheRemoteLeftAlone() {
        // With no active network the launch publishes nothing, yet the local settings are still
        // applied.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        gallery();
        assertNull(readRemote());
        assertEquals(prefs().getString("haridas11", ""), firstPlacementConfig());
        assertTrue(chefs.adsEnabled);

        publishAdsOff(localVersion + 1);
        gallery();
        // Still offline, the newer edition is neither stored nor applied, and it stays on the
        // node.
        assertEquals(localVersion, prefs().getLong("inning", 0));
        assertTrue(chefs.adsEnabled);
        assertEquals(localVersion + 1, readRemote().eliminate);
    }
}
