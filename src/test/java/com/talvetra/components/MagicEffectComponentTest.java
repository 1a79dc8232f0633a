/*
 * Checks the MagicEffect singleton: it finds a registered provider, initMEPreferences gives it a
 * uid that stays the same across reads, and release clears both the provider and the uid.
 */
package com.talvetra.components;

import static org.junit.Assert.*;


import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MagicEffectComponentTest {

    @Test
    public void loadsTheRegisteredProviderUntilReleased() {
        MagicEffectComponent component = MagicEffectComponent.getInstance();
        assertTrue(component.checkMagicEffect());
        component.initMEPreferences(RuntimeEnvironment.getApplication());
        String uid = component.getmmUid();
        assertNotNull(uid);
        // A second read must return the same uid.
        assertEquals(uid, component.getmmUid());
        component.release();
        // After release the check fails and the uid is null again.
        assertFalse(component.checkMagicEffect());
        assertNull(component.getmmUid());
    }
}
