/*
 * Runs a two-level picker in a single ListView: the same list shows either every country or the
 * regions of one country. The country field decides the mode, and item clicks, back presses and
 * the title all follow it. The data comes from CityLookup.loadCountryList; a null result leaves
 * the list empty.
 */
package com.dratelor.publicutils.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dratelor.publicutils.entity.Countrylist;
import com.dratelor.publicutils.entity.UserExtend;
import com.fenvatia.base.BaseActivity;
import com.haboo.gihbbu.R;

import java.util.ArrayList;
import java.util.List;

import app.data.CityLookup;

/**
 * Country and region picker over the init data. The extra "selectcountry" marks the current
 * country; picking a country lists its regions, and picking a region answers RESULT_OK with the
 * ids in "country" and "region" (a country without regions answers with no region).
 */
public class CountryselectActivity extends BaseActivity {

    private TextView titleText;
    private ListView listView;
    /**
     * Starts empty, so when no list is available the screen shows nothing instead of failing on
     * null.
     */
    private List<Countrylist> countries = new ArrayList<>();
    /** The country whose regions are listed; null while the countries are listed. */
    private Countrylist country;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_countryselect;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the back icon through onBackPressed, so from a region list it steps back
                // to the countries first.
                onBackPressed();
            }
        });
        titleText = findViewById(R.id.title_text);
        listView = findViewById(R.id.country_list);
        List<Countrylist> list = CityLookup.loadCountryList();
        if (list != null) {
            countries = list;
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes whatever list is shown: countries when country is null,
                // otherwise the regions of country.
                if (country == null) {
                    showRegions(countries.get(position));
                } else {
                    answer(country.getId(), country.getRegionlist().get(position).getId());
                }
            }
        });
        showCountries();
    }

    private void showCountries() {
        country = null;
        titleText.setText(getString(R.string.xuanzeguojia));
        List<String> names = new ArrayList<>();
        // Read on every return to the countries, so the current country is checked again after
        // leaving a region list.
        String current = getIntent().getStringExtra("selectcountry");
        int checked = -1;
        for (int i = 0; i < countries.size(); i++) {
            names.add(countries.get(i).getName());
            // A null id never matches; if ids repeat, the last match is the one checked.
            if (countries.get(i).getId() != null && countries.get(i).getId().equals(current)) {
                checked = i;
            }
        }
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        // setSelection scrolls the checked country into view.
        if (checked >= 0) {
            listView.setItemChecked(checked, true);
            listView.setSelection(checked);
        }
    }

    private void showRegions(Countrylist picked) {
        List<UserExtend> regions = picked.getRegionlist();
        // A country with a null or empty region list answers at once, with a null "region" extra.
        if (regions == null || regions.isEmpty()) {
            answer(picked.getId(), null);
            return;
        }
        // Set only once regions exist, so back goes to the countries only from a region list.
        country = picked;
        titleText.setText(picked.getName());
        List<String> names = new ArrayList<>();
        for (UserExtend region : regions) {
            names.add(region.getName());
        }
        // Clears the country check mark so it does not carry over to a region row at the same
        // position.
        listView.clearChoices();
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private void answer(String countryId, String regionId) {
        Intent data = new Intent();
        data.putExtra("country", countryId);
        data.putExtra("region", regionId);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * From the regions, back returns to the countries; from the countries it leaves unanswered.
     */
    @Override
    public void onBackPressed() {
        // country is non-null only while regions are shown.
        if (country != null) {
            showCountries();
        } else {
            super.onBackPressed();
        }
    }
}
