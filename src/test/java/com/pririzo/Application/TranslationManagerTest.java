/*
 * Tests that TranslationManager switches every text at once when its language changes. The manager
 * is a singleton, so freshManager clears its _instance field by reflection before and after each
 * test, and no test starts in, or leaves behind, another test's language. assertEveryGetterFrom
 * finds the text getters by reflection and compares each with the static method of the same name
 * on the English or Chinese table.
 */
package com.pririzo.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.pririzo.Application.Translations.Chinese;
import com.pririzo.Application.Translations.English;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class TranslationManagerTest {

    private TranslationManager manager;

    @Before
    @After
    public void freshManager() throws Exception {
        Field instance = TranslationManager.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        instance.set(null, null);
        manager = TranslationManager.getInstance();
    }

    /** Asserts that every text getter gives the table's text of the same name (where the table has it). */
    private int assertEveryGetterFrom(Class<?> table, boolean chinese) throws Exception {
        int getters = 0;
        // Only public methods with no arguments that return String count as text getters, which
        // leaves out getInstance and changeLanguage.
        for (Method getter : TranslationManager.class.getDeclaredMethods()) {
            if (!Modifier.isPublic(getter.getModifiers()) || getter.getParameterCount() != 0
                    || getter.getReturnType() != String.class) {
                continue;
            }
            String text = (String) getter.invoke(manager);
            assertTrue(getter.getName(), text.length() > 0);
            // In Chinese each text must differ from the English one, so a getter that still gives
            // English fails here.
            if (chinese) {
                assertNotEquals(getter.getName(), English.class.getMethod(getter.getName()).invoke(null), text);
            }
            try {
                assertEquals(getter.getName(), table.getMethod(getter.getName()).invoke(null), text);
            } catch (NoSuchMethodException e) {
                assertTrue(getter.getName(), chinese);
            }
            getters++;
        }
        return getters;
    }

    @Test
    public void changeLanguageSwitchesEveryGetter() throws Exception {
        // 176 is the number of text getters the filter finds, so adding or removing a getter
        // changes it.
        assertEquals(176, assertEveryGetterFrom(English.class, false));

        manager.changeLanguage("CHINESE", false);
        assertEveryGetterFrom(Chinese.class, true);
        // labels of different things read differently
        assertNotEquals(manager.mainMenuPrivacyPolicy(), manager.settingsMenuLanguageSettings());
        assertNotEquals(manager.registrationFragmentRegister(), manager.standardLoginFragmentLogin());
        assertNotEquals(manager.dialogThisAccountHasNotBeenVerified(), manager.dialogEmailOrPasswordIncorrect());

        manager.changeLanguage("ENGLISH", true);
        assertEveryGetterFrom(English.class, false);
    }

    @Test
    public void anUnknownLanguageKeepsTheCurrentOne() throws Exception {
        // Neither an unknown name nor a lower-case "english" changes the language: English stays
        // first, then Chinese.
        manager.changeLanguage("FRENCH", true);
        assertEquals(English.dialogOK(), manager.dialogOK());
        manager.changeLanguage("CHINESE", true);
        manager.changeLanguage("english", true);
        assertEquals(Chinese.dialogOK(), manager.dialogOK());
    }
}
