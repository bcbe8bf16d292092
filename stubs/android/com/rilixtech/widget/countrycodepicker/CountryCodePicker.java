/*
 * Stand-in for the country-code picker library, which no registry here serves: a text view that,
 * when tapped, lists the countries the system knows and reports the one picked. Only what the
 * app calls.
 */
package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryCodePicker extends AppCompatTextView {

    public interface OnCountryChangeListener {
        void onCountrySelected(Country selectedCountry);
    }

    private OnCountryChangeListener onCountryChangeListener;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getHint() == null) {
            setHint("Select country");
        }
        setOnClickListener(v -> showPicker());
    }

    public void setTypeFace(Typeface typeface) {
        setTypeface(typeface);
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.onCountryChangeListener = listener;
    }

    private void showPicker() {
        List<Country> countries = new ArrayList<>();
        for (String iso : Locale.getISOCountries()) {
            countries.add(new Country(iso.toLowerCase(Locale.US), new Locale("", iso).getDisplayCountry(Locale.US)));
        }
        Collections.sort(countries, (a, b) -> a.name.compareTo(b.name));
        String[] names = new String[countries.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = countries.get(i).name;
        }
        // The picker here is a plain dialog of country names sorted in US English, with no flags,
        // phone codes or search box, unlike the library's picker dialog, which shows flags and a
        // search field.
        new AlertDialog.Builder(getContext())
                .setTitle("Select country")
                .setItems(names, (dialog, which) -> {
                    Country country = countries.get(which);
                    setText(country.name);
                    if (onCountryChangeListener != null) {
                        onCountryChangeListener.onCountrySelected(country);
                    }
                })
                .show();
    }
}
