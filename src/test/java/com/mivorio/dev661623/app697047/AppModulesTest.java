/*
 * Robolectric checks of three modules. The first parses the manifest as Glide does and expects
 * GlideConfiguration alone; it then reads Glide's decode format to see that module's setting
 * applied. The second attaches MivorioPreferencesFragment to a live MainActivity. The third writes
 * an AudioItem to a Parcel and reads it back through CREATOR.
 */
package com.mivorio.dev661623.app697047;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppModulesTest {

    @Test
    public void glideFindsTheModuleInTheManifestAndDecodesWithArgb8888() throws Exception {
        List<GlideModule> modules = new ManifestParser(RuntimeEnvironment.getApplication()).parse();
        assertEquals(1, modules.size());
        assertTrue(modules.get(0) instanceof GlideConfiguration);

        // Reflection with access forced reads getDecodeFormat; Glide.get builds the instance on
        // its first call and applies the modules it finds.
        Method decodeFormat = Glide.class.getDeclaredMethod("getDecodeFormat");
        decodeFormat.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, decodeFormat.invoke(Glide.get(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void preferencesFragmentAttachesInAnAppScreen() {
        MainActivity screen = Robolectric.setupActivity(MainActivity.class);
        MivorioPreferencesFragment fragment = new MivorioPreferencesFragment();
        // commitNow runs the transaction before it returns, so by the next line the fragment is
        // added and its list view is created.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(fragment.isAdded());
        assertNotNull(fragment.getListView());
    }

    @Test
    public void audioItemPassesThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        new AudioItem((byte) 0).writeToParcel(parcel, 0);
        // The item writes no bytes, so the parcel stays empty, yet CREATOR still makes an item
        // from it.
        assertEquals(0, parcel.dataSize());
        parcel.setDataPosition(0);
        assertNotNull(AudioItem.CREATOR.createFromParcel(parcel));
        assertEquals(2, AudioItem.CREATOR.newArray(2).length);
        parcel.recycle();
    }
}
