/*
 * Static regex helpers that clean or check strings. Each check matches the whole string, since it
 * uses String.matches or Matcher.matches. Every method calls into str, so a null str throws
 * NullPointerException. The one exception is startsWithAny, when prefixes is null or empty.
 */
package app.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static String removeSpecialChars(String str) {
        // Removes every ASCII or full-width punctuation mark in the class and then trims the ends.
        // Inner spaces are kept. For example, "a（b）! " becomes "ab".
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("").trim();
    }

    public static boolean startsWithAny(String str, String[] prefixes) {
        if (prefixes != null) {
            boolean result = false;
            for (int i = 0; i < prefixes.length; i++) {
                // Pattern.quote makes regex symbols in a prefix match literally. Without DOTALL,
                // ".*" stops at line breaks, so "ab\ncd" with prefix "ab" returns false.
                String pattern = "^" + Pattern.quote(prefixes[i]) + ".*";
                result = str.matches(pattern);
                if (result) {
                    break;
                }
            }

            return result;
        } else {
            return false;
        }
    }

    public static boolean isAlphanumeric(String str) {
        String regex = "^[A-Za-z0-9]+$";

        // Empty input returns false, because "+" needs at least one character.
        return str.matches(regex);
    }

    public static boolean isUnixTime(String str) {
        // Only the length is checked: exactly 10 or 13 digits, with no check on the value's range.
        String regex = "^(\\d{10}|\\d{13})$";

        return str.matches(regex);
    }

    public static boolean isPhoneNumber(String str) {
        // Accepts 11 digits starting with 170, 13x, 15x without 154, or 18x. For example,
        // "13812345678" matches.
        String regex = "^((170)|(13[0-9])|(15[0-3，5-9])|(18[0-9]))\\d{8}$";

        return str.matches(regex);
    }

    public static boolean isPostalCode(String str) {
        // Full matching makes this exactly six digits with a non-zero first digit. For example,
        // "100080" passes and "012345" fails.
        String regex = "[1-9]\\d{5}(?!\\d)";

        return str.matches(regex);
    }

    public static boolean isDigits(String str) {
        // "*" lets the empty string return true.
        Pattern pattern = Pattern.compile("[0-9]*");

        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }
}
