/*
 * Finds which stored token starts at a given position of an input string. Tokens are grouped in a
 * Hashtable keyed by their first character, and each group is a TreeMap keyed by ComparableString.
 * A lookup therefore scans only the tokens that share the input's character and compares their
 * remaining characters one by one. findTokenAt matches exactly and returns the first key, in the
 * map's iteration order, that fits. findTokenNoCase also searches the group for the other letter
 * case and compares ASCII letters case-insensitively.
 */
package com.ti.eps.verifier;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class TokenFinder {
    private final static int BUCKET_CAPACITY = 10;
    /**
     * Distance between an ASCII upper-case letter and its lower-case form, e.g. 'a' (97) minus 32
     * is 'A' (65).
     */
    private final static int CASE_OFFSET = 32;
    /**
     * Maps a one-character String, a token's first character, to a Map from ComparableString to
     * TokenFinderToken.
     */
    private Hashtable hashtable;

    public TokenFinder() {
        hashtable = new Hashtable();
    }

    public void addToken(TokenFinderToken token) throws Exception {
        // An empty input string makes charAt(0) throw, so every token needs at least one
        // character.
        char chr = token.getInput().charAt(0);
        Map hashtableEntry;

        if (!hashtable.containsKey(Character.toString(chr))) {
            hashtableEntry = new TreeMap();
            hashtable.put(Character.toString(chr), hashtableEntry);
        } else {
            hashtableEntry = (Map) hashtable.get(Character.toString(chr));
        }

        ComparableString str = new ComparableString(token.getInput());

        // A duplicate key never replaces the stored token: the first one added stays, and the new
        // one is dropped silently unless the check below throws.
        if (!hashtableEntry.containsKey(str)) {
            hashtableEntry.put(str, token);
        } else {
            /*
             * Check for valid, unmarked tokens wth the same name
             */            
            TokenFinderToken oldToken = (TokenFinderToken) hashtableEntry.get(str);
            // A duplicate is an error only when the old and new data are both FunctionEntry
            // objects flagged as tokens; any other duplicate is ignored.
            if (token.getData() instanceof FunctionEntry && oldToken.getData() instanceof FunctionEntry) {
                if (((FunctionEntry) oldToken.getData()).getIsToken() && (((FunctionEntry) token.getData()).getIsToken())) {
                    throw new Exception("Two parser tokens have the same name");
                }
            }
        }
    }

    public TokenFinderToken findTokenAt(String strInput, int nPosition) {
        // nPosition must be inside strInput or charAt throws; the character there selects the only
        // group that can match.
        char chr = strInput.charAt(nPosition);

        if (!hashtable.containsKey(Character.toString(chr))) {
            return (null);
        } // end if

        Map hashtableEntry = (Map) hashtable.get(Character.toString(chr));
        int nLength = strInput.length() - nPosition;
        // Candidates are tried in the TreeMap's key order and the first that fits wins, so that
        // order decides between tokens sharing a prefix.
        Iterator iterator = hashtableEntry.keySet().iterator();

        while (iterator.hasNext()) {
            ComparableString strPre = (ComparableString) iterator.next();
            String strKey = strPre.getText();
            int nSearchLength = strKey.length();

            // A key longer than the rest of the input cannot match, and skipping it keeps the
            // charAt calls below in range.
            if (nSearchLength > nLength) {
                continue;
            }           // end if

            int i = 1;

            // Comparison starts at index 1 because the group lookup already matched the first
            // character; e.g. key "sin" against "sin(x)" at 0 checks 'i' and 'n', leaves i at 3
            // and matches.
            for (i = 1; i < nSearchLength; i++) {
                if (strKey.charAt(i) != strInput.charAt(i + nPosition)) {
                    break;
                }       // end if
            }           // end for

            // i reaches nSearchLength only when no character differed, so a one-character key
            // always matches here.
            if (i == nSearchLength) {
                return ((TokenFinderToken) hashtableEntry.get(strPre));
            }           // end if
        }               // end while (iterator.hasNext())

        return (null);
    }                   // end findTokenAt(String strInput, int nPosition)

    public TokenFinderToken findTokenAt(String strInput, int nPosition, boolean bSkipMarkedTokens) {
        char chr = strInput.charAt(nPosition);

        if (!hashtable.containsKey(Character.toString(chr))) {
            return (null);
        } // end if

        Map hashtableEntry = (Map) hashtable.get(Character.toString(chr));
        int nLength = strInput.length() - nPosition;
        Iterator iterator = hashtableEntry.keySet().iterator();

        while (iterator.hasNext()) {
            ComparableString strPre = (ComparableString) iterator.next();
            if (bSkipMarkedTokens) {
                // With skipping on, each stored token's data is cast to FunctionEntry, so any
                // other data type throws ClassCastException; entries not flagged as tokens are
                // passed over.
                if (!((FunctionEntry) ((TokenFinderToken) hashtableEntry.get(strPre)).getData()).getIsToken()) {
                    continue;
                }           // end if
            }
            String strKey = strPre.getText();
            int nSearchLength = strKey.length();

            if (nSearchLength > nLength) {
                continue;
            }           // end if

            int i = 1;

            for (i = 1; i < nSearchLength; i++) {
                if (strKey.charAt(i) != strInput.charAt(i + nPosition)) {
                    break;
                }       // end if
            }           // end for

            if (i == nSearchLength) {
                return ((TokenFinderToken) hashtableEntry.get(strPre));
            }           // end if
        }               // end while (iterator.hasNext())

        return (null);
    }                   // end findTokenAt(String strInput, int nPosition, boolean bSkipMarkedTokens)

    public TokenFinderToken findTokenNoCase(String strInput, int nPosition, boolean bMatchEverything) {
        // Delegates with case forcing for constants turned off.
        return (findTokenNoCase(strInput, nPosition, bMatchEverything, false));
    }                   // end findTokenNoCase(String strInput, int nPosition, boolean bMatchEverything)

    public TokenFinderToken findTokenNoCase(String strInput, int nPosition, boolean bMatchEverything, boolean bForceCaseForConstants) {
        int nLength = strInput.length() - nPosition;
        char chr = strInput.charAt(nPosition);
        Map hashtableEntryOwnCase;

        if (!hashtable.containsKey(Character.toString(chr))) {
            hashtableEntryOwnCase = null;
        } else {
            hashtableEntryOwnCase = (Map) hashtable.get(Character.toString(chr));
        }

        Map hashtableEntryOtherCase = null;

        // For an ASCII letter the group for the opposite case is fetched too; any other character
        // searches only its own group.
        if ((chr >= 'a') && (chr <= 'z')) {
            if (hashtable.containsKey(Character.toString((char) (chr - CASE_OFFSET)))) {
                hashtableEntryOtherCase = (Map) hashtable.get(Character.toString((char) (chr - CASE_OFFSET)));
            }           // end if
        } else if ((chr >= 'A') && (chr <= 'Z')) {
            if (hashtable.containsKey(Character.toString((char) (chr + CASE_OFFSET)))) {
                hashtableEntryOtherCase = (Map) hashtable.get(Character.toString((char) (chr + CASE_OFFSET)));
            }           // end if
        }               // end if

        if ((hashtableEntryOwnCase == null) && (hashtableEntryOtherCase == null)) {
            return (null);
        } // end if

        /*
         * Walk the bucket for the input's own case and the bucket for the
         * other case together. At each step the longer of the two current
         * candidates is tried; the other one is kept for the next step.
         */
        int nIndexOwnCase = 0, nIndexOtherCase = 0;
        Object[] tempArrayOwnCase;
        Object[] tempArrayOtherCase;

        if (hashtableEntryOwnCase != null) {
            // The values arrays follow the maps' key order, and the indexes below are bounded by
            // map size, which equals the array length.
            tempArrayOwnCase = hashtableEntryOwnCase.values().toArray();
        } else {
            tempArrayOwnCase = new TokenFinderToken[0];
        }

        if (hashtableEntryOtherCase != null) {
            tempArrayOtherCase = hashtableEntryOtherCase.values().toArray();
        } else {
            tempArrayOtherCase = new TokenFinderToken[0];
        }

        while (true) {
            TokenFinderToken ownCaseToken = null;
            TokenFinderToken otherCaseToken = null;
            TokenFinderToken longestToken = null;

            if ((hashtableEntryOwnCase != null) && (nIndexOwnCase < hashtableEntryOwnCase.size())) {
                ownCaseToken = (TokenFinderToken) tempArrayOwnCase[nIndexOwnCase];
                nIndexOwnCase++;
            }

            longestToken = ownCaseToken;

            if ((hashtableEntryOtherCase != null) && (nIndexOtherCase < hashtableEntryOtherCase.size())) {
                otherCaseToken = (TokenFinderToken) tempArrayOtherCase[nIndexOtherCase];
                // The own-case candidate is kept unless the other-case one has a longer input;
                // when the other wins, the own index steps back so the same own-case token is
                // offered again next pass. E.g. own lengths 5, 2 and other length 3 are tried in
                // the order 5, 3, 2, and equal lengths go to the own case first.
                if ((ownCaseToken == null) || (ownCaseToken.getInput().length() < otherCaseToken.getInput().length())) {
                    if (ownCaseToken != null) {
                        nIndexOwnCase--;
                    }   // end if

                    nIndexOtherCase++;
                    longestToken = otherCaseToken;
                }       // end if for other case
            }

            // Each pass uses up one candidate, so the loop ends here once both groups are
            // exhausted without a match.
            if (longestToken == null) {
                return (null);      // Return null if neither collection
                // contains any more tokens
            }           // end if

            // Skip any tokens which are marked as not tokens
            if (!((FunctionEntry) longestToken.getData()).getIsToken()) {
                // The data must be a FunctionEntry here as well, or the cast above throws
                // ClassCastException.
                continue;
            }           // end if

            // Constants must match case exactly when forced
            boolean bMatchCaseExact = false;

            if (bForceCaseForConstants) {
                // With forcing on, a token whose FunctionEntry name is "constant" in any case must
                // match the input's case exactly, including the first character, which may
                // otherwise differ in case.
                if (((FunctionEntry) longestToken.getData()).getToken().equalsIgnoreCase("constant")) {
                    bMatchCaseExact = true;
                } else {
                    bMatchCaseExact = false;
                }       // end if
            }           // end if

            String strKey = longestToken.getInput();
            int nSearchLength = strKey.length();

            if (nSearchLength > nLength) {
                continue;
            }           // end if
            if (bMatchEverything) {
                // When set, the token must cover all the remaining input, e.g. "sin" matches "sin"
                // at position 0 but not "sin(x)".
                if (strKey.length() != (strInput.length() - nPosition)) {
                    continue;
                }       // end if
            }           // end if
            if (bMatchCaseExact) {
                if (strKey.charAt(0) != strInput.charAt(0 + nPosition)) {
                    continue;
                }       // end if
            }           // end if

            int i = 1;

            for (i = 1; i < nSearchLength; i++) {
                // In exact mode the first differing character ends the comparison, so the check
                // after it only ever sees equal characters.
                if (bMatchCaseExact) {
                    if (strKey.charAt(i) != strInput.charAt(i + nPosition)) {
                        break;
                    }
                } // end if
                // A differing pair is still accepted when the key character is an ASCII letter and
                // the input character is that letter in the other case; e.g. key "Sin" against
                // "SIN" accepts 'I' for 'i' and 'N' for 'n'.
                if (strKey.charAt(i) != strInput.charAt(i + nPosition)) {
                    if (!((strKey.charAt(i) >= 'A') && (strKey.charAt(i) <= 'Z') && ((strKey.charAt(i) + CASE_OFFSET) == strInput.charAt(i + nPosition)))) {
                        if (!((strKey.charAt(i) >= 'a') && (strKey.charAt(i) <= 'z') && ((strKey.charAt(i) - CASE_OFFSET) == strInput.charAt(i + nPosition)))) {
                            break;
                        }
                    }
                }           // end if
            }               // end for

            // Anything short of a full scan is a mismatch, so the next candidate is tried.
            if (i == nSearchLength) {
                return (longestToken);
            }               // end if
        }                   // end while(true) - never-ending
    }                       // end findTokenNoCase

    public int getBucketCount() {
        // Counts the distinct first characters seen, not the tokens.
        return hashtable.size();
    }

    public static int getBucketCapacity() {
        return BUCKET_CAPACITY;
    }

    public static int getCaseOffset() {
        return CASE_OFFSET;
    }
}
