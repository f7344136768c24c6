package app.offer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Detail;

import com.bumptech.glide.Glide;

import com.beldaren.devdoubdx.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * This adapter displays the list items. It also handles click events on its items.
 */
public class OfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    // Keeps a local reference to context, which is received in the constructor
    public final Context context;
    
    // Keeps a reference to the click listener, which is received in the constructor and read by ItemClickListener
    public final OnOfferClickListener offerList;
    
    // List of offers, which is having the data to show
    public ArrayList<Detail> offers;
    
    // Parameterized Constructor which requires Context as input
    public OfferAdapter (Context context, OnOfferClickListener offerList) {
        // Stores the Context parameter to the local context field
        this.context = context;
        // Stores the click listener to the local offerList field
        this.offerList = offerList;
    }
    
    
    // Required method to be implemented, it tells the amount of items, the adapter has the model for
    @Override
    public int getItemCount () {
        // Returns the number of offers to show
        return offers.size();
    }
    
    
    // Required method to be implemented, it invokes for every single item to do the actual layout binding
    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder RecycleViewHolder, int position) {
        
        // Casts the generic holder to this adapter's OfferViewHolder
        OfferViewHolder holder = (OfferViewHolder) RecycleViewHolder;
        
        /*
        * Gets the data for the current index, which is also called position
        * */
        Detail offer = offers.get(position);

        // The constructor leaves offers null, so it must be assigned before the adapter counts or
        // binds items. Below, Glide shows the logo drawable while imageLink is loading.
        holder.title.setText(offer.title);
        holder.subtitle.setText(offer.details);
        // Loads the offer image into the logo view
        Glide.with(context).load(offer.imageLink).placeholder(R.drawable.logo).into(holder.logo);
    }
    
    
    // Required method to be overridden, it returns the ViewHolder, which will do some action
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int position) {
        
        /*
        * This method inflates the item layout, OfferViewHolder does the rest...
        * */
        
        // Creates a view lvItem from the list layout
        View listItem = LayoutInflater.from (context).inflate (R.layout.offer_list_items, parent, false);
        // Passes the view variable to the constructor of OfferViewHolder class and returns it
        return new OfferViewHolder (listItem);
    }
    /**
     * Each position gets its own view type, so a holder is never reused for a different position.
     * The position parameter of onCreateViewHolder actually receives this view type, which equals
     * the position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    /*
    * The ViewHolder class is responsible for taking the LayoutView from the XML resource from an Integer
    * The ViewHolder holds data and properties of the selected item in the ListView
    * You can attach your events, such as on click events and so on.
    * */
    public class OfferViewHolder extends RecyclerView.ViewHolder {
        
        // TextView variables, that will hold the reference to their actual TextView inside the ListView
        public TextView title,subtitle;
        /**
         * The logo view in offer_list_items must be a CircleImageView, or the cast in the
         * constructor fails.
         */
        public CircleImageView logo;
        // Adapter that owns this holder, read by ItemClickListener
        final OfferAdapter offerAdapter = OfferAdapter.this;
        // Parameterized Constructor which requires View as a input
        public OfferViewHolder (View view) {
            
            // Initialises the parent class to pass the view object to its parent constructor
            // So this, is a ViewHolder now
            super (view);
            
            // Tells the view what view is to be, resolves the view's name and returns the association
            title = (TextView) view.findViewById (R.id.title_txt);
            subtitle = (TextView) view.findViewById (R.id.subtitle_txt);
            logo = (CircleImageView) view.findViewById (R.id.logo);
            
            // Adds the View.OnClickListener event to the item View
            view.setOnClickListener (new ItemClickListener (OfferViewHolder.this));
        }
    }
    
    
}
