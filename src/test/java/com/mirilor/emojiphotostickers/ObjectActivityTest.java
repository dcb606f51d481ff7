/*
 * Checks ObjectActivity's grid against a table of codes, resource prefixes and cell counts, and
 * checks its banner against network state. Each row opens a fresh picker with the code in
 * OBJECT_TYPE and taps the last cell. It then expects RESULT_OK with a drawable id whose entry
 * name is the prefix followed by the cell index.
 */
package com.mirilor.emojiphotostickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;

import com.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ObjectActivityTest {

    /**
     * Builds the intent on the application context and runs setup, which takes the activity to a
     * resumed, visible state so the grid and banner exist.
     */
    private static ObjectActivity open(int objectType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ObjectActivity.class)
                .putExtra(Constants.OBJECT_TYPE, objectType);
        return Robolectric.buildActivity(ObjectActivity.class, intent).setup().get();
    }

    @Test
    public void eachCodeFillsGridWithItsWholeCategoryAndTapReturnsCell() {
        Object[][] categories = {{101, "food", 67}, {105, "nature", 144}, {103, "celebration", 43},
                {106, "people", 436}, {102, "activity", 128}};
        for (Object[] category : categories) {
            ObjectActivity picker = open((Integer) category[0]);
            assertEquals(View.VISIBLE, picker.findViewById(R.id.adView).getVisibility());
            GridView grid = picker.findViewById(R.id.gvObjects);
            int count = (Integer) category[2];
            assertEquals(count, grid.getAdapter().getCount());
            // Tapping index count - 1 tests the end of each range; for food, index 66 must return
            // the drawable named food66.
            grid.performItemClick(null, count - 1, 0);
            assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
            assertTrue(picker.isFinishing());
            int id = shadowOf(picker).getResultIntent().getIntExtra(Constants.OBJECT_ID, 0);
            assertEquals(category[1] + "" + (count - 1), picker.getResources().getResourceEntryName(id));
        }
    }

    @Test
    public void unknownCodeLeavesGridEmptyAndNoNetworkHidesBanner() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the banner must be GONE. Code 104 is in no row of the table
        // above, so the grid gets no adapter at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        ObjectActivity picker = open(104);
        assertNull(((GridView) picker.findViewById(R.id.gvObjects)).getAdapter());
        assertEquals(View.GONE, picker.findViewById(R.id.adView).getVisibility());
    }
}
