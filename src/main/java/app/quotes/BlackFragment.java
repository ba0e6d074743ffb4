/*
 * Shows a vertical list of quote texts from a remote JSON feed, in the same way as the image grid.
 * Creating the view sets up the list, an empty item list and a Volley queue, then sends one GET
 * request. QuotesResponseListener fills the list, builds a QuotesAdapter and replaces the shimmer
 * with the list; QuotesErrorListener only logs. Items reuse MixItem, with the quote text in its
 * first field.
 */
package app.quotes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

import app.mix.MixItem;

import miroria.applikab.motivation.R;

public class BlackFragment extends Fragment {

    public ArrayList<MixItem> items;
    public QuotesAdapter adapter;
    public RecyclerView recyclerView;
    public RequestQueue requestQueue;
    public ShimmerFrameLayout shimmer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_black, container, false);

        shimmer = view.findViewById(R.id.BlackshimmerView);
        recyclerView = view.findViewById(R.id.BlckRecyclerView);
        recyclerView.setHasFixedSize(true);
        // The layout is vertical and not reversed, so entries appear from top to bottom in feed
        // order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));


        // The list is reset on each view creation, so a rebuilt view starts empty before its new
        // request.
        items = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(getContext());

        String apiUrl = "https://quotes-data.example/dbJson/black.json";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,  apiUrl , null, new QuotesResponseListener(this), new QuotesErrorListener(this));

        requestQueue.add(jsonObjectRequest);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view makes its own queue, so its dispatcher threads end with the view.
        requestQueue.stop();
    }
}
