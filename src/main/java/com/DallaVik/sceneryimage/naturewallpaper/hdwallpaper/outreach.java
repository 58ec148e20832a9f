/*
 * Shows a prompt screen whose action depends on a persisted visit count and a stored rating count,
 * texts all coming from the "newsgatoragneya" preferences. onCreate increments the visit count,
 * picks a mode, fills the texts and wires two buttons whose clicks depend on that mode. The
 * "incidental" preference is a marker shared with shoppers: leaving through a link or shoppers
 * stores a value that onResume later compares against median, amusing and ilamparidhi to decide
 * between finishing the screen and reloading the interstitial. Store links use URI prefixes read
 * from preferences.
 */
package com.DallaVik.sceneryimage.naturewallpaper.hdwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

/**
 * Prompt screen whose mode is picked from a persisted launch count: rating request (rateMode),
 * store link (storeMode) or the shoppers screen (moreAppsMode).
 */
public class outreach extends AppCompatActivity{

    /**
     * changed turns true once the rating step has run, making vide a plain close button; the three
     * mode flags are set in onCreate and read by the imposing click handler.
     */
    boolean changed = false, storeMode, moreAppsMode, rateMode;
    SharedPreferences briefly;
    /**
     * adopted is the stored "baja" rating count, cheek this visit's number, herring the number of
     * onResume calls since onCreate.
     */
    long adopted,cheek,herring;
    String median,placementKey3,totalKey,passive,placementKey2,amusing,placementKey1,ilamparidhi;
    /**
     * Holds this activity so the anonymous listeners can reach it.
     */
    Activity amateurs;
    /**
     * Reads the market URI prefix ("instrument"), the preferred store app package ("patterson")
     * and a web URI prefix ("monophonic") at call time, and appends appPackageName to a prefix.
     */
    public void openStorePage(Context context, String appPackageName) {
        SharedPreferences briefly= getSharedPreferences("newsgatoragneya", MODE_PRIVATE);
        String Initial=briefly.getString("instrument", "");
        String pack=briefly.getString("patterson", "");
        String final1=briefly.getString("monophonic", "");
        boolean marketFound = false;
        final Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Initial + appPackageName));
        final List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(marketIntent, 0);
        for (ResolveInfo otherApp : otherApps) {
            // Only the first resolving activity whose app package equals pack is launched; other
            // handlers of the market URI are skipped.
            if (otherApp.activityInfo.applicationInfo.packageName.equals(pack)) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // The task flags plus the explicit component open that store activity directly
                // instead of through a chooser.
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                marketIntent.setComponent(componentName);context.startActivity(marketIntent);
                marketFound = true;
                break;

            }
        }
        // Reached when no resolving activity belongs to pack, including when the query returns
        // nothing.
        if (!marketFound) {
            final Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(final1 + appPackageName));
            context.startActivity(webIntent);
        }
    }

    @Override
    protected void onCreate(Bundle houses) {
        super.onCreate(houses);
        // herring restarts at 0 on each create, so onResume skips its check on the resume that
        // follows onCreate.
        herring=0;
        amateurs=this;
        briefly=getSharedPreferences("newsgatoragneya", MODE_PRIVATE);
        placementKey2=briefly.getString("satyanarayan","");
        amusing=briefly.getString("means","");
        placementKey1=briefly.getString("delta","");
        ilamparidhi=briefly.getString("nail","");
        adopted=briefly.getLong("baja", 0);
        long contributed=briefly.getLong("set_or_save_count", 0);
        median=briefly.getString("sherman","");
        placementKey3=briefly.getString("prithu","");
        totalKey=briefly.getString("amir","");
        passive=briefly.getString("coloured","");
        // The count is saved before the mode is chosen, so each create counts once even if the
        // screen closes early; a stored 0 gives cheek 1 on the first visit.
        cheek=contributed+1;
        briefly.edit().putLong("set_or_save_count",cheek).apply();
        SharedPreferences briefly = getSharedPreferences("newsgatoragneya", MODE_PRIVATE);
        // With passive stored, a later resume reloads the interstitial rather than finishing,
        // unless passive equals one of the three marker values.
        briefly.edit().putString("incidental", passive).apply();
        setContentView(R.layout.playful);
        Button vide = findViewById(R.id.cerevisiae);
        RatingBar sponsors = findViewById(R.id.annually);
        sponsors.setVisibility(View.GONE);
        TextView slept=findViewById(R.id.banned);
        slept.setText(briefly.getString("movers",""));
        TextView find = findViewById(R.id.comment);
        find.setText(briefly.getString("alfred",""));
        // The flags are cleared first; the branches below set at most one of them.
        rateMode=false;
        storeMode=false;
        moreAppsMode=false;
        // With baja still 0, the cycle repeats every 4 visits: cheek 5 gives 5%4=1, so rateMode;
        // 2 gives storeMode; 4 gives moreAppsMode. Otherwise odd counts give storeMode and even
        // give moreAppsMode.
        if (chefs.dailyShowCount(this, totalKey)==0
                &&
                adopted==0
        ) {if(cheek%4==1)rateMode=true; if(cheek%4==2)storeMode=true; if(cheek%4==3)rateMode=true; if(cheek%4==0)moreAppsMode=true; }
        else
        if(cheek%2==1)storeMode=true; else moreAppsMode=true;
        // Overrides the cycle: when chefs.adsEnabled is false and no rating has been recorded, always
        // ask for a rating and hide the other button.
        if(chefs.adsEnabled==false && adopted==0) { rateMode=true; moreAppsMode=false; storeMode=false; vide.setVisibility(View.GONE); }
        if(rateMode) { sponsors.setVisibility(View.VISIBLE); if(cheek>4) vide.setVisibility(View.GONE); }
        final TextView material = findViewById(R.id.yorker);
        if(storeMode) material.setText(briefly.getString("johns",""));
        if(moreAppsMode) material.setText(briefly.getString("bronze",""));
        if(rateMode) material.setText(briefly.getString("tanish",""));
        // Precondition: "interrupt" must hold sacrifice JSON; config is dereferenced with no null
        // check.
        sacrifice config = new Gson().fromJson(briefly.getString("interrupt",""), sacrifice.class);
        // Hands chefs.loadInterstitial three placement key and config pairs plus false; vide's
        // click later passes the same pairs to chefs.showInterstitial.
        chefs.loadInterstitial(amateurs,placementKey1, config.thangavel21,placementKey2,config.thangavel22,placementKey3,config.thangavel23,false);
        final Button down = findViewById(R.id.spelled);
        final Button imposing = findViewById(R.id.canary);
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 amateurs.finish();
            }
        });
        vide.setText(briefly.getString("fridays",""));
        vide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the rating step, vide tries the interstitial; after it, vide only closes.
                if(changed)amateurs.finish();
                else {
                    SharedPreferences briefly= getSharedPreferences("newsgatoragneya", MODE_PRIVATE);
                    // Config is parsed again at click time, so a value stored after onCreate is
                    // used.
                    sacrifice config = new Gson().fromJson(briefly.getString("interrupt",""), sacrifice.class);
                    // Closes the screen when chefs.showInterstitial returns false.
                    if(!chefs.showInterstitial(amateurs,placementKey1, config.thangavel21,placementKey2,config.thangavel22,placementKey3,config.thangavel23))
                        amateurs.finish();
                }
            }
        });
        imposing.setText(briefly.getString("dram",""));
        imposing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each flag is checked on its own; since onCreate sets at most one, at most one
                // action runs per click.
                if(storeMode) {
                    SharedPreferences briefly = getSharedPreferences("newsgatoragneya", MODE_PRIVATE);
                    // Storing ilamparidhi before leaving makes onResume finish this screen when
                    // the user returns.
                    briefly.edit().putString("incidental", ilamparidhi).apply();
                    String final1 = briefly.getString("depressed", "");
                    // openDeveloperPage picks its URI prefix by whether this "depressed" value is
                    // all digits.
                    openDeveloperPage(final1);
                }
                if(moreAppsMode) {
                    // shoppers stores median as the marker, so returning from it also finishes
                    // this screen.
                    amateurs.startActivity(new Intent(amateurs, shoppers.class));
                }
                if(rateMode) {
                    SharedPreferences briefly = getSharedPreferences("newsgatoragneya", MODE_PRIVATE);
                    briefly.edit().putString("incidental", ilamparidhi).apply();
                    SharedPreferences briefly2 = getSharedPreferences("newsgatoragneya", MODE_PRIVATE);
                    // Once baja is nonzero, later visits skip both the 4-visit cycle and the
                    // forced rating: odd visits get storeMode, even ones moreAppsMode.
                    briefly2.edit().putLong("baja", adopted+1).apply();
                    String appPackageName=getPackageName();
                    // API 21 and up try the in-app review flow; older devices go straight to the
                    // store page.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) requestReview(appPackageName);
                    else openStorePage(amateurs,appPackageName);
                    // The screen collapses to one BACK button, and changed makes it finish instead
                    // of showing the interstitial.
                    vide.setVisibility(View.VISIBLE);
                    vide.setText("BACK");
                    vide.setBackgroundResource(R.drawable.nickelback);
                    sponsors.setVisibility(View.GONE);
                    material.setVisibility(View.GONE);
                    imposing.setVisibility(View.GONE);
                    changed=true;
                }
            }
        });
    }

    /**
     * Requests a ReviewInfo; on success launches the review flow and ignores its outcome, on
     * failure toasts the error message and opens the store page instead.
     */
    private void requestReview(String appPackageName) {
        ReviewManager manager = ReviewManagerFactory.create(amateurs);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(amateurs, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                });
            } else {
                Toast.makeText(amateurs, Objects.requireNonNull(task.getException()).getMessage(), Toast.LENGTH_SHORT).show();
                openStorePage(amateurs,appPackageName);
            }
        });
    }

    /**
     * Restores passive as the marker, the value onCreate stored.
     */
    protected void onDestroy() {
        SharedPreferences briefly = getSharedPreferences("newsgatoragneya", MODE_PRIVATE);
        briefly.edit().putString("incidental", passive).apply();
        super.onDestroy();

    }

    /**
     * From the second resume on, a marker equal to median, amusing or ilamparidhi finishes the
     * screen; any other value reloads the interstitial. Example: after the storeMode click the
     * marker is ilamparidhi, so coming back closes the prompt.
     */
    @Override
    protected void onResume() {
        super.onResume();
        herring=herring+1;
        if(herring>1){
            boolean ge;
            SharedPreferences briefly = getSharedPreferences("newsgatoragneya", MODE_PRIVATE);
            String golden=briefly.getString("incidental","");
            if ( golden.equals(median) || golden.equals(amusing) || golden.equals(ilamparidhi))
                ge=false;
            else ge=true;
            if(ge) {
                sacrifice config = new Gson().fromJson(briefly.getString("interrupt",""), sacrifice.class);
                chefs.loadInterstitial(amateurs,placementKey1, config.thangavel21,placementKey2,config.thangavel22,placementKey3,config.thangavel23,false);
            }
            if(ge==false) amateurs.finish();
        }
    }

    /**
     * Digits-only arguments get the "yogisa" prefix and others the "barrels" prefix; "12345"
     * becomes the "yogisa" value followed by 12345.
     */
    private void openDeveloperPage(String appPackageName) {
        String npath;
        SharedPreferences briefly = getSharedPreferences("newsgatoragneya", MODE_PRIVATE);
        if(TextUtils.isDigitsOnly(appPackageName)) {
            npath=briefly.getString("yogisa","");
            npath=npath+appPackageName;
        }
        else {
            npath=briefly.getString("barrels","");
            npath=npath+appPackageName;
        }
        amateurs.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(npath)));
    }
}
