/*
 * Shows a list of EventCal objects in a RecyclerView: onCreateViewHolder inflates
 * calendar_list_layout and keeps its icon and label views in an EventViewHolder, and
 * onBindViewHolder passes each reused holder to bindEvent, which fills it from the item at that
 * position.
 */
package app.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennozo.pt.calendario.EventCal;
import com.zennozo.pt.calendario.R;

import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.EventViewHolder> {

    /**
     * Raw list; bindEvent casts each element to EventCal, so any other element type throws a
     * ClassCastException when its row is bound.
     */
    List items;
    int selectedIndex;

    Context context;

    public CalendarAdapter(Context context, List items) {

        this.context = context;
        this.items = items;
        this.selectedIndex = this.selectedIndex;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        bindEvent(holder, position);
    }

    public void bindEvent(EventViewHolder holder, int position) {

        EventCal event = (EventCal) items.get(position);

        // set image
        int imageResource = context.getResources().getIdentifier(((EventCal) items.get(position)).getIcon(), "drawable", context.getPackageName());
        // getIdentifier looks up the event's icon name as a drawable in this app's package and
        // returns 0 when no drawable has that name.
        holder.icon.setImageResource(imageResource);

        holder.label.setText(event.getDateDesc() + " | " + event.getTitle());
        holder.label.setTextColor(((EventCal) items.get(position)).getColorid());

        // Both branches set visibility because holders are reused: without the else, a row last
        // bound to an event whose id is "0" would keep its icon hidden.
        if ((event.getId()).equals("0")) {
            holder.icon.setVisibility(View.INVISIBLE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }

        });

    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_list_layout, parent, false);
        return new EventViewHolder(itemView);

    }

    public static class EventViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView label;

        EventViewHolder(View itemView) {
            super(itemView);

            this.icon = itemView.findViewById(R.id.imgEvent);
            this.label = itemView.findViewById(R.id.lblEvent);

        }

    }
}
