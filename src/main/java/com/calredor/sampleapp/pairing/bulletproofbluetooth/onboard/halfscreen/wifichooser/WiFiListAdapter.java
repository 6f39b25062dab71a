/*
 * Array-backed list adapter that shows scanned access points as rows with a signal icon, a lock
 * icon and the SSID, and reports a tapped row through InternalWifiApSelectionListener. swap()
 * replaces the contents, sorted by power. Rows are recycled, and each row keeps its ViewHolder in
 * its view tag.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.wifichooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calredor.pairing.wifi.scanner.WiFiAp;
import com.calredor.sampleapp.R;

import java.util.Collections;
import java.util.List;

public class WiFiListAdapter extends ArrayAdapter<WiFiAp> {
    private InternalWifiApSelectionListener wifiApSelectionListener;

    public WiFiListAdapter(Context context, int viewResourceId) {
        super(context, viewResourceId);
    }

    public void setWifiApSelectionListener(InternalWifiApSelectionListener wifiApSelectionListener) {
        this.wifiApSelectionListener = wifiApSelectionListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A new row inflates the layout and stores its holder in the tag; a recycled row reuses
        // both.
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wifi_list_single_item, viewGroup, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        WiFiAp item = getItem(position);
        if (item != null) {
            ((ViewHolder) convertView.getTag()).bindView(item);
            // The click listener is set again on every bind, so a recycled row reports the item it
            // shows now. The selection listener is read at click time, so one set after binding
            // still receives taps.
            convertView.setOnClickListener(view -> {
                if (wifiApSelectionListener != null) {
                    wifiApSelectionListener.onWifiApSelected(item);
                }
            });
        }
        return convertView;
    }

    public void swap(List<WiFiAp> wifiAps) {
        // sort all Aps based on signal power, high to low
        Collections.sort(wifiAps, (m1, m2) -> m2.getPower() - m1.getPower()); // NOTE: m2-m1, desc
        // Clearing before adding replaces the contents rather than appending to earlier scan
        // results.
        clear();
        addAll(wifiAps);
    }

    private static final class ViewHolder {
        ImageView ivWiFiIcon;
        ImageView ivLock;
        TextView tvWifiName;

        public ViewHolder(View rowView) {
            this.ivWiFiIcon = (ImageView) rowView.findViewById(R.id.ivWiFiIcon);
            this.ivLock = (ImageView) rowView.findViewById(R.id.ivLock);
            this.tvWifiName = (TextView) rowView.findViewById(R.id.tvWifiName);
        }

        public void bindView(WiFiAp item) {
            if (item == null) return;
            ivLock.setVisibility(item.isSecured() ? View.VISIBLE : View.GONE);
            ivWiFiIcon.setImageResource(getResourceBySignal(item));
            tvWifiName.setText(item.getSsid());
        }

        private int getResourceBySignal(WiFiAp item) {
            // Powers 1 and 2 get their own icons and 3 to 5 share the strongest icon; 0, negative
            // values and anything above 5 fall to the empty-signal icon.
            switch (item.getPower()) {
                case 1:
                    return R.drawable.ic_wifi_1;
                case 2:
                    return R.drawable.ic_wifi_2;
                case 3:
                case 4:
                case 5:
                    return R.drawable.ic_wifi_3;
                case 0:
                default:
                    return R.drawable.ic_wifi_0;
            }
        }
    }
}
