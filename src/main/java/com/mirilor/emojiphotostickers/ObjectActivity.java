/*
 * Shows a grid of sticker images from one category and returns the tapped image's drawable id to
 * the caller. onCreate first shows or hides the banner ad based on network state. It then fills
 * five id arrays by looking up drawables named by a prefix and an index. setAdaptersAndListeners
 * reads the OBJECT_TYPE extra, binds the matching array to the grid through ObjectAdapter, and
 * attaches an ObjectListener on the same array. A tap sets RESULT_OK with the OBJECT_ID extra and
 * finishes, which hands control back to PlayActivity.onActivityResult.
 */
package com.mirilor.emojiphotostickers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.utils.Constants;

public class ObjectActivity extends Activity {

    /**
     * Each array length fixes how many names are looked up, so peopleArray covers people0 through
     * people435.
     */
    private final int[] peopleArray = new int[436];
    private final int[] celebrationArray = new int[43];
    private final int[] foodArray = new int[67];
    private final int[] natureArray = new int[144];
    private final int[] activityArray = new int[128];
    AdRequest adRequest;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mg_activity_objects);
        // The result is ignored; the call also binds adView and sets its visibility.
        isNetworkConnected();

        int i;
        for (i = 0; i < peopleArray.length; i++) {
            String name="people"+i;
            // getIdentifier returns 0 when no drawable has that name, so a gap in the numbering
            // leaves a 0 entry.
            int id = getResources().getIdentifier(name, "drawable", getPackageName());
            peopleArray[i] = id;
        }

        for (i = 0; i < celebrationArray.length; i++) {
            String name="celebration"+i;
            int id = getResources().getIdentifier(name, "drawable", getPackageName());
            celebrationArray[i] = id;
        }
        for (i = 0; i < foodArray.length; i++) {
            String name="food"+i;
            int id = getResources().getIdentifier(name, "drawable", getPackageName());
            foodArray[i] = id;
        }
        for (i = 0; i < natureArray.length; i++) {
            String name="nature"+i;
            int id = getResources().getIdentifier(name, "drawable", getPackageName());
            natureArray[i] = id;
        }
        for (i = 0; i < activityArray.length; i++) {
            String name="activity"+i;
            int id = getResources().getIdentifier(name, "drawable", getPackageName());
            activityArray[i] = id;
        }
        setAdaptersAndListeners();
    }

    private boolean isNetworkConnected() {
        adView = findViewById(R.id.adView);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // A null active network hides the banner and skips building an ad request.
        if (ni == null) {
            adView.setVisibility(View.GONE);
            return false;
        } else
            adView.setVisibility(View.VISIBLE);
        adRequest = new AdRequest.Builder()
                // Add a test device to show Test Ads
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("TEST_DEVICE_ID")
                .build();
        adView.loadAd(adRequest);
        return true;
    }

    private void setAdaptersAndListeners() {
        // getExtras() must be non-null, and each launch in PlayActivity puts this extra.
        int objectType = getIntent().getExtras().getInt(Constants.OBJECT_TYPE);
        GridView gvObjects = findViewById(R.id.gvObjects);
        // The constant-to-array mapping is MOUTH to nature, GOGGLES to food, WIG to celebration,
        // MOUSCTACHES to activity and CAP to people. Any other value leaves the grid without an
        // adapter.
        switch (objectType) {
            case Constants.MOUTH:
                gvObjects.setAdapter(new ObjectAdapter(natureArray));
                gvObjects.setOnItemClickListener(new ObjectListener(natureArray, objectType));
                break;
            case Constants.GOGGLES:
                gvObjects.setAdapter(new ObjectAdapter(foodArray));
                gvObjects.setOnItemClickListener(new ObjectListener(foodArray, objectType));
                break;
            case Constants.WIG:
                gvObjects.setAdapter(new ObjectAdapter(celebrationArray));
                gvObjects.setOnItemClickListener(new ObjectListener(celebrationArray, objectType));
                break;
            case Constants.MOUSCTACHES:
                gvObjects.setAdapter(new ObjectAdapter(activityArray));
                gvObjects.setOnItemClickListener(new ObjectListener(activityArray, objectType));
                break;
            case Constants.CAP:
                gvObjects.setAdapter(new ObjectAdapter(peopleArray));
                gvObjects.setOnItemClickListener(new ObjectListener(peopleArray, objectType));
                break;
            default:
                break;
        }
    }

    /**
     * Exposes an id array to the grid: one cell per entry, each showing that drawable.
     */
    class ObjectAdapter extends BaseAdapter {
        int[] objectArray;

        public ObjectAdapter(int[] objectArray) {
            this.objectArray = objectArray;
        }

        @Override
        public int getCount() {
            return objectArray.length;
        }

        @Override
        public Object getItem(int i) {
            // The grid only needs positions, so the item and item id are placeholders.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new ImageView is made on every call because convertView is not reused.
            ImageView imageView = new ImageView(ObjectActivity.this);
            // Each cell is fixed at 100 by 100 pixels, with 8 pixels of padding inside it.
            imageView.setLayoutParams(new AbsListView.LayoutParams(100, 100));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(8, 8, 8, 8);
            imageView.setImageResource(objectArray[position]);
            return imageView;
        }
    }

    /**
     * Holds the same array as the adapter, so a grid position maps straight to a drawable id.
     */
    class ObjectListener implements AdapterView.OnItemClickListener {

        int[] objectArray;
        int objectType;

        public ObjectListener(int[] objectArray, int objectType) {
            this.objectArray = objectArray;
            this.objectType = objectType;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.i("TAG", "seting object id = " + objectArray[position]);
            Intent data = new Intent();
            data.putExtra(Constants.OBJECT_ID, objectArray[position]);
            // The result is set before finish so the caller receives RESULT_OK with the chosen id.
            setResult(RESULT_OK, data);
            ObjectActivity.this.finish();
        }
    }

}
