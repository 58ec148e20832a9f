/*
 * Loads and shows full-screen interstitial ads from three providers (Google Mobile Ads, Audience
 * Network and Unity Ads), picking a placement from a stored config and counting shows and clicks
 * per day in the "newsgatoragneya" preferences. loadSettings decodes the bundled raw resource into
 * preference strings. startAds then runs initAds, makes sure a config JSON is stored under
 * "interrupt", applies it through applyRemoteConfig (which starts a first load), and asks Firebase
 * whether a newer config exists. showInterstitial picks the first of three placements still under
 * its daily limits, shows it if it is already loaded and canShowAd lets it through, and otherwise
 * starts a load that shows on arrival. All state lives in static fields shared by every caller and
 * by the provider callbacks, so loadSettings must run before initAds or startAds, and startAds
 * before showInterstitial.
 */
package com.DallaVik.sceneryimage.naturewallpaper.hdwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * All state is static, so the whole process has one current load, one loaded ad per provider and
 * one showing flag; provider callbacks read whatever activity, key and placement were stored last.
 */
public class chefs {
    /**
     * Version read from the remote "eliminate" child. It is null until the Firebase reply arrives,
     * and is replaced by configVersion when the remote node has none.
     */
    private static Long remoteTimestamp;
    /**
     * adId of the current load, which isAdReady compares with the adId of the placement it is
     * asked about. For Unity it holds the combined "gameId#placementId" text.
     */
    private static String placementId;
    /**
     * Tracking key of the current load. showAd counts shows under it, and the failure callbacks
     * write the 9999 mark under it.
     */
    private static String adKey;
    /**
     * These six copies of the last loadInterstitial arguments let a load-failure callback re-run
     * the same selection after marking the failed placement.
     */
    private static String placement1;
    private static String placement2;
    private static String placement3;
    private static String config1;
    private static String config2;
    private static String config3;
    /**
     * Copy of showAfterLoad for the current load, read by each provider's loaded callback and
     * passed on when a failure retries.
     */
    private static boolean showOnLoad;
    /**
     * Version of the config stored under "interrupt", read from "inning", or configVersion when
     * the default config was just built. startAds compares the remote version with it.
     */
    private static Long lastSyncTime;
    private static String unityGameId ="";
    private static String unityPlacement ="";
    /**
     * Set by showAd just before a show and cleared by provider callbacks. While it is true, showAd
     * returns without counting or showing.
     */
    private static boolean adShowing = false;
    /**
     * Activity whose preferences the provider callbacks write to. isAdReady and loadAdProvider
     * both overwrite it, so callbacks use the most recent one.
     */
    private static Activity currentActivity;
    private static Activity loadActivity;
    private static Activity closure;
    /**
     * Activity used by the Firebase callbacks, which run after startAds has returned; startAds
     * sets it before registering them.
     */
    private static Activity synchroActivity;
    private static Context appContext;
    private static SharedPreferences prefs;
    /**
     * Show listener for Unity. It is non-null only after a Unity load with a two-part id, and
     * isAdReady treats it as the sign that such a load happened.
     */
    private static IUnityAdsShowListener unityShowlistener;
    /**
     * Provider name of the current load, compared with a placement's provider in isAdReady. Null
     * means no load yet or the last selection found no placement.
     */
    private static String currentNetwork;
    private static com.facebook.ads.InterstitialAd facebookInterstitialAd;
    public static InterstitialAd admobInterstitialAd;
    /**
     * chosenPlacement is loadInterstitial's pick, pendingPlacement the last pick shared with
     * showInterstitial, and activePlacement the one being loaded, whose limits the loaded
     * callbacks pass to canShowAd.
     */
    private static regency chosenPlacement,activePlacement,pendingPlacement;
    private static String chosenPlacementKey;
    private static boolean forceShow;
    private static long configLimit;
    /**
     * Parsed from "nike" in initAds. It is the version given to the default config and the version
     * pushed to Firebase when the remote node has none.
     */
    private static long configVersion;
    /**
     * Turned on by applyRemoteConfig when the config's arya equals the "eagles" preference; it
     * only enables error toasts.
     */
    private static boolean debug = false;
    private static String separator;
    /**
     * Key of the last placement passed to showAd; every provider's click callback counts under it.
     */
    private static String placementKeyValue;
    /**
     * Set by the Google Mobile Ads loaded callback and cleared at the start of each load;
     * isAdReady returns it for that provider.
     */
    private static boolean admobLoaded;
    /**
     * Set when Unity reports a load and cleared when a show starts or a new load begins.
     */
    private static boolean unityLoaded;
    /**
     * Only one load runs at a time. Load and failure callbacks, and a load that cannot start, clear
     * this, and loadAdProvider returns at once while it is set.
     */
    private static boolean isLoading;
    /**
     * Counts loads since initAds reset it to 0. isAdReady reports nothing ready while it is 0.
     */
    private static int loadCount;
    /**
     * Set only by startAds when a network is connected. syncFromRemote and pushRemoteConfig
     * dereference it, so both run only from startAds' Firebase callback.
     */
    private static FirebaseDatabase firebase;
    /**
     * Set in initAds from preferences. The three network names are matched against a placement's
     * provider to choose the SDK.
     */
    private static String emptyString, fallbackNumber, networkAdmob, networkFacebook, networkUnity;
    /**
     * Parsed from "alison", falling back to "dollars"; the parse throws NumberFormatException when
     * neither holds a number.
     */
    private static int maxLoad;
    /**
     * Text from the "metal" preference, appended to logged error messages.
     */
    private static String toastErrorMessage;
    /**
     * Set by showInterstitial before showAd, whose debug toasts use it; it stays null until the
     * first show from there.
     */
    private static Context toastContext;
    private static AdRequest adRequest;
    private static boolean adPending;
    /**
     * Master switch for ads. initAds sets it to true and applyRemoteConfig redraws it from the
     * stored percentage. While it is false, showInterstitial and loadInterstitial do nothing and return false.
     */
    public static boolean adsEnabled;
    /**
     * Key of the placement showInterstitial picked, passed on as the tracking key for a load or a
     * show.
     */
    private static String pendingKey;
    /**
     * Returns true when a load was started or showAd was called, and false when ads are off, no
     * placement qualifies, the loaded ad is held back by canShowAd, or showAd threw. Each call
     * with a ready ad adds one to the canShowAd counter, even when nothing is shown.
     */
    public static boolean showInterstitial(Activity activity,String placementKey1, String config1, String placementKey2, String config2, String placementKey3, String config3) {
        SharedPreferences prefs = activity.getSharedPreferences("newsgatoragneya", Context.MODE_PRIVATE);
        currentActivity = activity;
        // Null configs become "" so regency always gets a string; an empty adId then fails the
        // first check below.
        if (config1 == null) {
            config1 = "";
        }
        regency placementConfig1 = new regency(config1);
        if (config2 == null) {
            config2 = "";
        }
        regency placementConfig2 = new regency(config2);
        if (config3 == null) {
            config3 = "";
        }
        regency placementConfig3 = new regency(config3);
        prefs.getLong("baja", 0);
        // Placement 1 is tried first, then 2, then 3. A placement qualifies when its adId
        // is non-empty, today's show count is below dailyShowLimit and today's click count is below
        // dailyClickLimit.
        if (adsEnabled) {
                // Today's show count includes the 9999 mark a failed load writes, so a placement
                // marked that way is skipped until the date changes.
                long c1 = dailyShowCount(activity,placementKey1);
                long s1 = dailyClickCount(activity,placementKey1);
                // Reset before each pick, so a placement from an earlier call is not reused when
                // none qualifies now.
                pendingPlacement =null;
                pendingKey = " ";
                if (!(placementConfig1 .adId.equals("")) && c1 < placementConfig1 .dailyShowLimit && s1 < placementConfig1 .dailyClickLimit) {
                    pendingPlacement = placementConfig1 ;
                    pendingKey=placementKey1;
                } else {
                    long c2 = dailyShowCount(activity,placementKey2);
                    long s2 = dailyClickCount(activity,placementKey2);
                    if (!(placementConfig2 .adId.equals("")) && c2 < placementConfig2 .dailyShowLimit && s2 < placementConfig2 .dailyClickLimit) {
                        pendingPlacement  = placementConfig2 ;
                        pendingKey=placementKey2;
                    } else {
                        long c3 = dailyShowCount(activity,placementKey3);
                        long s3 = dailyClickCount(activity,placementKey3);
                        if (!(placementConfig3 .adId.equals("")) && c3 < placementConfig3 .dailyShowLimit && s3 < placementConfig3 .dailyClickLimit) {
                            pendingPlacement = placementConfig3 ;
                            pendingKey=placementKey3;
                        }
                    }
                }
                if (pendingPlacement != null) {
                    // isAdReady matches the provider and adId against the last load, not the
                    // placement key, so an ad loaded for another placement with the same provider
                    // and adId counts as ready.
                    if (!isAdReady(activity,pendingPlacement .provider, pendingPlacement .adId)) {
                        // The ad is not ready, so we load it and show it when its loaded
                        loadAdProvider(pendingPlacement ,activity, pendingKey, true);
                        // If a load is already running, loadAdProvider returns at once and drops
                        // this request, but true is still returned.
                        return true;
                    } else {
                        // The ad is already loaded and we want to show it now
                        if (!canShowAd(activity, pendingKey, pendingPlacement .skipCalls, pendingPlacement .showEvery, pendingPlacement .capLimit)) {
                            try {
                                // toastContext must be set before showAd, because its debug toasts
                                // read it.
                                closure = activity;
                                toastContext = activity.getApplicationContext();
                                showAd(activity, pendingPlacement .provider, pendingKey);
                                return true;
                            } catch (Exception e) {
                                // Exceptions raised while starting the show are logged with the
                                // "metal" text appended and reported as false.
                                Log.e("perpetual", e.getMessage() + toastErrorMessage);
                                if (debug) {
                                    Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                                return false;
                            }
                        }
                    }
                }
            }
        return false;
    }
    /**
     * Fetches the whole remote config node and stores it locally. The callback uses
     * synchroActivity, not the parameter, so startAds must have set it. firebase must already be
     * initialised, which startAds does before calling this.
     */
    private static void syncFromRemote(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("newsgatoragneya", Context.MODE_PRIVATE);
        // The path is the "ordination" value followed by the "reds" value, the same path startAds
        // and pushRemoteConfig use.
        String configPath = prefs.getString("ordination", emptyString);
        String configFile = prefs.getString("reds", emptyString);
            DatabaseReference dbRef = firebase.getReference(configPath + configFile);
            dbRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // disputes maps the whole node: ultimate holds the config and eliminate its
                    // version number.
                    disputes edition = dataSnapshot.getValue(disputes.class);
                    if (edition != null) {
                        sacrifice p = edition.ultimate;
                        SharedPreferences p1 = synchroActivity.getSharedPreferences("newsgatoragneya", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = p1.edit();
                        Gson gson = new Gson();
                        // The config is serialised again so applyRemoteConfig reads it from
                        // "interrupt" just like the locally built default.
                        String json = gson.toJson(p);
                        editor.putString("interrupt", json);
                        // Storing the remote version makes the next startAds compare against it,
                        // so an unchanged remote config is not fetched again.
                        editor.putLong("inning", edition.eliminate);
                        editor.apply();
                        // Applying at once redraws adsEnabled and debug and starts a load with the
                        // new placements without waiting for another start.
                        applyRemoteConfig(synchroActivity);
                    }
                }
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // Unlike the version check in startAds, this error toast shows whether or not
                    // debug is on.
                    Toast.makeText(synchroActivity, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }
    /**
     * Shows the loaded ad of the given provider and records the show. provider must equal one of
     * the network names read in initAds; any other value only toasts in debug mode.
     */
    private static void showAd(Activity activity, String provider, String placementKey) {
        SharedPreferences prefs = activity.getSharedPreferences("newsgatoragneya", Context.MODE_PRIVATE);
        // Clicks recorded later by the provider callbacks are counted under this key, and lastPlacementKey
        // returns it.
        placementKeyValue= placementKey;
        try {
            // The "means" value is copied to "incidental" before each provider's show.
            String encAdKey = prefs.getString("means", emptyString);
            if (provider.equals(networkAdmob)) {
                // If no ad object exists for the provider, nothing is counted or shown.
                if (admobInterstitialAd != null) {
                    prefs.edit().putString("incidental", encAdKey).apply();
                    // A second call while an ad is on screen returns here, so a show is counted
                    // only once.
                    if (adShowing) {
                        return;
                    }
                    adShowing = true;
                    SharedPreferences.Editor editor = prefs.edit();
                    Date d = new Date(System.currentTimeMillis());
                    // java.sql.Date prints the local date as year-month-day with dashes; removing
                    // them below makes an eight-digit day, so each day writes new keys and the
                    // counts start again from 0.
                    String today = (d).toString();
                    if (today == null) {
                        today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                    }
                    // Two counters go up: one under adKey, the tracking key of the last load
                    // rather than the placementKey argument, and a total under the key stored in
                    // "amir".
                    String dailyKey1 = "pdas" + today.replace("-", "") + adKey;
                    editor.putLong(dailyKey1, prefs.getLong(dailyKey1, 0) + 1);
                    String dailyKey2 = "pdas" + today.replace("-", "") + prefs.getString("amir", emptyString);
                    editor.putLong(dailyKey2, prefs.getLong(dailyKey2, 0) + 1);
                    editor.apply();
                    // The Google Mobile Ads interstitial needs the activity to show over.
                    admobInterstitialAd.show(activity);
                }
            }
            else if (provider.equals(networkFacebook)) {
                if (facebookInterstitialAd != null) {
                    prefs.edit().putString("incidental", encAdKey).apply();
                    if (adShowing) {
                        return;
                    }
                    adShowing = true;
                    SharedPreferences.Editor editor = prefs.edit();
                    Date d = new Date(System.currentTimeMillis());
                    String today = (d).toString();
                    if (today == null) {
                        today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                    }
                    String dailyKey1 = "pdas" + today.replace("-", "") + adKey;
                    editor.putLong(dailyKey1, prefs.getLong(dailyKey1, 0) + 1);
                    String dailyKey2 = "pdas" + today.replace("-", "") + prefs.getString("amir", emptyString);
                    editor.putLong(dailyKey2, prefs.getLong(dailyKey2, 0) + 1);
                    editor.apply();
                    // The Audience Network ad was created with loadActivity, so show takes no
                    // activity.
                    facebookInterstitialAd.show();
                }
            }
            else if (provider.equals(networkUnity)) {
                    // Unlike the other two branches, no loaded-ad object is checked; isAdReady's
                    // unityLoaded test is the only guard before this.
                    prefs.edit().putString("incidental", encAdKey).apply();
                    if (adShowing) {
                        return;
                    }
                    adShowing = true;
                    SharedPreferences.Editor editor = prefs.edit();
                    Date d = new Date(System.currentTimeMillis());
                    String today = (d).toString();
                    if (today == null) {
                        today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                    }
                    String dailyKey1 = "pdas" + today.replace("-", "") + adKey;
                    editor.putLong(dailyKey1, prefs.getLong(dailyKey1, 0) + 1);
                    String dailyKey2 = "pdas" + today.replace("-", "") + prefs.getString("amir", emptyString);
                    editor.putLong(dailyKey2, prefs.getLong(dailyKey2, 0) + 1);
                    editor.apply();
                    // Shows unityPlacement, the second part of the last Unity id, with the
                    // listener made by that load.
                    UnityAds.show(activity, unityPlacement, new UnityAdsShowOptions(), unityShowlistener);
            }
            else {
                // Any provider name that matches none of the three networks ends here and is not
                // counted.
                if (debug) {
                    Toast.makeText(toastContext, prefs.getString("environ", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e){
            Log.e("perpetual", e.getMessage());
            if (debug) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Encodes message by XOR-ing each character with the key character at the same index and
     * writing the result as two lowercase hex digits. Example: message "A" (0x41) with key "a"
     * (0x61) gives 0x20, written "20". A result above 0xFF gives more than two digits, which
     * xorDecode cannot read back.
     */
    private static String xorEncode(String message, String key) {
        // The key must be non-empty. It is doubled until it covers the message: key "ab" for a
        // 5-character message becomes "abab", then "abababab".
        while (key.length() < message.length()) {
            key += key;
        }
        String hexString = "";
        int keyInt, msgInt, mixInt;
        for (int i = 0; i < message.length(); i++) {
            keyInt = Integer.valueOf(key.charAt(i));
            msgInt = Integer.valueOf(message.charAt(i));
            mixInt = msgInt ^ keyInt;
            String thisHex = Integer.toHexString(mixInt);
            // Single hex digits are padded, so 0x05 becomes "05" and every character takes exactly
            // two digits.
            while (thisHex.length() < 2) {
                thisHex = "0" + thisHex;
            }
            // Both branches append, since hexString starts empty.
            if (i == 0) {
                hexString = thisHex;
            } else {
                hexString += thisHex;
            }
        }
        return hexString;
    }
    /**
     * Builds the default config from the preference keys that loadSettings loads, and stores it as
     * JSON with configVersion as its version. Long.parseLong throws NumberFormatException if any
     * of the four numeric keys is missing or not a number.
     */
    private static void saveConfigToPrefs(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("newsgatoragneya", Context.MODE_PRIVATE);
        // Holds the same fields pushRemoteConfig builds, with avant fixed at 0; the three string
        // configs applyRemoteConfig reads come from "haridas11" to "haridas13".
        sacrifice p = new sacrifice();
        p.thangavel22 = prefs.getString("haridas22", "");
        p.thangavel16 = prefs.getString("haridas16", "");
        p.arya = prefs.getString("nashville", emptyString);
        p.avant = 0L;
        p.ayog = prefs.getString("noel", emptyString);
        p.thangavel14 = prefs.getString("haridas14", "");
        p.sagem = Long.parseLong(prefs.getString("about", emptyString));
        p.thangavel31 = prefs.getString("haridas31", "");
        p.meantime = Long.parseLong(prefs.getString("tucker", emptyString));
        p.magistrate = prefs.getString("words", emptyString);
        p.thangavel21 = prefs.getString("haridas21", "");
        p.thangavel23 = prefs.getString("haridas23", "");
        p.finest = Long.parseLong(prefs.getString("sound", emptyString));
        p.thangavel12 = prefs.getString("haridas12", "");
        p.thangavel13 = prefs.getString("haridas13", "");
        p.thangavel32 = prefs.getString("haridas32", "");
        p.thangavel15 = prefs.getString("haridas15", "");
        p.thangavel33 = prefs.getString("haridas33", "");
        p.notebook = prefs.getString("depressed", emptyString);
        p.thangavel35 = prefs.getString("haridas35", "");
        p.thangavel26 = prefs.getString("haridas26", "");
        p.slap = Long.parseLong(prefs.getString("qatadah", emptyString));
        p.thangavel25 = prefs.getString("haridas25", "");
        p.thangavel11 = prefs.getString("haridas11", "");
        p.thangavel36 = prefs.getString("haridas36", "");
        p.thangavel24 = prefs.getString("haridas24", "");
        p.thangavel34 = prefs.getString("haridas34", "");
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(p);
        // Saving configVersion as "inning" makes later starts compare the remote version against
        // it.
        editor.putLong("inning", configVersion);
        editor.putString("interrupt", json);
        editor.apply();
    }
    /**
     * Initialises the ad SDKs and reads settings from preferences. loadSettings must have run first:
     * Integer.parseInt of an empty string throws NumberFormatException, and that is what happens
     * if neither "nike" nor "dollars" is stored.
     */
    public static void initAds(Activity activity) {
        // The init callback is empty, so loads started later do not wait for initialisation to
        // finish.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AudienceNetworkAds.initialize(activity);
        // Other methods use emptyString as the getString default, so they must run after this line
        // has set it.
        emptyString = "";
        separator = "-";
        SharedPreferences p = activity.getSharedPreferences("newsgatoragneya", Context.MODE_PRIVATE);
        // "dollars" is the default for any numeric key that is missing.
        fallbackNumber = p.getString("dollars", emptyString);
        // dailyLimit is the bound for Random.nextInt below, which throws IllegalArgumentException
        // when it is 0 or negative.
        int dailyLimit = Integer.parseInt(p.getString("nike", fallbackNumber));
        configVersion = Long.parseLong(p.getString("nike", fallbackNumber));
        // These eighteen placement keys each get a fresh random "galaxies" value below.
        String key1 = p.getString("insulin", emptyString);
        String key2 = p.getString("neighbours", emptyString);
        String key3 = p.getString("cookies", emptyString);
        String key4 = p.getString("satyanarayan", emptyString);
        String key5 = p.getString("fell", emptyString);
        String key6 = p.getString("granite", emptyString);
        String key7 = p.getString("adapted", emptyString);
        String key8 = p.getString("kings", emptyString);
        String key9 = p.getString("carb", emptyString);
        String key10 = p.getString("thirugnanam", emptyString);
        String key11 = p.getString("ares", emptyString);
        String key12 = p.getString("prithu", emptyString);
        String key13 = p.getString("delta", emptyString);
        String key14 = p.getString("jerseys", emptyString);
        String key15 = p.getString("greenwood", emptyString);
        String key16 = p.getString("marshall", emptyString);
        String key17 = p.getString("interstate", emptyString);
        String key18 = p.getString("election", emptyString);
        // Clearing the flags on each start keeps a stale showing or loading flag from an earlier
        // activity from blocking loads and shows.
        adShowing=false;
        isLoading=false;
        debug=false;
        // Ads start enabled here; applyRemoteConfig may switch them off for this run.
        adsEnabled=true;
        SharedPreferences.Editor editor =p.edit();
        editor.putLong("bolton", 0);
        editor.putLong("retiring", 0);
        editor.putLong("discipline", 0);
        // Each draw is uniform from 1 to dailyLimit. canShowAd allows a show only while this value
        // is below capLimit, so with dailyLimit 4 and capLimit 3 the draws 1 and 2 allow shows and
        // 3 and 4 block the placement until the next start.
        int dailyCount1 = new Random().nextInt(dailyLimit) + 1;
        // The value is drawn again on every initAds call, so it changes on every start, not once
        // per day.
        editor.putLong("galaxies"+ key3,(Long) (long) dailyCount1);
        int dailyCount2 = new Random().nextInt(dailyLimit) + 1;
        editor.putLong("galaxies"+ key18,(Long) (long) dailyCount2);
        int dailyCount3 = new Random().nextInt(dailyLimit) + 1;
        editor.putLong("galaxies"+ key1,(Long) (long) dailyCount3);
        int dailyCount4 = new Random().nextInt(dailyLimit) + 1;
        editor.putLong("galaxies"+ key9,(Long) (long) dailyCount4);
        int dailyCount5 = new Random().nextInt(dailyLimit) + 1;
        editor.putLong("galaxies"+ key13,(Long) (long) dailyCount5);
        int dailyCount6 = new Random().nextInt(dailyLimit) + 1;
        editor.putLong("galaxies"+ key10,(Long) (long) dailyCount6);
        int dailyCount7 = new Random().nextInt(dailyLimit) + 1;
        editor.putLong("galaxies"+ key12,(Long) (long) dailyCount7);
        int dailyCount8 = new Random().nextInt(dailyLimit) + 1;
        editor.putLong("galaxies"+ key5,(Long) (long) dailyCount8);
        int dailyCount9 = new Random().nextInt(dailyLimit) + 1;
        editor.putLong("galaxies"+ key6,(Long) (long) dailyCount9);
        int dailyCount10 = new Random().nextInt(dailyLimit) + 1;
        editor.putLong("galaxies"+ key11,(Long) (long) dailyCount10);
        int dailyCount11 = new Random().nextInt(dailyLimit) + 1;
        editor.putLong("galaxies"+ key4,(Long) (long) dailyCount11);
        int dailyCount12 = new Random().nextInt(dailyLimit) + 1;
        editor.putLong("galaxies"+ key2,(Long) (long) dailyCount12);
        int dailyCount13 = new Random().nextInt(dailyLimit) + 1;
        editor.putLong("galaxies"+ key14,(Long) (long) dailyCount13);
        int dailyCount14 = new Random().nextInt(dailyLimit) + 1;
        editor.putLong("galaxies"+ key17,(Long) (long) dailyCount14);
        int dailyCount15 = new Random().nextInt(dailyLimit) + 1;
        editor.putLong("galaxies"+ key8,(Long) (long) dailyCount15);
        int dailyCount16 = new Random().nextInt(dailyLimit) + 1;
        editor.putLong("galaxies"+ key15,(Long) (long) dailyCount16);
        int dailyCount17 = new Random().nextInt(dailyLimit) + 1;
        editor.putLong("galaxies"+ key7,(Long) (long) dailyCount17);
        int dailyCount18 = new Random().nextInt(dailyLimit) + 1;
        editor.putLong("galaxies"+ key16,(Long) (long) dailyCount18);
        editor.apply();
        // With loadCount at 0, isAdReady reports nothing ready until a new load starts.
        loadCount=0;
        toastErrorMessage=p.getString("metal",emptyString);
        fallbackNumber=p.getString("dollars",emptyString);
        networkAdmob=p.getString("kindness",emptyString);
        networkUnity=p.getString("quickbooks",emptyString);
        maxLoad= Integer.parseInt(p.getString("alison",fallbackNumber));
        networkFacebook=p.getString("apollo",emptyString);
        lastSyncTime = 0L;
        // The version of the stored config is used only if a config JSON is present.
        if (!p.getString("interrupt", emptyString).equals(emptyString)) {
            lastSyncTime = p.getLong("inning", 0);
        }
        // No stored config, or a stored version of 0, makes the default config from the bundled
        // settings the current one.
        if (lastSyncTime ==0) {
            saveConfigToPrefs(activity);
            lastSyncTime =configVersion;
        }
    }
    /**
     * Returns false when the ad should be shown and true when it should be held back. Every call
     * adds 1 to a per-placement counter that never resets by day. The ad is shown once the counter
     * passes skipCalls, then every showEvery-th call after that, and only while
     * the "galaxies" value is below capLimit. Example: limits 2 and 3 show on calls 3,
     * 6, 9 and so on.
     */
    private static boolean canShowAd(Activity activity, String placementKey, Long skipCalls, Long showEvery, Long capLimit) {
        SharedPreferences prefs = activity.getSharedPreferences("newsgatoragneya", Context.MODE_PRIVATE);
        // This counter lives under "adjusting" plus the key and persists across days and starts.
        Long dailyVar = prefs.getLong("adjusting" + placementKey, 0);
        SharedPreferences.Editor editor = prefs.edit();
        // The counter rises on every call, including calls where the ad is held back.
        dailyVar = dailyVar + 1;
        editor.putLong("adjusting" + placementKey, dailyVar);
        editor.apply();
        // A key with no "galaxies" value reads 0, so it passes whenever capLimit is above 0.
        Long drawnCount = activity.getSharedPreferences("newsgatoragneya", Context.MODE_PRIVATE).getLong("galaxies" + placementKey, 0);
        // x counts calls past skipCalls, starting at 0. With skipCalls 2 and showEvery 3: call 3
        // gives x 0 and shows, calls 4 and 5 give 1 and 2 and do not, call 6 gives 3 and shows.
        Long x = dailyVar - skipCalls - 1;
        // showEvery must not be 0: long modulo by zero throws ArithmeticException. A
        // null limit throws NullPointerException on unboxing.
        if (dailyVar > skipCalls && x % showEvery == 0 && drawnCount < capLimit) {
            return false;
        } else {
            return true;
        }
    }
    /**
     * Returns today's show count for the key, including the 9999 mark written after a failed load.
     */
    public static long dailyShowCount(Activity activity, String placementKey) {
        SharedPreferences p = activity.getSharedPreferences("newsgatoragneya", Context.MODE_PRIVATE);
        Date d = new Date(System.currentTimeMillis());
        String today = (d).toString();
        if (today == null) {
            today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        }
        // The key is "pdas" plus the eight-digit day plus the placement key; keys from earlier
        // days stay stored but are no longer read.
        String dailyKey = "pdas" + today.replace("-", "") + placementKey;
        long dailyVar = p.getLong(dailyKey, 0);
        return dailyVar;
    }
    /**
     * Returns today's click count for the placement key. The key has the same shape as in
     * dailyShowCount, with the "riders" prefix.
     */
    private static long dailyClickCount(Activity activity, String placementKey) {
        SharedPreferences p = activity.getSharedPreferences("newsgatoragneya", Context.MODE_PRIVATE);
        Date d = new Date(System.currentTimeMillis());
        String today = (d).toString();
        if (today == null) {
            today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        }
        String dailyKey = "riders"+ today.replace("-", "") + placementKey;
        long dailyVar = p.getLong(dailyKey, 0);
        return dailyVar;
    }
    /**
     * True only when the last load was for this provider and adId, at least one load happened
     * since initAds, and that provider's own state says the ad is loaded.
     */
    private static boolean isAdReady(Activity activity, String provider, String placementKey) {
        // Storing the activity here makes later callbacks write to this activity's preferences.
        currentActivity = activity;
        // Null means no load has started or the last selection found no placement.
        if (currentNetwork == null) {
            return false;
        }
        if (!currentNetwork.equals(provider)) {
            return false;
        }
        // loadInterstitial and loadAdProvider always set or clear currentNetwork and placementId together, so
        // the null check above also covers placementId.
        if (!placementId.equals(placementKey)) {
            return false;
        }
        // loadActivity stays null until the first loadAdProvider call.
        if (loadActivity == null) {
            return false;
        }
        if (activity == null) {
            return false;
        }
        try {
            if (loadCount == 0) {
                return false;
            }
            if (provider.equals(networkAdmob)) {
                if (admobInterstitialAd == null) {
                    return false;
                }
                // The ad object is cleared once it is shown, so a shown ad fails the null check
                // above until the next load.
                return admobLoaded;
            } else if (provider.equals(networkFacebook)) {
                if (facebookInterstitialAd == null) {
                    return false;
                }
                // Audience Network reports the loaded state itself; its onAdLoaded callback stores
                // no flag.
                return facebookInterstitialAd.isAdLoaded();
            } else if (provider.equals(networkUnity)) {
                if (unityShowlistener == null) {
                    return false;
                }
                // unityLoaded is cleared when a show starts, so each load shows once.
                return unityLoaded;
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.e("perpetual", e.getMessage() + toastErrorMessage);
            if (debug) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }
    /**
     * Entry point for ads. forceAdShow becomes showWhenLoaded for the loads applyRemoteConfig
     * starts, now and after a remote sync.
     */
    public static void startAds(Activity activity, boolean forceAdShow) {
        initAds(activity);
        SharedPreferences p = activity.getSharedPreferences("newsgatoragneya", Context.MODE_PRIVATE);
        forceShow = forceAdShow;
        String prefsSacrifice = p.getString("interrupt", emptyString);
        lastSyncTime = 0L;
        Gson gson = new Gson();
        // synchroActivity must be set before any Firebase callback can fire, because those
        // callbacks use it.
        synchroActivity = activity;
        if (!prefsSacrifice.equals(emptyString)) {
            lastSyncTime = p.getLong("inning", 0);
        }
        // Repeats the check initAds already made, so lastSyncTime holds the current local version
        // here as well.
        if (lastSyncTime ==0) {
            saveConfigToPrefs(activity);
            lastSyncTime =configVersion;
        }
            // The local config is applied before any remote reply, so the first load always uses
            // the stored settings.
            applyRemoteConfig(activity);
            // Without a connection the remote check is skipped and firebase stays unset.
            if (isNetworkConnected(activity)) {
                try {
                    remoteTimestamp = null;
                    // Firebase is initialised here, which syncFromRemote and pushRemoteConfig rely
                    // on.
                    FirebaseApp.initializeApp(activity);
                    firebase = FirebaseDatabase.getInstance();

                    String configPath = p.getString("ordination", emptyString);
                    String configFile = p.getString("reds", emptyString);
                     DatabaseReference dbRef = firebase.getReference(configPath + configFile);
                    // Only the version child is read first; the whole node is fetched only when it
                    // is newer.
                    dbRef.child("eliminate").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            remoteTimestamp = snapshot.getValue(Long.class);
                            if (remoteTimestamp == null) {
                                // No remote config yet, so publish the local one
                                pushRemoteConfig(synchroActivity);
                                remoteTimestamp = configVersion;
                            }
                            // Example: local version 5 and remote 7 fetch the remote config;
                            // remote 5 or 3 keeps the local one. After pushing, the remote version
                            // equals configVersion and only exceeds lastSyncTime when the stored
                            // version was lower.
                            if (remoteTimestamp > lastSyncTime)
                            {
                                syncFromRemote(synchroActivity);
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            if (debug) {
                                Toast.makeText(synchroActivity, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } catch (Exception e){
                    // Setup errors are shown only in debug mode; ads keep running on the local
                    // config.
                    if (debug) {
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
    }
    /**
     * Reports whether the active network is connected; the active network info is null when no
     * network is up.
     */
    private static boolean isNetworkConnected(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
    /**
     * Key of the last placement passed to showAd, or null before the first show.
     */
    public static String lastPlacementKey() {
        return placementKeyValue;
    }
    /**
     * Applies the stored config: decides whether ads are on this run, sets the debug flag, and
     * starts a load for the configured placements. "interrupt" must already hold a config, as
     * initAds and startAds make sure. Gson returns null for an empty string, and the field reads
     * below would then throw.
     */
    private static void applyRemoteConfig(Activity activity) {
        SharedPreferences p = activity.getSharedPreferences("newsgatoragneya", Context.MODE_PRIVATE);
        // Read the stored config
        sacrifice p1 = new Gson().fromJson(p.getString("interrupt", emptyString), sacrifice.class);
        // sagem is a percentage: nextInt(100) + 1 draws 1 to 100, and ads stay on when the draw is
        // at most sagem. With sagem 30 ads are on in about 30 of 100 runs; 0 never turns them on
        // and 100 always does.
        if (new Random().nextInt(100) + 1 > p1.sagem) {
            adsEnabled = false;
        } else {
            adsEnabled= true;
        }
        String d = p.getString("eagles", emptyString);
        // Debug mode is on when the config's arya equals the "eagles" preference.
        if (p1.arya.equals(d)) {
            debug = true;
        } else {
            debug = false;
        }
        // The three placement keys come from preferences and their configs from the stored
        // config's fields thangavel11 to thangavel13.
        String placementKey1 = p.getString("marshall", emptyString);
        String placementKey2 = p.getString("fell", emptyString);
        String placementKey3 = p.getString("ares", emptyString);
        // When adsEnabled was just set false, this call loads nothing.
        loadInterstitial(activity,placementKey1, p1.thangavel11, placementKey2, p1.thangavel12, placementKey3, p1.thangavel13, forceShow);
    }

    /**
     * Picks the first eligible placement, as showInterstitial does, and always starts a load for it.
     * Arguments are stored in static fields so that load-failure callbacks can call this again
     * with the same three placements.
     */
    public static boolean loadInterstitial(Activity activity,String placement1, String config1, String placement2, String config2, String placement3, String config3, boolean showWhenLoaded) {
        SharedPreferences prefs = activity.getSharedPreferences("newsgatoragneya", Context.MODE_PRIVATE);
        chefs.placement3 = placement3;
        chefs.config3 = config3;
        chefs.config2 = config2;
        chefs.placement1 = placement1;
        chefs.placement2 = placement2;
        chefs.config1 = config1;
        // Null configs are replaced in the static copies too, so a retry from a failure callback
        // also passes "".
        if (chefs.config1 == null) {
            chefs.config1 = "";
        }
        regency placementConfig1 = new regency(chefs.config1);
        if (chefs.config2 == null) {
            chefs.config2 = "";
        }
        regency placementConfig2 = new regency(chefs.config2);
        if (chefs.config3 == null) {
            chefs.config3 = "";
        }
        regency placementConfig3 = new regency(chefs.config3);
        prefs.getLong("baja", 0);
            if (adsEnabled) {
                // Counts are read under each placement key, the same keys showAd and the click
                // callbacks write to.
                long c1 = dailyShowCount(activity, placement1);
                long s1 = dailyClickCount(activity, placement1);
                // Reset before each pick so an earlier choice is not kept when nothing qualifies.
                chosenPlacement=null;
                chosenPlacementKey = " ";
                if (!(placementConfig1 .adId.equals("")) && c1 < placementConfig1 .dailyShowLimit && s1 < placementConfig1 .dailyClickLimit) {
                    chosenPlacement = placementConfig1 ;
                    chosenPlacementKey=placement1;
                } else {
                    long c2 = dailyShowCount(activity, placement2);
                    long s2 = dailyClickCount(activity, placement2);
                    if (!(placementConfig2 .adId.equals("")) && c2 < placementConfig2 .dailyShowLimit && s2 < placementConfig2 .dailyClickLimit) {
                        chosenPlacement = placementConfig2 ;
                        chosenPlacementKey=placement2;
                    } else {
                        long c3 = dailyShowCount(activity, placement3);
                        long s3 = dailyClickCount(activity, placement3);
                        if (!(placementConfig3 .adId.equals("")) && c3 < placementConfig3 .dailyShowLimit && s3 < placementConfig3 .dailyClickLimit) {
                            chosenPlacement = placementConfig3;
                            chosenPlacementKey=placement3;
                        }
                    }
                }
                if (chosenPlacement != null) {
                    // pendingPlacement is shared with showInterstitial, so a later showInterstitial call sees
                    // this choice until it picks again.
                    pendingPlacement = chosenPlacement ;
                    loadAdProvider(chosenPlacement ,activity, chosenPlacementKey, showWhenLoaded);
                    return true;
                } else {
                    // Clearing both makes isAdReady report false for every placement until a later
                    // load succeeds.
                    currentNetwork = null;
                    placementId = null;
                }
            }
        // False when ads are off or when no placement passes its daily limits.
        return false;
    }

    /**
     * Starts one load for the placement's provider and adId. Clicks and shows
     * are tracked under trackingKey. When showAfterLoad is set, the ad is shown from the load
     * callback if canShowAd lets it through.
     */
    private static void loadAdProvider(regency placementData, Activity activity, String trackingKey, boolean showAfterLoad) {
        // A request made while a load runs is dropped, including its showAfterLoad.
        if (isLoading) return;
        isLoading = true;
        prefs = activity.getSharedPreferences("newsgatoragneya", Context.MODE_PRIVATE);
        // All of this is stored before the provider call because the callbacks read these fields;
        // a later load overwrites them for any earlier ad still on screen.
        showOnLoad = showAfterLoad;
        adKey = trackingKey;
        loadActivity = activity;
        currentActivity = activity;
        currentNetwork = placementData .provider;
        appContext = activity.getApplicationContext();
        configLimit = placementData .sbjct;
        // loadCount rises even when the load later fails, so isAdReady's loadCount check then
        // rests on the provider checks alone.
        loadCount += 1;
        placementId = placementData .adId;
        activePlacement = placementData ;
        try {
            // Clearing every provider's ad and flag keeps isAdReady from reporting an ad from a
            // previous load or provider.
            admobLoaded = false;
            adPending = false;
            unityShowlistener = null;
            admobInterstitialAd = null;
            facebookInterstitialAd = null;
            unityLoaded = false;
            if (currentNetwork.equals(networkAdmob)) {
                List<String> testDeviceIds =  Arrays.asList("your device id should go here");
                // Test ads are requested for the listed device ids
                RequestConfiguration configuration =new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                MobileAds.setRequestConfiguration(configuration);
                // One request object is built per load and reused by the load call below.
                adRequest = new AdRequest.Builder().build();
                        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                isLoading = false;
                                // Clearing both flags after dismissal lets the next show and the
                                // next load start.
                                adShowing = false;
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                // Called when ad fails to show.
                                isLoading = false;
                                adShowing = false;
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                admobInterstitialAd = null;
                            }
                            @Override
                            public void onAdClicked() {
                                // Clicks are counted per day under the key of the last show and
                                // under the "amir" total. showInterstitial and loadInterstitial compare that
                                // per-key count with dailyClickLimit.
                                SharedPreferences prefs = currentActivity.getSharedPreferences("newsgatoragneya", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                Date d = new Date(System.currentTimeMillis());
                                String today = (d).toString();
                                if (today == null) {
                                    today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                                }
                                String dailyKey1 = "riders" + today.replace("-", "") + placementKeyValue;
                                editor.putLong(dailyKey1, prefs.getLong(dailyKey1, 0) + 1);
                                String dailyKey2 = "riders" + today.replace("-", "") + prefs.getString("amir", emptyString);
                                editor.putLong(dailyKey2, prefs.getLong(dailyKey2, 0) + 1);
                                editor.apply();
                                // A click also clears the showing flag.
                                adShowing = false;
                                // Called when a click is recorded for an ad.
                            }
                        };
                // Runs once per load. On success the ad is stored and the loading flag is cleared,
                // so a later showInterstitial call can show it or start another load.
                InterstitialAdLoadCallback interstitialAdLoadCallback=new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The loaded ad is stored for showAd and isAdReady.
                        admobInterstitialAd = interstitialAd;
                        admobLoaded = true;
                        isLoading = false;
                        // The content callback is attached before any show so dismissal and click
                        // events are handled.
                        admobInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                        if (showOnLoad) {
                            // canShowAd adds one to its counter here too, so a load that shows on
                            // arrival uses up a call.
                            if (!canShowAd(currentActivity, adKey, activePlacement.skipCalls, activePlacement.showEvery, activePlacement.capLimit)) {
                                showAd(currentActivity, activePlacement.provider, adKey);
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoading = false;
                        admobInterstitialAd = null;
                        Log.i("tiki", loadAdError.getMessage());
                        // Only these two error codes mark the placement and retry the selection;
                        // other failures leave it to the next showInterstitial or loadInterstitial
                        // call.
                        if (loadAdError.getCode() == 3 || loadAdError.getCode() == 1) {
                            SharedPreferences prefs = currentActivity.getSharedPreferences("newsgatoragneya", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            Date dt = new Date(System.currentTimeMillis());
                            String today = (dt).toString();
                            if (today == null) {
                                today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            }
                            // 9999 pushes today's show count over any dailyShowLimit below 9999, so
                            // the selection below skips this placement until the day changes.
                            editor.putLong("pdas" + today.replace("-", "") + adKey, 9999);
                            editor.apply();
                            // isLoading was cleared above, so this call can start the next load.
                            // When every placement is exhausted, loadInterstitial finds none and clears
                            // currentNetwork and placementId.
                            loadInterstitial(currentActivity, placement1, config1, placement2,
                                    config2, placement3, config3, showOnLoad);
                        }
                    }
                };
                            // The load runs in the background and reports to the callback above.
                            InterstitialAd.load(loadActivity, placementId, adRequest,interstitialAdLoadCallback);
            } else if (currentNetwork.equals(networkFacebook)) {
                // The ad is created with loadActivity and the adId, and isAdReady asks this object
                // whether it is loaded.
                facebookInterstitialAd = new com.facebook.ads.InterstitialAd(loadActivity, placementId);
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        adShowing = false;
                        // After dismissal the ad object is dropped, so isAdReady reports false
                        // until the next load.
                        facebookInterstitialAd = null;
                    }
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                        adShowing = false;
                    }
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        adShowing = false;
                        facebookInterstitialAd = null;
                        // Clearing the loading flag first lets the retry below start a new load.
                        isLoading = false;
                        System.out.println(adError.getErrorMessage());
                        if (debug) {
                            Toast.makeText(currentActivity, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                        // These five codes mark the placement with 9999 for today and retry the
                        // selection, as the Google Mobile Ads branch does for its two codes.
                        if (adError.getErrorCode() == 1001 || adError.getErrorCode() == 1002 || adError.getErrorCode() == 1011 || adError.getErrorCode() == 1012 || adError.getErrorCode() == 1203) {
                            SharedPreferences prefs = currentActivity.getSharedPreferences("newsgatoragneya", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            Date dt = new Date(System.currentTimeMillis());
                            String today = (dt).toString();
                            if (today == null) {
                                today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            }
                            editor.putLong("pdas" + today.replace("-", "") + adKey, 9999);
                            editor.apply();
                            loadInterstitial(currentActivity, placement1, config1, placement2, config2, placement3, config3, showOnLoad);
                        }
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {
                        adShowing = false;
                        // Log Impression
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // No loaded flag is stored here; isAdReady asks the ad object instead.
                        isLoading = false;
                        if (showOnLoad) {
                            if (!canShowAd(currentActivity, adKey, activePlacement.skipCalls, activePlacement.showEvery, activePlacement.capLimit)) {
                                showAd(currentActivity, activePlacement.provider, adKey);
                            }
                        }
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences prefs = currentActivity.getSharedPreferences("newsgatoragneya", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        Date d = new Date(System.currentTimeMillis());
                        String today = (d).toString();
                        if (today == null) {
                            today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                        }
                        String dailyKey1 = "riders" + today.replace("-", "") + placementKeyValue;
                        editor.putLong(dailyKey1, prefs.getLong(dailyKey1, 0) + 1);
                        String dailyKey2 = "riders" + today.replace("-", "") + prefs.getString("amir", emptyString);
                        editor.putLong(dailyKey2, prefs.getLong(dailyKey2, 0) + 1);
                        editor.apply();
                        // After a click the ad object is dropped, so the placement needs a new
                        // load before it can show again.
                        facebookInterstitialAd = null;
                        adShowing = false;
                        // Ad clicked callback
                    }
                };
                facebookInterstitialAd.loadAd(facebookInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            } else if (currentNetwork.equals(networkUnity)) {
                // The Unity id holds "gameId#placementId"
                String[] unityIdParts = placementId.split("#");
                unityGameId = "";
                unityPlacement = "";
                // Only an id with exactly two parts loads; for example, "a#b#c" splits into three,
                // so loading stops and the flag is cleared.
                if (unityIdParts.length == 2) {
                    unityGameId = unityIdParts[0];
                    unityPlacement = unityIdParts[1];
                    // The listener is kept in a field because showAd passes it to the show call
                    // and isAdReady checks it.
                    unityShowlistener = new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                            adShowing = false;

                        }
                        @Override
                        public void onUnityAdsShowStart(String placementId) {
                            adShowing = false;
                            // A Unity ad shows once, so isAdReady reports false until the next load.
                            unityLoaded = false;
                        }
                        @Override
                        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                            adShowing = false;

                        }
                        @Override
                        public void onUnityAdsShowClick(String placementId) {
                            adShowing = false;
                            SharedPreferences prefs = currentActivity.getSharedPreferences("newsgatoragneya", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            Date d = new Date(System.currentTimeMillis());
                            String today = (d).toString();
                            if (today == null) {
                                today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            }
                            String dailyKey1 = "riders" + today.replace("-", "") + placementKeyValue;
                            editor.putLong(dailyKey1, prefs.getLong(dailyKey1, 0) + 1);
                            String dailyKey2 = "riders" + today.replace("-", "") + prefs.getString("amir", emptyString);
                            editor.putLong(dailyKey2, prefs.getLong(dailyKey2, 0) + 1);
                            editor.apply();
                        }
                    };
                   IUnityAdsLoadListener unityAdsLoadListener = new IUnityAdsLoadListener() {
                        @Override
                        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                            // Unlike the other two providers, a failed Unity load writes no 9999
                            // mark and does not retry.
                            isLoading = false;
                            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                        }

                        @Override
                        public void onUnityAdsAdLoaded(String placementId) {
                            // This flag is what isAdReady returns for Unity.
                            unityLoaded = true;
                            isLoading = false;
                            if (showOnLoad) {
                                if (!canShowAd(currentActivity, adKey, activePlacement.skipCalls, activePlacement.showEvery, activePlacement.capLimit)) {
                                    showAd(currentActivity, activePlacement.provider, adKey);
                                }
                            }
                        }
                   };
                    IUnityAdsInitializationListener unityAdsInitializationListener=new IUnityAdsInitializationListener() {
                       @Override
                       public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
                           isLoading = false;
                       }

                       @Override
                       public void onInitializationComplete() {
                           // The ad is requested only after initialisation completes, so a failed
                           // initialisation never loads.
                           UnityAds.load(unityPlacement, unityAdsLoadListener);
                       }
                   };
                    // The SDK is initialised on every Unity load with the game id from the first
                    // part and test mode off.
                    UnityAds.initialize(loadActivity, unityGameId, false, unityAdsInitializationListener);
                } else {
                    // A malformed id clears the loading flag so the next request can start a load.
                    isLoading = false;
                }
            } else {
                // Provider names that match no network start no load and clear the flag.
                isLoading = false;
                if (debug) {
                    Toast.makeText(appContext, appContext.getSharedPreferences("newsgatoragneya", Context.MODE_PRIVATE).getString("environ", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e) {
            // Any exception while starting a load clears the flag so later loads are not blocked.
            isLoading = false;
            System.out.println(e.getMessage());
            Log.e("perpetual", e.getMessage() + toastErrorMessage);
            if (debug) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Writes the same config saveConfigToPrefs builds, together with configVersion, to the remote
     * path, replacing whatever is there. startAds calls it only when the remote node has no
     * version.
     */
    private static void pushRemoteConfig(Activity activity) {
        SharedPreferences p = activity.getSharedPreferences("newsgatoragneya", Context.MODE_PRIVATE);
        sacrifice p1 = new sacrifice();
        p1.magistrate = p.getString("words", emptyString);
        p1.thangavel32 = p.getString("haridas32", "");
        p1.arya = p.getString("nashville", emptyString);
        p1.thangavel13 = p.getString("haridas13", "");
        p1.ayog = p.getString("noel", emptyString);
        p1.thangavel24 = p.getString("haridas24", "");
        p1.thangavel11 = p.getString("haridas11", "");
        p1.thangavel16 = p.getString("haridas16", "");
        p1.thangavel34 = p.getString("haridas34", "");
        p1.thangavel23 = p.getString("haridas23", "");
        // Long.parseLong throws NumberFormatException when any of these four numeric keys is
        // missing or not a number.
        p1.slap = Long.parseLong(p.getString("qatadah", emptyString));
        p1.meantime = Long.parseLong(p.getString("tucker", emptyString));
        p1.thangavel21 = p.getString("haridas21", "");
        p1.thangavel31 = p.getString("haridas31", "");
        p1.thangavel25 = p.getString("haridas25", "");
        p1.avant = 0L;
        p1.thangavel33 = p.getString("haridas33", "");
        p1.thangavel26 = p.getString("haridas26", "");
        p1.thangavel36 = p.getString("haridas36", "");
        p1.thangavel35 = p.getString("haridas35", "");
        p1.thangavel22 = p.getString("haridas22", "");
        p1.thangavel14 = p.getString("haridas14", "");
        p1.thangavel12 = p.getString("haridas12", "");
        p1.finest = Long.parseLong(p.getString("sound", emptyString));
        p1.sagem = Long.parseLong(p.getString("about", emptyString));
        p1.notebook = p.getString("depressed", emptyString);
        p1.thangavel15 = p.getString("haridas15", "");
        disputes e = new disputes();
        // This number is what startAds compares with the local version on later starts.
        e.eliminate = configVersion;
        e.ultimate = p1;
        String configPath = p.getString("ordination", emptyString);
        String configFile = p.getString("reds", emptyString);
         // firebase must be set, which startAds does before the callback that calls this.
         DatabaseReference dbRef = firebase.getReference(configPath + configFile);
        // The write is asynchronous and its result is not awaited or checked.
        dbRef.setValue(e);
    }
    /**
     * Reverses xorEncode: each pair of hex digits is one byte, XOR-ed with the key character at
     * the pair's index. Example: "20" with key "a" (0x61) gives 0x41, "A".
     */
    private static String xorDecode(String hexString, String key) {
        StringBuilder ASCIIString = new StringBuilder();
        // The key is doubled until it covers one character per hex pair; it must be non-empty.
        while (key.length() < hexString.length() / 2) {
            key += key;
        }
        int keyCharCode, byteValue;
        for (int i = 0; i < hexString.length(); i += 2) {
            // Any non-hex pair throws NumberFormatException. loadSettings catches only IOException, so
            // that exception reaches its caller.
            byteValue = Integer.parseInt(hexString.substring(i, i + 2), 16);
            // Pair number i / 2 uses key character i / 2, matching the index xorEncode used.
            keyCharCode = key.charAt(i / 2);
            ASCIIString.append(Character.toString((char) (byteValue ^ keyCharCode)));
        }
        return ASCIIString.toString();
    }
    /**
     * Loads the bundled settings from the raw resource into preferences. It must run before initAds,
     * startAds or anything else that parses the numeric keys. Existing keys with the same name
     * are overwritten, and keys absent from the resource are left untouched.
     */
    public static void loadSettings(Activity activity) {
        SharedPreferences p = activity.getSharedPreferences("newsgatoragneya", Context.MODE_PRIVATE);
            // Create a new resource stream:
            InputStream resource;
            BufferedReader buf = null;
            try {
                // Opens the bundled raw resource holding the encoded settings as hex text.
                resource = activity.getResources().openRawResource(R.raw.holloway);
                buf = new BufferedReader(new InputStreamReader(resource));
                // The buffer is sized from available() and filled with a single read, so the whole
                // hex text must arrive in that read.
                char[] resBuffer = new char[resource.available()];
                buf.read(resBuffer);
                buf.close();
                String val = new String(resBuffer);
                // The decode key is itself made with xorEncode from two fixed strings, so its
                // characters are hex digits used as key characters.
                String decodeKey = xorEncode("com.DallaVik.sceneryimage.naturewallpaper.hdwallpapergoogle",
                        "repapllawdh.repapllawerutan.egamiyrenecs.repapllawyrenecSDH.moc");
                val = xorDecode(val, decodeKey);
                SharedPreferences.Editor editor = p.edit();
                // Each line holds a quoted key and a quoted value
                String[] recs = val.split("\n");
                for (int i = 0; i < recs.length; i++) {
                    // A line such as "name" "value" splits on quotes into "", name, a space and
                    // value, so index 1 is the key and index 3 the value; lines with fewer parts
                    // are skipped.
                    String[] lines = recs[i].split("\"");
                    if (lines.length > 3) {
                        editor.putString(lines[1], lines[3]);
                    }
                }
                // apply writes in the background, but the in-memory preferences show the new
                // values at once for initAds and startAds.
                editor.apply();
            } catch (IOException e) {
                Log.e("ContentValues", e.getMessage());
            } finally {
                // The reader was already closed in the try block; this second close covers paths
                // where an exception skipped it.
                try {
                    if (buf != null) {
                        buf.close();
                    }
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
    }
}
