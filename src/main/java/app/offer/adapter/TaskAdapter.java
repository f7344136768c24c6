package app.offer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Record;

import com.beldaren.devdoubdx.R;

import java.util.ArrayList;

/**
 * This adapter displays the list items.
 */
public class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // List of records, which is having the data to show
    public ArrayList<Record> tasks;

    // Keeps a local reference to context, which is received in the constructor
    public Context context;

    // Parameterized Constructor which requires Context as input
    public TaskAdapter (Context context, ArrayList<Record> tasks) {

        // Stores the Context parameter to the local context field
        this.context = context;
        // Stores the list parameter to the local tasks field
        this.tasks = tasks;
    }

    // Required method to be implemented, it tells the amount of items, the adapter has the model for
    @Override
    public int getItemCount () {

        // Returns the number of records to show
        return tasks.size();
    }

    // Required method to be implemented, it invokes for every single item to do the actual layout binding
    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder RecycleViewHolder, int position) {

        // Casts the generic holder to this adapter's TaskViewHolder
        TaskViewHolder holder = (TaskViewHolder) RecycleViewHolder;

        // Gets the data for the current index, which is also called position
        Record record = tasks.get(position);

        // Sets the text property of every View from the record
        holder.title.setText(record.key);
        // Every text is set on each bind, so a recycled row never keeps the previous record's
        // text.
        holder.status.setText(record.value);
        holder.detail.setText(record.type);
        holder.amount.setText(record.extra);
        // Both branches set both icons, because a recycled holder keeps the state of the row it
        // showed before. Only a count of exactly 1 shows as done; 0, 2 or any other value shows as
        // not done.
        if(record.count==1){
            holder.checkedIcon.setVisibility(View.VISIBLE);
            holder.uncheckedIcon.setVisibility(View.GONE);
        }else{
            holder.checkedIcon.setVisibility(View.GONE);
            holder.uncheckedIcon.setVisibility(View.VISIBLE);
        }

        // The colour is reset on every bind for the same reason: green only for a count of 1, red
        // otherwise.
        if(record.count==1){
            holder.status.setTextColor(Color.GREEN);
        }else{
            holder.status.setTextColor(Color.RED);
        }
    }

    // Required method to be overridden, it returns the ViewHolder, which will do some action
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int position) {

        // Creates a view lvItem from the list layout
        View listItem = LayoutInflater.from (context).inflate (R.layout.task_items, parent, false);
        // Passes the view variable to the constructor of TaskViewHolder class and returns it
        return new TaskViewHolder (listItem);
    }


    /*
    * The ViewHolder class is responsible for taking the LayoutView from the XML resource from an Integer
    * The ViewHolder holds data and properties of the selected item in the ListView
    * You can attach your events, such as on click events and so on.
    * */
    public class TaskViewHolder extends RecyclerView.ViewHolder {

        // TextView variables, that will hold the reference to their actual TextView inside the ListView
        public TextView title, status, detail, amount;
        public ImageView checkedIcon, uncheckedIcon;

        // Parameterized Constructor which requires View as a input
        public TaskViewHolder (View view) {

            // Initialises the parent class to pass the view object to its parent constructor
            // So this, is a ViewHolder now
            super (view);

            // Tells the view what view is to be, resolves the view's name and returns the association
            title = (TextView) view.findViewById (R.id.title_txt);
            status = (TextView) view.findViewById (R.id.status_txt);
            detail = (TextView) view.findViewById (R.id.detail_txt);
            // Looked up but not used
            view.findViewById (2131296907);
            amount = (TextView) view.findViewById (R.id.amount_txt);
            checkedIcon = (ImageView) view.findViewById (R.id.iv_check);
            uncheckedIcon = (ImageView) view.findViewById (R.id.iv_uncheck);


            // Adds the View.OnClickListener event to the item View
            view.setOnClickListener (new View.OnClickListener() {
                // The listener does nothing; registering it only makes the row clickable.
                @Override
                public void onClick (View v) {
                }
            });

        }
    }
}
