/*
 * Stand-in for the country-code picker library, which no registry here serves: one country.
 */
package com.rilixtech.widget.countrycodepicker;

public class Country {
    private final String iso;
    final String name;

    Country(String iso, String name) {
        this.iso = iso;
        this.name = name;
    }

    /** The two-letter ISO code, in lower case. */
    public String getIso() {
        return iso;
    }
}
