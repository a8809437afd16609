package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AwesomeValidation library (com.basgeekball, not served): a small working
 * replacement. addValidation registers a field (by view id) with a regex and an error string
 * resource; validate() checks every registered field's whole text against its regex, sets the
 * string as the field's error when it fails (and clears it when it passes), and returns true only
 * when all pass.
 */
public class AwesomeValidation {
    private final List<TextView> fields = new ArrayList<>();
    private final List<String> regexes = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    /**
     * The style is ignored: failed fields always get setError, as BASIC does, whatever style is
     * passed.
     */
    public AwesomeValidation(ValidationStyle style) {
    }

    public void addValidation(Activity activity, int viewId, String regex, int errMsgId) {
        fields.add((TextView) activity.findViewById(viewId));
        regexes.add(regex);
        errors.add(activity.getString(errMsgId));
    }

    public boolean validate() {
        boolean valid = true;
        for (int i = 0; i < fields.size(); i++) {
            TextView field = fields.get(i);
            if (field.getText().toString().matches(regexes.get(i))) {
                field.setError(null);
            } else {
                field.setError(errors.get(i));
                valid = false;
            }
        }
        return valid;
    }
}
