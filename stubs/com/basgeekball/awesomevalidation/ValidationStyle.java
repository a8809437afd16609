package com.basgeekball.awesomevalidation;

/**
 * Stand-in for AwesomeValidation's ValidationStyle: BASIC shows each failed field's message as
 * that field's error (TextView.setError).
 */
public enum ValidationStyle {
    /**
     * Only BASIC exists here; the library has other styles too.
     */
    BASIC
}
