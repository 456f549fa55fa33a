/*
 * Logs a user in, opens the home screen and taps search, then builds SouSuoActivity from the
 * intent that home started. The test sends an empty query, a query with no match and a partial
 * query. Results come after server calls, so tickUntil moves the main looper's clock on in 100 ms
 * steps until the list or the empty view changes. The query "emm" finding "Emma" shows that part
 * of a nickname matches regardless of case.
 */
package com.fenvatia.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvatia.easybehavior.NewUserActivity;
import com.haboo.gihbbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search (SouSuoActivity, from home's search button): users whose nickname matches; one opens its profile. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchFindsUsersByNicknameAndOpensOne() {
        Screens.logIn("Searcher", "0");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.sousuo).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SouSuoActivity.class.getName(), open.getComponent().getClassName());
        SouSuoActivity search = Robolectric.buildActivity(SouSuoActivity.class, open).setup().get();
        EditText text = search.findViewById(R.id.sousuo_text);
        View button = search.findViewById(R.id.sousuo_button);
        RecyclerView list = search.findViewById(R.id.sousuo_list);
        TextView none = search.findViewById(R.id.no_result);

        // nothing typed: asked for a word
        button.performClick();
        assertEquals(search.getString(R.string.qingshuruguanjianzi), ShadowToast.getTextOfLatestToast());

        // no match: "no result"
        text.setText("Nobody-Here");
        button.performClick();
        // With no match, only the no-result view turns visible.
        Screens.tickUntil(() -> none.getVisibility() == View.VISIBLE);

        text.setText("emm");
        button.performClick();
        // Waits until the adapter holds one user and one row is laid out, so getChildAt(0) below
        // is that user's row.
        Screens.tickUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals(View.GONE, none.getVisibility());
        View row = list.getChildAt(0);
        assertEquals("Emma", ((TextView) row.findViewById(R.id.item_nearby_nickname)).getText().toString());
        row.performClick();
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(NewUserActivity.class.getName(), profile.getComponent().getClassName());
        // The profile opens with the row user's uid as the uid extra.
        assertEquals("100001", profile.getStringExtra("uid"));
    }
}
