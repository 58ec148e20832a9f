/*
 * Drives the app's interstitial ad pipeline under Robolectric, from the gallery activity (sudoku)
 * and the prompt activity (outreach), and checks the per-day show and click counters it keeps in
 * the app's shared preferences. Counter keys join a prefix, AppStart.today() and a placement key.
 * Placement keys and network names are themselves read from preferences that launching the gallery
 * fills. Each test first launches the gallery, then clicks through the UI or calls chefs' static
 * loadInterstitial/showInterstitial. It then runs the main looper with idle() so queued loads and
 * shows finish before asserting.
 */
package com.DallaVik.sceneryimage.naturewallpaper.hdwallpaper;

import static com.DallaVik.sceneryimage.naturewallpaper.hdwallpaper.AppStart.*;
import static org.junit.Assert.*;

import android.widget.Adapter;
import android.widget.Gallery;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Reads today's counter under the "pdas" prefix for the placement, giving 0 while the key is
     * absent.
     */
    private static long shows(String placement) {
        return prefs().getLong("pdas" + today() + placement, 0);
    }

    /**
     * Same pattern under the "riders" prefix; the click test below sees it rise after onAdClicked.
     */
    private static long clicks(String placement) {
        return prefs().getLong("riders" + today() + placement, 0);
    }

    /**
     * Builds an eight-field placement config: the six comma-separated limit fields, the network
     * name stored under the given key, then the ad id. For example config("kindness",
     * "5,0,2,0,1,100", "unit") yields "5,0,2,0,1,100,<network>,unit".
     */
    private static String config(String network, String limits, String id) {
        return limits + "," + prefs().getString(network, "") + "," + id;
    }

    /**
     * Uses up the first prompt placements for today, then shows an ad of the given network from the
     * prompt's continue button; returns the AdMob ad that was loaded then, if any.
     */
    private static InterstitialAd showFromPrompt(int usedUp, String network) {
        // The gallery must be running first, so its preferences and the static ad state exist
        // before the prompt is built.
        sudoku gallery = gallery().get();
        // Preference keys whose values name the first three prompt placements, in the order the
        // pipeline falls through them.
        String[] keys = {"delta", "satyanarayan", "prithu"};
        // Checks that the network under test is the provider of placement usedUp+1, whose config
        // is stored under "haridas2" plus that 1-based index.
        assertEquals(prefs().getString(network, ""), new regency(prefs().getString("haridas2" + (usedUp + 1), "")).provider);
        // Setting a placement's show count to its own dailyShowLimit uses it up for today. With
        // usedUp 2, placements 1 and 2 are filled, so placement 3 is the one shown.
        for (int i = 0; i < usedUp; i++) {
            String placement = prefs().getString(keys[i], "");
            prefs().edit().putLong("pdas" + today() + placement, new regency(prefs().getString("haridas2" + (i + 1), "")).dailyShowLimit).commit();
        }
        ActivityController<outreach> prompt = prompt(gallery);
        // Captures the AdMob ad loaded while the prompt was set up, before the click can consume
        // it; for other networks this may be null.
        InterstitialAd loaded = chefs.admobInterstitialAd;
        prompt.get().findViewById(R.id.cerevisiae).performClick();
        String shown = prefs().getString(keys[usedUp], "");
        assertFalse(prompt.get().isFinishing());
        // One show raises two counters to 1: the placement's and the one under the key read from
        // "amir".
        assertEquals(shown, chefs.lastPlacementKey());
        assertEquals(1, shows(shown));
        assertEquals(1, shows(prefs().getString("amir", "")));
        // The prompt stays open while the ad is up and finishes only after a pause and resume, as
        // when returning from the full-screen ad.
        idle();
        prompt.pause().resume();
        assertTrue(prompt.get().isFinishing());
        return loaded;
    }

    @Test
    public void admobShowsFromThePromptAndCountsClicks() {
        // Showing clears the static AdMob slot, so the click callback has to be taken from the ad
        // captured before the show.
        InterstitialAd shown = showFromPrompt(0, "kindness");
        assertNull(chefs.admobInterstitialAd);
        // Firing the click callback counts one click for the placement and one under the "amir"
        // key.
        shown.getFullScreenContentCallback().onAdClicked();
        String placement = prefs().getString("delta", "");
        assertEquals(1, clicks(placement));
        assertEquals(1, clicks(prefs().getString("amir", "")));
    }

    @Test
    public void audienceNetworkShowsWhenTheFirstPlacementIsUsedUp() {
        // Placement 1 is used up, so the second placement's network must serve; showFromPrompt
        // checks that provider.
        showFromPrompt(1, "apollo");
    }

    @Test
    public void unityShowsWhenTheFirstTwoPlacementsAreUsedUp() {
        showFromPrompt(2, "quickbooks");
    }

    @Test
    public void scrollingAndReturningToTheGalleryReachThePipeline() {
        ActivityController<sudoku> controller = gallery();
        Gallery strip = controller.get().findViewById(R.id.pendants);
        Adapter thumbnails = strip.getAdapter();
        String placement = prefs().getString("marshall", "");
        // Each getView call of the thumbnail adapter reaches the pipeline. After 33 calls the
        // counter under "adjusting" plus the placement is 1 and nothing is shown. After 26 more it
        // is 2 and one ad has been shown.
        for (int i = 0; i < 33; i++) {
            thumbnails.getView(0, null, strip);
        }
        assertEquals(1, prefs().getLong("adjusting" + placement, 0));
        assertEquals(0, shows(placement));
        for (int i = 0; i < 26; i++) {
            thumbnails.getView(0, null, strip);
        }
        assertEquals(2, prefs().getLong("adjusting" + placement, 0));
        assertEquals(1, shows(placement));
        idle();

        // Back in the gallery with the first two placements used up, the third is loaded and is
        // ready when scrolling next asks for an ad.
        prefs().edit().putLong("pdas" + today() + placement, 9999)
                .putLong("pdas" + today() + prefs().getString("fell", ""), 9999).commit();
        // Pausing and resuming the gallery is what triggers the reload; idle() lets it finish
        // before scrolling again.
        controller.pause().resume();
        idle();
        for (int i = 0; i < 26; i++) {
            thumbnails.getView(0, null, strip);
        }
        // The call is now counted for the third placement, read from "ares", instead of the
        // used-up gallery placement.
        assertEquals(1, prefs().getLong("adjusting" + prefs().getString("ares", ""), 0));
    }

    @Test
    public void placementChoiceSkipsMalformedAndUsedUpPlacements() {
        // Spaces inside a field are dropped (" 1 2" gives 12) and the provider is lower-cased. A
        // malformed config yields an empty ad id or a zero limit: seven fields, a non-number in
        // the first or fourth field, or an empty sixth field.
        regency spaced = new regency(" 1 2,0,3,4,0,6,AB,x");
        assertEquals(12, spaced.dailyShowLimit);
        assertEquals(1, spaced.showEvery);
        assertEquals("ab", spaced.provider);
        assertEquals("", new regency("1,2,3,4,5,6,admob").adId);
        assertEquals(0, new regency("x,2,3,4,5,6,admob,id").dailyShowLimit);
        assertEquals("", new regency("1,2,3,x,5,6,admob,id").adId);
        assertEquals("", new regency("1,2,3,4,5,,admob,id").adId);

        sudoku gallery = gallery().get();
        String ok = config("kindness", "5,0,2,0,1,100", "unit");
        // "shown" already has 5 shows today against a dailyShowLimit of 5. "clicked" has 2 clicks
        // against a config whose third field is 2. Both are expected to count as used up.
        prefs().edit().putLong("pdas" + today() + "shown", 5).putLong("riders" + today() + "clicked", 2).commit();
        InterstitialAd loaded = chefs.admobInterstitialAd;
        // The first config "1,2" is malformed and the other two are used up, so neither call shows
        // or loads, and the static AdMob ad is left as it was.
        assertFalse(chefs.showInterstitial(gallery, "bad", "1,2", "shown", ok, "clicked", ok));
        assertFalse(chefs.loadInterstitial(gallery, "bad", null, "shown", ok, "clicked", ok, true));
        idle();
        assertSame(loaded, chefs.admobInterstitialAd);

        // Replacing the third placement with "fresh", which has no counts, lets the show succeed
        // there.
        assertTrue(chefs.showInterstitial(gallery, "bad", "1,2", "shown", ok, "fresh", ok));
        idle();
        assertEquals(1, shows("fresh"));
        assertEquals("fresh", chefs.lastPlacementKey());
    }

    @Test
    public void pacingWaitsThenShowsEveryNthCallUnderTheCap() {
        sudoku gallery = gallery().get();
        // With fourth field 2 and fifth field 3, shows land on the 3rd and 6th calls, which gives
        // the expected running counts 0,0,1,1,1,2.
        String paced = config("kindness", "50,0,50,2,3,100", "unit");
        long[] expected = {0, 0, 1, 1, 1, 2};
        for (int call = 0; call < expected.length; call++) {
            chefs.showInterstitial(gallery, "paced", paced, "", "", "", "");
            idle();
            // Every call is counted under "adjusting" plus the placement, whether or not an ad
            // shows.
            assertEquals(call + 1, prefs().getLong("adjustingpaced", 0));
            assertEquals(expected[call], shows("paced"));
        }

        String gallerySlot = prefs().getString("marshall", "");
        // The gallery placement holds a number under "galaxies", checked to lie between 1 and the
        // value under "nike". With the last config field equal to it, two calls show nothing; with
        // the field one higher, the next call shows.
        long drawn = prefs().getLong("galaxies" + gallerySlot, 0);
        assertTrue(drawn >= 1 && drawn <= Long.parseLong(prefs().getString("nike", "")));
        String capped = config("kindness", "50,0,50,0,1," + drawn, "unit");
        chefs.showInterstitial(gallery, gallerySlot, capped, "", "", "", "");
        idle();
        chefs.showInterstitial(gallery, gallerySlot, capped, "", "", "", "");
        idle();
        assertEquals(0, shows(gallerySlot));
        chefs.showInterstitial(gallery, gallerySlot, config("kindness", "50,0,50,0,1," + (drawn + 1), "unit"), "", "", "", "");
        idle();
        assertEquals(1, shows(gallerySlot));
    }

    @Test
    public void listedLoadErrorsUseUpThePlacementAndLoadTheNext() {
        sudoku gallery = gallery().get();
        String admob = config("kindness", "5,0,2,0,1,100", "a1");
        String audience = config("apollo", "5,0,2,0,1,100", "f1");
        String unity = config("quickbooks", "5,0,2,0,1,100", "game#placement");
        // Queues one failing load per network. AdMob code 3 and Audience Network code 1001 each
        // set their placement's show count to 9999. The load then falls through to the third
        // placement, Unity, which is shown.
        InterstitialAd.failNextLoad(3);
        com.facebook.ads.InterstitialAd.failNextLoad(1001);
        assertTrue(chefs.loadInterstitial(gallery, "first", admob, "second", audience, "third", unity, true));
        idle();
        assertEquals(9999, shows("first"));
        assertEquals(9999, shows("second"));
        assertEquals("third", chefs.lastPlacementKey());
        assertEquals(1, shows("third"));
        assertEquals(1, shows(prefs().getString("amir", "")));
        // The shown Unity ad is spent, so showing again for the placement loads a new one first.
        assertTrue(chefs.showInterstitial(gallery, "third", unity, "", "", "", ""));
        // The count stays at 1 until idle() lets the new load finish and the show happen.
        assertEquals(1, shows("third"));
        idle();
        assertEquals(2, shows("third"));

        // With AdMob code 2, the first placement is not marked used up and the fifth is not shown,
        // so the last shown placement stays "third".
        InterstitialAd.failNextLoad(2);
        assertTrue(chefs.loadInterstitial(gallery, "fourth", admob, "fifth", audience, "sixth", unity, true));
        idle();
        assertEquals(0, shows("fourth"));
        assertEquals(0, shows("fifth"));
        assertEquals("third", chefs.lastPlacementKey());
    }
}
