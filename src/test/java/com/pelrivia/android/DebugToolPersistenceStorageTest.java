/*
 * Checks the debug tool's key-value store. Values are typed strings and booleans, and a key
 * holding the other type reads as the caller's default. The debug tool flag lives in the same key
 * space as the other values.
 */
package com.pelrivia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DebugToolPersistenceStorageTest {
    private DebugToolPersistenceStorage storage;

    @Before
    public void setUp() {
        // The preferences are cached in a static, as for the life of one app process.
        ReflectionHelpers.setStaticField(DebugToolPersistenceStorage.class, "preferences", null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        storage = new DebugToolPersistenceStorage(activity);
    }

    @Test
    public void storesReadsAndRemovesValues() {
        assertFalse(storage.Has("server"));
        // A missing key reads as an empty string, never null.
        assertEquals("", storage.Get("server"));

        storage.Put("server", "staging");
        storage.PutBool("verbose", true);
        assertTrue(storage.Has("server"));
        assertEquals("staging", storage.Get("server"));
        assertTrue(storage.GetBool("verbose", false));

        storage.Remove("server");
        assertFalse(storage.Has("server"));
        assertEquals("", storage.Get("server"));
    }

    @Test
    public void debugToolFlagSharesTheKeySpace() {
        assertFalse(storage.IsDebugToolEnabled());
        storage.SetDebugToolEnabled(true);
        assertTrue(storage.IsDebugToolEnabled());
        // The flag is stored under the key PelriviaDebugToolEnabled, so GetBool can read it
        // directly.
        assertTrue(storage.GetBool("PelriviaDebugToolEnabled", false));
    }

    @Test
    public void valueOfAnotherTypeGivesTheDefault() {
        storage.PutBool("flag", true);
        storage.Put("name", "value");
        assertEquals("", storage.Get("flag"));
        // GetBool returns true here and false on the next line, so the default passes straight
        // through and the stored string is never parsed.
        assertTrue(storage.GetBool("name", true));
        assertFalse(storage.GetBool("name", false));

        storage.Put("PelriviaDebugToolEnabled", "yes");
        // A string stored under the flag's key reads as disabled.
        assertFalse(storage.IsDebugToolEnabled());
    }
}
