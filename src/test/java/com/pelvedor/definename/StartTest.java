/*
 * Drives the home screen and the name-entry screen under Robolectric by clicking their buttons and
 * reading which activity each click starts. The tests check three things: a typed name reaches the
 * card screen upper-cased, a blank name starts nothing but shakes the field and shows a toast, and
 * the back button finishes the entry screen.
 */
package com.pelvedor.definename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home screen and the name entry. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Takes the next recorded started intent and returns its target class name, or null when
     * nothing was started. getNextStartedActivity removes the intent it returns, so each call sees
     * the following start. That is why the home test can check its two clicks one after the other.
     */
    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homeOpensNameEntryAndMyCreations() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.start).performClick();
        assertEquals(Find_name_meaning.class.getName(), started(home));
        home.findViewById(R.id.mycreation).performClick();
        assertEquals(Gallery.class.getName(), started(home));
    }

    @Test
    public void typedNameOpensTheCardUpperCased() {
        Find_name_meaning entry = Robolectric.buildActivity(Find_name_meaning.class).setup().get();
        ((EditText) entry.findViewById(R.id.yournamemeaning)).setText("Ali b");
        entry.findViewById(R.id.findmeaningofyname).performClick();
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(NameMeaningActivity.class.getName(), next.getComponent().getClassName());
        // "Ali b" becomes "ALI B": only the case changes and the inner space stays.
        assertEquals("ALI B", next.getStringExtra("Name"));
    }

    @Test
    public void blankNameShakesAndToastsAndOpensNothing() {
        Find_name_meaning entry = Robolectric.buildActivity(Find_name_meaning.class).setup().get();
        EditText field = entry.findViewById(R.id.yournamemeaning);
        // Three spaces must count as blank, so the entry screen has to treat whitespace-only input
        // like empty input.
        field.setText("   ");
        entry.findViewById(R.id.findmeaningofyname).performClick();
        assertNull(started(entry));
        // A non-null animation on the field is the only trace of the shake that the test checks.
        assertNotNull(field.getAnimation());
        assertEquals("Please Enter the name !", ShadowToast.getTextOfLatestToast());

        entry.findViewById(R.id.backkkktohome).performClick();
        assertTrue(entry.isFinishing());
    }
}
