/*
 * Shows seven promoted apps, each a title read from its own preference key, the shared "hurley"
 * subtitle and an image that opens that app's store page. The package for each image is read from
 * its own key at click time and handed to openStorePage, which tries a preferred store app before
 * a web URI. On create and again on destroy the screen stores median in "incidental"; outreach's
 * onResume reads that marker and finishes itself when the user comes back.
 */
package com.DallaVik.sceneryimage.naturewallpaper.hdwallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class shoppers extends AppCompatActivity {

    /**
     * briefly is the preferences file shared with outreach; packers is the empty default for every
     * lookup here.
     */
    SharedPreferences briefly;
    /**
     * friendly is the market URI prefix, rahul the preferred store app package and exeter the web
     * fallback prefix, all read once for openStorePage; median is the incidental marker.
     */
    String packers,rahul,exeter,friendly,median;

    @Override
    protected void onCreate(Bundle currency) {
        super.onCreate(currency);
        setContentView(R.layout.elilarasu);
        // b2 only closes the screen.
        Button b2 = findViewById(R.id.vicinity);
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        briefly= getSharedPreferences("newsgatoragneya", MODE_PRIVATE);
        packers= "";
        exeter=briefly.getString("monophonic", packers);
        rahul=briefly.getString("patterson", packers);
        friendly=briefly.getString("instrument", packers);
        median=briefly.getString("sherman", packers);
        // This local shadows the field for the rest of onCreate, and the click listeners below
        // capture it; both point at the same file.
        SharedPreferences briefly = getSharedPreferences("newsgatoragneya", MODE_PRIVATE);
        // median comes from the same "sherman" key as outreach's median, so outreach's onResume
        // finds a match and finishes.
        briefly.edit().putString("incidental", median).apply();
        // Each of the seven blocks below repeats one pattern with different keys: title, "hurley"
        // subtitle, clickable image.
        TextView assembled=findViewById(R.id.walkman); assembled.setText(briefly.getString("warrant",packers));
        TextView logs=findViewById(R.id.pitched); logs.setText(briefly.getString("thor",packers));
        TextView sizes=findViewById(R.id.skipped); sizes.setText(briefly.getString("hurley",packers));
        ImageView dasharathi=findViewById(R.id.dasharathi);
        final Context context = this;
        dasharathi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The package key is read at click time, so a value stored after onCreate is used.
                String final1 = briefly.getString("debut", packers);
                openStorePage(context,final1);
            }
        });
        TextView passport=findViewById(R.id.assertion); passport.setText(briefly.getString("hritish",packers));
        TextView votes=findViewById(R.id.shakes); votes.setText(briefly.getString("hurley",packers));
        ImageView promoted=findViewById(R.id.promoted);
        promoted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String final1 = briefly.getString("shine", packers);
                openStorePage(context,final1);
            }
        });
        TextView bowlers=findViewById(R.id.very); bowlers.setText(briefly.getString("ecommerce",packers));
        TextView resulted=findViewById(R.id.weld); resulted.setText(briefly.getString("hurley",packers));
        ImageView commodity=findViewById(R.id.commodity);
        commodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String final1 = briefly.getString("pavak", packers);
                openStorePage(context,final1);
            }
        });
        TextView trust=findViewById(R.id.staind); trust.setText(briefly.getString("carlson",packers));
        TextView vary=findViewById(R.id.tents); vary.setText(briefly.getString("hurley",packers));
        ImageView humanities=findViewById(R.id.humanities);
        humanities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String final1 = briefly.getString("croatia", packers);
                openStorePage(context,final1);
            }
        });
        TextView southern=findViewById(R.id.relieved); southern.setText(briefly.getString("resumed",packers));
        TextView shoppy=findViewById(R.id.shoppy); shoppy.setText(briefly.getString("hurley",packers));
        ImageView guatemala=findViewById(R.id.guatemala);
        guatemala.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String final1 = briefly.getString("maagh", packers);
                openStorePage(context,final1);
            }
        });
        TextView firsts=findViewById(R.id.oriental); firsts.setText(briefly.getString("flown",packers));
        TextView orbit=findViewById(R.id.witches); orbit.setText(briefly.getString("hurley",packers));
        ImageView tahiti=findViewById(R.id.tahiti);
        tahiti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String final1 = briefly.getString("gandhar", packers);
                openStorePage(context,final1);
            }
        });
        TextView goodies=findViewById(R.id.lips); goodies.setText(briefly.getString("core",packers));
        TextView serious=findViewById(R.id.threesome); serious.setText(briefly.getString("hurley",packers));
        ImageView blown=findViewById(R.id.blown);
        blown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String final1 = briefly.getString("uncover", packers);
                openStorePage(context,final1);
            }
        });
        TextView weapon=findViewById(R.id.hears); weapon.setText(briefly.getString("atmaja",packers));
        TextView improved=findViewById(R.id.sinking); improved.setText(briefly.getString("hurley",packers));
        ImageView foil=findViewById(R.id.foil);
        foil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String final1 = briefly.getString("sanjivan", packers);
                openStorePage(context,final1);
            }
        });

        // The root layout's background is forced to black in code.
        RelativeLayout ribs=findViewById(R.id.mainLL);
        ribs.setBackgroundColor(Color.BLACK);
    }

    /**
     * Closes the screen like b2's listener; the View parameter fits a layout onClick handler.
     */
    public void exits(View view) {
        finish();
    }

    /**
     * Same store lookup as outreach.openStorePage, but the URI prefixes and package come from fields
     * read once in onCreate.
     */
    public void openStorePage(Context context, String appPackageName) {
        // marketFound records whether the preferred store app took the intent; if not, the web URI
        // below opens.
        boolean marketFound = false;
        final Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(friendly + appPackageName));
        final PackageManager manager = context.getPackageManager();
        final List<ResolveInfo> otherApps = manager.queryIntentActivities(marketIntent, 0);
        for (ResolveInfo otherApp : otherApps) {
            // Only the first resolving activity whose app package equals rahul is used; other
            // handlers are skipped.
            if (otherApp.activityInfo.applicationInfo.packageName.equals(rahul)) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // The task flags plus the explicit component open that store activity directly
                // rather than through a chooser.
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                marketIntent.setComponent(componentName);context.startActivity(marketIntent);
                marketFound = true;
                break;

            }
        }
        // With no match, the package is appended to exeter and opened by whatever handles that
        // URI.
        if (!marketFound) {
            final Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(exeter + appPackageName));
            context.startActivity(webIntent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stores median again on destroy, so the marker holds even if incidental changed while this
     * screen was open.
     */
    @Override
    protected void onDestroy() {
        SharedPreferences briefly = getSharedPreferences("newsgatoragneya", MODE_PRIVATE);
        briefly.edit().putString("incidental", median).apply();
        super.onDestroy();
    }
}
