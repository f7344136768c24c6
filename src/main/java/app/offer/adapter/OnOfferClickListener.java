package app.offer.adapter;

/**
 * Marks the screen that owns the offer list; ItemClickListener casts it back to OfferListView.
 */
public interface OnOfferClickListener {
}
