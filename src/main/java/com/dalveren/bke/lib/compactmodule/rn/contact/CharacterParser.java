package com.dalveren.bke.lib.compactmodule.rn.contact;

import java.text.Normalizer;

/**
 * Gives the Latin spelling of a contact name for sorting: accents are dropped ("Élodie" gives
 * "Elodie") and characters without a Latin spelling are left out, so a name of such characters
 * only gives "".
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        String decomposed = Normalizer.normalize(chs, Normalizer.Form.NFD);
        StringBuilder spelling = new StringBuilder();
        for (int i = 0; i < decomposed.length(); i++) {
            char c = decomposed.charAt(i);
            if (c < 128) {
                spelling.append(c);
            }
        }
        return spelling.toString().trim();
    }
}
