/*
 * Holds shared intent keys, their allowed values and lists of letter names. intentNameBornoType is
 * sent with one entry of intentValuesBornoType, as IntroHelpPopup does when it opens GridActivity.
 * The letter-name arrays are grouped by the comments beside them.
 */
package com.weldabex.BorKnow.utils;

import java.util.Arrays;
import java.util.List;

public class Constant {

    public static class Config {
        /**
         * This is a compile-time constant, so any condition on it is settled when the code is
         * compiled.
         */
        public static final boolean DEVELOPER_MODE = false;
    }

    public static final String intentNameBornoType = "borno";
    /**
     * Order is relied on: IntroHelpPopup sends get(0) from its swaraLearnNow button and get(1)
     * from banjonLearnNow. Arrays.asList gives a fixed-size list, so add and remove throw.
     */
    public static final List<String> intentValuesBornoType = Arrays.asList("Swaraborno","Banjonborno");


    public static final String intentBornoLetter = "borno_letter";
    // vowels
    public static final String[] vowels = {
            "aw", "a", "i", "ee",
            "u", "oo", "ree", "e",
            "oy", "o", "ou"
    };

    /**
     * Holds the same 50 names as vowels (11) and consonants (39) together, but in a different
     * order from either list.
     */
    public static final String[] intentValuesBornoLetter =  {
            "antostho_aw", "antostho_jaw" ,"a" ,"aw" ,
            "baw" ,"bhaw" ,"bishargo" ,"borgio_jaw" ,
            "boye_sonno_raw" ,"chandro_bindoo" ,"chaw" ,
            "chchhaw" ,"dae_shoono_raw" ,"danto_naw" ,
            "daw" ,"ddaw" ,"ddhaw" ,"dhae_shoono_raw" ,
            "dhaw" ,"donto_shaw" , "ee" ,
            "engaw" ,"e" ,"gaw" ,
            "ghaw" ,"haw" , "i" ,
            "jhaw" ,"kaw" ,"khando_taw" ,
            "khaw" ,"law" , "maw" ,
            "mordhonno_naw" ,"mordhonno_shaw" ,"ongaw" ,
            "onooshshawr" , "oo" , "o" ,
            "ou" ,"oy" ,"paw" , "phaw" ,
            "ree" ,"talobbo_shaw" ,"taw" ,"thaw" ,
            "ttaw" ,"tthaw" , "u"

    };




    // consonants
    public static final String[] consonants = {
            "kaw", "khaw", "gaw", "ghaw", "ongaw",
            "chaw", "chchhaw", "borgio_jaw", "jhaw",
            "engaw", "ttaw", "tthaw", "ddaw", "ddhaw",
            "mordhonno_naw", "taw", "thaw", "daw",
            "dhaw", "danto_naw", "paw", "phaw",
            "baw", "bhaw", "maw", "antostho_jaw",
            "boye_sonno_raw", "law", "talobbo_shaw",
            "mordhonno_shaw", "donto_shaw", "haw",
            "dae_shoono_raw", "dhae_shoono_raw", "antostho_aw",
            "khando_taw", "onooshshawr", "bishargo",
            "chandro_bindoo"
    };
}
