/*
 * Turns the quote feed's JSON into list items. For each entry of the "news" array it stores "text"
 * in the first MixItem field and "number" in the second, and appends the item to the fragment's
 * list. It then builds the adapter and swaps the shimmer for the list.
 */
package app.quotes;

import android.view.View;

import app.mix.MixItem;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuotesResponseListener implements Response.Listener {
    public final BlackFragment fragment;

    public QuotesResponseListener(BlackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        try {
            JSONArray newsArray = jsonObject.getJSONArray("news");
            for(int i=0;i<newsArray.length();i++){
                JSONObject newsObj = newsArray.getJSONObject(i);
                String thumbUrl = newsObj.getString("text");
                // getString also turns a numeric "number" value into its string form. A missing
                // key throws, and the catch below then leaves the adapter unset.
                String imageUrl = newsObj.getString("number");

                fragment.items.add(new MixItem(thumbUrl,imageUrl));

            }
            fragment.adapter = new QuotesAdapter(fragment.items, fragment.getContext());
            fragment.shimmer.stopShimmer();
            fragment.shimmer.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.recyclerView.setAdapter(fragment.adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
