/*
 * Shows a browsable set of bundled images and lets the user set the selected one as wallpaper,
 * save it to Downloads, or share it. Image names come from two string arrays, which are resolved
 * to resource ids at create time. Thumbnails fill a Gallery, and each selection decodes the
 * full-size image on a background task into a preview view. Every action reads the Gallery's
 * selected position and uses it to index the image list. Counters and other values live in the
 * "newsgatoragneya" preferences, and thumbnail rendering counts toward showing interstitial ads
 * through chefs.
 */
package com.DallaVik.sceneryimage.naturewallpaper.hdwallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class sudoku extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Preview bitmap owned by this activity; the load task recycles the previous one before
     * storing a new one.
     */
    private Bitmap previewBitmap;
    /**
     * Non-null while a preview decode may still be running; the task clears it when it finishes
     * successfully.
     */
    private ImageLoadTask loadTask;
    boolean loadingDisabled;
    int quality;
    private Gallery gallery;
    SharedPreferences.Editor editor;
    AppCompatActivity appActivity;
    SharedPreferences prefs;
    String emptyString;
    String placementKey1;
    String deviceId;
    String placementKey2;
    String placementKey3;
    /**
     * Counts onResume calls; only the first one, which follows onCreate, is skipped for
     * interstitial loading.
     */
    long resumeCount;
    /**
     * Counts thumbnail getView calls since the last ad or resume; it is compared against 32 or 25
     * in the adapter.
     */
    int adCounter;
    /**
     * Number of interstitials shown in this activity instance; once it is non-zero, the adapter
     * uses the lower threshold.
     */
    long adShownCount;
    String resourceType;
    String defaultValue;
    String fileNamePrefix;
    String appName;
    private ArrayList<Integer> imageResIds;
    private ArrayList<Integer> thumbnailResIds;
    private ImageView previewView;
    String colouredValue;
    Activity active_activity;
    String means;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appActivity = this;
        resumeCount = 0L;
        adShownCount = 0L;
        chefs.loadSettings(this);
        chefs.initAds(this);
        chefs.startAds(this, false);
        prefs = getSharedPreferences("newsgatoragneya", MODE_PRIVATE);
        editor = prefs.edit();
        emptyString = "";
        defaultValue = prefs.getString("dollars", emptyString);
        placementKey1 = prefs.getString("marshall", emptyString);
        colouredValue = prefs.getString("coloured", emptyString);
        resourceType = prefs.getString("lowered", emptyString);
        deviceId = prefs.getString("device", emptyString);
        placementKey2 = prefs.getString("fell", emptyString);
        adCounter = 0;
        appName = prefs.getString("snippets", emptyString);
        fileNamePrefix = appName.replace(" ", emptyString);
        placementKey3 = prefs.getString("ares", emptyString);
        // "nike" must hold an integer string, falling back to the "dollars" value; parseInt throws
        // NumberFormatException otherwise. The result is used as the JPEG quality (0-100) when
        // saving and sharing.
        quality = Integer.parseInt(prefs.getString("nike", defaultValue));
        means = prefs.getString("means", emptyString);
        editor = prefs.edit();
        editor.putString("incidental", deviceId);
        // "scrabble" counts how many times this activity has been created, across runs.
        editor.putLong("scrabble", prefs.getLong("scrabble", 0L) + 1L);
        editor.apply();
        prefs = getSharedPreferences("newsgatoragneya", MODE_PRIVATE);
        imageResIds = new ArrayList<>(24);
        thumbnailResIds = new ArrayList<>(24);
        String packageName = getApplication().getPackageName();
        setContentView(R.layout.chatter);
        Resources r = getResources();
        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        // Fills imageResIds and thumbnailResIds, which the adapter and every action depend on, so
        // this must run before the Gallery gets its adapter.
        loadImageIds(r, packageName, R.array.games, R.array.nanda);
        gallery = findViewById(R.id.pendants);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With this off, the item-selected callback fires only after a fling settles, so a fling
        // does not start a decode for every thumbnail it passes.
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.tyrosine).setOnClickListener(this);
        findViewById(R.id.fond).setOnClickListener(this);
        findViewById(R.id.glazed).setOnClickListener(this);
        previewView = findViewById(R.id.mentoring);
    }

    /**
     * Writes the bitmap as JPEG into a new MediaStore image and sends its content Uri through a
     * share chooser. The JPEG quality is the "nike" setting.
     */
    private void shareImage(Bitmap bitmap){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.TITLE, "title");
        // The MediaStore entry is created before any bytes are written. A write error is shown, and
        // the chooser opens only when the write succeeded.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        OutputStream outstream;
        try {
            outstream = getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outstream);
            outstream.close();

        }catch (Exception e) {
            System.err.println(e.toString());
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }

    /**
     * Compresses the bitmap as JPEG into Downloads, or into a subfolder of it when
     * externalDirectoryName has non-blank text. Returns true only after the stream is flushed and
     * closed; any failure shows a Toast and returns false.
     */
    private boolean saveImage(Bitmap bitmap, String name, String externalDirectoryName) {
        FileOutputStream fos;
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        // A null, empty or whitespace-only name leaves the file directly in Downloads; for example
        // "  " is skipped because trim() yields "".
        if (externalDirectoryName != null && !externalDirectoryName.equals(emptyString) && !externalDirectoryName.trim().equals(emptyString)) {
            path += ("/" + externalDirectoryName);
        }
        File dir = new File(path);
        try {
            if(!dir.exists()){
                // The result of mkdirs is not checked; if the folder is still missing,
                // FileOutputStream throws below and the method returns false.
                dir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            File outPut = new File(dir, name);
            if (outPut.exists())
                outPut.delete();
            fos = new FileOutputStream(outPut);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
            fos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Dispatches on the clicked view id: fond shares, glazed saves, and tyrosine sets the
     * wallpaper. Each action uses the Gallery's current selected position as an index into
     * imageResIds.
     */
    public void onClick(View view) {
        int photoFramesSelectedPosition;
        int id = view.getId();
        Bitmap source;
        if (id != R.id.fond) {
            if (id != R.id.glazed) {
                if (id == R.id.tyrosine) {
                    // On API 24 and above, a dialog lets the user choose the home screen, the lock
                    // screen or both. Older versions stream the raw resource into
                    // Context.setWallpaper, which sets only the home wallpaper.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        showWallpaperDialog();
                    }else {
                        photoFramesSelectedPosition = gallery.getSelectedItemPosition();
                        try (InputStream in = getResources().openRawResource(imageResIds.get(photoFramesSelectedPosition))) {
                            setWallpaper(in);
                            setResult(RESULT_OK);
                        } catch (IOException e) {
                            Log.e("colorado", String.valueOf(e.getMessage()));
                            // On failure it returns before the counters are bumped or outreach is
                            // opened.
                            return;
                        }
                        editor = prefs.edit();
                        // After a successful set, "alfred" takes the "radiant" text and the
                        // "calendars" and "bolton" counters each go up by one. The same
                        // bookkeeping repeats in setWallpaperTo.
                        editor.putString("alfred", prefs.getString("radiant", emptyString));
                        editor.putLong("calendars", prefs.getLong("calendars", 0L) + 1L);
                        editor.putLong("bolton", prefs.getLong("bolton", 0L) + 1L);
                        editor.apply();
                        prefs = getSharedPreferences("newsgatoragneya", MODE_PRIVATE);
                        startActivity(new Intent(this, outreach.class));
                    }
                }
            } else {
                photoFramesSelectedPosition = gallery.getSelectedItemPosition();
                String saveType = prefs.getString("cutter", emptyString);
                String fileFormat = prefs.getString("playa", emptyString);
                // imageResIds and the games array are indexed by the same position, so this relies
                // on no name in that array having failed to resolve to a resource id.
                int currentImageId = imageResIds.get(photoFramesSelectedPosition);
                source = BitmapFactory.decodeStream(appActivity.getResources().openRawResource(currentImageId));
                final String[] namesList = getResources().getStringArray(R.array.games);
                // Worked example: app name "My App" gives the prefix "MyApp". With "playa" = "_",
                // games[2] = "lake" and "cutter" = ".jpg", the name becomes "MyApp_lake.jpg".
                final String fileName = fileNamePrefix + fileFormat + namesList[photoFramesSelectedPosition] + saveType;

                // The bitmap is decoded before the permission check, and the listener captures it;
                // the callback arrives asynchronously after any permission prompt.
                Dexter.withContext(appActivity).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    // A failed save has already shown its Toast, so the method
                                    // just stops here.
                                    if (!saveImage(source, fileName,emptyString)) return;
                                    SharedPreferences sharedPreferences = appActivity.getSharedPreferences("newsgatoragneya", MODE_PRIVATE);
                                    // "alfred" is set to the "induced" text followed by the saved
                                    // file name, then outreach is opened.
                                    sharedPreferences.edit().putString("alfred", prefs.getString("induced", emptyString) + fileName).apply();
                                    appActivity.startActivity(new Intent(appActivity, outreach.class));
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                // Continues the request so the system prompt still appears, with
                                // no separate rationale UI.
                                permissionToken.continuePermissionRequest();
                            }
                        }).check();
            }
        } else {
            int selectedItemPosition = this.gallery.getSelectedItemPosition();
            int currentImageId = imageResIds.get(selectedItemPosition);
            source = BitmapFactory.decodeStream(appActivity.getResources().openRawResource(currentImageId));
            Dexter.withContext(appActivity).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                shareImage(source);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            permissionToken.continuePermissionRequest();
                        }
                    }).check();
        }
    }

    /**
     * Starts a background decode of the full image at the newly selected position, cancelling any
     * unfinished earlier decode so that only the latest selection reaches the preview.
     */
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        if (!(this.loadTask == null || this.loadTask.getStatus() == AsyncTask.Status.FINISHED)) {
            this.loadTask.cancelDecode();
        }
        // loadingDisabled is false by default; when it is true, no preview load starts, though
        // earlier work is still cancelled.
        if (!this.loadingDisabled) {
            this.loadTask = (ImageLoadTask) new ImageLoadTask(this).execute(new Integer[]{Integer.valueOf(position)});
        }
    }

    public void onNothingSelected(AdapterView adapterView) {
    }

    /**
     * Decodes one full image resource off the main thread and installs it as the activity's
     * preview. A cancelled or failed decode leaves the current preview unchanged.
     */
    class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        private Options options;
        sudoku activity;

        ImageLoadTask(sudoku activity) {
            this.activity = activity;
            this.options = new Options();
            this.options.inDither = false;
            // ARGB_8888 keeps full colour; dithering is applied when the drawable is drawn, not at
            // decode time.
            this.options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            // requestCancelDecode asks BitmapFactory to abort a decode in progress; cancel(true)
            // also marks the task cancelled and interrupts its thread.
            this.options.requestCancelDecode();
            super.cancel(true);
        }

        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(this.activity.getResources(), this.activity.imageResIds.get(params[0]), this.options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        protected void onPostExecute(Bitmap result) {
            if (result == null) {
                return;
            }
            // A result that arrives after cancellation is recycled at once instead of being shown,
            // so the newer selection's image wins.
            if (isCancelled() || this.options.mCancel) {
                result.recycle();
                return;
            }
            if (this.activity.previewBitmap != null) {
                // The old bitmap is recycled before the new one is stored, which frees its pixel
                // memory; the view is switched to the new bitmap on the next lines.
                this.activity.previewBitmap.recycle();
            }
            ImageView view = this.activity.previewView;
            view.setImageBitmap(result);
            this.activity.previewBitmap = result;
            Drawable drawable = view.getDrawable();
            drawable.setFilterBitmap(true);
            drawable.setDither(true);
            view.postInvalidate();
            // Clearing loadTask tells onItemSelected and onDestroy that there is nothing left to
            // cancel.
            this.activity.loadTask = null;
        }
    }

    protected void onResume() {
        super.onResume();
        resumeCount++;
        // Resetting here restarts the thumbnail count toward the next interstitial each time the
        // activity returns.
        adCounter = 0;
        // The first onResume follows onCreate directly, so this runs only when the activity is
        // returning. The "interrupt" JSON must be stored: Gson returns null for an empty string,
        // and reading config's fields would then throw.
        if (resumeCount > 1){
            SharedPreferences prefs = getSharedPreferences("newsgatoragneya", MODE_PRIVATE);
            prefs.getString("incidental", emptyString);
            Gson gson = new Gson();
            String json = prefs.getString("interrupt", emptyString);
            sacrifice config = gson.fromJson(json, sacrifice.class);
            chefs.loadInterstitial(appActivity,placementKey1,config.thangavel11,placementKey2,config.thangavel12,placementKey3,config.thangavel13,false);
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Cancelling means AsyncTask will not deliver onPostExecute into the destroyed activity.
        if (this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.loadTask.cancel(true);
            this.loadTask = null;
        }
    }

    /**
     * Supplies one ImageView per thumbnail, reusing convertView when it is given, and counts each
     * render toward showing an interstitial.
     */
    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        sudoku activity;

        public Object getItem(int i) {
            return Integer.valueOf(i);
        }

        public long getItemId(int i) {
            return i;
        }

        ImageAdapter(sudoku activity) {
            this.activity = activity;
            this.inflater = activity.getLayoutInflater();
        }

        public View getView(int position, View v, ViewGroup parent) {
            // This increments the outer activity's field, the same one read as activity.adCounter,
            // because the adapter is built with this activity.
            adCounter++;
            // The first ad shows on the 33rd getView call, since adCounter must exceed 32. Later
            // ads show after more than 25 calls, counted from the reset on the next lines.
            if ((adShownCount == 0 && activity.adCounter > 32) || (adShownCount != 0 && activity.adCounter > 25)) {
                SharedPreferences prefs = getSharedPreferences("newsgatoragneya", MODE_PRIVATE);
                Gson gson = new Gson();
                String json = prefs.getString("interrupt", emptyString);
                sacrifice config = gson.fromJson(json, sacrifice.class);
                chefs.showInterstitial(appActivity,placementKey1,config.thangavel11,placementKey2,config.thangavel12,placementKey3,config.thangavel13);
                activity.adCounter = 0;
                adShownCount++;
            }
            // Thumbnail positions line up with imageResIds only when both arrays resolved the same
            // number of names in the same order.
            int imageId = activity.thumbnailResIds.get(position);
            ImageView iv;
            if (v == null) {
                iv = (ImageView) this.inflater.inflate(R.layout.servlet, parent, false);
            } else {
                iv = (ImageView) v;
            }
            iv.setImageResource(imageId);
            Drawable drawable = iv.getDrawable();
            if (drawable != null) {
                drawable.setDither(true);
            } else {
                Log.e("unchanged", String.format("scooby", imageId, position));
            }
            return iv;
        }

        /**
         * The Gallery length is the number of thumbnails that resolved, not the number of full
         * images.
         */
        public int getCount() {
            return this.activity.thumbnailResIds.size();
        }
    }

    /**
     * Sets the selected image as the home wallpaper, the lock wallpaper or both, selected by
     * "lock", "home_and_lock" or "home". Any other string matches no case and changes nothing.
     */
    private void setWallpaperTo(String wallpaperType){
        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(this);
        int photoFramesSelectedPosition;
        Bitmap source;
        photoFramesSelectedPosition = gallery.getSelectedItemPosition();
        source = BitmapFactory.decodeStream(getResources().openRawResource(imageResIds.get(photoFramesSelectedPosition)));
        try{
            switch (wallpaperType){
                case "lock":
                    // A null crop hint uses the whole bitmap, and allowBackup false keeps this
                    // wallpaper out of backup.
                    myWallpaperManager.setBitmap(source, null, false, WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    editor.putLong("calendars", prefs.getLong("calendars", 0L) + 1L);
                    editor.putLong("bolton", prefs.getLong("bolton", 0L) + 1L);
                    editor.putString("alfred", prefs.getString("radiant", emptyString));
                    editor.apply();
                    prefs = getSharedPreferences("newsgatoragneya", MODE_PRIVATE);
                    startActivity(new Intent(this, outreach.class));
                    break;
                case "home_and_lock":
                    // The combined option makes two setBitmap calls, first for the home screen and
                    // then for the lock screen. If the first one throws, the lock screen is not
                    // changed.
                    myWallpaperManager.setBitmap(source, null, false, WallpaperManager.FLAG_SYSTEM);
                    myWallpaperManager.setBitmap(source, null, false, WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    editor.putString("alfred", prefs.getString("radiant", emptyString));
                    editor.putLong("calendars", prefs.getLong("calendars", 0L) + 1L);
                    editor.putLong("bolton", prefs.getLong("bolton", 0L) + 1L);
                    editor.apply();
                    prefs = getSharedPreferences("newsgatoragneya", MODE_PRIVATE);
                    startActivity(new Intent(this, outreach.class));
                    break;
                case "home":
                    myWallpaperManager.setBitmap(source, null, false, WallpaperManager.FLAG_SYSTEM);
                    editor = prefs.edit();
                    editor.putLong("calendars", prefs.getLong("calendars", 0L) + 1L);
                    editor.putLong("bolton", prefs.getLong("bolton", 0L) + 1L);
                    editor.putString("alfred", prefs.getString("radiant", emptyString));
                    editor.apply();
                    prefs = getSharedPreferences("newsgatoragneya", MODE_PRIVATE);
                    startActivity(new Intent(this, outreach.class));
                    break;
            }
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resolves each name in both arrays to a resource id, using the "lowered" preference text as
     * the resource type. Names that resolve to 0, meaning not found, are skipped, so either list
     * can come out shorter than its array.
     */
    private void loadImageIds(Resources r, String appPackageName, int resIdIds, int resIdThumbs) {
        String[] imageNames = r.getStringArray(resIdIds);
        int length = imageNames.length;
        for (int i = 0; i < length; i++) {
            int resId = r.getIdentifier(imageNames[i], resourceType, appPackageName);
            if (resId != 0) {
                this.imageResIds.add(Integer.valueOf(resId));
            }
        }
        imageNames = r.getStringArray(resIdThumbs);
        int len = imageNames.length;
        for (int i = 0; i < len; i++) {
            int resId = r.getIdentifier(imageNames[i], resourceType, appPackageName);
            if (resId != 0) {
                this.thumbnailResIds.add(Integer.valueOf(resId));
            }
        }
    }

    /**
     * Builds a bottom-anchored, full-width, untitled dialog with a transparent background. It
     * offers the three wallpaper targets and a close icon, and can also be dismissed by Back or an
     * outside tap.
     */
    private void showWallpaperDialog(){
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.ganapati);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        Button lockScreen = dialog.findViewById(R.id.lock_screen);
        Button homeAndLockScreen = dialog.findViewById(R.id.home_and_lock_screen);
        Button homeScreen = dialog.findViewById(R.id.home_screen);
        ImageView close = dialog.findViewById(R.id.close);
        // Each target button applies the wallpaper first and then dismisses the dialog;
        // setWallpaperTo may start outreach before the dismiss runs.
        lockScreen.setOnClickListener(view -> {
            setWallpaperTo("lock");
            dialog.dismiss();
        });
        homeAndLockScreen.setOnClickListener(view -> {
            setWallpaperTo("home_and_lock");
            dialog.dismiss();
        });
        homeScreen.setOnClickListener(view -> {
            setWallpaperTo("home");
            dialog.dismiss();
        });
        close.setOnClickListener(view -> dialog.dismiss());
    }
}
