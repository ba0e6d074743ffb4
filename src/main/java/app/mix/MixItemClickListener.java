/*
 * Opens the Details screen for a tapped grid cell, passing the full image URL under the "img"
 * extra. The holder's adapter position at click time picks the item, so a recycled holder opens
 * the item it shows now.
 */
package app.mix;

import android.content.Intent;
import android.view.View;

import miroria.applikab.motivation.mix.Details;

public class MixItemClickListener implements View.OnClickListener {

    public final MixAdapter.ViewHolder holder;
    public final MixAdapter adapter;

    public MixItemClickListener(MixAdapter adapter, MixAdapter.ViewHolder holder) {

        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, Details.class);
        intent.putExtra("img", adapter.items.get(holder.e()).imageUrl);
        adapter.context.startActivity(intent);
    }
}
