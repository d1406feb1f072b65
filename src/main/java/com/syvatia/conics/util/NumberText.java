package com.syvatia.conics.util;

import android.widget.EditText;

/**
 * The input screens' check of a typed number, made before a result screen is opened to read it.
 */
public final class NumberText {
    private NumberText() {
    }

    /**
     * Reads the field's text as the result screens do: a fraction needs a whole number on each
     * side of the slash, and other text must be a decimal number, with ',' taken as '.'. Text they
     * could not read, such as a lone "-" or "." or a fraction with no denominator, gets the error.
     *
     * @return whether the text reads as a number; when it does not, {@code error} is set on the field
     */
    public static boolean check(EditText field, String error) {
        String text = field.getText().toString();
        try {
            if (text.contains("/")) {
                // The -1 limit keeps a trailing empty part, so "5/" fails parseInt and is flagged.
                // With the default limit, parts would hold one element and parts[1] would throw an
                // index error, which this catch does not take.
                String[] parts = text.split("/", -1);
                Integer.parseInt(parts[0]);
                Integer.parseInt(parts[1]);
            } else {
                // An empty field also fails here and gets the error.
                Double.parseDouble(text.replace(',', '.'));
            }
            return true;
        } catch (NumberFormatException e) {
            field.setError(error);
            return false;
        }
    }
}
