package com.project.translator.voice.camera.all.langauage;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Scanner;

/**
 * Calls the JSON translate API at LanguageSelection.BASE_URL.
 */
public class ApiClient {

    /**
     * Reads getLangs ({"langs":{"en":"English",...}}): returns the names and puts their codes, in
     * the same order, into LanguageSelection.LANGUAGE_CODES. An empty list on any failure.
     */
    public static ArrayList<String> fetchLanguages(String url) {
        ArrayList<String> names = new ArrayList<>();
        try {
            // Names and codes are filled in the key order of langs, so index i of each list is the
            // same language.
            JSONObject langs = new JSONObject(get(url)).getJSONObject("langs");
            ArrayList<String> codes = new ArrayList<>();
            for (Iterator<String> keys = langs.keys(); keys.hasNext(); ) {
                String code = keys.next();
                codes.add(code);
                names.add(langs.getString(code));
            }
            // Assigned only after the whole loop succeeds, so a failure midway keeps the previous
            // codes.
            LanguageSelection.LANGUAGE_CODES = codes;
        } catch (Exception e) {
            // Drops names added before the failure, so callers see either a full list or an empty
            // one.
            names.clear();
        }
        return names;
    }

    /**
     * Reads translate ({"code":200,"text":["..."]}): the translated text, or null on any failure.
     */
    public static String fetchTranslation(String url) {
        try {
            JSONObject result = new JSONObject(get(url));
            // The body's code must be 200. Any other value gives null, even after a successful
            // HTTP read.
            if (result.getInt("code") != 200) {
                return null;
            }
            return result.getJSONArray("text").getString(0);
        } catch (Exception e) {
            return null;
        }
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the whole stream one token. An empty body gives "".
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }
}
