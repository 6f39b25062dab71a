/*
 * Feeds a RecyclerView with Wi-Fi scan results, one row per access point showing its SSID, its
 * BSSID and a locked or open icon. updateAdapter replaces the whole list at once. Each row holder
 * reports a tap by looking up the result at its current adapter position and passing it to the
 * registered ItemClickListener.
 */
package com.calredor.sampleapp.pairing.wifi;

import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calredor.sampleapp.R;

import java.util.List;

public class WifiScanAdapter extends RecyclerView.Adapter<WifiScanAdapter.WifiViewHolder> {
    private List<ScanResult> scanResults;
    private ItemClickListener itemClickListener;

    /**
     * This will update the view with latest Scan Results
     *
     * @param scanResults is a list of wifi showed within range.
     */
    public void updateAdapter(List<ScanResult> scanResults) {
        this.scanResults = scanResults;
        // Stores the given list reference and redraws every row, since no per-item change is
        // tracked.
        notifyDataSetChanged();
    }

    @Override
    public WifiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_wifi_app, parent, false);
        return new WifiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WifiViewHolder holder, int position) {
        holder.tvWifiAPSSID.setText(scanResults.get(position).SSID);
        holder.tvWifiAPBSSID.setText(scanResults.get(position).BSSID);
        //Updating the view with appropriate icon for password protected and non password protected wifi.
        String capabilities = scanResults.get(position).capabilities;
        // Any capability string containing WEP, WPA, PSK, SAE or EAP, in any letter case, gets the
        // password icon.
        // Every other string, such as an open network's, gets the non-password icon.
        if (WifiScanHelper.isWEPNetwork(capabilities)) {
            holder.ivWifiSecurity.setImageResource(R.drawable.ic_wifi_signal_password);
        } else if (WifiScanHelper.isWPANetwork(capabilities)) {
            holder.ivWifiSecurity.setImageResource(R.drawable.ic_wifi_signal_password);
        } else {
            holder.ivWifiSecurity.setImageResource(R.drawable.ic_wifi_signal_non_password);
        }
    }

    @Override
    public int getItemCount() {
        // Before updateAdapter first runs the list is null, and this reports zero rows instead of
        // throwing.
        return scanResults == null ? 0 : scanResults.size();
    }

    class WifiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        //RecyclerView item views
        TextView tvWifiAPSSID, tvWifiAPBSSID;
        ImageView ivWifiSecurity;

        WifiViewHolder(View v) {
            super(v);
            tvWifiAPSSID = v.findViewById(R.id.wifi_ssid);
            tvWifiAPBSSID = v.findViewById(R.id.wifi_mac_address);
            ivWifiSecurity = v.findViewById(R.id.iv_wifi_security);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is called without a null check, so setOnClickListener must run before
            // any row can be tapped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            itemClickListener.onkWifiAPClicked(scanResults.get(position));
        }
    }

    /**
     * Register the callback for recycler view item click event.
     *
     * @param itemClickListener is a listener for register.
     */
    public void setOnClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onkWifiAPClicked(ScanResult selectedDevice);
    }
}
