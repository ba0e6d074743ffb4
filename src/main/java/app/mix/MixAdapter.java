/*
 * Binds a list of image items to a grid. Each holder inflates an item layout and gets one click
 * listener, which later reads the holder's current position back from this adapter's list. Binding
 * loads the item's thumbnail URL into the holder's image with Picasso. The response and click
 * listeners read the public list and context directly.
 */
package app.mix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import miroria.applikab.motivation.R;

public class MixAdapter extends RecyclerView.Adapter {

    /**
     * The constructor stores the caller's list itself, so the fragment's list and this field are
     * the same object.
     */
    public ArrayList<MixItem> items;
    public Context context;

    public MixAdapter(ArrayList<MixItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.example_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(inflatedView);
        // Each holder gets its listener once, at creation. The listener asks the holder for its
        // position when clicked, so a recycled holder needs no new listener.
        viewHolder.layout.setOnClickListener(new MixItemClickListener(this, viewHolder));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        String url = items.get(position).thumbUrl;
        // fit() and centerCrop() scale the image to the ImageView's measured size and crop the
        // overflow, so each thumbnail fills its grid cell.
        Picasso.get().load(url).fit().centerCrop().into(viewHolder.image);
    }



    public class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView image;
        public RelativeLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            layout = itemView.findViewById(R.id.homeRelativeLayout);
        }

        /**
         * Position of the item this holder is bound to now, read by the click listener.
         */
        public int e() {
            return getAdapterPosition();
        }
    }
}
