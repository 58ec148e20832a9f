/*
 * Checks the prompt activity (outreach) that opens after a wallpaper is set or saved: which mode
 * it picks, the links the main button opens, the more-apps screen (shoppers), and when the close
 * and continue buttons finish it. The mode depends on the visit count under "set_or_save_count",
 * the value under "baja", today's show count for the "amir" key and chefs.adsEnabled. Each opening
 * raises the visit count by one. Started activities are read from Robolectric's queue in order, so
 * each assertion consumes the next one.
 */
package com.DallaVik.sceneryimage.naturewallpaper.hdwallpaper;

import static com.DallaVik.sceneryimage.naturewallpaper.hdwallpaper.AppStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PromptTest {
    /**
     * The visit count is written after the gallery launches and before the prompt is built, so the
     * new prompt sees it.
     */
    private static ActivityController<outreach> openPrompt(long earlierVisits) {
        sudoku gallery = gallery().get();
        prefs().edit().putLong("set_or_save_count", earlierVisits).commit();
        return prompt(gallery);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next started activity and checks it is a VIEW of exactly this URI.
     */
    private static void assertOpens(String uri) {
        Intent view = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(uri, view.getDataString());
    }

    @Test
    public void rateAsksForAReviewAndFallsBackToTheStorePage() {
        outreach prompt = openPrompt(0).get();
        assertEquals(prefs().getString("movers", ""), text(prompt, R.id.banned));
        assertEquals(prefs().getString("radiant", ""), text(prompt, R.id.comment));
        assertEquals(prefs().getString("tanish", ""), text(prompt, R.id.yorker));
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.annually).getVisibility());
        // Rating records 1 under "baja" and opens the store page from "monophonic" plus the
        // package name, and no second activity starts.
        prompt.findViewById(R.id.canary).performClick();
        idle();
        assertEquals(1, prefs().getLong("baja", 0));
        assertOpens(prefs().getString("monophonic", "") + app().getPackageName());
        assertNull(shadowOf(app()).getNextStartedActivity());
        // Afterwards the continue button reads BACK and the rate button is hidden.
        assertEquals("BACK", text(prompt, R.id.cerevisiae));
        assertEquals(View.GONE, prompt.findViewById(R.id.canary).getVisibility());
        prompt.findViewById(R.id.cerevisiae).performClick();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void developerPageOpensByIdOrByNameAndReturningCloses() {
        ActivityController<outreach> controller = openPrompt(1);
        outreach prompt = controller.get();
        assertEquals(prefs().getString("johns", ""), text(prompt, R.id.yorker));
        String developer = prefs().getString("depressed", "");
        // The developer value under "depressed" is all digits, so the page uses the "yogisa"
        // prefix; a value with other characters switches to the "barrels" prefix.
        assertTrue(developer.matches("[0-9]+"));
        prompt.findViewById(R.id.canary).performClick();
        assertOpens(prefs().getString("yogisa", "") + developer);
        prefs().edit().putString("depressed", "Nature Studio").commit();
        prompt.findViewById(R.id.canary).performClick();
        assertOpens(prefs().getString("barrels", "") + "Nature Studio");
        // The prompt finishes when it resumes after leaving for the developer page.
        controller.pause().resume();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void moreAppsTilesOpenTheStoreAppOrTheWebPage() {
        ActivityController<outreach> controller = openPrompt(3);
        outreach prompt = controller.get();
        assertEquals(prefs().getString("bronze", ""), text(prompt, R.id.yorker));
        prompt.findViewById(R.id.canary).performClick();
        // Builds the more-apps screen from the intent the prompt started.
        shoppers more = Robolectric.buildActivity(shoppers.class, started(shoppers.class)).setup().get();
        assertEquals(prefs().getString("warrant", ""), text(more, R.id.walkman));
        // Eight tiles; tile i shows the title under keys[i] and the shared line under "hurley".
        int[] titles = {R.id.pitched, R.id.assertion, R.id.very, R.id.staind, R.id.relieved, R.id.oriental, R.id.lips, R.id.hears};
        int[] lines = {R.id.skipped, R.id.shakes, R.id.weld, R.id.tents, R.id.shoppy, R.id.witches, R.id.threesome, R.id.sinking};
        String[] keys = {"thor", "hritish", "ecommerce", "carlson", "resumed", "flown", "core", "atmaja"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(prefs().getString(keys[i], ""), text(more, titles[i]));
            assertEquals(prefs().getString("hurley", ""), text(more, lines[i]));
        }

        more.findViewById(R.id.dasharathi).performClick();
        assertOpens(prefs().getString("monophonic", "") + prefs().getString("debut", ""));

        String store = prefs().getString("patterson", "");
        String storeLink = prefs().getString("instrument", "") + prefs().getString("shine", "");
        // Registers an activity of the store package as a handler of the link, so the tile's
        // intent is expected to name that package explicitly.
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.name = store + ".StoreActivity";
        storeApp.activityInfo.applicationInfo = new ApplicationInfo();
        storeApp.activityInfo.applicationInfo.packageName = store;
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)), storeApp);
        more.findViewById(R.id.promoted).performClick();
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(storeLink, opened.getDataString());
        assertEquals(store, opened.getComponent().getPackageName());

        // The close control finishes the more-apps screen, and the prompt finishes once it
        // resumes.
        more.findViewById(R.id.vicinity).performClick();
        assertTrue(more.isFinishing());
        controller.pause().resume();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void closeAndContinueButtonsCloseWhenNoAdIsShown() {
        ActivityController<outreach> controller = openPrompt(0);
        // With no ad shown, a pause and resume alone leaves the prompt open; the close button
        // finishes it.
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());
        controller.get().findViewById(R.id.spelled).performClick();
        assertTrue(controller.get().isFinishing());

        // With all three prompt placements used up today, the continue button shows the text under
        // "fridays" and closes directly.
        for (String placement : new String[]{"delta", "satyanarayan", "prithu"}) {
            prefs().edit().putLong("pdas" + today() + prefs().getString(placement, ""), 9999).commit();
        }
        outreach prompt = Robolectric.buildActivity(outreach.class).setup().get();
        assertEquals(prefs().getString("fridays", ""), text(prompt, R.id.cerevisiae));
        prompt.findViewById(R.id.cerevisiae).performClick();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void modeFollowsVisitsRatingShowsAndAds() {
        gallery();
        // earlier visits, ratings recorded, ads shown today, ads on; then the mode's text key,
        // whether the rating bar and the continue button show
        Object[][] cases = {
                {0L, 0L, 0L, true, "tanish", true, true},
                {1L, 0L, 0L, true, "johns", false, true},
                {2L, 0L, 0L, true, "tanish", true, true},
                {3L, 0L, 0L, true, "bronze", false, true},
                {4L, 0L, 0L, true, "tanish", true, false},
                {0L, 1L, 0L, true, "johns", false, true},
                {1L, 1L, 0L, true, "bronze", false, true},
                {0L, 0L, 2L, true, "johns", false, true},
                {1L, 0L, 0L, false, "tanish", true, false},
        };
        // With ads on, visit counts 0, 2 and 4 give "tanish", 1 gives "johns" and 3 gives
        // "bronze"; count 4 hides the continue button. One stored rating moves 0 to "johns" and 1
        // to "bronze". Two shows today give "johns". Ads off gives "tanish" with no continue
        // button.
        for (Object[] c : cases) {
            prefs().edit().putLong("set_or_save_count", (Long) c[0]).putLong("baja", (Long) c[1])
                    .putLong("pdas" + today() + prefs().getString("amir", ""), (Long) c[2]).commit();
            // adsEnabled is a static field, so each case sets it before the build and its value
            // carries into later cases.
            chefs.adsEnabled = (Boolean) c[3];
            outreach prompt = Robolectric.buildActivity(outreach.class).setup().get();
            String mode = (String) c[4];
            assertEquals(mode, prefs().getString(mode, ""), text(prompt, R.id.yorker));
            assertEquals(mode, (Boolean) c[5], prompt.findViewById(R.id.annually).getVisibility() == View.VISIBLE);
            assertEquals(mode, (Boolean) c[6], prompt.findViewById(R.id.cerevisiae).getVisibility() == View.VISIBLE);
            assertEquals((Long) c[0] + 1, prefs().getLong("set_or_save_count", 0));
        }
    }
}
