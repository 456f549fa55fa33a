/*
 * Tests drive ZhuceActivity after the init data has arrived. One test picks a residence by
 * building CountryselectActivity from the intent the register screen started and passing its
 * result back through receiveResult. It then submits and checks the user kept in UserSession.
 * Another taps submit with the fields filled in one at a time. Two more open WebviewActivity with
 * the agreement or terms page, or with a link inside a page. Each nextStarted call takes the next
 * started intent from the activity's queue and checks its class, so every call looks at a
 * different start.
 */
package com.fenvatia.app;

import static com.fenvatia.app.Screens.awaitInitData;
import static com.fenvatia.app.Screens.idleUntil;
import static com.fenvatia.app.Screens.nextStarted;
import static com.fenvatia.app.Screens.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratelor.publicutils.Activity.CountryselectActivity;
import com.dratelor.publicutils.entity.User;
import com.haboo.gihbbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.core.UserSession;
import config.AppConstants;

/**
 * Register (ZhuceActivity): residence picked in CountryselectActivity, the checks in the code's order, the
 * server's new user kept before the profile step opens; the agreement and terms pages.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * The init data must be stored before the screen is built; each test gets a fresh screen.
     */
    private static ZhuceActivity registerScreen() throws InterruptedException {
        awaitInitData();
        return Robolectric.buildActivity(ZhuceActivity.class).setup().get();
    }

    @Test
    public void registersWithPickedResidenceAndOpensProfileStep() throws InterruptedException {
        ZhuceActivity activity = registerScreen();
        EditText residence = activity.findViewById(R.id.juzhudi);
        // the default residence is the device's country (en-US here)
        assertEquals("United States", residence.getText().toString());

        // Tapping the residence field starts the picker and passes the current country code as the
        // selectcountry extra.
        residence.performClick();
        Intent pick = nextStarted(activity, CountryselectActivity.class);
        assertEquals("US", pick.getStringExtra("selectcountry"));
        // Built with the register screen's own intent so the picker marks the passed country as
        // checked.
        CountryselectActivity picker = Robolectric.buildActivity(CountryselectActivity.class, pick).setup().get();
        ListView list = picker.findViewById(R.id.country_list);
        assertEquals("United States", list.getItemAtPosition(list.getCheckedItemPosition()));
        assertEquals("United Kingdom", list.getItemAtPosition(1));
        // The first tap on position 1 picks a country: the list is refilled with its regions and
        // the title shows the country. The second tap picks a region, which finishes the picker
        // with RESULT_OK.
        shadowOf(list).performItemClick(1);
        assertEquals("United Kingdom", ((TextView) picker.findViewById(R.id.title_text)).getText().toString());
        assertEquals("Scotland", list.getItemAtPosition(1));
        shadowOf(list).performItemClick(1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Gives the picker's result back to the register screen as the system would; the idle lets
        // the screen put the region's name into the field.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Scotland", residence.getText().toString());

        // The xingbie_nv button is the choice that later appears as gender "1" on the kept user.
        activity.findViewById(R.id.xingbie_nv).performClick();
        ((EditText) activity.findViewById(R.id.nicheng)).setText("Mira");
        ((CheckBox) activity.findViewById(R.id.zhucexieyiselect)).setChecked(true);
        activity.findViewById(R.id.zhuce).performClick();

        idleUntil("the profile step", activity::isFinishing);
        nextStarted(activity, WanshanActivity.class);
        assertEquals("Registration successful", ShadowToast.getTextOfLatestToast());
        User user = UserSession.getUser();
        assertEquals("Mira", user.getNickname());
        assertEquals("1", user.getGender());
        // The kept user has the picked country's code and "2002" as its city, while the field
        // shows the region's name.
        assertEquals("GB", user.getCountrycode());
        assertEquals("2002", user.getCity());
    }

    @Test
    public void checksGenderThenNicknameThenAgreement() throws InterruptedException {
        // Each tap fails on the first unmet check: gender, then nickname, then the agreement box.
        // The first two show a message in the window; the agreement shows a toast.
        ZhuceActivity activity = registerScreen();
        android.view.View root = activity.getWindow().getDecorView();
        activity.findViewById(R.id.zhuce).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // showsText matches only views that are shown, so a hidden message view would not pass.
        assertTrue(showsText(root, activity.getString(R.string.kong_xingbie)));

        activity.findViewById(R.id.xingbie_nan).performClick();
        activity.findViewById(R.id.zhuce).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(showsText(root, activity.getString(R.string.kong_nikename)));

        ((EditText) activity.findViewById(R.id.nicheng)).setText("Leo");
        activity.findViewById(R.id.zhuce).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.tongyiyiinsizhengce), ShadowToast.getTextOfLatestToast());
        // nothing was sent and nothing opened
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(UserSession.getUser());
    }

    @Test
    public void agreementAndTermsOpenTheServersPages() throws Exception {
        ZhuceActivity activity = registerScreen();
        // Each row pairs a clickable view with the title string its page should show, and urls
        // holds the expected address at the same index.
        int[][] links = {{R.id.zhucexieyi, R.string.zhucexieyi1}, {R.id.link_terms, R.string.terms}};
        String[] urls = {AppConstants.agreementUrl, AppConstants.termsUrl};
        for (int i = 0; i < links.length; i++) {
            activity.findViewById(links[i][0]).performClick();
            // Takes this link's start off the queue, so the next loop pass checks only the second
            // link's start.
            Intent page = nextStarted(activity, WebviewActivity.class);
            assertEquals(urls[i], page.getStringExtra("url"));
            WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, page).setup().get();
            assertEquals(activity.getString(links[i][1]), ((TextView) web.findViewById(R.id.title_text)).getText().toString());
            assertEquals(urls[i], shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
            // the stub server serves the page
            HttpURLConnection conn = (HttpURLConnection) new URL(urls[i]).openConnection();
            assertEquals(200, conn.getResponseCode());
            // Index 0 is the agreement page and index 1 is the terms page.
            assertTrue(read(conn.getInputStream()).contains(i == 0 ? "User agreement" : "Terms of service"));
        }
    }

    @Test
    public void aLinkInAPageOpensOnceOutside() {
        // Built directly with a url extra, as the register screen's links start it.
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class,
                new Intent().putExtra("url", AppConstants.termsUrl)).setup().get();
        WebView view = web.findViewById(R.id.webView);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Returning true means the WebView does not load the link itself; the page is opened
        // outside by an intent that carries the link as its data.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://example.com/more"));
        assertEquals("https://example.com/more", shadowOf(web).getNextStartedActivity().getDataString());
        // a scheme that no installed app takes is left unopened
        shadowOf(web.getApplication()).checkActivities(true);
        // Even though no activity can take this scheme, the client still returns true without
        // throwing, and the view keeps the terms page.
        assertTrue(client.shouldOverrideUrlLoading(view, "nosuchapp://more"));
        assertEquals(AppConstants.termsUrl, shadowOf(view).getLastLoadedUrl());
    }

    /**
     * Reads until read returns -1, closes the stream, and decodes the bytes as UTF-8.
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
