/*
 * Opens the quote screen under Robolectric and checks that it shows a headed quote from its own
 * list and a headed joke, and that the close button finishes it.
 */
package com.zennozo.pt.calendario;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import model.QuoteEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuoteActivityTest {

    @Test
    public void showsAQuoteWithItsAuthorAndAJokeAndCloses() {
        QuoteActivity activity = Robolectric.setupActivity(QuoteActivity.class);

        String quote = ((TextView) activity.findViewById(R.id.quote)).getText().toString();
        assertTrue(quote, quote.startsWith(activity.getString(R.string.quote) + "\n\n"));
        boolean known = false;
        for (Object entry : activity.quotes) {
            QuoteEntry q = (QuoteEntry) entry;
            // A quote line is its text, two spaces and the author in angle brackets, ending in a
            // newline; any entry of the list may match.
            known |= quote.endsWith(q.getText() + "  <" + q.getAuthor() + ">\n");
        }
        assertTrue(quote, known);

        String joke = ((TextView) activity.findViewById(R.id.jokes)).getText().toString();
        assertTrue(joke, joke.startsWith(activity.getString(R.string.jokes) + "\n\n"));

        activity.findViewById(R.id.closeButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
