/*
 * Tests ApiClient against a TranslationServer that each test starts and stops. fetchLanguages
 * should give display names in the order of LanguageSelection.LANGUAGE_CODES, and fetchTranslation
 * should give the translated text, or null when the request fails.
 */
package com.project.translator.voice.camera.all.langauage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

import translation.TranslationServer;

public class ApiClientTest {

    private TranslationServer server;

    @Before
    public void setUp() throws Exception {
        server = new TranslationServer();
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void languagesComeWithTheirCodesInTheSameOrder() {
        assertEquals(Arrays.asList("Catalan", "English", "Spanish"), ApiClient.fetchLanguages(server.apiUrl() + "/getLangs?ui=en"));
        assertEquals(Arrays.asList("ca", "en", "es"), LanguageSelection.LANGUAGE_CODES);
        // A path the server does not serve must give an empty list rather than null.
        assertTrue(ApiClient.fetchLanguages(server.apiUrl() + "/nothing").isEmpty());
    }

    @Test
    public void translationOrNullForAnErrorCode() {
        assertEquals("Hola món", ApiClient.fetchTranslation(server.apiUrl() + "/translate?lang=en-ca&text=Hello+world"));
        // The en-fr pair is answered with an error, which must become null.
        assertNull(ApiClient.fetchTranslation(server.apiUrl() + "/translate?lang=en-fr&text=Hello"));
        server.stop();
        // With the server stopped the connection itself fails, and this must also give null rather
        // than throw.
        assertNull(ApiClient.fetchTranslation(server.apiUrl() + "/translate?lang=en-ca&text=Hello"));
    }
}
