/*
 * Shows a two-column grid of images loaded from a remote JSON feed. Creating the view sets up the
 * grid, an empty item list and a Volley queue, then sends one GET request. MixResponseListener
 * later fills that list, builds the adapter and replaces the shimmer placeholder with the grid.
 * The fields are public so that listener can reach them.
 */
package app.mix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

import miroria.applikab.motivation.R;

public class MixFragment extends Fragment {

    public ArrayList<MixItem> items;
    public MixAdapter adapter;
    public RecyclerView recyclerView;
    public RequestQueue requestQueue;
    public ShimmerFrameLayout shimmer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         View view = inflater.inflate(R.layout.fragment_mix, container, false);

         shimmer = view.findViewById(R.id.homwshimmerView);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Fixed size tells RecyclerView that item changes never resize the list view itself, so it
        // can skip a full layout pass.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));

        // Each view creation starts a new list and a new request, so a rebuilt view fills an empty
        // list rather than adding duplicates.
        items = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(getContext());

        String apiUrl = "https://quotes-data.example/dbJson/quot.json";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,  apiUrl , null, new MixResponseListener(this), new MixErrorListener(this));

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
