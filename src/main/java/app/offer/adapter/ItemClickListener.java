package app.offer.adapter;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Detail;

import com.beldaren.devdoubdx.activity.games.OfferListView;

/**
 * It gets called whenever the View is clicked, wherever it is set.
 */
public final class ItemClickListener implements View.OnClickListener {
    
    public final OfferAdapter.OfferViewHolder holder;
    
    public ItemClickListener (OfferAdapter.OfferViewHolder holder) {
        
        // Attaches the parent ViewHolder to this object
        this.holder = holder;
    }
    
    @Override
    public final void onClick (final View v) {
        
        // Only handles the click when the adapter has a click listener
        if (holder.offerAdapter.offerList != null) {
            // Gets the active position
            int adapterPosition = holder.getAdapterPosition();
            
            // Ignores clicks on items without a valid position
            if (adapterPosition != RecyclerView.NO_POSITION) {
                
                // The listener must be an OfferListView. Its waiting flag allows only one running
                // task at a time.
                OnOfferClickListener offerList = holder.offerAdapter.offerList;
                // Handle Item Click here
                if (((OfferListView)offerList).waiting) {
                    //Task Already Started
                    Toast.makeText((OfferListView) offerList, "Please complete running task", Toast.LENGTH_SHORT).show();
                }
                else {
                    // adapterPosition indexes OfferListView.details, not the adapter's offers, so
                    // both lists must keep the same order. An empty details list ignores the click
                    // silently.
                    if (((OfferListView)offerList).details.size() > 0) {
                        ((OfferListView)offerList).waiting =true;
                        Detail offer = ((OfferListView)offerList).details.get(adapterPosition);
                        ((OfferListView)offerList).link = offer.targetLink;
                        ((OfferListView)offerList).listId = offer.id;
                        
                        // link and listId are already set at this point. An empty link or an id of
                        // 0 clears waiting so another item can be tried.
                        if (!offer.targetLink.isEmpty() && offer.id != 0) {
                            ((OfferListView)offerList).timer.start();
                        }
                        else {
                            ((OfferListView)offerList).waiting = false;
                            Toast.makeText((OfferListView) offerList, "Try Again", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }
}
