// Stand-in for the single-row calendar library (com.michalsvec.singlerowcalendar): the day items of the calendar row.
package com.michalsvec.singlerowcalendar.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SingleRowCalendarAdapter extends RecyclerView.Adapter<SingleRowCalendarAdapter.CalendarViewHolder> {

    public static class CalendarViewHolder extends RecyclerView.ViewHolder {
        CalendarViewHolder(View itemView) {
            super(itemView);
        }
    }

    private final SingleRowCalendar calendar;

    SingleRowCalendarAdapter(SingleRowCalendar calendar) {
        this.calendar = calendar;
    }

    /** The view type is the item's layout resource id, which differs for the selected day. */
    @Override
    public int getItemViewType(int position) {
        return calendar.getCalendarViewManager().setCalendarViewResourceId(position, calendar.dates.get(position), position == calendar.selectedPosition);
    }

    @NonNull
    @Override
    public CalendarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CalendarViewHolder holder = new CalendarViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        holder.itemView.setOnClickListener(v -> calendar.select(holder.getBindingAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CalendarViewHolder holder, int position) {
        calendar.getCalendarViewManager().bindDataToCalendarView(holder, calendar.dates.get(position), position, position == calendar.selectedPosition);
    }

    @Override
    public int getItemCount() {
        return calendar.dates.size();
    }
}
