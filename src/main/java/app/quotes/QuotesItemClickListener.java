/*
 * Opens the quote detail screen for a tapped card and puts the entry's text under the "Text"
 * extra. The holder's adapter position at click time picks the entry from the adapter's list, so a
 * recycled card opens the quote it shows now.
 */
package app.quotes;

import android.content.Intent;
import android.view.View;

import miroria.applikab.motivation.quotesText.quotesText_Details;

public class QuotesItemClickListener implements View.OnClickListener {

    public final QuotesAdapter.ViewHolder holder;
    public final QuotesAdapter adapter;

    public QuotesItemClickListener(QuotesAdapter adapter, QuotesAdapter.ViewHolder holder) {

        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, quotesText_Details.class);
        intent.putExtra("Text", adapter.items.get(holder.e()).thumbUrl);
        adapter.context.startActivity(intent);
    }
}
