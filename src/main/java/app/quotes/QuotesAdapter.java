/*
 * Binds quote entries to text cards. Each holder inflates a card layout and gets one click
 * listener, which opens the full quote for the position the holder has when clicked. Binding shows
 * the entry's first field as text. QuotesItemClickListener reads this adapter's public list and
 * context directly.
 */
package app.quotes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.mix.MixItem;

import miroria.applikab.motivation.R;

public class QuotesAdapter extends RecyclerView.Adapter {

    public ArrayList<MixItem> items;
    public Context context;

    public QuotesAdapter(ArrayList<MixItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.example_quotes_text, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflatedView);
        // The listener is attached once per holder rather than in onBindViewHolder, because it
        // reads the position at click time, not at bind time.
        viewHolder.card.setOnClickListener(new QuotesItemClickListener(this, viewHolder));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The field named thumbUrl holds the quote text here, since QuotesResponseListener stores
        // the "text" value in it.
        String text = items.get(position).thumbUrl;
        viewHolder.text.setText(text);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView text;
        public CardView card;
        public ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.quotesTextText);
            card = itemView.findViewById(R.id.quotesTextCard);
        }

        /**
         * Position of the item this holder is bound to now, read by the click listener.
         */
        public int e() {
            return getAdapterPosition();
        }
    }
}
