/*
 * Turns the image feed's JSON into grid items. For each entry of the "news" array it takes "simg"
 * as the thumbnail and "img" as the full image, and appends them to the fragment's list. It then
 * builds the adapter and hides the shimmer in favour of the grid.
 */
package app.mix;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MixResponseListener implements Response.Listener {
    public final MixFragment fragment;

    public MixResponseListener(MixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {

        JSONObject responseObj  = (JSONObject) response;
        try {
            // A missing "news" key, or an entry without "simg" or "img", throws JSONException. The
            // rest is then skipped, so no adapter is set and the grid stays hidden.
            JSONArray newsArray = responseObj.getJSONArray("news");
            for(int i=0;i<newsArray.length();i++){
                JSONObject newsObj = newsArray.getJSONObject(i);
                String thumbUrl = newsObj.getString("simg");
                String imageUrl = newsObj.getString("img");

                fragment.items.add(new MixItem(thumbUrl,imageUrl));
            }
            fragment.adapter = new MixAdapter(fragment.items, fragment.getContext());
            fragment.shimmer.stopShimmer();
            fragment.shimmer.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.recyclerView.setAdapter(fragment.adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
